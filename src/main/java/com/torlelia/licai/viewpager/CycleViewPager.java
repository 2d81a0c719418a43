/*
 * Makes a ViewPager loop endlessly by adding a copy of the last page before the first and a copy
 * of the first page after the last. setAdapter wraps the caller's adapter in CycleAdapter, which
 * maps wrapped positions back to real ones, and opens on position 1, the first real page. Any
 * listener passed to setOnPageChangeListener, null included, is wrapped in OnPageChangeDelegate,
 * which forwards every callback and, when scrolling goes idle on a copy, jumps without animation
 * to the matching real page. Callers' listeners therefore see wrapped positions, where 1 is the
 * first real page.
 */
package com.torlelia.licai.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CycleViewPager extends ViewPager {
    private CycleAdapter adapter;

    public CycleViewPager(Context context) {
        super(context);
        // Installs the delegate even with no caller listener, so the jump off the copy pages still
        // happens.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    /**
     * description: 重写viewPager的setAdpater方法
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = new CycleAdapter(adapter);
        super.setAdapter(this.adapter);
        // Position 0 is the copy of the last page, so the pager opens on 1 to show the first real
        // page.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(new OnPageChangeDelegate(listener));
    }

    class CycleAdapter extends PagerAdapter {
        private PagerAdapter delegate;

        public CycleAdapter(PagerAdapter adapter) {
            this.delegate = adapter;
            adapter.registerDataSetObserver(new CycleDataObserver(this));
        }

        /**
         * Two more than the delegate: a copy of the last page before the first, and a copy of the
         * first page after the last. An empty delegate has no pages to copy, so none.
         */
        @Override
        public int getCount() {
            return delegate.getCount() == 0 ? 0 : delegate.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        /**
         * For a delegate of 3 pages, wrapped positions 0 to 4 map to real 2, 0, 1, 2, 0: position
         * 0 shows the last page, 4 shows the first, and the rest shift down by one.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 首尾各多一页，映射回真实位置
            int realPosition = position == 0 ? delegate.getCount() - 1 : position == delegate
                    .getCount() + 1 ? 0 : position - 1;
            return delegate.instantiateItem(container, realPosition);
        }

        /**
         * The wrapped position is passed through as is; ImagePagerAdapter's destroyItem ignores it
         * and removes only the given object.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            delegate.destroyItem(container, position, object);
        }
    }

    private class OnPageChangeDelegate implements OnPageChangeListener {
        private OnPageChangeListener listener;
        /**
         * Last wrapped position reported by onPageSelected, read when scrolling goes idle.
         */
        private int position;

        public OnPageChangeDelegate(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
            // Waiting for idle lets the swipe onto a copy finish first. With 3 real pages the
            // count is 5: idle on 4 jumps to 1, idle on 0 jumps to 3, and the false argument skips
            // the animation.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (position == adapter.getCount() - 1) {
                    CycleViewPager.this.setCurrentItem(1, false);
                } else if (position == 0) {
                    CycleViewPager.this.setCurrentItem(adapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (listener != null) {
                listener.onPageScrolled(arg0, arg1, arg2);
            }
        }

        @Override
        public void onPageSelected(int arg0) {
            // Stored for the idle check in onPageScrollStateChanged before the caller's listener
            // is told.
            position = arg0;
            if (listener != null) {
                listener.onPageSelected(arg0);
            }
        }
    }

}
