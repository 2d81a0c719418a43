/*
 * Sets a gesture password in two draws. The first valid draw is stored in mChosenPattern and shown
 * on the indicator, and the second must match it. Once it matches, the pattern's hash and an
 * "open" flag are saved under keys built from the cached user's mobile. A draw with fewer than
 * MIN_CELLS cells is rejected at either stage, and a mismatch keeps the first pattern; only
 * resetLockPattern goes back to the first stage.
 */
package com.torlelia.licai.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;
import com.torlelia.licai.R;
import com.torlelia.licai.constant.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码：绘制两次一致后保存
 */
public class CreateGestureActivity extends BaseActivity {

    private static final int MIN_CELLS = 4;

    /**
     * ButterKnife.bind fills these package-private fields in onCreate.
     */
    LockPatternIndicator lockPatternIndicator;
    TextView messageTv;
    LockPatternView lockPatternView;
    Button resetBtn;
    ImageView mCreateGestureBack;

    /**
     * 第一次绘制的图案，确认前为null
     */
    private List<LockPatternView.Cell> mChosenPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesture);
        ButterKnife.bind(this);
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                lockPatternView.removePostClearPatternRunnable();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                patternComplete(pattern);
            }
        });
    }

    private void patternComplete(List<LockPatternView.Cell> pattern) {
        // This check comes first, so a 3-cell draw neither becomes the first pattern nor counts as
        // a mismatch.
        if (pattern.size() < MIN_CELLS) {
            showError("至少连接" + MIN_CELLS + "个点，请重新绘制");
        } else if (mChosenPattern == null) {
            // Copies the pattern so the stored first draw does not depend on the list object the
            // view passes in.
            mChosenPattern = new ArrayList<>(pattern);
            lockPatternIndicator.setIndicator(mChosenPattern);
            messageTv.setText("请再次绘制解锁图案");
            lockPatternView.postClearPatternRunnable(0);
        } else if (mChosenPattern.equals(pattern)) {
            String mobile = mUserModel.getUserMobile();
            // These keys (mobile + "GESTURE_PASSWORD" / "GESTURE_OPEN") are the ones
            // WelcomeActivity and GestureLoginActivity read.
            mACache.put(mobile + "GESTURE_PASSWORD", LockPatternUtil.patternToHash(mChosenPattern));
            mACache.put(mobile + "GESTURE_OPEN", true);
            messageTv.setText("设置成功");
            // Reached after login from the welcome screen's gesture check, IndexActivity may not be
            // open yet.
            if (!AppConfig.IS_INDEX_OPEN) {
                launchActivity(IndexActivity.class);
            }
            finish();
        } else {
            showError("与上次绘制不一致，请重新绘制");
        }
    }

    private void showError(String message) {
        messageTv.setText(message);
        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        // The error pattern stays on screen for 1000 ms, unless a new draw starts and
        // onPatternStart cancels the clear.
        lockPatternView.postClearPatternRunnable(1000);
    }

    void resetLockPattern() {
        mChosenPattern = null;
        lockPatternIndicator.setDefaultIndicator();
        messageTv.setText("绘制解锁图案");
        lockPatternView.postClearPatternRunnable(0);
    }

    void onClick() {
        finish();
    }
}
