/*
 * A ViewPager that, when a touch ends, switches to the child page lying under the finger, so
 * tapping a partly visible neighbouring page selects it. Normal swipe handling still receives
 * every event afterwards.
 */
package com.torlelia.licai.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击某个子页面时切换到该页面
 */
public class ClipViewPager extends ViewPager {
    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View clickOnView = viewOfClickOnScreen(ev);
            if (clickOnView != null) {
                // The child's position among the pager's children is used as the item to select.
                int tabId = indexOfChild(clickOnView);
                if (getCurrentItem() != tabId) {
                    setCurrentItem(indexOfChild(clickOnView));
                }
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 根据ACTION_UP时的坐标查找被点击的View
     */
    private View viewOfClickOnScreen(MotionEvent ev) {
        // Example: a child at screen left 100 with width 300 spans 100 to 400, so a lift at raw x
        // 250 within its vertical span returns it. The bounds are exclusive, so a point exactly on
        // an edge matches no child. When pages overlap, the first child found wins.
        int childCount = getChildCount();
        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.getLocationOnScreen(location);
            int left = location[0];
            int right = left + child.getWidth();
            int top = location[1];
            int bottom = top + child.getHeight();
            // The bounds are on screen, so they are compared with the touch's screen position.
            if (ev.getRawX() > left && ev.getRawX() < right &&
                    ev.getRawY() > top && ev.getRawY() < bottom) {
                return child;
            }
        }
        return null;
    }
}
