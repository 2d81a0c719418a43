/*
 * Guide component that gives the guide library a tappable hint and its placement: below the
 * target, aligned to the target's start, with a Y offset of 5. A tap posts "GUIDE_HOME_LOGIN" as
 * an EventMessage on the default EventBus.
 */
package com.torlelia.licai.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

/**
 * Points at the home avatar of a visitor; a tap on the hint posts "GUIDE_HOME_LOGIN", which opens the login.
 */
public class HomeLoginGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent; the guide library attaches the returned view itself.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.guide_view_home_login, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subscribers receive only this string, so it must match exactly what they compare
                // it with.
                EventBus.getDefault().post(new EventMessage("GUIDE_HOME_LOGIN"));
            }
        });
        return view;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_START;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 5;
    }
}
