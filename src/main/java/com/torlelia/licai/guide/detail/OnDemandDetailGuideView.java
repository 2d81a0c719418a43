package com.torlelia.licai.guide.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.d;
import com.torlelia.licai.R;

/**
 * Guide overlay whose taps are absorbed rather than passed on; the a, b, c and d overrides only
 * return fixed numbers.
 */
public class OnDemandDetailGuideView implements d {

    @Override
    public View a(LayoutInflater layoutInflater) {
        // Inflated with a null parent, so the XML root's own layout attributes are dropped, and
        // the root must be a LinearLayout or this cast throws.
        LinearLayout mLinearLayout = (LinearLayout) layoutInflater.inflate(R.layout.guide_view_ondamend_detail, null);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//            拦截点击事件
            }
        });
        return mLinearLayout;
    }

    @Override
    public int a() {
        return 4;
    }

    @Override
    public int b() {
        return 32;
    }

    @Override
    public int c() {
        return 0;
    }

    @Override
    public int d() {
        return 0;
    }
}
