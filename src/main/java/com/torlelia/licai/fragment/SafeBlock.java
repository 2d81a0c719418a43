/*
 * Shows the security page for the safe tab in a WebView under a title bar, with a progress bar
 * driven by page loading. When the device is offline, a load fails, or a page reports a 404 title,
 * a bundled 404 page is loaded instead; an error dialog appears when offline or when a load fails.
 * The two inner clients keep link navigation inside the WebView and handle these fallbacks.
 */
package com.torlelia.licai.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torlelia.licai.R;
import com.torlelia.licai.customview.CustomDialogUtils;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.util.NetworkUtil;

public class SafeBlock extends Fragment {
	private View block_safe;
	private CustomTitle title;
	private ProgressBar progbar;
	private WebView safe_webview;
	/**
	 * Relative path, appended to the server root in initWebView.
	 */
	private String weburl = "h5/security_guarantee.htm?device=android";

	public static SafeBlock newInstance() {
		return new SafeBlock();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		block_safe = inflater.inflate(R.layout.block_safe, container, false);
		initView();
		return block_safe;
	}

	private void initView(){
		title = (CustomTitle) block_safe.findViewById(R.id.act_block_safe_title);
		title.setTitle("安全");
		title.setLeftButton(null, R.drawable.colourless, null);
		safe_webview = (WebView) block_safe.findViewById(R.id.safe_webview);
		progbar = (ProgressBar) block_safe .findViewById(R.id.block_save_projectdetailwebview_pb_progress);
		initWebView();
	}
	
	private void initWebView() {
		// When offline, the clients are set before the local page loads so its progress is
		// tracked; in both branches the JavaScript setting and both clients are applied again
		// after the loadUrl call.
		if (NetworkUtil.isNetworkAvailable(getActivity())) {
			safe_webview.loadUrl("https://app-server.example/" + weburl);
		} else{
			safe_webview.getSettings().setJavaScriptEnabled(true);
			safe_webview.setWebViewClient(new ProjectDetailWebviewActivity_WebViewClient());
			safe_webview.setWebChromeClient(new ProjectDetailWebviewActivity_WebChromeClient());
			safe_webview.loadUrl("file:///android_asset/404/404.html");
			showAlertDialog("您的网络出现问题，请稍后重试");
		}
		safe_webview.getSettings().setJavaScriptEnabled(true);
		safe_webview.setWebViewClient(new ProjectDetailWebviewActivity_WebViewClient());
		safe_webview.setWebChromeClient(new ProjectDetailWebviewActivity_WebChromeClient());
	}
	
	private void showAlertDialog(String message) {
		CustomDialogUtils.Builder builder = new CustomDialogUtils.Builder(getActivity());
		builder.setMessage(message);
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create(false).show();
	}
	class ProjectDetailWebviewActivity_WebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar hides; any lower value shows it again if it was hidden, so a new
			// navigation brings it back.
			if (newProgress == 100) {
				progbar.setVisibility(View.GONE);
			} else {
				if (progbar.getVisibility() == View.GONE)
					progbar.setVisibility(View.VISIBLE);
				progbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Catches pages that load but carry 404 in their title, and replaces them with the
			// bundled page.
			if (title.contains("404")) {
				view.loadUrl("file:///android_asset/404/404.html");
			}
		}
	}

	class ProjectDetailWebviewActivity_WebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading every link here and returning true keeps navigation inside this WebView
			// instead of passing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Each load error replaces the page with the bundled 404 page and opens a new dialog.
			view.loadUrl("file:///android_asset/404/404.html");
			showAlertDialog("您的网络出现问题，请稍后重试");
		}
	}
}
