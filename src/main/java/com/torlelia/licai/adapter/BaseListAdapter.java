/*
 * A ListView-style adapter base that holds a list and an inflater built from the activity; getView
 * looks up the row's item and hands it, with the recycled view, to the subclass's getItemView.
 */
package com.torlelia.licai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends android.widget.BaseAdapter {
	@SuppressWarnings("rawtypes")
	protected List<T> items = new ArrayList<T>();
	protected LayoutInflater inflater = null;
	protected Activity activity = null;

	@SuppressWarnings("rawtypes")
	public BaseListAdapter(List<T> items, Activity activity) {
		if (items != null) {
			// The caller's list is kept by reference, so later changes to it show after
			// notifyDataSetChanged; a null argument keeps the empty default.
			this.items = items;
		}
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * Swaps the list without refreshing; updateItems adds the notifyDataSetChanged call.
	 */
	public void setItems(List<T> items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList<T>();
		}
	}

	public List<T> getItems() {
		return items;
	}

	public void updateItems(List<T> items) {
		setItems(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// A position at or past the end yields null instead of throwing, as does an empty list.
		return (items != null && items.size() > 0 && items.size() > position) ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// Each row's id is its position.
		return position;
	}

	abstract public View getItemView(int position, View convertView,
			ViewGroup parent, T rowData);
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent, getItem(position));
	}

}
