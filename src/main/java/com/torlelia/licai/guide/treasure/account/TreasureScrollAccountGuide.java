package com.torlelia.licai.guide.treasure.account;

import android.view.LayoutInflater;
import android.view.View;

import com.blog.www.guideview.Component;
import com.torlelia.licai.R;

/**
 * Hint under the account cards that they can be swiped; a tap anywhere dismisses the guide.
 */
public class TreasureScrollAccountGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.guide_view_scroll_account, null);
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
