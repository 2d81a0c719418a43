/*
 * Checks a drawn gesture against the hash stored for the cached user's mobile. The hash is loaded
 * once in onCreate. A match opens IndexActivity when the screen was started from the welcome
 * screen, and CreateGestureActivity (to set a new gesture) otherwise. A miss shows an error and
 * clears it after one second. The forget button goes to LoginActivity with the GESTURECREATE
 * extra.
 */
package com.torlelia.licai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;
import com.torlelia.licai.R;

import java.util.List;

/**
 * 手势密码验证：启动时（isWelcomeActiity）通过后进入首页，修改手势时通过后重新设置
 */
public class GestureLoginActivity extends BaseActivity {

    private LockPatternView lockPatternView;
    private TextView messageTv;
    private Button forgetGestureBtn;
    private boolean isWelcomeActiity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_login);
        // A missing extra reads as false, so callers other than WelcomeActivity lead to
        // re-creating the gesture.
        isWelcomeActiity = getIntent().getBooleanExtra("isWelcomeActiity", false);
        lockPatternView = (LockPatternView) findViewById(R.id.lockPatternView);
        messageTv = (TextView) findViewById(R.id.messageTv);
        forgetGestureBtn = (Button) findViewById(R.id.forgetGestureBtn);
        // Read once, so a hash saved while this screen is open is not used until the screen is
        // created again.
        final byte[] gesturePassword = mACache.getAsBinary(mUserModel.getUserMobile() + "GESTURE_PASSWORD");
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
                    launchActivity(isWelcomeActiity ? IndexActivity.class : CreateGestureActivity.class);
                    // Finishing here keeps Back from returning to the check.
                    finish();
                } else {
                    messageTv.setText("手势密码错误，请重新绘制");
                    lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                    lockPatternView.postClearPatternRunnable(1000);
                }
            }
        });
        forgetGestureBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("GESTURECREATE", true);
            startActivity(intent);
            finish();
        });
    }
}
