// Stand-in for PullToRefresh (com.handmark.pulltorefresh.library): pull-to-refresh around a ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context) {
        return new ScrollView(context);
    }

    /** The content written inside this view in a layout goes into the ScrollView. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ScrollView scrollView = getRefreshableView();
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            scrollView.addView(child);
        }
    }
}
