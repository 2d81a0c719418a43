/*
 * Declares a platform Fragment whose only members are a pull-to-refresh list view and a list
 * adapter field.
 */
package com.torlelia.licai.fragment;

import android.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlelia.licai.adapter.BaseListAdapter;

public class RedPacket_Fragment extends Fragment {

	private PullToRefreshListView pullToRefreshListView;
	private BaseListAdapter adapter;

}
