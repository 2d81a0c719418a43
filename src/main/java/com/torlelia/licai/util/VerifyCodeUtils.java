/*
 * Requests a verification code for a mobile number through ApiClient and reacts to the server's
 * reply code. On SUCCESS it starts a 60-second SendCodeTimer on the caller's button, shows a toast
 * and posts an EventBus message. The user-exists and user-missing codes only post EventBus
 * messages, the other known codes show toasts, and unknown codes do nothing.
 */
package com.torlelia.licai.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.customview.CustomToastUtils;
import com.ypy.eventbus.EventBus;

public class VerifyCodeUtils {

    /**
     * Shared across calls; each successful send replaces it with a new timer.
     */
    private static SendCodeTimer countDownTimer; // 倒计时器(实现用户再次查收验证码功能)

    public static void sendVerifyCode(final Context context, String mobile, String imageCode, String verifyType, final Button button) {
        ApiClient apiClient = ApiClient.getInstance(context);
        if (apiClient != null) {
            // Network failures get one generic toast. A null ApiClient means nothing is sent and
            // no feedback is shown.
            apiClient.sendVerifyCode(mobile, imageCode, verifyType, new rx.Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    CustomToastUtils.showToast(context, "您的网络出现问题，请稍后重试");
                }

                @Override
                public void onNext(Object o) {
                    handleResult((String) o);
                }

                public void handleResult(String flag) {
                    handleSendCodeResult(flag, context, button);
                }
            });
        }
    }


    private static void handleSendCodeResult(String result, Context context, Button button) {
        if (result.equalsIgnoreCase("SUCCESS")) {
            // The context must be an Activity, or this cast throws. The timer ticks once a second
            // for 60 seconds and updates the button text each time.
            countDownTimer = new SendCodeTimer((Activity) context, 60000, 1 * 1000, button);// 用户提交后绑定倒计时器实现再次发送功能
            countDownTimer.start();
            CustomToastUtils.showToastResource(context, R.string.send_vercode_success);
            EventBus.getDefault().post(new EventMessage("发送验证码成功"));
        }


        // The checks are separate ifs, but the codes are distinct, so at most one branch runs for
        // each reply. A null reply throws at the first check.
        if (result.equalsIgnoreCase("MOBILE_ERROR")) {
            CustomToastUtils.showToastResource(context, R.string.user_phone_error);
        }


        if (result.equalsIgnoreCase("PARAM_ERROR")) {//参数异常
            CustomToastUtils.showToastResource(context, R.string.parameterError);
        }


        if (result.equalsIgnoreCase("VERIFY_CODE_ERROR")) {//验证码异常
            CustomToastUtils.showToastResource(context, R.string.bitmap_code_error);
        }


        // No toast is shown here; the caller learns of this result only through the posted message
        // text.
        if (result.equalsIgnoreCase("USER_EXIST")) {
            EventBus.getDefault().post(new EventMessage("用户已存在"));
        }


        if (result.equalsIgnoreCase("VERIFY_TYPE_ERROR")) {//验证码类型错误
            CustomToastUtils.showToastResource(context, R.string.verify_type_error);
        }


        if (result.equalsIgnoreCase("MSG_AMOUNT_LIMITED")) {//验证码发送数量已达到上限
            CustomToastUtils.showToastResource(context, R.string.msg_amount_limited);
        }


        if (result.equalsIgnoreCase("USER_NOT_EXIST_OR_DISABLE")) {//用户不存在或被禁用
            EventBus.getDefault().post(new EventMessage("用户不存在"));
        }
    }
}
