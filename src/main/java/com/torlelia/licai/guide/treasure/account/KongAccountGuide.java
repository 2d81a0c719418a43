package com.torlelia.licai.guide.treasure.account;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;

/**
 * Empty overlay on the account cards; a tap on it dismisses the guide like any other.
 */
public class KongAccountGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_view_kong_account, null);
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
