// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): pages over a list, a dot indicator, clicks and turning on a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private List<T> data = new ArrayList<>();
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private long turningTime;

    /**
     * Touching the banner does not pause this timer, whereas the real ConvenientBanner stops
     * turning on a touch down and restarts it on release.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (count > 0) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        this.data = data;
        // Swiping stops at the first and last page, whereas the real ConvenientBanner loops by
        // default; here only the timer wraps back to the first page.
        viewPager.setAdapter(new PageAdapter());
        showIndicator();
        return this;
    }

    /** Dots: {normal, selected} drawable ids. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        showIndicator();
        return this;
    }

    /**
     * The align argument is ignored and the dots always go to the bottom centre, whereas the real
     * ConvenientBanner places them by the align it is given.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.requestLayout();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /** Moves to the next page every turningTime ms, back to the first after the last. */
    public ConvenientBanner startTurning(long turningTime) {
        this.turningTime = turningTime;
        removeCallbacks(turn);
        postDelayed(turn, turningTime);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }

    private void showIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null) {
            return;
        }
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            dot.setImageResource(indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
            indicator.addView(dot);
        }
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, data.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
