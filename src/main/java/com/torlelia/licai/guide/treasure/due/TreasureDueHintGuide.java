/*
 * Guide component that places a hint centred below its target, with no offsets, and consumes taps
 * on that hint.
 */
package com.torlelia.licai.guide.treasure.due;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;

/**
 * Hint under the payment calendar entry; taps on it are absorbed.
 */
public class TreasureDueHintGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.guide_view_due_hint, null);
        // Setting a listener, even an empty one, makes the view clickable, so taps on the hint
        // stop here and do not reach the guide overlay behind it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//            拦截点击事件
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
