/*
 * Builds one guide page per drawable in PAGES and shows them in a pager. Only the last page's
 * start view is made visible and clickable.
 */
package com.torlelia.licai.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.torlelia.licai.R;
import com.torlelia.licai.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 引导页：介绍页面，最后一页进入首页（从"发现"打开时只关闭）
 */
public class GuideActivity extends BaseActivity {

    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        ArrayList<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < PAGES.length; i++) {
            // Inflating with attachToRoot false gives the page the pager's layout params and
            // leaves adding it to the adapter.
            View page = inflater.inflate(R.layout.guide_page, viewPager, false);
            page.setBackgroundResource(PAGES[i]);
            if (i == PAGES.length - 1) {
                View start = page.findViewById(R.id.guide_start);
                start.setVisibility(View.VISIBLE);
                start.setOnClickListener(v -> {
                    // OtherFragment passes false: the guide was only being shown again.
                    if (getIntent().getBooleanExtra("other", true)) {
                        launchActivity(IndexActivity.class);
                    }
                    finish();
                });
            }
            views.add(page);
        }
        viewPager.setAdapter(new ViewPagerAdapter(views));
    }
}
