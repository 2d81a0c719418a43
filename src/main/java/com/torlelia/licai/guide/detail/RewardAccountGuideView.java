/*
 * A guide-overlay component for the guideview library. It inflates an overlay layout whose tap
 * posts an EventMessage with the text 奖励账户 on the default EventBus. The overlay is placed over its
 * target, centred, with an X offset of 0 and a Y offset of 10.
 */
package com.torlelia.licai.guide.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

public class RewardAccountGuideView implements Component {

    @Override
    public View getView(LayoutInflater layoutInflater) {
        RelativeLayout mLinearLayout = (RelativeLayout) layoutInflater.inflate(R.layout.guide_view_kong_ondamend_detail, null);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMessage("奖励账户"));
            }
        });
        return mLinearLayout;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_OVER;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // This is the component's only nonzero offset.
        return 10;
    }
}
