/*
 * A bottom popup that asks the user to confirm logout. Constructing it inflates its layout, sets
 * up the base popup, dims the activity to alpha 0.5 and hooks up both buttons. Confirming posts a
 * logout event, clears the push alias, finishes the current activity and opens the index activity.
 * Cancelling only dismisses, and the base class then restores the alpha.
 */
package com.torlelia.licai.customview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.PopupUtils;
import com.ypy.eventbus.EventBus;

/**
 * 退出登录弹出框
 */
public class CustomPoPupViewExit extends BasePopupBottormView implements View.OnClickListener {

    private Button btn_album;
    private Button btn_cancel;
    private Activity activity;

    public CustomPoPupViewExit(Activity context) {
        super(context);
        this.activity = context;
        // 加载popupwindow的显示内容 layout文件
        View mMenuView = inflater.inflate(
                R.layout.custom_popuoview_exit, null);
        initPopupView(mMenuView);
        PopupUtils.setBackgroundAlpha(0.5F, context);

        register(mMenuView);
    }

    private void register(View v) {
        btn_album = (Button) v.findViewById(R.id.btn_album);
        btn_album.setOnClickListener(this);
        btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_album:
                // The event is posted before the activity finishes. The new index activity
                // receives the TAB_ON extra set to 1.
                EventBus.getDefault().post(new EventMessage("退出登录"));
                JPushInterface.setAlias(activity, "", null);
                activity.finish();
                Intent intent = new Intent(activity, IndexActivity.class);
                intent.putExtra("TAB_ON",1);
                mActivity.startActivity(intent);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
