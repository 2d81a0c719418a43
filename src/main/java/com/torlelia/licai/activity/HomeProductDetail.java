/*
 * Shows the detail screen for one financing project, looked up by the "id" intent extra in
 * HomeFragment.financing_targets; the screen closes at once if the id is not there. onCreate runs
 * initView first: it binds views and tabs, starts a thread that animates the progress seekbar, and
 * loads the investment-record page. It then fires asynchronous ApiClient requests (initUrl,
 * initRiskGrade, initInvestAmount) whose results land in fields that the buy branch of
 * ProductDetailonClick reads later. Tab clicks flip one of four shared TablayoutModel flags and
 * load a page into the single WebView through loadUrl. EventBus messages and scroll events update
 * the risk limit, open links and fade the title bar.
 */
package com.torlelia.licai.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.app.App;
import com.torlelia.licai.binding.HomeProductDetailBinding;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.customview.CustomWebViewDialog;
import com.torlelia.licai.customview.GradationScrollView;
import com.torlelia.licai.customview.InvestRiskRemindWindow;
import com.torlelia.licai.customview.RiskEvaluatingWindow;
import com.torlelia.licai.customview.ScrollViewContainer;
import com.torlelia.licai.customview.UmengShare;
import com.torlelia.licai.fragment.HomeFragment;
import com.torlelia.licai.guide.financing.PullUpGuide;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.FinancingProjectTagDetail;
import com.torlelia.licai.model.RiskRemindAmount;
import com.torlelia.licai.model.TablayoutModel;
import com.torlelia.licai.model.UserReminderModel;
import com.torlelia.licai.model.VoucherPackModelItem;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.NetworkUtil;
import com.torlelia.licai.util.ScreenUtils;
import com.torlelia.licai.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;

import rx.Subscriber;

/**
 * 标详情页面
 */

public class HomeProductDetail extends BaseActivity implements GradationScrollView.ScrollViewListener {
    /**
     * pullUpGuide is created and shown by showGuideView4; buyHisGuide is dismissed when the
     * "GUIDE_BUY_HISTORY" event arrives.
     */
    private Guide pullUpGuide, buyHisGuide; // 用户引导
    private HomeProductDetailBinding mBinding;
    /**
     * The project being shown. initView fills it from HomeFragment.financing_targets, and every
     * later step dereferences it without a further null check.
     */
    private FinancingProjectModel model;
    /**
     * The four tab models are static, so their selection flags outlive this activity and are
     * shared by every instance. initView resets them through inittab, so the invest-history tab
     * always starts selected.
     */
    private static TablayoutModel DroductInvestHis = new TablayoutModel("投资记录", true);
    private static TablayoutModel DroductExplain = new TablayoutModel("产品说明", false);
    private static TablayoutModel DroductPayment = new TablayoutModel("还款来源", false);
    private static TablayoutModel DroductSafe = new TablayoutModel("风险保障", false);
    private String id;
    /**
     * Server flag from initInvestAmount. When true, the buy flow skips the investment-amount risk
     * popup entirely.
     */
    private boolean projectInvestAmountRiskRemind; // 标的投资额风险提醒
    /**
     * Cached limit for the user's risk level. It is set either by initRiskGrade or by a risk-level
     * EventMessage.
     */
    private RiskRemindAmount localRiskRemindAmount;
    /**
     * riskRemindAmount is the limit and mInvestAmount is the server's available amount. The buy
     * flow compares the two, and both stay null until their requests answer.
     */
    private BigDecimal riskRemindAmount, mInvestAmount;
    private VoucherPackModelItem packModelItem;
    /**
     * First reminder returned for "projectDetail". Its content fills the dialog shown to
     * depository buyers who have no account.
     */
    private UserReminderModel userReminderModel;
    private int width, tvWidth;
    /**
     * currentStatue is the animation thread's progress counter, in the same thousandths scale as
     * the seekbar progress it drives.
     */
    private float currentStatue, currentPosition, scrollDistance;
    private WebView Webview;
    private WebSettings settings;
    private RelativeLayout iv, llTitle, tagetSummery, xishangjiaxi;
    private RelativeLayout mFrameLayout;
    private ScrollViewContainer mContainer;
    private GradationScrollView scrollView;
    /**
     * A quarter of the header view's height, measured after the first layout. It is the scroll
     * distance over which the title bar fades in.
     */
    private int height;
    private CustomWebViewDialog mCustomWebViewDialog;
    private RiskEvaluatingWindow riskEvaluatingWindow;
    private InvestRiskRemindWindow investRiskRemindWindow;
    private UmengShare mUmengShare;
    /**
     * Whether the guide flag was already stored in mACache. onResume sets it and stores it the
     * first time.
     */
    private boolean guide;
    private SeekBar seekBar;
    private TextView seekBarTextView,settleInterestOffsetText;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which sets the tab and project variables on it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.home_product_detail);
        mMyActivityManager.pushOneActivity(this);
        // The check keeps onEventMainThread from being registered twice for this activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        guide = mACache.getAsBoolean("GUIDE_FINANCING_TARGET_DETIAL");
        initView();
        // finish() does not end onCreate, so this return is what stops the requests below from
        // running against a null model when initView found no project.
        if (model == null) {
            return;
        }
        initUrl();
        initRiskGrade();
        if (model != null) {
            initInvestAmount(model.getUuid(), model.isDepository());
        }
        initListeners();

    }


    /**
     * Makes the seekbar display-only. The touch listener consumes every event so the user cannot
     * drag it, while progress set from code still reaches onProgressChanged, which moves the
     * percentage label.
     */
    public void setupWithSeekBar(final SeekBar tabLayout) {
        tabLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 拦截触摸，进度条不可手动拖动
                return true;
            }
        });
        tabLayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser) {
                updateProgressBarPosition(seekBar, progress);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });
    }

    /**
     * Keeps the percentage label centred over the thumb. Example: left 20, padding 10 and 10,
     * width 300 gives a usable width of 280. At progress 500 of max 1000 that is 20+10+140=170.
     * Subtracting half a 60px label gives 140, then subtracting 40px thumb × 0.5 / 2 = 10 gives
     * 130. A max of 0 is handled first to avoid dividing by zero.
     */
    private void updateProgressBarPosition(final SeekBar seekBar, final int progress) {
        if (seekBar.getMax() == 0) {
            //没有进度
            seekBarTextView.setTranslationX(0);
        } else {
            //进度条的左侧位置
            int progreessLeft = seekBar.getLeft();
            //进度条的左边距
            int paddingLeft = seekBar.getPaddingLeft();
            //进度条的右边距
            int paddingRight = seekBar.getPaddingRight();
            //进度条的宽度
            int progressWidth = seekBar.getWidth() - paddingLeft - paddingRight;
            //得到可移动的位置
            float translationX = progreessLeft + paddingLeft + progress * progressWidth * 1.0f / seekBar.getMax();
            //减去文字宽度的一半,使文字居中于进度位置
            translationX -= seekBarTextView.getWidth() / 2.0f;
            //按进度减去滑块宽度的一半,防止文字超出右边
            translationX -= seekBar.getThumb().getIntrinsicWidth() * (progress * 1.0f / seekBar.getMax()) / 2.0f;
            seekBarTextView.setTranslationX(translationX);
        }
    }

    /**
     * EventBus delivers posted EventMessages here on the main thread. The message text decides the
     * action: a web address opens CommWebviewActivity, one of the five risk-level names reloads
     * the cached limit stored under that name, and "GUIDE_BUY_HISTORY" dismisses the buy-history
     * guide.
     */
    public void onEventMainThread(EventMessage event) {
        String msg = event.getMessage();
        if (msg.startsWith("http:") || msg.startsWith("https:")) {
            Intent intent = new Intent(this, CommWebviewActivity.class);
            intent.putExtra("extra_url", msg);
            startActivity(intent);
        } else if (msg.equals("CONSERVATION") || msg.equals("STEADY") || msg.equals("BALANCE") ||
                msg.equals("ENTERPRISE") || msg.equals("RADICAL")) {
            localRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject(msg);
            riskRemindAmount = localRiskRemindAmount.getAmountLimit();
        } else if (msg.equals("GUIDE_BUY_HISTORY") && buyHisGuide != null) {
            buyHisGuide.dismiss();
        }
    }

    /**
     * Issues two independent requests whose answers can arrive in either order. Errors are ignored
     * and leave the previous values in place. Until the amount arrives, mInvestAmount stays null
     * and the buy flow skips the amount comparison.
     */
    private void initInvestAmount(String projectId, boolean depository) {
        ApiClient apiClient = ApiClient.getInstance(this);
        if (apiClient != null) {
            Subscriber<BigDecimal> amountSubscriber = new Subscriber<BigDecimal>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(BigDecimal availableAccount) {
                    mInvestAmount = availableAccount;
                }
            };

            Subscriber<Boolean> riskRemindSubscriber = new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean remindFlag) {
                    projectInvestAmountRiskRemind = remindFlag;
                }
            };

            apiClient.getInvestAmount(projectId, depository, amountSubscriber);
            apiClient.getInvestAmountRiskRemind(riskRemindSubscriber, projectId);
        }
    }

    /**
     * Starts three requests: reminders, depository-account status and the project's tags. Only the
     * tag result changes what is displayed.
     */
    private void initUrl() {
        ApiClient apiClient = ApiClient.getInstance(this);
        if (apiClient != null) {
            Subscriber<List<FinancingProjectTagDetail>> tagSubscriber = new Subscriber<List<FinancingProjectTagDetail>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<FinancingProjectTagDetail> financingProjectTagDetails) {
                    // An empty or null tag list leaves the model and the shared map untouched.
                    if (financingProjectTagDetails != null && financingProjectTagDetails.size() > 0) {
                        model.setTagDetailBolList(financingProjectTagDetails);
                        // The shared map entry is replaced, so later lookups by this uuid get the
                        // model with its tags, and the binding is refreshed to show them.
                        HomeFragment.financing_targets.remove(model.getUuid());
                        HomeFragment.financing_targets.put(model.getUuid(), model);
                        mBinding.setProjectModel(model);
                    }
                }
            };

            apiClient.getReminders("projectDetail", new Subscriber<List<UserReminderModel>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<UserReminderModel> userReminderModels) {
                    if (userReminderModels != null && userReminderModels.size() > 0) {
                        userReminderModel = userReminderModels.get(0);
                    }
                }
            });

            apiClient.hasDepositoryAccount(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean hasAccount) {
                    // Writes the global flag that the buy flow reads to choose between the
                    // purchase page and the open-account reminder.
                    AppConfig.HAS_DEPOSITORY_ACCOUNT = hasAccount;
                }
            });

            apiClient.getProjectTags(model.getUuid(), tagSubscriber);
        }
    }

    /**
     * Waits for a layout pass so the header height is real before the scroll listener starts using
     * it. Example: an 800px header gives a height of 200. The listener removes itself after its
     * first call.
     */
    private void initListeners() {
        final View chuDaShuView = iv;
        ViewTreeObserver viewTreeObserver1 = chuDaShuView.getViewTreeObserver();
        viewTreeObserver1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = chuDaShuView.getHeight() / 4;
                scrollView.setScrollViewListener(HomeProductDetail.this);
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        // 初始化界面数据
        scrollView = (GradationScrollView) findViewById(R.id.top_ScrollView);
        mContainer = new ScrollViewContainer(getApplicationContext());
        mFrameLayout = (RelativeLayout) findViewById(R.id.product_detail_bottom_frame);
        llTitle = (RelativeLayout) findViewById(R.id.share_buttom);
        iv = (RelativeLayout) findViewById(R.id.product_detail_headview);
        settleInterestOffsetText = (TextView)findViewById(R.id.settleInterestOffsetText);
        tagetSummery = (RelativeLayout) findViewById(R.id.product_detail_tagetSummery);
        xishangjiaxi = (RelativeLayout) findViewById(R.id.xishangjiaxi);
        seekBar = (SeekBar) findViewById(R.id.project_seekbar);
        seekBarTextView = (TextView) findViewById(R.id.project_seekbar_text);

        Webview = (WebView) findViewById(R.id.product_webView);
        // Resets the shared tab flags, since they may still hold the selection left by a previous
        // instance.
        inittab(DroductInvestHis);

        Webview = (WebView) findViewById(R.id.product_webView);

        // JavaScript is enabled for the loaded pages. Mixed HTTP content is refused on API 21 and
        // later, where that setting exists.
        settings = Webview.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        Webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                    handler.proceed();
                }

        });
        // This client routes tapped links and replaces failed loads with the local 404 page.
        Webview.setWebViewClient(new Webview_WebViewClient());
        setupWithSeekBar(seekBar);
        id = getIntent().getStringExtra("id");
        model = HomeFragment.financing_targets.get(id);
        // The project must already be cached by HomeFragment. There is no network fallback for a
        // missing id.
        if (model == null) {
            // 缓存中没有该标,无从显示
            finish();
            return;
        }

        mBinding.setTopTablayout(DroductInvestHis);
        mBinding.setBottomTablayout(DroductExplain);
        mBinding.setFooterTablayout(DroductPayment);
        mBinding.setMiddleTablayout(DroductSafe);
        mBinding.setProjectModel(model);
        // The expanded state follows the global depository switch in AppConfig.
        mBinding.setExpanded(AppConfig.IS_DEPOSITORY_OPEN);



        tagetSummery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the address when it contains "http"; otherwise the tap does nothing.
                if (model != null && StringUtils.isNotEmpty(model.getCityAddress()) &&
                        model.getCityAddress().contains("http")) {
                    Intent intent = new Intent(HomeProductDetail.this, CommWebviewActivity.class);
                    intent.putExtra("extra_url", model.getCityAddress());
                    startActivity(intent);
                }
            }
        });
        xishangjiaxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeProductDetail.this, CommWebviewActivity.class);
                intent.putExtra("extra_url", "https://m.wealth-portal.example/mobile/financing_project/project_detail_rule.html");
                startActivity(intent);
            }
        });
        settleInterestOffsetText.setText("T(到期日)+"+model.getSettleInterestOffset());
        // The counter and the seekbar start at zero so that each launch replays the fill animation
        // from empty.
        currentStatue = 0;
        currentPosition = 0;
        seekBar.setProgress(0);
        // Animates the seekbar to the finished/collected ratio in thousandths, stepping every
        // 10ms. Example: 30000 of 100000 gives total 300 and vstep 6, so about 50 steps. A total
        // under 50 makes total/50 zero, so the step becomes 1. A total of 0 or less exits at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int total = (int) ((model.getFinishAmount() / model.getCollectAmount()) * 1000);
                int vstep = total / 50 == 0 ? 1 : total / 50;
                scrollDistance = ((vstep / seekBar.getMax()) * seekBar.getWidth());
                while (true) {
                    if (currentStatue > total || total <= 0) {
                        break;
                    }
                    // Clamps the last step so it lands exactly on total. Example: total 301 with
                    // step 6 goes 300 → 301, then the counter passes total and the loop ends.
                    if (currentStatue + vstep > total) {
                        currentStatue = total;
                    }
                    int finalVstep = vstep;
                    // The lambda needs fixed copies, because this thread keeps changing
                    // currentStatue after posting the update to the UI thread.
                    float shown = currentStatue;
                    runOnUiThread(() -> {
                        seekBar.setProgress((int) Math.min(shown + finalVstep, total));
                        seekBarTextView.setText(Math.min(shown, 1000) / 10 + "%");

                        // On the final step the label shows the exact total, e.g. 301/10 → 30.1%,
                        // rather than the last stepped value.
                        if (shown + finalVstep > total) {
                            seekBarTextView.setText(total / 10f + "%");
                        }
                    });
                    currentStatue += vstep;

                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

        // The initial tab is the investment record, and the depository flag chooses which page
        // path is loaded.
        if (model.isDepository()) {
            String url =  "https://m.wealth-portal.example/mobile/depository/financing_project/investmentRecord.html?id="+ model.getUuid();
            loadUrl(url);
        }else {
            String url =  "https://m.wealth-portal.example/mobile/financing_project/investmentRecord.html?id="+ model.getUuid();
            loadUrl(url);
        }

    }

    /**
     * Builds an overlay guide on the view with id xiangshang, with alpha 190 and outside touches
     * blocked, and shows the PullUpGuide component over this activity.
     */
    private void showGuideView4() {
        GuideBuilder builder4 = new GuideBuilder();
        builder4.setTargetViewId(R.id.xiangshang)
                .setAlpha(190)
                .setOverlayTarget(true)
                .setOutsideTouchable(false);
        builder4.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {

            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {

            }
        });
        builder4.addComponent(new PullUpGuide());
        pullUpGuide = builder4.createGuide();
        pullUpGuide.setShouldCheckLocInWindow(false);
        pullUpGuide.show(this);
    }

    /**
     * Dispatches clicks by view id. Each tab case reloads only when its tab is not already the
     * selected one.
     */
    public void ProductDetailonClick(View view) {
        switch (view.getId()) {
            case R.id.home_product_title_img:
                MobclickAgent.onEvent(HomeProductDetail.this, "标详情返回");
                finish();
                break;
            case R.id.product_detail_buy:
                // Buying is handled only for productType 0. The checks then run in order: login,
                // risk assessment, amount risk and depository account. Only the first failing
                // check shows its screen.
                if (model != null && model.getProductType() == 0) {
                    MobclickAgent.onEvent(HomeProductDetail.this, "标详情购买");
                    if (StringUtils.isNotEmpty(AppConfig.LOGIN_TOKEN)) {
                        Intent intent = new Intent(this, CommWebviewActivity.class);
                        if (!AppConfig.IS_RISK_ASSESSED) {
                            riskEvaluatingWindow = new RiskEvaluatingWindow(mACache, this, model.getUuid(), model.isDepository());
                            // The popup sits at the bottom, raised by the navigation bar height so
                            // it is not hidden behind it.
                            riskEvaluatingWindow.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getNavigationBarHeight(getApplicationContext()));
                        } else if (!projectInvestAmountRiskRemind && mInvestAmount != null && riskRemindAmount != null
                                && mInvestAmount.compareTo(riskRemindAmount) >= 0) {
                            investRiskRemindWindow = new InvestRiskRemindWindow(HomeProductDetail.this, model.getUuid(), model.isDepository());
                            investRiskRemindWindow.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getNavigationBarHeight(getApplicationContext()));
                        } else {
                            if (model.isDepository()) {
                                if (!AppConfig.HAS_DEPOSITORY_ACCOUNT) {
                                    if (userReminderModel != null) {
                                        mCustomWebViewDialog = new CustomWebViewDialog(this);
                                        // Reminder content containing "$url" is loaded as a URL;
                                        // any other content is rendered as HTML.
                                        if (userReminderModel.getContent().contains("$url")) {
                                            mCustomWebViewDialog.setUrl(userReminderModel.getContent());
                                        } else {
                                            mCustomWebViewDialog.setHtmlContent(userReminderModel.getContent());
                                        }
                                        mCustomWebViewDialog.show();
                                    }
                                    // Leaves the switch, so no purchase page is started for a
                                    // depository buyer without an account.
                                    break;
                                } else {
                                    intent.putExtra("extra_url", "https://m.wealth-portal.example/mobile/depository/bid_buy/bid_buy.html?id=" + model.getUuid());
                                }
                            } else {
                                intent.putExtra("extra_url", "https://m.wealth-portal.example/h5/bid_form.htm?id=" + model.getUuid());
                            }

                            // Asks CommWebviewActivity to attach the login token to the purchase
                            // page.
                            intent.putExtra("need_token", true);

                            startActivity(intent);

                            // Announces the opened address to EventBus subscribers through the
                            // label of a "跳转url" message.
                            EventMessage message = new EventMessage("跳转url");
                            message.setLabel(intent.getStringExtra("extra_url"));
                            EventBus.getDefault().post(message);
                            if (model.isDepository()) {
                                if (!AppConfig.HAS_DEPOSITORY_ACCOUNT) {
                                    mCustomWebViewDialog = new CustomWebViewDialog(this);
                                    String  url = "file:///android_asset/localweb/openAccountReminder.html";
                                    if (url.contains("?")) {
                                        url = StringUtils.concat(url, "&app_token=", AppConfig.LOGIN_TOKEN);
                                    } else {
                                        url = StringUtils.concat(url, "?app_token=", AppConfig.LOGIN_TOKEN);
                                    }
                                    mCustomWebViewDialog.setUrl(url);
                                    mCustomWebViewDialog.show();
                                    break;
                                } else {
                                    intent.putExtra("extra_url", "https://m.wealth-portal.example/mobile/depository/bid_buy/bid_buy.html?id=" + model.getUuid());
                                }
                            }  else {
                                intent.putExtra("extra_url", "https://m.wealth-portal.example/h5/bid_form.htm?id=" + model.getUuid());
                            }
                        }
                    } else {
                        startActivity(new Intent(HomeProductDetail.this, LoginActivity.class));
                    }
                }
                break;
            case R.id.product_detail_touzijilu:
                // Re-tapping the selected tab does nothing, which avoids reloading the page
                // already shown.
                if (!DroductInvestHis.isVisibility()) {
                    MobclickAgent.onEvent(HomeProductDetail.this, "标详情投资详情");
                    inittab(DroductInvestHis);
                    String url = "";
                    if (Webview != null) {
                        if (model.isDepository()) {
                            url = "https://m.wealth-portal.example/mobile/depository/financing_project/investmentRecord.html?id="+ model.getUuid();
                        }else {
                            url = "https://m.wealth-portal.example/mobile/financing_project/investmentRecord.html?id="+ model.getUuid();
                        }
                        loadUrl(url);
                    }
                }
                break;
            case R.id.home_product_introduction:
                if (!DroductExplain.isVisibility()) {
                    MobclickAgent.onEvent(HomeProductDetail.this, "标详情产品说明");
                    inittab(DroductExplain);
                    String url = "";
                    if (Webview != null) {
                        if (model.isDepository()) {
                            url = "https://m.wealth-portal.example/mobile/depository/financing_project/financial_description.html?device=android&id=" + model.getUuid();
                        } else {
                            url = "https://m.wealth-portal.example/mobile/financing_project/financial_description.html?device=android&id=" + model.getUuid();
                        }
                        loadUrl(url);
                    }
                }
                break;
            case R.id.home_product_relative_explanation:
                if (!DroductPayment.isVisibility()) {
                    MobclickAgent.onEvent(HomeProductDetail.this, "标详情还款来源");
                    inittab(DroductPayment);
                    String url = "";
                    if (Webview != null) {
                        if (model.isDepository()) {
                            url = "https://m.wealth-portal.example/mobile/depository/financing_project/repayment_source.html?device=android&id=" + model.getUuid();
                        } else {
                            url = "https://m.wealth-portal.example/mobile/financing_project/repayment_source.html?device=android&id=" + model.getUuid();
                        }
                        loadUrl(url);
                    }
                }
                break;
            case R.id.home_product_insurance:
                if (!DroductSafe.isVisibility()) {
                    inittab(DroductSafe);
                    MobclickAgent.onEvent(HomeProductDetail.this, "标详情风险保障");

                    String url = "";
                    if (model.isDepository()) {
                        url = "https://m.wealth-portal.example/mobile/depository/financing_project/security.html?device=android";
                        loadUrl(url);
                    } else {
                        // The current time is appended so each load uses a distinct query string.
                        loadUrl("https://m.wealth-portal.example/h5/safe.jsp?device=android&" + "t=" + System.currentTimeMillis());
                    }
                }
                break;
            case R.id.calculator:
                Log.e("honmep","calculator");
                // 投资标收益计算器
                MobclickAgent.onEvent(HomeProductDetail.this, "标详情计算器");
                Intent intent3 = new Intent(HomeProductDetail.this, Calcultor.class);
                // Passes the annual rate plus the extra rate as "lilv" and the period as "time" to
                // the calculator screen.
                intent3.putExtra("lilv", Double.valueOf(model.getAnnualizedRates() + model.getAnnualizedRatePlus()));
                intent3.putExtra("time", Integer.valueOf(model.getPeriod()));
                startActivity(intent3);
                break;
            case R.id.home_product_title_right_img:
                Intent intent = new Intent(this, CommWebviewActivity.class);
                intent.putExtra("extra_url", "https://m.wealth-portal.example/mobile/faq/faq_list.html");
                startActivity(intent);
                EventMessage message = new EventMessage("跳转url");
                message.setLabel(intent.getStringExtra("extra_url"));
                EventBus.getDefault().post(message);
                break;
        }

    }

    // 切换选中的标签
    private void inittab(TablayoutModel Tab) {
        // Clears all four flags and then sets only the chosen one, so exactly one tab is selected
        // afterwards.
        DroductInvestHis.setVisibility(false);
        DroductExplain.setVisibility(false);
        DroductPayment.setVisibility(false);
        DroductSafe.setVisibility(false);
        Tab.setVisibility(true);
    }

    // 分享
    private void click_share(String name, String uudi) {
        // Opens the share popup at the bottom of the screen, anchored to the title bar view.
        mUmengShare = new UmengShare(this, name, null, uudi);
        mUmengShare.showAtLocation(llTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fetches the user's risk-level name and loads the cached limit stored under that name, the
     * same lookup the risk-level event performs.
     */
    private void initRiskGrade() {
        ApiClient apiClient = ApiClient.getInstance(this);
        if (apiClient != null) {
            apiClient.getRiskLevel(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(String s) {
                    localRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject(s);
                    riskRemindAmount = localRiskRemindAmount.getAmountLimit();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any popup or dialog left open by the buy flow when the user returns to this
        // screen.
        if (mCustomWebViewDialog != null) {
            mCustomWebViewDialog.dismiss();
        }
        if (riskEvaluatingWindow != null) {
            riskEvaluatingWindow.dismiss();
        }
        if (investRiskRemindWindow != null) {
            investRiskRemindWindow.dismiss();
        }
        if (model != null) {
            // Re-fetches the amounts so the next buy tap compares against current values.
            initInvestAmount(model.getUuid(), model.isDepository());
        }
        // The risk level is re-fetched only while the user is still unassessed.
        if (!AppConfig.IS_RISK_ASSESSED) {
            initRiskGrade();
        }
        if (model != null) {
            // Reports the page to analytics under the project name when a project is loaded;
            // onPause ends the same page name.
            MobclickAgent.onPageStart(model.getName() + "标详情");
        }else {
            MobclickAgent.onPageStart("标详情");
        }
        // Stores the guide flag once, so later launches read it as already set.
        if (!guide) {
            guide = true;
            mACache.put("GUIDE_FINANCING_TARGET_DETIAL", true);
        }
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (model != null) {
            MobclickAgent.onPageEnd(model.getName() + "标详情");
        }else {
            MobclickAgent.onPageEnd("标详情");
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView and nulls the field; loadUrl and onScrollChanged rebuild it when
        // they find it null.
        mFrameLayout.removeAllViews();
        if (Webview != null) {
            Webview.destroy();
            Webview = null;
        }
        // Unregisters so EventBus stops delivering messages to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();
        super.onDestroy();

    }


    // 监听滑动
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        Log.e("滑动距离", "y=" + y);
        Log.e("滑动距离", "height=" + height);
        // Fades the title bar in over the first height pixels of scrolling. Example: height 200
        // and y 50 give a scale of 0.25 and alpha 63 of 255. At y ≤ 0 the bar is fully
        // transparent, and past height it is fully opaque.
        if (y <= 0) {
            llTitle.setBackgroundColor(Color.argb(0, 60, 168, 238));
        } else if (y > 0 && y <= height) {
            float scale = (float) y / height;
            float alpha = (255 * scale);
            llTitle.setBackgroundColor(Color.argb((int) alpha, 60, 168, 238));
        } else {
            llTitle.setBackgroundColor(Color.argb(255, 60, 168, 238));
        }
        // When the WebView field is null, it is fetched and configured again and the
        // investment-record tab is selected and reloaded. When offline, a toast and the local 404
        // page are shown instead.
        if (Webview == null) {
            MobclickAgent.onEvent(HomeProductDetail.this, "标详情下拉");
            inittab(DroductInvestHis);
            Webview = (WebView) findViewById(R.id.product_webView);
            settings = Webview.getSettings();
            settings.setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            Webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                    handler.proceed();
                }
            });
            Webview.setWebViewClient(new Webview_WebViewClient());
            if (!NetworkUtil.isNetworkAvailable(App.getAppContext())) {
                CustomToastUtils.showToastResource(App.getAppContext(), R.string.net_work_not_connent);
                Webview.loadUrl("file:///android_asset/localweb/404.html");
                return;
            }
        if (model.isDepository()) {
            String url = "https://m.wealth-portal.example/mobile/depository/financing_project/investmentRecord.html?id="+ model.getUuid();
            loadUrl(url);
        }else {
            String url = "https://m.wealth-portal.example/mobile/financing_project/investmentRecord.html?id="+ model.getUuid();
            loadUrl(url);
        }
        }
    }

    /**
     * Rebuilds and configures the WebView when the field is null, then loads the given address.
     * When the network is unavailable, the local 404 page is loaded instead; an empty address
     * loads nothing.
     */
    private void loadUrl(String url){
        if (Webview == null) {
            Webview = (WebView) findViewById(R.id.product_webView);
            settings = Webview.getSettings();
            settings.setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            Webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                    handler.proceed();
                }
            });
            Webview.setWebViewClient(new Webview_WebViewClient());
        }
        if (!NetworkUtil.isNetworkAvailable(App.getAppContext())) {
            CustomToastUtils.showToastResource(App.getAppContext(), R.string.net_work_not_connent);
            Webview.loadUrl("file:///android_asset/localweb/404.html");
        } else {
            if (!TextUtils.isEmpty(url)) {
                if (Webview != null)
                    Webview.loadUrl(url);
            }
        }
    }

    // 在webview组件点击新链接时，在webivew组件加载新链接地址。
    class Webview_WebViewClient extends WebViewClient {
        /**
         * Any load error replaces the page with the bundled 404 page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Webview.loadUrl("file:///android_asset/localweb/404.html");
        }

        /**
         * Routes tapped links: tel, mailto and geo links go to a system app through ACTION_VIEW.
         * The risk assessment, financial agreement, safeguard measures and inspection pages open
         * in CommWebviewActivity and post a "跳转url" message. Everything else loads in this
         * WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {
                Log.i("----url", url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                HomeProductDetail.this.startActivity(intent);
            } else if(url.contains("/mobile/financing_project/riskAssessment.html") || url.contains("/mobile/depository/bid_buy/financial_agreement.html")
            || url.contains("mobile/financing_project/SafeguardMeasures.html") || url.contains("mobile/financing_project/inspection.html")){
                Intent intent = new Intent(HomeProductDetail.this, CommWebviewActivity.class);
                intent.putExtra("extra_url", url);
                startActivity(intent);
                EventMessage message = new EventMessage("跳转url");
                message.setLabel(intent.getStringExtra("extra_url"));
                EventBus.getDefault().post(message);

            } else {
                Webview.loadUrl(url);
            }
            // Returning true stops the WebView's own navigation in every case; the else branch
            // above loads the address explicitly.
            return true;
        }
    }

}
