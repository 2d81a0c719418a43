/*
 * WebView subclass that only passes a context to its parent.
 */
package com.torlelia.licai.customview;

import android.content.Context;
import android.webkit.WebView;

public class CustomWebView extends WebView{
	public CustomWebView(Context context) {
		super(context);
	}
}
