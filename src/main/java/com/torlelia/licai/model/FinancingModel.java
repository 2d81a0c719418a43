/*
 * Wraps the financing product list as one BaseModel-derived container with no paging fields.
 */
package com.torlelia.licai.model;

import java.util.List;

/**
 * 理财列表数据层
 * 
 *
 */

public class FinancingModel extends BaseModel{
	private static final long serialVersionUID = 1L;
	private List<FinancingModelItem> list;
	public List<FinancingModelItem> getList() {
		return list;
	}
	public void setList(List<FinancingModelItem> list) {
		this.list = list;
	}
}
