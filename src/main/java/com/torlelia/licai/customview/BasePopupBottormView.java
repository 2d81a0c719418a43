/*
 * Base class for popups that appear at the bottom of an activity. The constructor keeps the
 * activity and its inflater; a subclass inflates its layout and passes it to initPopupView.
 * initPopupView sizes the window, sets its animation and background, and wires dismissal. On
 * dismissal the activity's background alpha is set back to 1.0, undoing any dimming a subclass
 * applies.
 */
package com.torlelia.licai.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torlelia.licai.R;
import com.torlelia.licai.util.PopupUtils;

/**
 * 支持底部弹出popupwindow的 基类
 */
public class BasePopupBottormView extends PopupWindow {
    protected Activity mActivity;
    protected LayoutInflater inflater;
    /**
     * Subclasses inflate their content through inflater, the activity's LayoutInflater.
     */
    public BasePopupBottormView(Activity context) {
        super(context);
        this.mActivity =context;
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Call this once with the inflated layout before the popup is shown. The layout must contain a
     * view with id custom_popuoview_ll, because the touch handler looks it up on every touch.
     */
    public void initPopupView(View mMenuView){
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 更新popupwindow的状态
        this.setFocusable(true);
        this.update();
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.path_popwindow_anim_enterorout_window);
        // 实例化一个ColorDrawable颜色为半透明
        Drawable drawable = new ColorDrawable(mActivity.getResources().getColor(R.color.black_000000000));
        this.setBackgroundDrawable(drawable);

        // 关闭时恢复屏幕透明度
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupUtils.setBackgroundAlpha(1.0F, mActivity);
            }
        });


        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Worked case: if custom_popuoview_ll starts 120 px below the top of the content
                // view, lifting a finger at y 80 dismisses the popup and at y 200 it does not. The
                // check runs only on ACTION_UP, and returning true consumes every touch that
                // reaches this listener.
                int height = mMenuView.findViewById(
                        R.id.custom_popuoview_ll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

}
