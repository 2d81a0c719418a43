package com.torlelia.licai.guide.due;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;

/**
 * Guide overlay whose taps are absorbed rather than passed on; the anchor, fit and offset overrides only
 * return fixed numbers.
 */
public class DueInGuideView implements Component {

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // Inflated with a null parent, so the XML root's own layout attributes are dropped, and
        // the root must be a LinearLayout or this cast throws.
        LinearLayout mLinearLayout = (LinearLayout) layoutInflater.inflate(R.layout.guide_view_due_in, null);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//            拦截点击事件
            }
        });
        return mLinearLayout;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_LEFT;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 30;
    }

    @Override
    public int getYOffset() {
        return 15;
    }
}
