/*
 * Shows web content in a dialog with a close image and a second control, loading either an HTML
 * string or a URL. Callers must set these before the dialog is first shown, because onCreate reads
 * them only once. Link taps inside the page never navigate inside the dialog: they open the login
 * screen, fetch an account-opening URL through ApiClient, or open a full web activity. The close
 * image runs the yes listener and then dismisses, while the other control only notifies the no
 * listener.
 */
package com.torlelia.licai.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.LoginActivity;

import rx.Subscriber;

public class CustomWebViewDialog extends Dialog {

	private WebView mWeb;
	private onNoOnclickListener noOnclickListener;
	private onYesOnclickListener yesOnclickListener;
	private RelativeLayout no; 
	private ImageView yes;
	/**
	 * Set through setUrl and setHtmlContent; when both are set, the HTML string is loaded and the
	 * URL is ignored.
	 */
	private String mUrl;
	private String mHtmlContent;

	private Context mContext;

	public CustomWebViewDialog(Context context) {
		// The context is kept so the page callbacks can start activities and show toasts.
		super(context, R.style.Dialog);
		this.mContext = context;
	}

	public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
		this.noOnclickListener = noOnclickListener;
	}

	public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
		this.yesOnclickListener = yesOnclickListener;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before initData loads content and before initEvent attaches
		// listeners, so the order of these three calls matters.
		this.setContentView(R.layout.activity_reminder);
		this.setCanceledOnTouchOutside(false);
		initView();
		initData();
		initEvent();
	}

	private void initEvent() {
		yes.setOnClickListener((View view) -> {
			if (yesOnclickListener != null) {
				yesOnclickListener.onYesClick();
			}
			// Dismisses whether or not a yes listener was set.
			CustomWebViewDialog.this.dismiss();
		});
		// This control does not dismiss the dialog, so closing it is left to the no listener.
		no.setOnClickListener((View view) -> {
			if (noOnclickListener != null) {
				noOnclickListener.onNoClick();
			}
		});

	}

	private void initData() {
		if (mHtmlContent != null) {
			loadHtmlContent(mHtmlContent);
		} else if (mUrl != null) {
			mWeb.loadUrl(mUrl);
		}
	}

	private void loadHtmlContent(String htmlContent) {
		if (htmlContent != null) {
			mWeb.loadDataWithBaseURL("about:blank", htmlContent, "text/html", "utf-8", null);
		}
	}

	private void initView() {
		yes = (ImageView) findViewById(R.id.close_reminder);
		no = (RelativeLayout) findViewById(R.id.nerver_close_reminder);

		mWeb = (WebView) this.findViewById(R.id.reminder_webview);
		// 设置WebView属性,能够查看
		WebSettings settings = mWeb.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// A wide viewport together with overview mode fits pages laid out for a wide screen into
		// the dialog's width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDisplayZoomControls(false);
		settings.setSupportZoom(true);
		settings.setDefaultTextEncodingName("utf-8");

		// setLayerType only exists from Honeycomb on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 使用软件渲染
			mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		mWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				// The checks run in order, so an http URL that contains login.jsp opens the login
				// screen rather than the web activity.
				if (s.contains("login.jsp")) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
					CustomWebViewDialog.this.dismiss();
				}else if (s.contains("OpenAccount.html")){ 
					   initOpenAccUrl();
				}else if (s.startsWith("http")) {
					Intent intent = new Intent(mContext, CommWebviewActivity.class);
					intent.putExtra("extra_url", s);
					intent.putExtra("need_token", true);
					mContext.startActivity(intent);
				}
				// Returning true for every URL means this WebView never follows a link itself, and
				// a non-http URL that matches no check is dropped.
				return true;
			}

		});
		mWeb.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}
		});

	}

	public interface onNoOnclickListener {
		public void onNoClick();
	}

	public interface onYesOnclickListener {
		public void onYesClick();
	}

	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	public void setHtmlContent(String content) {
		this.mHtmlContent = content;
	}
	
	   private void initOpenAccUrl() {
	        // getInstance may return null, in which case the tap does nothing.
	        ApiClient ins = ApiClient.getInstance(mContext);
	        if (ins != null) {
	        	ins.getOpenAccountUrl(new Subscriber<String>() {

		            @Override
		            public void onCompleted() {
		            }

		            @Override
		            public void onError(Throwable e) {
		                // Any failure is reported to the user as a network problem.
		                CustomToastUtils.showToast(mContext, "您的网络出现问题，请稍后重试");
		            }

		            @Override
		            public void onNext(String url) {
		                // The result is opened as a page only when it starts with http; any other
		                // string is shown to the user as a long toast.
		                if (url.startsWith("http")) {
							Intent intent = new Intent(mContext, CommWebviewActivity.class);
							intent.putExtra("extra_url", url);
							intent.putExtra("need_token",true);
							mContext.startActivity(intent);
		                } else {
		                     CustomToastUtils.showLongToast(mContext,url);
		                }
		            }
		        });
	        }
	    }

}
