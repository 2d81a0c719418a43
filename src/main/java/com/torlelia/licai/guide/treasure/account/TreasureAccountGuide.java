/*
 * Guide component that places a hint centred below its target, with no offsets. A tap on it posts
 * an EventMessage on the default EventBus, and subscribers decide what follows.
 */
package com.torlelia.licai.guide.treasure.account;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

/**
 * Hint under the account card; a tap on it posts "资金记录", which opens the fund records.
 */
public class TreasureAccountGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent; the library positions the view under the target.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.guide_view_treasure_account, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is the only payload and must match exactly what subscribers check
                // for.
                EventBus.getDefault().post(new EventMessage("资金记录"));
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
