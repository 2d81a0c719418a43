/*
 * Main tabbed screen: four radio buttons swap four lazily created fragments in one FrameLayout by
 * hiding all of them and then adding or showing the chosen one in a single transaction. On
 * creation it silently logs in again with the cached user, or else shows the newbie reminder. It
 * also fetches risk amounts and the latest app version. A successful login chains push-alias
 * setup, deposit reminders, a one-time version report and the new-investor check. EventBus
 * messages delivered on the main thread switch tabs, react to login and logout, and open project
 * details. State is shared through static AppConfig flags and ACache keys such as "USER_MODEL" and
 * "USER_TOKEN".
 */
package com.torlelia.licai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.app.MyActivityManager;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomDialogUtils;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.customview.CustomWebViewDialog;
import com.torlelia.licai.fragment.FinancingFragment;
import com.torlelia.licai.fragment.HomeFragment;
import com.torlelia.licai.fragment.OtherFragment;
import com.torlelia.licai.fragment.TreasureFragment;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.HttpResult;
import com.torlelia.licai.model.RiskRemindAmount;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.model.UserReminderModel;
import com.torlelia.licai.model.VerAppData;
import com.torlelia.licai.util.ACache;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.GuideUtils;
import com.torlelia.licai.util.PackageUtils;
import com.torlelia.licai.util.StorageUtils;
import com.torlelia.licai.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.ypy.eventbus.EventBus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import rx.Subscriber;
import rx.observers.Subscribers;

/**
 * Implements OnClickListener so all four tab buttons and the programmatic tab switches in
 * tabOnClick run through one onClick.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Public and static, so it is reachable without an instance; every onCreate overwrites it with
     * the new container.
     */
    public static FrameLayout MAIN;
    public static Activity MAIN_ACTIVITY;
    /**
     * Starts true and gates the "存管开户" reminder in remindUserReminder. It is cleared when the
     * account check reports an account, or when a cached confirmation for that reminder is found,
     * and nothing sets it back to true.
     */
    private boolean needRemindOpenAccount = true;
    /**
     * Set by onClick to 1 for home, 2 for financing, 3 for account and 4 for other; these numbers
     * differ from the codes tabOnClick takes.
     */
    public static int showFra = 1;
    private FragmentManager fm;
    /**
     * Kept as a field because hideFragment adds its hide operations to the transaction that
     * onClick has just begun, so it must be begun first.
     */
    private FragmentTransaction fragmentTransaction;
    private HomeFragment mHomeFragment = null;
    private FinancingFragment mFinancingBlock = null;
    private TreasureFragment mTreasureFragment = null;
    private OtherFragment mOtherFragment = null;
    private RadioButton btnHome;
    private RadioButton btnFancing;
    private RadioButton btnAccount;
    private RadioButton btnOther;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exittime = 0;
    private CustomWebViewDialog mCustomWebViewDialog;
    private List<UserReminderModel> mUserReminderModels;
    private ACache mACache;
    private UserModel mUserModel;
    private ProgressDialog pBar;
    private MyActivityManager mam;
    protected List<Subscriber> mSubscriberList;
    private UserReminderModel userReminderModel;
    /**
     * Latest login subscriber; onResume checks isUnsubscribed so a second login is not started
     * while this one is still pending.
     */
    private Subscriber loginSub;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A status of -1 makes protectApp open WelcomeActivity, but this activity still finishes
        // its own creation below.
        mam = MyActivityManager.getInstance();
        if (mam.getAppStatus() == -1) {
            protectApp();
        }
        // Set before the fragments are created; onDestroy clears it and onResume sets it again.
        AppConfig.IS_INDEX_OPEN = true;
        super.onCreate(savedInstanceState);

        // 无标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // On API 21 and later the layout extends under a transparent status bar: the translucent
        // flags are cleared, a fullscreen-stable layout is requested and the window draws the bar
        // background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.index_activity);
        mACache = ACache.get(this);
        // Created before initUserToken, which adds to it.
        mSubscriberList = new ArrayList<Subscriber>();
        MAIN = (FrameLayout) findViewById(R.id.act_index_main_rl);

        fm = getSupportFragmentManager();

        btnHome = (RadioButton) findViewById(R.id.block_home_btn);
        btnFancing = (RadioButton) findViewById(R.id.block_financing_btn);
        btnAccount = (RadioButton) findViewById(R.id.block_account_btn);
        btnOther = (RadioButton) findViewById(R.id.block_other_btn);

        // The check keeps the activity from being registered twice; onDestroy undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MAIN_ACTIVITY = this;
        //Tab点击事件
        btnHome.setOnClickListener(this);
        btnAccount.setOnClickListener(this);
        btnOther.setOnClickListener(this);
        btnFancing.setOnClickListener(this);
        // Registers with the activity manager, whose finishAllActivity is called on back-exit and
        // on a forced update.
        mam.pushOneActivity(this);
        // A cached user with a saved password logs in silently. Without a user, or after ExitLogin
        // has blanked the password, only the newbie reminder is requested.
        mUserModel = (UserModel) mACache.getAsObject("USER_MODEL");
        if (mUserModel != null && StringUtils.isNotEmpty(mUserModel.getUserPassword())) {
            initUserToken(mUserModel);
        } else {
            initReminder();
        }
        if (savedInstanceState != null) {
            // The fragment manager has restored the tabs' fragments: take them back, else the tab adds new ones over them.
            mHomeFragment = (HomeFragment) fm.findFragmentByTag("tab1");
            mFinancingBlock = (FinancingFragment) fm.findFragmentByTag("tab2");
            mTreasureFragment = (TreasureFragment) fm.findFragmentByTag("tab3");
            mOtherFragment = (OtherFragment) fm.findFragmentByTag("tab4");
            // getInt returns 0 when "tab_on" is missing, and tabOnClick sends 0 to its default,
            // the home tab.
            tabOnClick(savedInstanceState.getInt("tab_on"));
        } else {
            // A fresh start always opens on the home tab, which creates HomeFragment under tag
            // "tab1".
            tabOnClick(1);
        }
        //获取风控金额数据
        getRiskRemindAmount();
        //获取最新的app版本号
        getAppVerData();
    }


    /**
     * Sends the cached credentials to login. Only the reply "SUCCESS" runs the follow-ups, and any
     * other string does nothing. A failed request falls back to initReminder, so a user whose
     * login fails still gets the newbie reminder.
     */
    private void initUserToken(UserModel userModel) {
        ApiClient restClient = ApiClient.getInstance(this);
        if (restClient != null) {
            Subscriber changeReminderSub = new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    initReminder();
                }

                @Override
                public void onNext(String s) {
                    if (s.equals("SUCCESS")) {
                        // Caches the token that AppConfig.LOGIN_TOKEN holds at this point, passing
                        // 2700 as the third argument. onResume reads "USER_TOKEN" back and logs in
                        // again once it reads empty.
                        mACache.put("USER_TOKEN", AppConfig.LOGIN_TOKEN, 2700);
                        // setAlias runs first and relies on the mUserModel that onCreate loaded.
                        // The remaining three calls each start their own request.
                        setAlias();
                        initDepositReminder();
                        updateVersion();
                        isNewInvestor();

                    }
                }
            };
            // Stored in loginSub so onResume can see whether this login is still waiting for its
            // answer.
            restClient.login(userModel, changeReminderSub);
            mSubscriberList.add(changeReminderSub);
            loginSub = changeReminderSub;
        }
    }

    /**
     * Stores the answer in AppConfig.IS_NEW_INVESTOR, with null counted as false, then posts
     * "是否新人". This activity receives that message itself and refreshes the financing and home
     * fragments. Errors are ignored and leave the flag unchanged.
     */
    public void isNewInvestor() {
        ApiClient restClient = ApiClient.getInstance(this);
        if (restClient != null) {
            Subscriber changeReminderSub = new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean first) {
                    AppConfig.IS_NEW_INVESTOR = first != null ? first.booleanValue() : false;
                    EventBus.getDefault().post(new EventMessage("是否新人"));
                }
            };
            restClient.isNewInvestor(changeReminderSub);
            mSubscriberList.add(changeReminderSub);
        }

    }

    protected void setAlias() {
        // On a first login "登录成功" arrives before LoginActivity caches the user.
        if (mUserModel == null) {
            return;
        }
        // Registers the user's mobile number as the alias with both push clients; the JPush result
        // callback ignores its outcome.
        JPushInterface.setAlias(this, mUserModel.getUserMobile(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });

        MiPushClient.setAlias(this, mUserModel.getUserMobile(), null);
    }

    /**
     * Reports the app version at most once per installed version name. The stored "versionName"
     * preference defaults to "", so the first run always differs. On a reply the current name is
     * written, and later logins skip the call; a failed call writes nothing, so the next login
     * tries again.
     */
    private void updateVersion() {
        SharedPreferences sharedPreferences = getSharedPreferences("versionName", Activity.MODE_PRIVATE);
        String versionName = sharedPreferences.getString("versionName", "");
        if (!(versionName.equals(PackageUtils.getPackageInfo(this.getApplicationContext()).versionName))) {
            ApiClient restClient = ApiClient.getInstance(this);
            if (restClient != null) {
                Subscriber changeReminderSub = new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        SharedPreferences sharedPreferences = getSharedPreferences("versionName", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("versionName", PackageUtils.getPackageInfo(IndexActivity.this.getApplicationContext()).versionName);
                        editor.commit();
                    }
                };
                // The first argument is "Android" plus the SDK level, e.g. "Android28" on API 28.
                restClient.checkUpdate("Android" + Build.VERSION.SDK_INT, PackageUtils.getPackageInfo(this.getApplicationContext()).versionName, changeReminderSub);
            }
        }
    }

    /**
     * Opens the welcome screen without finishing this activity.
     */
    protected void protectApp() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
    }

    /**
     * Saves codes that tabOnClick understands: 4 for the account button and 2 for financing. Every
     * other state, including the other tab, saves 1, so a restore reopens home.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int chk = 1;
        if (btnAccount.isChecked()) {
            chk = 4;
        } else if (btnFancing.isChecked()) {
            chk = 2;
        }
        outState.putInt("tab_on", chk);
    }


    /**
     * EventBus calls this on the main thread because of its name. Messages are matched by exact
     * text, and unknown texts are ignored.
     */
    public void onEventMainThread(EventMessage messageEvent) {
        String message = messageEvent.getMessage();
        if (message.equals("登录成功")) {


            // The guide check runs first, then the new-investor check, which answers later through
            // the "是否新人" message.
            GuideUtils.checkGuide(IndexActivity.this, "GUIDE_TREASURE_3", mACache);

            isNewInvestor();

            //设置极光通知
            mUserModel = (UserModel) mACache.getAsObject("USER_MODEL");
            // Refreshes mUserModel from the cache just before this, so the alias uses the user who
            // has just logged in.
            setAlias();
            // A fragment is null until its tab has been opened once, so only fragments that
            // already exist are refreshed.
            if (mHomeFragment != null) {
                mHomeFragment.initMessageNum();
            }
            if (mTreasureFragment != null) {
                mTreasureFragment.initToken();
            }
        } else if (message.equals("手动登录成功")) {
            // LoginActivity caches the user only after "登录成功": the alias and the later logins take it from here.
            mUserModel = (UserModel) mACache.getAsObject("USER_MODEL");
            setAlias();
        } else if (message.equals("TAB_ON2")) {
            tabOnClick(2);
        } else if (message.equals("TAB_ON1")) {
            tabOnClick(1);
        } else if (message.equals("TAB_ON4")) {
            tabOnClick(4);
        } else if (message.equals("退出登录")) {
            // ExitLogin resets IS_NEW_INVESTOR to true first, so the home and financing fragments
            // refresh into their new-investor state.
            ExitLogin();
            if (mHomeFragment != null) {
                mHomeFragment.initNewBie();
            }
            if (mFinancingBlock != null) {
                mFinancingBlock.newInvestorFinancing();
            }
        } else if (message.equals("是否新人")) {
            if (mFinancingBlock != null) {
                mFinancingBlock.newInvestorFinancing();
            }
            if (mHomeFragment != null) {
                mHomeFragment.initNewBie();
            }
        } else if (message.equals("标的详情")) {
            // The event's data carries the project uuid.
            String id = messageEvent.getData();
            toDetail(id);
        }
    }

    /**
     * Fetches the project and, on success, puts the model into the static
     * HomeFragment.financing_targets map. It then starts HomeProductDetail with only the id extra,
     * so the model reaches that screen through the shared map. Errors are ignored, so nothing
     * opens.
     */
    private void toDetail(String project_uuid) {
        ApiClient restClient = ApiClient.getInstance(this);
        if (restClient != null) {
            restClient.getProjectDetail(project_uuid, new Subscriber<FinancingProjectModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(FinancingProjectModel model) {
                    Intent mainNIntent = new Intent(getApplicationContext(), HomeProductDetail.class);
                    // The requested uuid is written into the model before it is used as the key,
                    // so the map key and the extra always equal the id that was asked for.
                    model.setUuid(project_uuid);
                    HomeFragment.financing_targets.put(model.getUuid(), model);
                    mainNIntent.putExtra("id", model.getUuid());
                    startActivity(mainNIntent);
                }
            });
        }
    }

    /**
     * Needs a transaction that onClick has already begun. It hides every fragment created so far,
     * so after onClick only the selected one stays visible.
     */
    private void hideFragment() {
        if (mHomeFragment != null) {
            fragmentTransaction.hide(mHomeFragment);
        }
        if (mTreasureFragment != null) {
            fragmentTransaction.hide(mTreasureFragment);
        }
        if (mFinancingBlock != null) {
            fragmentTransaction.hide(mFinancingBlock);
        }
        if (mOtherFragment != null) {
            fragmentTransaction.hide(mOtherFragment);
        }
    }

    /**
     * Begins one transaction, hides all fragments, then adds the selected fragment on its first
     * use or shows it later. The tags "tab1" to "tab4" let onCreate find the fragments after a
     * restore. commitAllowingStateLoss keeps a tab switch from throwing when an event arrives
     * after the state has been saved.
     */
    @Override
    public void onClick(View v) {
        fragmentTransaction = fm.beginTransaction();
        hideFragment();
        switch (v.getId()) {
            case R.id.block_home_btn://选择了理财
                showFra = 1;
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance();
                    fragmentTransaction.add(R.id.act_index_main_rl,
                            mHomeFragment, "tab1");
                } else {
                    fragmentTransaction.show(mHomeFragment);
                }
                break;

            case R.id.block_financing_btn://选择了投资
                showFra = 2;
                if (mFinancingBlock == null) {
                    mFinancingBlock = FinancingFragment.newInstance();
                    fragmentTransaction.add(R.id.act_index_main_rl,
                            mFinancingBlock, "tab2");
                } else {
                    fragmentTransaction.show(mFinancingBlock);
                }
                break;
            case R.id.block_account_btn://选择了帐户
                showFra = 3;
                if (mTreasureFragment == null) {
                    mTreasureFragment = TreasureFragment.newInstance();
                    fragmentTransaction.add(R.id.act_index_main_rl,
                            mTreasureFragment, "tab3");
                } else {
                    fragmentTransaction.show(mTreasureFragment);
                }
                break;
            case R.id.block_other_btn://选择了更多
                showFra = 4;
                if (mOtherFragment == null) {
                    mOtherFragment = OtherFragment.newInstance();
                    fragmentTransaction.add(R.id.act_index_main_rl,
                            mOtherFragment, "tab4");
                } else {
                    fragmentTransaction.show(mOtherFragment);
                }
                break;
            // A view with another id still commits, and the transaction then only hides the
            // fragments.
            default:
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * setChecked does not fire the click listener, so each case calls onClick directly. Codes: 1
     * home, 2 financing, 3 other, 4 account, anything else home. For example, tab 4 checks
     * btnAccount, and onClick then sets showFra to 3.
     */
    private void tabOnClick(int tab) {
        switch (tab) {
            case 1:
                Log.i("--------->>", "success");
                btnHome.setChecked(true);
                onClick(btnHome);
                break;
            case 2:
                btnFancing.setChecked(true);
                onClick(btnFancing);
                break;
            case 3:
                btnOther.setChecked(true);
                onClick(btnOther);
                break;
            case 4:
                btnAccount.setChecked(true);
                onClick(btnAccount);
                break;
            default:
                btnHome.setChecked(true);
                onClick(btnHome);
                break;
        }
    }

    /**
     * Caches the server's VerAppData under "NewAppVersion" and offers an update only when the
     * server code exceeds the larger of the installed code and the skipped code stored under
     * "versionCode". For example, installed 10, skipped 12 and server 12 shows nothing, while
     * server 13 opens the dialog. The two activation calls then share one response subscriber.
     */
    private void getAppVerData() {
        ApiClient apiClient = ApiClient.getInstance(this);
        if (apiClient != null) {
            apiClient.getAppVersion(new Subscriber<VerAppData>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(VerAppData verAppData) {
                    if (verAppData != null) {
                        mACache.put("NewAppVersion", verAppData);
                        int serverVersionCode;
                        SharedPreferences sharedPreferences = getSharedPreferences("version", Activity.MODE_PRIVATE);
                        int currentVersionCode = PackageUtils.getPackageInfo(IndexActivity.this.getApplicationContext()).versionCode;
                        // The default 0 means that, before anything has been skipped, the
                        // installed version code is the baseline.
                        int localVersionCode = sharedPreferences.getInt("versionCode", 0);
                        if (currentVersionCode > localVersionCode) {
                            serverVersionCode = currentVersionCode;
                        } else {
                            serverVersionCode = localVersionCode;
                        }
                        if (serverVersionCode < verAppData.getVersionCode()) {
                            updateVrecode(verAppData);
                        }
                    }
                }
            });
            Subscriber responseSub = new Subscriber<HttpResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(HttpResult resp) {
                }
            };
            apiClient.recordToutiaoActivate(responseSub);
            // Subscribers.from wraps the same observer in a new Subscriber, so the two requests do
            // not share one subscription.
            apiClient.recordHuiChuanActivate(Subscribers.from(responseSub));
        }
    }

    /**
     * Static, so once the user cancels an update, no update dialog appears again while the process
     * lives, even for a newer version.
     */
    private static boolean userWantUpdate = true;

    /**
     * Builds the update dialog. The negative-slot button, labelled with dialog_enter, starts the
     * download. A forced update gets no cancel button, so downloading is its only choice. Nothing
     * is shown once userWantUpdate is false.
     */
    private void updateVrecode(final VerAppData use) {
        CustomDialogUtils.Builder builder = new CustomDialogUtils.Builder(this);
        builder.setTitle("安盈" + use.getVersionName());
        builder.setMessage(use.getSummary());
        // The download needs mounted external storage; otherwise the dialog closes and a toast
        // asks for an SD card.
        builder.setNegativeButton(R.string.dialog_enter, (dialog, which) -> {
            //确定按钮
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                //存在SD卡
                downFile(use.getApk(), use.isForce());
                dialog.dismiss();
            } else {
                dialog.dismiss();
                //不存在SD卡
                CustomToastUtils.showToast(IndexActivity.this, "SD卡不可用，请插入SD卡");
            }
        });
        if (!use.isForce()) {
            // Cancelling stores the offered version code as skipped, and getAppVerData then uses
            // it as the baseline.
            builder.setPositiveButton(R.string.dialog_cancel, (dialog, which) -> {
                //取消按钮
                userWantUpdate = false;
                SharedPreferences sharedPreferences = getSharedPreferences("version", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("versionCode", use.getVersionCode());
                editor.commit();
                dialog.dismiss();
            });
        }
        if (userWantUpdate) {
            builder.create(false).show();
        }
    }

    /**
     * Shows a non-cancelable horizontal progress dialog, downloads to "anying.apk" and opens the
     * installer when done. Progress is shown in KB: with total 2,048,000 bytes and progress 0.5,
     * the maximum is 2000 and the current value 1000.
     */
    private void downFile(String area, final boolean isForce) {
        pBar = new ProgressDialog(this);//进度条，在下载的时候实时更新进度，提高用户友好度
        this.setProgressBarIndeterminate(true);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pBar.setProgressNumberFormat("%1d KB/%2d KB");
        pBar.setTitle("正在下载");
        pBar.setMessage("请稍候...");
        pBar.setProgress(0);
        pBar.setCanceledOnTouchOutside(false);
        pBar.setCancelable(false);
        this.setProgressBarIndeterminate(true);
        pBar.show();
        OkHttpUtils.get().url(area).build().execute(
                new FileCallBack(StorageUtils.getStoragePath() + "Download",
                        "anying.apk") {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        pBar.setMax((int) (total / 1024));
                        pBar.setProgress((int) (total * progress / 1024));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pBar.dismiss();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        pBar.dismiss();//关闭进度条
                        // 开始安装已下载的安装包
                        Intent i = new Intent();
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setAction(Intent.ACTION_VIEW);
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        i.setDataAndType(FileProvider.getUriForFile(IndexActivity.this, getPackageName() + ".fileprovider", response),
                                "application/vnd.android.package-archive");
                        startActivity(i);
                        if (isForce) {
                            MobclickAgent.onKillProcess(IndexActivity.this);
                            mam.finishAllActivity();
                            System.exit(0);
                        }
                    }
                });
    }

    /**
     * A second back press within 2000 ms exits. For example, a press at 10,000 ms shows the hint;
     * a press at 11,500 ms (a gap of 1,500) exits; a press at 12,500 ms instead (a gap of 2,500)
     * shows the hint again.
     */
    @Override
    public void onBackPressed() {
        Log.i("------->>", "success");
        if (System.currentTimeMillis() - exittime > 2000) {
            CustomToastUtils.showToast(this, "再按一次退出程序");
            exittime = System.currentTimeMillis();
        } else {
            // Analytics data is saved before the activities are finished and the process is
            // killed.
            MobclickAgent.onKillProcess(this);
            mam.finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, and the EventBus registration from onCreate is undone
        // here.
        AppConfig.IS_INDEX_OPEN = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the home message count each time the user returns to this screen.
        if (mHomeFragment != null) {
            mHomeFragment.initMessageNum();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.IS_INDEX_OPEN = true;
        // Not while a login (as the one onCreate starts) still waits for its answer, which sets the token.
        if (loginSub == null || loginSub.isUnsubscribed()) {
            // Reloads the token from the cache. When the user still has a saved password but the
            // token reads empty, for example because the cached entry has expired, a fresh login
            // starts.
            AppConfig.LOGIN_TOKEN = mACache.getAsString("USER_TOKEN");
            if (mUserModel != null && StringUtils.isNotEmpty(mUserModel.getUserPassword()) && StringUtils.isEmpty(AppConfig.LOGIN_TOKEN)) {
                initUserToken(mUserModel);
            }
        }
        // Paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * AppConfig.IS_REMINDER_REQUESTED is set before the request and is not reset here, so the
     * newbie reminders are requested at most once while that static flag stays true. Only the
     * first reminder returned is shown, and an empty or null list shows nothing.
     */
    public void initReminder() {
        if (!AppConfig.IS_REMINDER_REQUESTED) {
            AppConfig.IS_REMINDER_REQUESTED = true;
            final ApiClient restClient = ApiClient.getInstance(this);
            if (restClient != null) {
                // Receives the markReminderRead reply; every callback is empty, so its outcome is
                // ignored.
                Subscriber changeReminderSub = new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                };

                restClient.getReminders("newbie", new Subscriber<List<UserReminderModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<UserReminderModel> userReminderModels) {
                        if (userReminderModels != null && userReminderModels.size() > 0) {
                            final UserReminderModel model = userReminderModels.get(0);
                            mCustomWebViewDialog = new CustomWebViewDialog(IndexActivity.this);
                            // Content containing "$url" is loaded as a URL; any other content is
                            // rendered as HTML.
                            if (model.getContent().contains("$url")) {
                                mCustomWebViewDialog.setUrl(model.getContent());
                            } else {
                                mCustomWebViewDialog.setHtmlContent(model.getContent());
                            }
                            mCustomWebViewDialog.setYesOnclickListener(() -> {
                                mCustomWebViewDialog.dismiss();
                                // The reminder is marked read on the server only when a login
                                // token exists; otherwise the dialog just closes.
                                if (StringUtils.isNotEmpty(AppConfig.LOGIN_TOKEN))
                                    restClient.markReminderRead(model.getId(), model.getScope(), false, changeReminderSub);
                            });
                            mCustomWebViewDialog.show();
                        }
                    }
                });
            }
        }
    }

    /**
     * 存管开户
     */

    public void initDepositReminder() {
        // Stores whether a depository account exists in AppConfig.HAS_DEPOSITORY_ACCOUNT. Without
        // one, the "projectDetail" and "HomeActivity" reminders are both fetched; each list
        // replaces mUserReminderModels and runs remindUserReminder on its own, so dialogs from
        // both scopes can appear. With an account, the open-account prompt is turned off and only
        // "HomeActivity" is fetched.
        final ApiClient restClient = ApiClient.getInstance(this);
        if (restClient != null) {
            Subscriber userReminderModelSub = new Subscriber<List<UserReminderModel>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {


                }

                @Override
                public void onNext(List<UserReminderModel> userReminderModels) {
                    mUserReminderModels = userReminderModels;
                    remindUserReminder();

                }
            };

            restClient.hasDepositoryAccount(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean hasAccount) {
                    AppConfig.HAS_DEPOSITORY_ACCOUNT = hasAccount;
                    if (!hasAccount) {
                        restClient.getReminders("projectDetail", userReminderModelSub);
                        // Wrapped with Subscribers.from so the second request gets its own
                        // Subscriber while sharing the same handling.
                        restClient.getReminders("HomeActivity", Subscribers.from(userReminderModelSub));
                    } else {
                        needRemindOpenAccount = false;
                        restClient.getReminders("HomeActivity", userReminderModelSub);
                    }

                }
            });
        }
    }

    /**
     * Decides for each reminder whether to show it, using a cached flag stored under the
     * reminder's id. The reminder titled "存管开户" shows while needRemindOpenAccount is true, and a
     * cached confirmation clears that field first. Any other reminder shows only while it has no
     * cached confirmation.
     */
    public void remindUserReminder() {
        if (mUserReminderModels != null && mUserReminderModels.size() > 0) {
            for (final UserReminderModel reminderModel : mUserReminderModels) {
                Boolean r = mACache.getAsBoolean(reminderModel.getId());

                if (r&&reminderModel.getTitle().equals("存管开户")){
                    needRemindOpenAccount=false;
                }

                if ((needRemindOpenAccount&&reminderModel.getTitle().equals("存管开户"))||(!r && !reminderModel.getTitle().equals("存管开户"))) {
                    // The local reminderDialog keeps each listener tied to its own dialog, since
                    // mCustomWebViewDialog is reassigned on later loop iterations.
                    final CustomWebViewDialog reminderDialog = mCustomWebViewDialog = new CustomWebViewDialog(IndexActivity.this);
                    if (reminderModel.getContent().contains("$url")) {
                        mCustomWebViewDialog.setUrl(reminderModel.getContent());
                    } else {
                        mCustomWebViewDialog.setHtmlContent(reminderModel.getContent());
                    }
                    mCustomWebViewDialog.setYesOnclickListener(() -> {
                        reminderDialog.dismiss();
                        if (reminderModel.getTitle().contains("存管开户")) {
                            // Confirming an open-account reminder caches true for 1 * 24 * 60 * 60
                            // = 86400; other reminders get 8 * 60 * 60 = 28800.
                            mACache.put(reminderModel.getId(), true, 1 * 24 * 60 * 60);
                        } else {
                            mACache.put(reminderModel.getId(), true, 8 * 60 * 60);
                        }
                    });
                    mCustomWebViewDialog.show();
                }
            }
        }

    }

    /**
     * Resets the AppConfig account flags to logged-out values and blanks the cached password, so
     * later onCreate and onResume calls skip the silent login. It also empties "USER_TOKEN" and
     * asks the server to log out. The token is cleared at once, and again with a toast only when
     * the logout completes.
     */
    protected void ExitLogin() {
        AppConfig.IS_RISK_ASSESSED = false;
        AppConfig.IS_DEPOSITORY_OPEN = false;
        AppConfig.HAS_DEPOSITORY_ACCOUNT = false;
        AppConfig.IS_NEW_INVESTOR = true;


        mUserModel = (UserModel) mACache.getAsObject("USER_MODEL");
        if (mUserModel != null) {
            mUserModel.setUserPassword("");
            mACache.put("USER_MODEL", mUserModel);
        }
        mACache.put("USER_TOKEN", "");
        ApiClient restClient = ApiClient.getInstance(this);
        if (restClient != null) {
            restClient.logout(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                    AppConfig.LOGIN_TOKEN = "";
                    CustomToastUtils.showLongToast(IndexActivity.this, "成功退出！");
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                }
            });
        }
        AppConfig.LOGIN_TOKEN = "";
    }

    /**
     * Caches the amounts only when exactly five arrive. Each entry is stored under both its type
     * and its grade, so it can be looked up by either key.
     */
    private void getRiskRemindAmount() {
        ApiClient restClient = ApiClient.getInstance(this);
        if (restClient != null) {
            restClient.getRiskRemindAmounts(new Subscriber<List<RiskRemindAmount>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<RiskRemindAmount> riskRemindAmounts) {
                    if (riskRemindAmounts.size() == 5) {
                        for (RiskRemindAmount ra : riskRemindAmounts) {
                            mACache.put(ra.getType(), ra);
                            mACache.put(ra.getGrade(), ra);
                        }
                    }
                }
            });
        }
    }


}
