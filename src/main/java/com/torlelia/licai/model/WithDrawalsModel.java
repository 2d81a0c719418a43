/*
 * Wraps the list of withdrawal bank entries in a single BaseModel container without paging.
 */
package com.torlelia.licai.model;

import java.util.List;

public class WithDrawalsModel extends BaseModel{

	private static final long serialVersionUID = 1L;

	private List<WithDrawalsItem> lists;

	public List<WithDrawalsItem> getLists() {
		return lists;
	}

	public void setLists(List<WithDrawalsItem> lists) {
		this.lists = lists;
	}
	
}
