/*
 * Carries one page of investment records: the record items, the current page and a total page
 * count, on top of BaseModel.
 */
package com.torlelia.licai.model;

import java.util.List;

/**
 * 投资记录实体类
 */
public class InvestmentRecordModel extends BaseModel {
    private static final long serialVersionUID = 1L;
    /**
     * Exposed through getLists and setLists even though the field is named list, so callers use
     * the plural accessor names.
     */
    private List<InvRecItemModel> list;
    private int totalpager;
    private int page;
    public int getTotalpager() {
        return totalpager;
    }
    public void setTotalpager(int totalpager) {
        this.totalpager = totalpager;
    }
    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }
    /**
     * Returns the stored reference itself, which may be null until setLists is called.
     */
    public List<InvRecItemModel> getLists() {
        return list;
    }
    public void setLists(List<InvRecItemModel> list) {
        this.list = list;
    }
}
