/*
 * Builds the discovery screen: a list of rows, each backed by a CustomItemBean shown through data
 * binding, whose clicks open web pages or activities, clear the cache, log in or out, or start an
 * app update. onCreateView inflates the layout, binds the views, builds the row beans, shows the
 * cache size and the login label, and registers on EventBus. onResume and onHiddenChanged(false)
 * refresh the label, the cache size and the risk level. The risk level comes from ApiClient; if
 * the risk row is still untitled when the call completes, a one-time guide overlay is shown, and
 * its event later opens the assessment page. A newer version in the cached version record lets the
 * update row download and install an APK.
 */
package com.torlelia.licai.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.torlelia.licai.R;
import com.torlelia.licai.activity.AboutUsActivity;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.GuideActivity;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.activity.LoginActivity;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.binding.FragmentOtherBinding;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.AppUpdataDialog;
import com.torlelia.licai.customview.CustomPoPupViewExit;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.guide.risk.RiskGradeGuide;
import com.torlelia.licai.guide.risk.RiskPreferenceGuide;
import com.torlelia.licai.model.CustomItemBean;
import com.torlelia.licai.model.VerAppData;
import com.torlelia.licai.util.CacheUtils;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.PackageUtils;
import com.torlelia.licai.util.PopupUtils;
import com.torlelia.licai.util.ScreenUtils;
import com.torlelia.licai.util.StorageUtils;
import com.torlelia.licai.util.StringUtils;
import com.ypy.eventbus.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import rx.Subscriber;

/**
 * Each row bean is created in initData, so onCreateView must run before any refresh or click
 * touches the beans.
 */
public class OtherFragment extends BaseFragment {

    @BindView(R.id.aboutus_versionName)
    TextView mAboutusVersionName;
    @BindView(R.id.item_activity_center)
    RelativeLayout mItemActivityCenter;
    @BindView(R.id.item_app_update)
    RelativeLayout mItemAppUpdate;
    @BindView(R.id.item_clean_cache)
    RelativeLayout mItemCleanCache;
    @BindView(R.id.item_bank_card_limit)
    RelativeLayout mItemBankCardLimit;
    @BindView(R.id.item_risk_grade)
    RelativeLayout mItemRiskGrade;
    @BindView(R.id.investment_calculator)
    RelativeLayout mInvestmentCalculator;
    @BindView(R.id.item_assets_instruction)
    RelativeLayout mItemAssetsInstruction;
    @BindView(R.id.item_about_us)
    RelativeLayout mItemAboutUs;
    @BindView(R.id.other_title)
    CustomTitle mOtherTitle;
    @BindView(R.id.account_exit)
    LinearLayout mAccountExit;
    @BindView(R.id.exit)
    TextView mExit;

    /**
     * The binding setter names do not match the beans they receive (cleanCache goes through
     * setAssetsInstructionItem, riskGrade through setActivityCenterItem); initData holds the full
     * mapping, and any refresh must reuse the same setter for the same bean.
     */
    private FragmentOtherBinding mBinding;
    private CustomItemBean activityCenter;
    private CustomItemBean appUpdate;
    private CustomItemBean cleanCache;
    private CustomItemBean bankLimit;
    private CustomItemBean riskGrade;
    private CustomItemBean investmentCalculator;
    private CustomItemBean assetsInstruction;
    private ProgressDialog pBar;
    private String cacheSize;
    private CustomItemBean AboutUs;
    private VerAppData verAppData;
    private static boolean userWantUpdate = true;
    private CustomPoPupViewExit mExitPopupView;
    Guide guide;
    /**
     * This static is overwritten from mACache before each check, so the persisted
     * "GUIDE_RISKGRADE" flag is what decides whether the guide appears.
     */
    private static boolean riskGuideShown = false;

    public static OtherFragment newInstance() {
        return new OtherFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the container
        // attaches it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_other, container, false);
        // Binding comes before initData, which writes to mOtherTitle and mAboutusVersionName;
        // initData in turn comes before initCache and initExit, which need cleanCache and mExit.
        ButterKnife.bind(this, mBinding.getRoot());
        initData();
        initCache();
        initExit();
        // The check stops a second registration when the view is rebuilt, since registration lasts
        // until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    /**
     * 收到“风险偏好”事件时打开风险评估页面并关闭引导
     */
    public void onEventMainThread(EventMessage event) {
        // Only a message equal to the risk-preference label acts; other messages are ignored.
        if (event.getMessage().equals("风险偏好")) {
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.yinghe.example/mobile/discovery/risk_assessment.html");
            // need_token asks the web page activity to send the login token, as the assessment
            // depends on the user.
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
            // Closes the overlay that showGuideView stored in guide.
            guide.dismiss();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, refreshing the same three parts that
        // onResume refreshes.
        if (!hidden) {
            initExit();
            initRiskGrade();
            initCache();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initExit();
        initRiskGrade();
        initCache();
    }

    private void initExit() {
        // A non-empty LOGIN_TOKEN counts as logged in, so the button offers logout; otherwise it
        // offers login.
        if (StringUtils.isNotEmpty(AppConfig.LOGIN_TOKEN)) {
            mExit.setText("退出登录");
        } else {
            mExit.setText("登录");
        }
    }

    private void initCache() {
        // Any failure in measuring or binding is printed and the row keeps its previous text.
        try {
            cacheSize = CacheUtils.getCacheSize(mActivity);
            cleanCache.setTitle(cacheSize);
            mBinding.setAssetsInstructionItem(cleanCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves the eight list rows; the account row has its own no-argument onClick.
     */
    @OnClick({R.id.investment_calculator, R.id.item_about_us, R.id.item_activity_center, R.id.item_clean_cache, R.id.item_risk_grade, R.id.item_assets_instruction, R.id.item_bank_card_limit, R.id.item_app_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.investment_calculator:    //投资计算器
                Intent calculatorIntent = new Intent(mActivity, CommWebviewActivity.class);
                calculatorIntent.putExtra("extra_url", "https://m.yinghe.example/mobile/discovery/investment_calculator.html");
                mActivity.startActivity(calculatorIntent);
                break;
            case R.id.item_about_us:    //关于我们
                Intent intent = new Intent(mActivity, AboutUsActivity.class);
                mActivity.startActivity(intent);

                break;
            case R.id.item_activity_center:     //活动中心
                Intent activityIntent = new Intent(mActivity, CommWebviewActivity.class);
                activityIntent.putExtra("extra_url", "https://m.yinghe.example/mobile/discovery/activity_core.html");
                mActivity.startActivity(activityIntent);

                break;
            case R.id.item_app_update:      //更新
                // initData sets this title only when the cached versionCode is higher than the
                // installed one; for example, cached 12 against installed 11 opens the update
                // dialog, while equal codes lead to the intro screen.
                if (StringUtils.isNotEmpty(appUpdate.getTitle())) {
                    updateVrecode(verAppData);
                } else {        //没有新版本时跳转介绍界面
                    Intent guideActivity = new Intent(mActivity, GuideActivity.class);
                    guideActivity.putExtra("other", false);
                    mActivity.startActivity(guideActivity);
                }
                break;
            case R.id.item_assets_instruction://资产名词
                Intent assetsIntent = new Intent(mActivity, CommWebviewActivity.class);
                assetsIntent.putExtra("extra_url", "https://m.yinghe.example/mobile/discovery/assets_instruction.html");
                mActivity.startActivity(assetsIntent);
                break;
            case R.id.item_bank_card_limit:
                Intent bankIntent = new Intent(mActivity, CommWebviewActivity.class);
                bankIntent.putExtra("extra_url", "https://m.yinghe.example/mobile/discovery/depsupport_bank.html");
                mActivity.startActivity(bankIntent);
                break;
            case R.id.item_clean_cache:     //清除缓存
                // The row is set to "0.0B" directly rather than measured again after clearing.
                CacheUtils.clearCache(mActivity);
                CustomToastUtils.showToast(mActivity, "清除缓存成功");
                cleanCache.setTitle("0.0B");
                mBinding.setAssetsInstructionItem(cleanCache);
                break;

            case R.id.item_risk_grade:

                Intent riskIntent = new Intent(mActivity, CommWebviewActivity.class);
                riskIntent.putExtra("extra_url", "https://m.yinghe.example/mobile/discovery/risk_assessment.html");
                riskIntent.putExtra("need_token", true);
                mActivity.startActivity(riskIntent);

                break;
        }

    }

    private void initRiskGrade() {
        // If no client is returned, nothing is fetched and the risk row keeps its current title.
        ApiClient apiClient = ApiClient.getInstance(mActivity);
        if (apiClient != null) {
            apiClient.getRiskLevel(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    // The title stays empty only if onNext never delivered a non-null level, and
                    // the guide is also limited to IndexActivity.showFra equal to 4.
                    if (StringUtils.isEmpty(riskGrade.getTitle())) {
                        if (IndexActivity.showFra == 4) {
                            //判断是否已显示过引导信息
                            riskGuideShown = mACache.getAsBoolean("GUIDE_RISKGRADE");
                            if (!riskGuideShown) {
                                riskGuideShown = true;
                                // The flag is stored before the guide is shown, so the guide
                                // appears at most once for as long as the cache keeps the flag.
                                mACache.put("GUIDE_RISKGRADE", true);
                                showGuideView();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(String s) {
                    // A null level leaves the row unchanged.
                    if (s != null) {
                        riskGrade.setTitle(s);
                        mBinding.setActivityCenterItem(riskGrade);
                    }
                }
            });
        }
    }

    private void updateVrecode(final VerAppData appVersion) {
        AppUpdataDialog.Builder alertDialog = new AppUpdataDialog.Builder(mActivity);
        // Version name and notes come from the record that initData read from the cache.
        alertDialog.setversionCode(appVersion.getVersionName());
        alertDialog.setMessage(appVersion.getUpdatedInstructions());
        // The negative button starts the download and the positive one only closes the dialog.
        alertDialog.setNegativeButton("版本更新", (dialog, which) -> {
            // The APK is written to external storage, so the download starts only when that
            // storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                downFile(appVersion.getApk());
                dialog.dismiss();
            } else {
                dialog.dismiss();
                CustomToastUtils.showToast(mActivity, "SD卡不可用，请插入SD卡");
            }

        });
        alertDialog.setPositiveButton(R.string.dialog_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.create(false).show();
    }

    /**
     * 版本升级下载
     */
    private void downFile(String url) {
        // A new dialog is made on each download and cannot be cancelled, so it stays until onError
        // or onResponse dismisses it.
        pBar = new ProgressDialog(mActivity);
        mActivity.setProgressBarIndeterminate(true);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setProgressNumberFormat("%1d KB/%2d KB");
        pBar.setTitle("正在下载");
        pBar.setMessage("请稍候...");
        pBar.setProgress(0);
        pBar.setCanceledOnTouchOutside(false);
        pBar.setCancelable(false);
        pBar.show();

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(StorageUtils.getRootPath() + "Download", "yinghe.apk") {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // total is in bytes and progress is a fraction from 0 to 1; for example,
                        // total 2,048,000 and progress 0.5 give a max of 2000 KB and a position of
                        // 1000 KB.
                        pBar.setMax((int) (total / 1024));
                        pBar.setProgress((int) (total * progress / 1024));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pBar.dismiss();
                        CustomToastUtils.showToast(mActivity, "下载失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        pBar.dismiss();
                        Intent installIntent = new Intent();
                        // NEW_TASK lets the installer start as its own task, and the read grant
                        // lets it open the file through the content URI.
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        installIntent.setAction(android.content.Intent.ACTION_VIEW);
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority is the package name plus ".fileprovider", so it must match
                        // the FileProvider declared for this app.
                        installIntent.setDataAndType(FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
                        startActivity(installIntent);
                    }
                });
    }

    private void initData() {
        mOtherTitle.setTitle("发现");
        // These beans are the only copies the screen uses; later updates change them in place and
        // pass them to the binding again.
        activityCenter = new CustomItemBean(getResources().getDrawable(R.drawable.activity_service), "活动中心", true);
        appUpdate = new CustomItemBean(getResources().getDrawable(R.drawable.update_version), "本次更新", true);
        bankLimit = new CustomItemBean(getResources().getDrawable(R.drawable.bank_card_line), "银行卡限额说明", true);
        riskGrade = new CustomItemBean(getResources().getDrawable(R.drawable.assessment), "风险偏好", true);
        investmentCalculator = new CustomItemBean(getResources().getDrawable(R.drawable.calculator), "买房、养老等投资", true);
        assetsInstruction = new CustomItemBean(getResources().getDrawable(R.drawable.assets_that), "资产名词解说", true);
        AboutUs = new CustomItemBean(getResources().getDrawable(R.drawable.about_us), "了解盈禾", true);
        cleanCache = new CustomItemBean(getResources().getDrawable(R.drawable.clean_cache), "清除缓存", true);

        mAboutusVersionName.setText("版本" + PackageUtils.getPackageInfo(mActivity).versionName);
        // The record may be absent, in which case the update row keeps its default title.
        verAppData = (VerAppData) mACache.getAsObject("NewAppVersion");
        // From Lollipop on, the title is pushed down by the status bar height so it is not drawn
        // under a see-through status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)  //沉浸式状态栏
            PopupUtils.setMargins(mOtherTitle, mOtherTitle.getLeft(), mOtherTitle.getTop() + PopupUtils.getStatusBarHeight(getContext()), mOtherTitle.getRight(), mOtherTitle.getBottom());
        if (verAppData != null) {
            int versionCode = verAppData.getVersionCode();
            if (versionCode > PackageUtils.getPackageInfo(mActivity).versionCode) {
                appUpdate.setTitle("发现新版本");
            }
        }
        try {
            // SESSION_VALUE is only a first value; initCache replaces it with the measured cache
            // size.
            cleanCache.setTitle(AppConfig.SESSION_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBinding.setInvestmentCalculatorItem(AboutUs);
        mBinding.setBankCardLimitItem(activityCenter);
        mBinding.setAboutUsItem(appUpdate);
        mBinding.setAssetsInstructionItem(cleanCache);
        mBinding.setCenterItem(assetsInstruction);
        mBinding.setExitItem(investmentCalculator);
        mBinding.setAppUpdateItem(bankLimit);
        mBinding.setActivityCenterItem(riskGrade);
    }

    @OnClick(R.id.account_exit)
    public void onClick() {
        if (StringUtils.isNotEmpty(AppConfig.LOGIN_TOKEN)) {
            click_exit();
        } else {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(intent);
        }
    }

    private void click_exit() {
        mExitPopupView = new CustomPoPupViewExit(mActivity);
        // 包含导航栏
        if (ScreenUtils.hasNavigationBar(mActivity)) {
            mExitPopupView.showAtLocation(mOtherTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getNavigationBarHeight(mActivity.getApplicationContext()));
        } else {
            mExitPopupView.showAtLocation(mOtherTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 风险偏好引导
     */
    public void showGuideView() {
        final GuideBuilder builder = new GuideBuilder();
        // The risk row is the highlighted target; an alpha of 190 out of 255 dims the rest of the
        // screen, and outside touches are not passed through.
        builder.setTargetView(mItemRiskGrade)
                .setAlpha(190)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        // Both components are drawn together around the target view.
        builder.addComponent(new RiskGradeGuide());
        builder.addComponent(new RiskPreferenceGuide());
        // The guide is kept in a field so that onEventMainThread can dismiss it.
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is removed here to pair with the registration made in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
