package com.torlelia.licai.fragment;

import android.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlelia.licai.a.e;

public class RedPacket_Fragment extends Fragment {

	private PullToRefreshListView pullToRefreshListView;
	private e adapter;

}
