package com.torlelia.licai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed fragment list; FragmentPagerAdapter keeps created fragments in the
 * FragmentManager.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments = new ArrayList<Fragment>();
	
	public FragmentListAdapter(FragmentManager fm) {
		super(fm);
	}
	public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// Kept by reference; a null list makes getCount throw.
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * The default reports every position as unchanged, so notifyDataSetChanged keeps the existing
	 * pages.
	 */
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
