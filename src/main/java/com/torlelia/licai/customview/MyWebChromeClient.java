/*
 * Lets a page's file input open a system chooser and returns the picked files to the page.
 * onShowFileChooser keeps the WebView's callback and starts the chooser intent. The hosting
 * activity must forward its onActivityResult here, which answers that callback once and clears it.
 */
package com.torlelia.licai.customview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that lets a page's file input pick a file: the chooser is started from the
 * activity, which hands its result back through onActivityResult.
 */
public class MyWebChromeClient extends WebChromeClient {
	/**
	 * The request code the activity's results are matched against; results with other codes are
	 * ignored here.
	 */
	public static final int FILE_CHOOSER_REQUEST = 0x51;
	private Activity mActivity;
	private ValueCallback<Uri[]> mFilePathCallback;

	public MyWebChromeClient(Activity activity) {
		this.mActivity = activity;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
									 FileChooserParams fileChooserParams) {
		// A callback still pending from an earlier chooser is answered with null first, so that
		// request is not left unanswered.
		if (mFilePathCallback != null) {
			mFilePathCallback.onReceiveValue(null);
		}
		mFilePathCallback = filePathCallback;
		try {
			mActivity.startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSER_REQUEST);
		} catch (ActivityNotFoundException e) {
			// When no app handles the intent, the callback is dropped and false tells the WebView
			// this request was not handled.
			mFilePathCallback = null;
			return false;
		}
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// parseResult yields null for a cancelled result, which tells the page that nothing was
		// picked.
		if (requestCode == FILE_CHOOSER_REQUEST && mFilePathCallback != null) {
			mFilePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
			mFilePathCallback = null;
		}
	}
}
