package com.torlelia.licai.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.torlelia.licai.R;

public class SendCodeTimer extends CountDownTimer {

    private Activity activity;
    private Button button;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public SendCodeTimer(Activity activity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.button = button;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    /**
     * Callback fired when the time is up.
     */
    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        button.setText(activity.getResources().getText(R.string.re_send_ver_code));
        button.setClickable(true);
    }
}
