/*
 * Carries one page of voucher-pack results: the voucher items, the current page number and a total
 * page count, layered on BaseModel with plain accessors.
 */
package com.torlelia.licai.model;

import java.util.List;

public class VoucherPackModel extends BaseModel {

    private static final long serialVersionUID = 1L;
    private List<VoucherPackModelItem> lists;
    private int totalpager;
    /**
     * Nothing here keeps page within totalpager; both are stored as given.
     */
    private int page;

    public List<VoucherPackModelItem> getLists() {
        return lists;
    }

    public void setLists(List<VoucherPackModelItem> lists) {
        this.lists = lists;
    }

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
}
