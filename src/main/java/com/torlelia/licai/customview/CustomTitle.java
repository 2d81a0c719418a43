package com.torlelia.licai.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 封装公用头部: the same title bar as CustomTitle2 (custom_simple_title2), under the name most
 * screens use. Its listener interfaces are CustomTitle2's, reached as CustomTitle.OnLeftButtonClickListener.
 */
public class CustomTitle extends CustomTitle2 {

	public CustomTitle(Context context) {
		super(context);
	}

	public CustomTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomTitle(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
