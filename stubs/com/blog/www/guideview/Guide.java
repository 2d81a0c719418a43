// Stand-in for GuideView (com.blog.www.guideview): an overlay on an activity pointing out one of its views.
package com.blog.www.guideview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays a full-screen MaskView holding each component's view over the activity's decor view, with
 * the target's bounds measured relative to the decor; show skips a missing or off-window target
 * unless that check is off, and dismiss removes the mask.
 */
public class Guide {

    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** When true (the default), show does nothing while the target lies outside the window. */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        this.shouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        if (maskView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View target = builder.targetView != null ? builder.targetView : activity.findViewById(builder.targetViewId);
        Rect rect = new Rect();
        if (target != null) {
            int[] location = new int[2];
            int[] origin = new int[2];
            target.getLocationInWindow(location);
            decor.getLocationInWindow(origin);
            rect.set(location[0] - origin[0], location[1] - origin[1],
                    location[0] - origin[0] + target.getWidth(), location[1] - origin[1] + target.getHeight());
        }
        if (shouldCheckLocInWindow
                && (target == null || !rect.intersect(0, 0, decor.getWidth(), decor.getHeight()))) {
            return;
        }
        maskView = new MaskView(activity, this, builder, rect);
        for (Component component : builder.components) {
            maskView.addComponent(component.getView(activity.getLayoutInflater()), component);
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }
}
