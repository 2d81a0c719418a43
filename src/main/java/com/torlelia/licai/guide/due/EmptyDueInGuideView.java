/*
 * A guide-overlay component for the guideview library. It inflates an overlay layout whose tap
 * posts an EventMessage with the text 待收明细 on the default EventBus. The overlay is placed over its
 * target, centred, with both offsets at 0.
 */
package com.torlelia.licai.guide.due;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

public class EmptyDueInGuideView implements Component {

    @Override
    public View getView(LayoutInflater layoutInflater) {
        RelativeLayout mLinearLayout = (RelativeLayout) layoutInflater.inflate(R.layout.guide_view_kong_due_in, null);
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts a new event; the listener holds no state between taps.
                EventBus.getDefault().post(new EventMessage("待收明细"));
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
        return 0;
    }
}
