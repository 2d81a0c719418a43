/*
 * Displays a looping banner of ad images with one indicator dot per image and advances it on a
 * timer. setData builds the dots and hands an ImagePagerAdapter to the CycleViewPager, which wraps
 * it with copy pages at both ends and starts on page 1. The pager's page-change callbacks
 * therefore arrive in wrapped positions, so dot updates subtract one and ignore the copies. A
 * Handler posts autoRunnable 3000 ms after startTimer, which runs after setData, on resume and
 * whenever scrolling goes idle, while pause removes the pending post. Image loading and clicks go
 * through the caller's ImageCycleListener.
 */
package com.torlelia.licai.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlelia.licai.R;
import com.torlelia.licai.model.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播图
 *
 */
public class ImageCycleView extends LinearLayout {

    private Context context;
    private ViewGroup dotContainer;
    /**
     * Screen density, used to turn the dot sizes in dp into pixels.
     */
    private float density;

    public ImageCycleView(Context context) {
        super(context);
    }

    /**
     * Only the two-argument constructor inflates the layout and sets this, the dot container,
     * context and density that setData relies on.
     */
    CycleViewPager viewPager = null;
    private ImageView dot = null;
    ImageView[] dots = null;
    private ImagePagerAdapter adapter;

    /**
     * Holds the wrapped position, where 1 is the first real image; set in onPageSelected only for
     * real pages.
     */
    int currentPosition = 1;// 当前Item位置

    /**
     * 初始化 ImageCycleView 视图
     *
     * @param context
     */
    public ImageCycleView(Context context, AttributeSet attrs) {
        // Field initializers, including handler and autoRunnable, have already run by this point,
        // so the timer can be used as soon as construction ends.
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
        viewPager = (CycleViewPager) findViewById(R.id.pager_banner);
        // CycleViewPager wraps this listener, so it receives wrapped positions and the copy-page
        // jumps still happen.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        dotContainer = (ViewGroup) findViewById(R.id.viewGroup);

    }

    /**
     * 传入广告信息
     *
     * @param infos
     */
    public void setData(List<ADInfo> infos, ImageCycleListener listener) {
        // Clearing first lets setData be called again without stacking old dots.
        dotContainer.removeAllViews();
        // 分页
        dots = new ImageView[infos.size()];
        // One dot per ad, so the dot count equals the real page count used in onPageSelected.
        for (int i = 0; i < dots.length; i++) {
            dot = new ImageView(context);
            int dotWidth = (int) (20 * density + 0.5f);
            int dotHeight = (int) (5 * density + 0.5f);
            // The actual dot size is a fixed 15 by 15 pixels with 3-pixel side margins; the
            // density-based dotWidth and dotHeight above are not applied.
            LayoutParams params = new LayoutParams(15, 15);
            params.setMargins(3, 0, 3, 0);
            dot.setLayoutParams(params);
            dots[i] = dot;
            // The first dot starts selected because setAdapter opens the pager on the first real
            // image.
            if (i == 0) {// 选中
                dots[i].setBackgroundResource(R.drawable.point_select);
            } else {// 未选中
                dots[i].setBackgroundResource(R.drawable.point_normal);
            }
            dotContainer.addView(dots[i]);
        }

        adapter = new ImagePagerAdapter(context, infos, listener);
        viewPager.setAdapter(adapter);
        // startTimer cancels any pending post first, so repeated setData calls leave a single
        // timer running.
        startTimer();
    }

    /**
     * Supplies one ImageView per ad and reuses views removed by destroyItem instead of creating
     * new ones.
     */
    class ImagePagerAdapter extends PagerAdapter {
        /**
         * Pool of detached ImageViews filled by destroyItem and drained by instantiateItem.
         */
        private ArrayList<ImageView> recycledViews;
        List<ADInfo> items = new ArrayList<ADInfo>();
        ImageCycleListener listener;
        private Context context;

        public ImagePagerAdapter(Context context, List<ADInfo> items,
                                 ImageCycleListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
            recycledViews = new ArrayList<ImageView>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The ImageView itself is returned as the page key, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position here is already the real index, mapped by CycleAdapter before this is
            // called.
            String url = items.get(position).getPic();

            ImageView imageView;
            // A new view is built only when the pool is empty; a reused one keeps its layout and
            // scale type.
            if (recycledViews.isEmpty()) {
                imageView = new ImageView(this.context);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView = recycledViews.remove(0);
            }
            // A reused view may have shown another ad, so its click listener and tag are replaced
            // for this position.
            imageView.setOnClickListener(new ImageClickListener(this, position));
            imageView.setTag(url);
            container.addView(imageView);
            // Called for every page created, reused or not; the listener must be non-null or this
            // throws.
            listener.displayImage(url, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Position is ignored; the view is detached and pooled for the next instantiateItem.
            ImageView view = (ImageView) object;
            container.removeView(view);
            recycledViews.add(view);
        }
    }

    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     */
    public void resume() {
        // Restarts automatic advancing after pause; startTimer drops any pending post first.
        startTimer();
    }

    /**
     * 暂停轮播(手动控制自动轮播与否，便于资源控制)
     */
    public void pause() {
        // Removes the pending post so the banner stops advancing until resume or the next idle
        // scroll.
        stopTimer();
    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // Restarting on idle means a manual swipe resets the 3-second wait rather than
                // advancing right after it.
                case ViewPager.SCROLL_STATE_IDLE:// viewPager在滚动停止时调用
                    // 继续跑
                    startTimer();
                    break;

                default:
                    break;
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        /**
         * 选中的页面变化时更新指示点
         */
        @Override
        public void onPageSelected(int position) {
            // Wrapped positions 0 and dots.length + 1 are the copy pages; the dot updates when the
            // pager jumps to the real page. With 3 ads, positions 1 to 3 select dots 0 to 2.
            if (position == 0 || position == dots.length + 1) {
                return;
            } else {
                currentPosition = position;
                position = position - 1;
                dots[position].setBackgroundResource(R.drawable.point_select);
                for (int i = 0; i < dots.length; i++) {
                    if (position != i) {
                        dots[i].setBackgroundResource(R.drawable.point_normal);
                    }
                }
            }

        }
    }

    final void startTimer() {
        // Clearing first keeps at most one autoRunnable pending on the handler.
        stopTimer();
        handler.postDelayed(autoRunnable, 3000);
    }

    final void stopTimer() {
        handler.removeCallbacks(autoRunnable);
    }

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the view.
     */
    private Handler handler = new Handler();

    /**
     * Built with this view while fields initialize; startTimer and stopTimer always post and
     * remove this same instance.
     */
    private Runnable autoRunnable = new AutoAdvanceRunnable(this);

    /**
     * 此类是此方法的回调类，由ImageCycleView使用者设置
     *
     */
    public interface ImageCycleListener {
        /**
         * 单击图像时回调
         *
         * @param position
         * @param imageView
         */
        public void onImageClick(ADInfo info, int position, View imageView);

        /**
         * 展示图片
         *
         * @param imageURL
         * @param imageView
         */
        public void displayImage(String imageURL, ImageView imageView);

    }
}
