/*
 * Routes the launch once and then finishes. It sets the app status to 2 and stores the device id
 * as USER_ID. It then opens the guide on first launch, gesture login when the cached user has the
 * gesture turned on and a stored hash, and IndexActivity otherwise.
 */
package com.torlelia.licai.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import com.torlelia.licai.app.MyActivityManager;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.util.StringUtils;

/**
 * 启动页：首次启动进入引导页，开启了手势密码的用户先验证手势，其余进入首页
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before BaseActivity's check, which would otherwise send the app back here.
        MyActivityManager.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, in which case USER_ID becomes the empty string.
        AppConfig.USER_ID = deviceId != null ? deviceId : "";

        SharedPreferences preferences = getSharedPreferences("firstLaunch", MODE_PRIVATE);
        String mobile = mUserModel.getUserMobile();
        if (preferences.getBoolean("firstLaunch", true)) {
            // The flag is written with commit before leaving, so the guide appears only on the
            // first launch.
            preferences.edit().putBoolean("firstLaunch", false).commit();
            launchActivity(GuideActivity.class);
        } else if (StringUtils.isNotEmpty(mobile) && mACache.getAsBoolean(mobile + "GESTURE_OPEN")
                && mACache.getAsBinary(mobile + "GESTURE_PASSWORD") != null) {
            Intent intent = new Intent(this, GestureLoginActivity.class);
            intent.putExtra("isWelcomeActiity", true);
            startActivity(intent);
        } else {
            launchActivity(IndexActivity.class);
        }
        finish();
    }
}
