/*
 * Sends a password-reset request through ApiClient and turns the server's reply code into user
 * feedback. The subscriber passes the string reply to handleResetResult, which shows a toast for
 * each known code. On success it also posts an EventMessage through EventBus. Network errors get
 * one generic toast, and if ApiClient.getInstance yields null, nothing happens.
 */
package com.torlelia.licai.util;

import android.content.Context;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.customview.CustomToastUtils;
import com.ypy.eventbus.EventBus;

public class PasswordResetUtils {

    public static void resetPassword(final Context context, final String userMobile, final String newPassword, String verifyCode) {
        ApiClient apiClient = ApiClient.getInstance(context);
        if (apiClient != null) {
            // ApiClient takes the verification code before the new password, which is the reverse
            // of this method's parameter order, so keep that order when editing.
            apiClient.resetPassword(userMobile, verifyCode, newPassword, new rx.Subscriber() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    CustomToastUtils.showToast(context, "您的网络出现问题，请稍后重试");
                }

                @Override
                public void onNext(Object o) {
                    // The reply is expected to be a String; any other type fails this cast.
                    handleResult((String) o);
                }

                public void handleResult(String flag) {
                    handleResetResult(flag, context, userMobile, newPassword);
                }

            });
        }
    }


    private static void handleResetResult(String result, Context context, String userMobile, String newPassword) {
        // Codes match case-insensitively, and an unknown code is shown to the user as it stands. A
        // null reply throws here. Only success posts an event; every failure is reported by toast
        // alone.
        if (result.equalsIgnoreCase("SUCCESS")) {
            EventBus.getDefault().post(new EventMessage("密码重置成功"));
            CustomToastUtils.showToast(context, "密码重置成功");
        } else if (result.equalsIgnoreCase("USER_NOT_EXIST")) {
            CustomToastUtils.showToastResource(context, R.string.user_not_exist);
        } else if (result.equalsIgnoreCase("MOBILE_ERROR")) {
            CustomToastUtils.showToastResource(context, R.string.user_phone_error);
        } else if (result.equalsIgnoreCase("PARAM_ERROR")) {
            CustomToastUtils.showToastResource(context, R.string.parameterError);
        } else if (result.equalsIgnoreCase("VERIFY_CODE_ERROR")) {
            CustomToastUtils.showToastResource(context, R.string.verify_code_error);
        } else {
            CustomToastUtils.showToast(context, result);
        }
    }

}
