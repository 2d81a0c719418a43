package com.torlelia.licai.util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The app's common set-up of a pull-to-refresh page: refresh by pulling down at the top, and no
 * scroll bar on the page.
 */
public class PullToRefreshUtils {

    public static void init(PullToRefreshScrollView scrollView) {
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.getRefreshableView().setVerticalScrollBarEnabled(false);
    }
}
