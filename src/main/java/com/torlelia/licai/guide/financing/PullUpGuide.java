/*
 * Guide component that inflates a plain hint, placed above its target and centred on it with no
 * offsets.
 */
package com.torlelia.licai.guide.financing;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;

/**
 * Tells that pulling up shows the project's details; a tap anywhere dismisses the guide.
 */
public class PullUpGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // No click listener is set, so this view leaves taps to the guide library.
        return inflater.inflate(R.layout.guide_view_pull_up, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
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
