/*
 * A bottom-sheet popup base class: the constructor keeps the activity and gets a LayoutInflater
 * for subclasses to build their layout with. initPopupView then installs that layout at full width
 * and wrap-content height, with focus, an enter/exit animation and a background. On dismiss it
 * restores the activity window alpha to 1.0. A finger lifted above the panel with id
 * umeng_popuoview_ll closes it.
 */
package com.torlelia.licai.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torlelia.licai.R;
import com.torlelia.licai.util.PopupUtils;

/**
 * 友盟分享框
 */
public class UMsharePupUpWindow extends PopupWindow {
    protected Activity mActivity;
    /**
     * Subclasses inflate their layout with this before calling initPopupView.
     */
    protected LayoutInflater inflater;

    public UMsharePupUpWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Call once per instance; the view must contain umeng_popuoview_ll, because the touch listener
     * looks it up on every event.
     */
    public void initPopupView(final View umengSharePopupView) {
        setContentView(umengSharePopupView);

        //设置宽高
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        //设置焦点
        setFocusable(true);
        /**
         * 设置popupwindow的动画
         */
        update();
        setAnimationStyle(R.style.path_popwindow_anim_enterorout_window);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.black_000000000)));

        //设置popwindow  关闭时候的事件，恢复背景
        setOnDismissListener(() -> PopupUtils.setBackgroundAlpha(1.0f, mActivity));

        //点击id为umeng_popuoview_ll的区域上方时消失
        umengSharePopupView.setOnTouchListener((v, event) -> {
            // Both values are in the content view's coordinates. For example, with the panel top
            // at 300, a lift at y=120 dismisses and a lift at y=450 does not.
            int y = (int) event.getY();
            int bottom = umengSharePopupView.findViewById(R.id.umeng_popuoview_ll).getTop();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < bottom)
                    dismiss();
            }
            // Consuming ACTION_DOWN is what lets this listener receive the later ACTION_UP.
            return true;
        });
    }
}
