package com.torlelia.licai.viewpager;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the banner still while a finger is on it and restarts the countdown when it lifts.
 */
class BannerTouchListener implements View.OnTouchListener {
    private final ImageCycleView view;

    BannerTouchListener(ImageCycleView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.stopTimer();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.startTimer();
        }
        return false;
    }
}
