/*
 * Hosts a WebView that shows either raw HTML or a URL passed in the launching Intent, and appends
 * device and login-token query parameters to URLs whose host matches the app's domain pattern. The
 * WebViewClient intercepts every navigation: some URLs open native screens, dial, mail or map
 * intents, or the share popup, and the rest go back through loadUrl. The chrome client copies each
 * page title into mStrTitle, and that title picks the title bar's right-hand button and what
 * goback does. EventBus messages can reload the last recorded URL after a login or load a given
 * URL, and a JavaScript interface lets the page ask for a reload URL, with the token left off
 * while mForeignPage is set.
 */
package com.torlelia.licai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.app.App;
import com.torlelia.licai.app.MyActivityManager;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.customview.MyWebChromeClient;
import com.torlelia.licai.customview.UmengShare;
import com.torlelia.licai.fragment.HomeFragment;
import com.torlelia.licai.model.AboutUsDetailModel;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.NetworkUtil;
import com.torlelia.licai.util.StringUtils;
import com.torlelia.licai.util.UrlUtils;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

import rx.Subscriber;

/**
 * H5详情页
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommWebviewActivity extends BaseActivity {

	// 项目详情webview界面标题
	public static final String EXTRA_TITLE = "extra_title";
	// 项目详情webview界面URL
	public static final String EXTRA_URL = "extra_url";
	// 项目详情webview界面html内容
	public static final String EXTRA_HTML_CONTENT = "extra_html_content";
	// 文章id
	public static final String EXTRA_ARTICLE_ID = "extra_article_id";
	//跳转标识
	public static final String NEED_TOKEN = "need_token";

	public static final int ACT_PROJECTDETAILWEBVIEW_RESULTCODE = 1;
	private RelativeLayout act_webview_root;
	private CustomTitle mTitle;
	// 分享弹窗
	private UmengShare umengShare;
	// 公司简介
	private AboutUsDetailModel mDetailModel;
	/**
	 * Raw URLs passed to loadUrl while online, recorded before the token is appended; the last
	 * entry is reloaded after a login event.
	 */
	private ArrayList<String> loadHistoryUrls = new ArrayList<>();
	// 页面进度条
	private ProgressBar mPgbProgress = null;
	// 显示页面的浏览器控件
	private WebView mWeb = null;
	private String mStrUrl = null;
	private String mStrTitle = null;
	private String mStrHtmlContent = null;
	// 正在显示的是否为应用外网站的页面(JS接口不给这类页面令牌)
	private volatile boolean mForeignPage = false;
	private String token = "&app_token=";
	private String device = "device=android";
	private MyWebChromeClient mMyWebChromeClient;

	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		mMyActivityManager = MyActivityManager.getInstance();
		// The status value set here is read again on every exit path, where a value of 2 skips the
		// WelcomeActivity start.
		if (mMyActivityManager.getAppStatus() != 2){
			mMyActivityManager.setAppStatus(3);
		}
		Log.e("webgetAppStatus",mMyActivityManager.getAppStatus()+"");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comm_webview);
		mMyActivityManager.pushOneActivity(this);
		// Registration is guarded so a second register call is avoided; onDestroy unregisters
		// under the same check.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Starts as an empty string so the equals checks in goback are safe before any page title
		// has arrived.
		mStrTitle = "";
		act_webview_root = (RelativeLayout) findViewById(R.id.act_webview_root);
		mPgbProgress = (ProgressBar) findViewById(R.id.act_projectdetailwebview_pb_progress);
		mWeb = (WebView) findViewById(R.id.act_projectdetailwebview_web);
		// Built before initWebView installs it, because onActivityResult also forwards to this
		// same instance.
		mMyWebChromeClient = new ProjectDetailWebviewActivity_WebChromeClient(this);
		mTitle = (CustomTitle) findViewById(R.id.customwebview_title);
		mTitle.setLeftButton(null, R.drawable.back_icon, null);
		// The title bar's back button and the hardware back key both end up in goback.
		mTitle.setLeftLinearLayout(v -> goback());
		// startLoadData needs the intent values read by initIntentData and the clients installed
		// by initWebView, so loading comes last.
		init();
	}

	private void init() {
		initIntentData();
		initWebView();
		startLoadData();
	}

	/**
	 * Called on the UI thread for each posted EventMessage; only the two message texts below are
	 * acted on and all others are ignored.
	 */
	public void onEventMainThread(EventMessage event) {
		String title = event.getMessage();
		if (title.equals("手动登录成功")) {
			if (loadHistoryUrls.size() > 0) {
				if (StringUtils.isNotEmpty(loadHistoryUrls.get(loadHistoryUrls.size() - 1))) {
					// Reloads the untokenised last URL through loadUrl, so the token that now
					// exists after login gets appended.
					loadUrl(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
				}
			}
		} else if (title.equals("跳转url")) {
			// The event label carries the URL to open.
			loadUrl(event.getLabel());
		}
	}

	/**
	 * 初始化intent传值数据
	 */
	private void initIntentData() {

		// 初始化URL
		mStrUrl = getIntent().getStringExtra(EXTRA_URL);
		if (StringUtils.isNotEmpty(mStrUrl)) {
			// A URL flagged as needing a login token sends the user to LoginActivity and finishes
			// this screen when no token is held.
			if (getIntent().getBooleanExtra(NEED_TOKEN, false)) {
				if (StringUtils.isEmpty(AppConfig.LOGIN_TOKEN)) {
					startActivity(new Intent(this, LoginActivity.class));
					finish();
				}
			}
		}
		// When present, this HTML takes precedence over the URL in startLoadData.
		mStrHtmlContent = getIntent().getStringExtra(EXTRA_HTML_CONTENT);
	}

	/**
	 * Runs after each title or page-finish callback and may replace the right button just set; it
	 * checks the launch URL in mStrUrl, not the page currently shown.
	 */
	private void initTitle() {
		if (mStrUrl != null) {
			if (mStrUrl.contains("share=true")) {
				mTitle.setRightButton(null, R.drawable.black_share, null);
				mTitle.setRightLinearLayout(view -> {
					String shareUrl = mStrUrl;
					if (mStrUrl.contains("app_token")) {
						shareUrl = mStrUrl.substring(0, mStrUrl.lastIndexOf("app_token") - 1);
					}
					click_share(mStrTitle, null, shareUrl);
				});
			}
		}
	}

	private void click_share(String title, String content, String url) {
		// A new share popup is created on every click and anchored to the bottom centre of the
		// WebView.
		umengShare = new UmengShare(this, title, content, url);
		umengShare.showAtLocation(mWeb, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void startLoadData() {
		// If neither HTML content nor a URL came in the intent, nothing is loaded.
		if (null != mStrHtmlContent) {
			loadHtmlContent(mStrHtmlContent);
		} else {
			if (null != mStrUrl) {
				loadUrl(mStrUrl);
			}
		}
	}

	private void initWebView() {

		// 获得webview浏览器设置
		WebSettings ws = mWeb.getSettings();
		// 设置页面支持javascript
		ws.setJavaScriptEnabled(true);
		// 提高渲染优先级
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 使用宽视口
		ws.setUseWideViewPort(true);
		// 设置为true，将缩小网页，加载到mWebView容器
		ws.setLoadWithOverviewMode(true);
		ws.setDisplayZoomControls(false);
		ws.setSupportZoom(true);
		ws.setAllowFileAccessFromFileURLs(true);
		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		ws.setAllowFileAccess(true);
		ws.setDefaultTextEncodingName("utf-8");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// From API 24 upward the WebView is switched to software rendering.
			mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// JavaScriptInterface类在下面给出
		JavaScriptInterface jsi = new JavaScriptInterface(this);
		// 注册JS接口，页面中通过"JSInterface"名称调用
		mWeb.addJavascriptInterface(jsi,"JSInterface");
		// 定制WebViewClient
		mWeb.setWebViewClient(new ProjectDetailWebviewActivity_WebViewClient());
		// 定制WebChromeClient
		mWeb.setWebChromeClient(mMyWebChromeClient);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 转交给WebChromeClient处理
		mMyWebChromeClient.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 加载html内容
	 * 
	 * @param strHtmlContent html内容
	 */
	private void loadHtmlContent(String strHtmlContent) {
		if (null != strHtmlContent) {
			// With a null base URL the HTML has no origin of its own, so relative links do not
			// resolve to any server.
			mWeb.loadDataWithBaseURL(null, strHtmlContent, "text/html", "utf-8", null);
		}
	}

	/**
	 * 加载URL
	 * 
	 * @param strUrl 要加载的地址
	 */
	private void loadUrl(String strUrl) {

		// Offline, a toast is shown and the bundled 404 page is loaded; nothing is recorded in
		// history and no token is added.
		if (!NetworkUtil.isNetworkAvailable(App.getAppContext())) {
			CustomToastUtils.showToastResource(App.getAppContext(), R.string.net_work_not_connent);
			mWeb.loadUrl("file:///android_asset/localweb/404.html");
		} else {
			// An entry is skipped only when strUrl contains "404.html" and the last entry already
			// contains strUrl; loading ".../404.html" twice in a row records it once, while
			// repeated non-404 URLs are all recorded.
			if ((loadHistoryUrls.size() == 0)
					|| (loadHistoryUrls.size() > 0 && (!loadHistoryUrls.get(loadHistoryUrls.size() - 1).contains(strUrl)
					|| !strUrl.contains("404.html")))) {
				loadHistoryUrls.add(strUrl);
			}
			if (!TextUtils.isEmpty(strUrl)) {
				if (isAppHost(strUrl)) {
					// The token goes only to app hosts, and never to the two listed pages; "&" is
					// used when a query string already exists, otherwise "?".
					if (!strUrl.contains("mobile/financing_project/SafeguardMeasures.html")
							&& !strUrl.contains("mobile/financing_project/inspection.html")) {
						if (strUrl.contains("?")) {
							strUrl = StringUtils.concat(new Object[]{strUrl, "&", device, token, AppConfig.LOGIN_TOKEN});
						} else {
							strUrl = StringUtils.concat(new Object[]{strUrl, "?", device, token, AppConfig.LOGIN_TOKEN});
						}
					}
				}
			}
			// The first company-profile load starts an async fetch of the about-us model, which
			// the contact links in shouldOverrideUrlLoading need; until it arrives those links do
			// nothing.
			if (mDetailModel == null && strUrl.contains("info_company_profile.html")) {
				initdate();
			}
			mWeb.loadUrl(strUrl);
		}
	}

	private static boolean isAppHost(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		// Lower-cased with Locale.ROOT so the comparison does not depend on the device language's
		// case rules.
		host = host.toLowerCase(Locale.ROOT);
		// String.matches must cover the whole host, with an optional subdomain prefix:
		// "m.wealth.example" passes, while "wealth.example.com" and "evilwealth.example" do not.
		return host.matches("(.+\\.)?(fundly|wealth|wealth-portal|wealthapp|yinghe|finance|lender|company)\\.example");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Stores the model only when a non-null value arrives; errors are ignored, so mDetailModel
	 * stays null and the next company-profile load fetches again.
	 */
	private void initdate() {
		ApiClient api = ApiClient.getInstance(this);
		if (api != null) {
			api.getAboutUs(new Subscriber<AboutUsDetailModel>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(AboutUsDetailModel aboutUsDetailModel) {
					if (aboutUsDetailModel != null) {
						mDetailModel = aboutUsDetailModel;
					}
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		Log.i("onBackPressed()", "goback()");
		// Replaces the default back handling, which would simply finish the activity, with the
		// title-driven logic in goback.
		goback();
	}

	@Override
	public void onPause() {
		super.onPause();
		mWeb.onPause();// 暂停网页中正在播放的视频
		// Calls the WebView's public onPause again by reflection; any exception is logged and
		// swallowed.
		WebViewStatus(mWeb, "onPause");
		// Analytics page tracking uses the current page title as the page name, with onPageEnd
		// here paired with onPageStart in onResume.
		MobclickAgent.onPageEnd(mStrTitle);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mWeb.onResume();
		WebViewStatus(mWeb, "onResume");
		MobclickAgent.onPageStart(mStrTitle);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// The WebView is detached from its parent before destroy is called on it.
		act_webview_root.removeView(mWeb);
		mWeb.destroy();
		System.gc();
	}

	/**
	 * Checks run in order and the first match wins: the listed titles or the bid-buy URL exit the
	 * screen; three titles jump to fixed pages; with back history a title that is itself a URL
	 * exits, otherwise the WebView goes back unless the previous entry is the 404 page; anything
	 * else exits.
	 */
	public void goback() {
		Log.i("goback()", "goback()");
		if (mStrTitle.equals("信息披露") || mStrTitle.equals("银行卡")
				|| mStrTitle.equals("账户提现") || mStrTitle.equals("账户充值")
				|| mStrTitle.equals("开户") || mStrTitle.equals("标的到期列表")
				|| mStrTitle.equals("会员积分")
				|| (mStrUrl != null && mStrUrl.contains("/mobile/depository/bid_buy/bid_buy.html"))) {
			act_webview_root.removeView(mWeb);
			if (mMyActivityManager.getAppStatus() != 2){
				startActivity(new Intent(this, WelcomeActivity.class));
			}
			finish();
		} else if (mStrTitle.equals("积分商城")) {
			loadUrl("https://m.fundly.example/mobile/integral_store/integral_index.html");
		} else if (mStrTitle.equals("收货地址")) {
			loadUrl("https://m.fundly.example/mobile/integral_store/integral_store.html");
		} else if (mStrTitle.contains("重量级金融高管加盟")) {
			loadUrl("https://m.fundly.example/mobile/info_disclosure/info_news_media.html");
		} else if (mWeb.canGoBack() && !mStrTitle.equals("页面打开失败")) {
			// A page with no title element reports its URL as its title, and such pages exit
			// rather than go back.
			if (mStrTitle.contains("http:") || mStrTitle.contains("https:")) {
				act_webview_root.removeView(mWeb);
				if (mMyActivityManager.getAppStatus() != 2){
					startActivity(new Intent(this, WelcomeActivity.class));
				}
				finish();
			} else {
				WebBackForwardList webBackForwardList = mWeb.copyBackForwardList();
				if (webBackForwardList.getCurrentIndex() > 0) {
					WebHistoryItem historyItem = webBackForwardList
							.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
					// Going back onto the error page is avoided; the screen exits instead.
					if (!historyItem.getUrl().contains("404.html")) {
						mWeb.goBack();
					} else {
						act_webview_root.removeView(mWeb);
						if (mMyActivityManager.getAppStatus() != 2){
							startActivity(new Intent(this, WelcomeActivity.class));
						}
						finish();
					}
				}
			}
		} else {
			act_webview_root.removeView(mWeb);
			if (mMyActivityManager.getAppStatus() != 2){
				startActivity(new Intent(this, WelcomeActivity.class));
			}
			finish();
		}
	}

	private void WebViewStatus(WebView webView, String s) {
		try {
			// Looks up a public no-argument method named by s on the WebView's runtime class and
			// invokes it.
			webView.getClass().getMethod(s).invoke(webView, (Object[]) null);
		} catch (Exception e) {
			Log.i("------------>>", "webstatus");
		}
	}

	/**
	 * Same exit sequence as goback's exit branches, open to callers outside this class.
	 */
	public void webViewActivityFinish() {
		act_webview_root.removeView(mWeb);
		if (mMyActivityManager.getAppStatus() != 2){
			startActivity(new Intent(this, WelcomeActivity.class));
		}
		finish();
	}

	private void toDetail(String uuid) {
		ApiClient mApiClient = ApiClient.getInstance(this);
		if (mApiClient != null) {
			// On success the returned model gets the requested uuid, is cached in
			// HomeFragment.financing_targets under that key, and HomeProductDetail opens with it;
			// errors are ignored.
			mApiClient.getProjectDetail(uuid, new Subscriber<FinancingProjectModel>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(FinancingProjectModel financingProjectModel) {
					Intent intent = new Intent(getApplicationContext(), HomeProductDetail.class);
					financingProjectModel.setUuid(uuid);
					HomeFragment.financing_targets.put(financingProjectModel.getUuid(), financingProjectModel);
					intent.putExtra("id", financingProjectModel.getUuid());
					intent.putExtra("indexCallOn", 1);
					startActivity(intent);

				}
			});
		}
	}

	public class JavaScriptInterface {
		Context mContext;

		/** 构造函数 */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		/**
		 * 调用此API刷新页面
		 *
		 * @return 刷新的URL
		 */
		@JavascriptInterface
		public String reload() {
			Log.e("webview",mStrUrl);
			// Returns the launch URL from the intent, not the current page; the token is added
			// only when the host matches and the page now showing is not foreign.
			String reloadUrl = mStrUrl;
			if (!TextUtils.isEmpty(reloadUrl)) {
				if (isAppHost(reloadUrl) && !mForeignPage) {
					if (reloadUrl.contains("?")) {
						reloadUrl = StringUtils.concat(new Object[]{reloadUrl, "&", device, token, AppConfig.LOGIN_TOKEN});
					} else {
						reloadUrl = StringUtils.concat(new Object[]{reloadUrl, "?", device, token, AppConfig.LOGIN_TOKEN});
					}
				}
			}
			return reloadUrl;
		}
	}
	class ProjectDetailWebviewActivity_WebChromeClient extends MyWebChromeClient {

		public ProjectDetailWebviewActivity_WebChromeClient(Activity act) {
			super(act);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress of 100 hides the bar; any lower value shows it again and updates it.
			if (newProgress > 99) {
				mPgbProgress.setVisibility(View.GONE);
			} else {
				if (mPgbProgress.getVisibility() == View.GONE) {
					mPgbProgress.setVisibility(View.VISIBLE);
				}
				mPgbProgress.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}

		// 由html的title标签，设置控件标题名
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// mStrTitle keeps the real title for goback even when the bar shows a shared section
			// heading.
			mStrTitle = title;
			if (mStrTitle.equals("公司简介") || mStrTitle.equals("产品介绍") || mStrTitle.equals("组织结构")
					|| mStrTitle.equals("安全保障") || mStrTitle.equals("运营数据") || mStrTitle.equals("其他信息")
					|| mStrTitle.equals("新闻媒体")) {
				// Several section titles share one heading in the title bar.
				mTitle.setTitle("信息披露");
			} else {
				mTitle.setTitle(mStrTitle);
			}
			if (mStrTitle.contains("优惠券")) {
				mTitle.setRightImage(R.drawable.coupon_help);
				mTitle.setRightLinearLayout(v -> loadUrl("https://m.fundly.example/mobile/my_financing/coupon_explain.html"));
			} else if (mStrTitle.equals("积分奖品")) {
				mTitle.setRightText("规则说明", null);
				mTitle.setRightLinearLayout(v -> loadUrl("https://m.fundly.example/mobile/integral_store/integral_instruction.html"));
			} else if (view.getTitle().equals("资产明细")) {
				mTitle.setRightText("名词解说", null);
				mTitle.setRightLinearLayout(v -> loadUrl("https://m.fundly.example/mobile/discovery/assets_instruction.html"));
			} else {
				mTitle.setRightText("", null);
			}

			// May overwrite the right button chosen above with the share button.
			initTitle();
		}

	}

	class ProjectDetailWebviewActivity_WebViewClient extends WebViewClient {

		/**
		 * On any certificate error the load is cancelled.
		 */
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书校验失败时不继续加载
			handler.cancel();
		}

		/**
		 * 有些链接不是让WebView本身显示出来，而是打开其它应用<br>
		 * 例 如：找应用、拨打电话等，<br>
		 * 
		 * @param view 当前WebView
		 * @param url 将要加载的地址
		 * @return 始终为true，由本方法处理跳转
		 */
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// 本地应用,应用外的一些程序，电话、邮件、地图等
			if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {
				Log.i("----url", url);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				// 网页协议
			} else if (url.startsWith("http:") || url.startsWith("https:")) {
				Log.i("----url", url);
				// Branches are tested in order and the first match wins; "my_account.htm" also
				// matches URLs ending in ".html".
				if (url.contains("my_account.htm")
						|| url.contains("sui_cun_bao_home.htm")) {
					EventBus.getDefault().post(new EventMessage("TAB_ON4"));
					Intent intent = new Intent(CommWebviewActivity.this, IndexActivity.class);
					startActivity(intent);
					finish();
				} else if (url.contains("financial_zone")){
					Log.i("----url", url);
					EventBus.getDefault().post(new EventMessage("TAB_ON2"));
					Intent intent = new Intent(CommWebviewActivity.this, IndexActivity.class);
					startActivity(intent);
					finish();
				} else if (url.contains("registtwo.jsp") || url.contains("fundly.apk")){
					Log.i("----url", url);
					EventBus.getDefault().post(new EventMessage("TAB_ON2"));
					Intent intent = new Intent(CommWebviewActivity.this, IndexActivity.class);
					startActivity(intent);
					finish();
				}else if (UrlUtils.contains(url, "financial_detail.html")) {
					// Takes the text after the first "=" up to the first "&" or the end, so
					// ".../financial_detail.html?id=42&x=1" yields "42".
					String id = url.substring(url.indexOf("=") + 1, url.contains("&") ? url.indexOf("&") : url.length());
					Intent intent = new Intent(CommWebviewActivity.this, HomeProductDetail.class);
					intent.putExtra("id", id);
					startActivity(intent);
					finish();
				} else if (url.contains("h5share=true")) {
					// 分享
					click_share("嘿，朋友，送你888现金！", "这里有安全稳定的高年化，注册即享的现金大礼包，各种优惠活动不断哟~", url);
				} else if (url.contains("login.jsp")) {
					Intent intent = new Intent(CommWebviewActivity.this, LoginActivity.class);
					startActivity(intent);
				} else if (url.contains("http://www.jumpqq")) {
					// Acts only after the about-us model has loaded and the named package is
					// installed.
					if(mDetailModel != null) {
						MobclickAgent.onEvent(CommWebviewActivity.this, "关于惠财-客服QQ");
						if (isHasApp(CommWebviewActivity.this, "com.tencent.mobileqq")) {
							String qq = "mqqwpa://im/chat?chat_type=wpa&uin=" + mDetailModel.getQq() + "&version=1";
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qq)));
						} else {
							CustomToastUtils.showToast(CommWebviewActivity.this, "你还未安装qq客户端！");
						}
					}
				} else if (url.contains("http://www.jumpweixin")) {
					if (mDetailModel != null) {
						if (isHasApp(CommWebviewActivity.this, "com.tencent.mm")) {
							ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
							clipboard.setText(mDetailModel.getWeixingz());
							CustomToastUtils.showToast(CommWebviewActivity.this, "复制微信公众号成功");
							Intent intent = new Intent();
							ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
							intent.setAction(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_LAUNCHER);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setComponent(cmp);
							// The result comes back through onActivityResult, which passes it on
							// to the chrome client.
							startActivityForResult(intent, 0);
						} else {
							CustomToastUtils.showToast(CommWebviewActivity.this, "你还未安装微信客户端！");
						}
					}
				} else if (url.contains("financing_particular.html")) {
					finish();
				} else if ((url.startsWith("https://m.fundly.example") || url.startsWith("https://api.fundly.example"))
						&& url.contains("BACK_NATIVE")) {
					finish();
				} else if (url.contains("financing_details.html?id=")) {
					// Everything after "?id=" becomes the uuid, so
					// "financing_details.html?id=ab12" gives "ab12".
					int pos = url.indexOf("?id=")+4;
					toDetail(url.substring(pos));
				} else {
					// Remaining web URLs go through loadUrl, so they are recorded in history and
					// get the token when the host matches.
					loadUrl(url);
				}
			}
			return true;
		}

		// 设置加载开始事件
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Only http or https pages off the app hosts count as foreign; the bundled 404 page
			// and HTML loaded without a base URL do not.
			mForeignPage = url.startsWith("http") && !isAppHost(url);
		}

		// 设置加载结束事件
		@Override
		public void onPageFinished(final WebView view, String url) {
			super.onPageFinished(view, url);
			if (view.getTitle() != null) {
				// This sets the activity's own title, not the custom title bar.
				setTitle(view.getTitle());
				if (view.getTitle().contains("优惠券")) {
					mTitle.setRightImage(R.drawable.coupon_help);
					mTitle.setRightLinearLayout(v -> loadUrl("https://m.fundly.example/mobile/my_financing/coupon_explain.html"));
				} else if (view.getTitle().equals("积分奖品")) {
					mTitle.setRightText("规则说明", null);
					mTitle.setRightLinearLayout(v -> loadUrl("https://m.fundly.example/mobile/integral_store/integral_instruction.html"));
				} else if (view.getTitle().equals("资产明细")) {
					mTitle.setRightText("名词解说", null);
					mTitle.setRightLinearLayout(v -> loadUrl("https://m.fundly.example/mobile/discovery/assets_instruction.html"));
				} else {
					// The bundled 404 page has no host, so it also gets the close button, which
					// finishes without the WelcomeActivity start.
					if (!isAppHost(url)) {
						mTitle.setRightButton(null, R.drawable.black_close, null);
						mTitle.setRightLinearLayout(v -> {
							act_webview_root.removeView(mWeb);
							finish();
						});
					} else {
						mTitle.setRightText("", null);
					}
				}
				initTitle();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Loading the bundled 404 page puts it into history, which goback later checks to exit
			// rather than go back onto it.
			view.getSettings().setJavaScriptEnabled(true);// 设置WebView属性,运行执行js脚本
			mWeb.loadUrl("file:///android_asset/localweb/404.html");
		}
	}
}
