/*
 * Puts a message in a text view and shakes that view sideways to draw attention.
 */
package com.torlelia.licai.locuspass;

import android.content.Context;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 手势密码的提示：在提示文字上显示信息并左右晃动。
 */
public class GestureTips {

	public static void shake(Context context, TextView tips, String message) {
		tips.setText(message);
		// The swing is 10 dp turned into pixels by density (density 3 gives 30 px), and
		// CycleInterpolator(4) makes four back-and-forth swings within 500 ms.
		TranslateAnimation shake = new TranslateAnimation(0, 10 * context.getResources().getDisplayMetrics().density, 0, 0);
		shake.setDuration(500);
		shake.setInterpolator(new CycleInterpolator(4));
		tips.startAnimation(shake);
	}
}
