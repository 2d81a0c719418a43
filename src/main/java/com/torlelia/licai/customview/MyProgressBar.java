/*
 * ProgressBar whose default style is always the platform horizontal bar, whether it is built in
 * code or inflated from XML with attributes.
 */
package com.torlelia.licai.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar of a project row (home_target_list's MyProgressBar1).
 */
public class MyProgressBar extends ProgressBar {

	public MyProgressBar(Context context) {
		super(context, null, android.R.attr.progressBarStyleHorizontal);
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
