/*
 * Guide component that lays an overlay over its target, centred with no offsets. A tap on it posts
 * an EventMessage on the default EventBus, and subscribers decide what follows.
 */
package com.torlelia.licai.guide.risk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

/**
 * Empty overlay on the risk-grade row; a tap posts "风险偏好", which opens the risk assessment.
 */
public class RiskPreferenceGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent; the library positions the view over the target.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.guide_view_kong_risk_grade, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is the only payload and must match exactly what subscribers check
                // for.
                EventBus.getDefault().post(new EventMessage("风险偏好"));
            }
        });
        return view;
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
