/*
 * Carries one page of bank-card list results: the items for the page, the current page number and
 * a total page count, inherited from BaseModel with plain getters and setters.
 */
package com.torlelia.licai.model;

import java.util.List;

public class BankCardModel extends BaseModel{

	private static final long serialVersionUID = 1L;
	/**
	 * Nothing here checks that page stays within totalpager.
	 */
	private List<BankCardListItem> lists;
	private int totalpager;
	private int page;
	public List<BankCardListItem> getLists() {
		return lists;
	}
	public void setLists(List<BankCardListItem> lists) {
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
