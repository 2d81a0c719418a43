// Stand-in for GuideView (com.blog.www.guideview): a view shown beside the highlighted target of a guide.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    /** Anchors: on which side of the target the view goes; OVER lays it on the target, target-sized. */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    /** Fits: how the view lines up with the target along that side. */
    int FIT_START = 16;
    int FIT_CENTER = 32;
    int FIT_END = 48;

    /** Highlight shapes for GuideBuilder.setHighTargetGraphStyle. */
    int ROUNDRECT = 0;
    int CIRCLE = 1;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    /** Offsets in dp, added after placing. */
    int getXOffset();

    int getYOffset();
}
