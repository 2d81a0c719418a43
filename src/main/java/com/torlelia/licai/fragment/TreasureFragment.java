/*
 * Shows the user's account screen: a data-bound layout with a three-page card pager, buttons that
 * open login, registration, the security center or token-carrying web pages, and a chain of
 * highlight overlays that walk a new user through the screen. When the fragment resumes or is
 * shown again, initToken sets a cached refresh flag, re-reads the login token and starts four API
 * requests. Their subscribers write open-account state, VIP grade, assets and the next due date
 * into the binding. EventBus messages, matched by exact text, open more pages, rebuild pager pages
 * or refresh the amount mask. Overlay progress lives in the static guideNum and is saved under
 * "GUIDE_TREASURE_3".
 */
package com.torlelia.licai.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.torlelia.licai.R;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.activity.LoginActivity;
import com.torlelia.licai.activity.RegisterActivity;
import com.torlelia.licai.activity.SecurityCenterActivity;
import com.torlelia.licai.adapter.ZoomPageTransformer;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.binding.TreasureFragmentBinding;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.constant.AppConstants;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.guide.treasure.account.AccountDetailGuide;
import com.torlelia.licai.guide.treasure.account.KongAccountGuide;
import com.torlelia.licai.guide.treasure.account.TreasureAccountGuide;
import com.torlelia.licai.guide.treasure.account.TreasureScrollAccountGuide;
import com.torlelia.licai.guide.treasure.due.DueCalendarGuide;
import com.torlelia.licai.guide.treasure.due.TreasureDueHintGuide;
import com.torlelia.licai.guide.detail.OnDemandDetailGuideView;
import com.torlelia.licai.guide.detail.RewardAccountGuideView;
import com.torlelia.licai.guide.due.DueInGuideView;
import com.torlelia.licai.guide.due.EmptyDueInGuideView;
import com.torlelia.licai.model.UserAssetsModel;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.GuideUtils;
import com.torlelia.licai.util.PopupUtils;
import com.torlelia.licai.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * @description 我的
 */

public class TreasureFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Current step of the new-user walkthrough. It is static, so every instance shares it.
     * showNewbieGuide raises it to the saved step when that is larger, and the overlay listeners
     * increment and save it. Example: guideNum 1 with a saved "3" becomes 3, so showGuideView4 is
     * shown.
     */
    public static int guideNum;

    @BindView(R.id.treasure_scrollView)
    ScrollView mTreasureScrollView;
    @BindView(R.id.account_login)
    Button mAccountLogin;
    @BindView(R.id.account_register)
    Button mAccountRegister;


    @BindView(R.id.view_page_rel)
    RelativeLayout viewPagerRel;
    @BindView(R.id.account_view_pager)
    ViewPager viewPager;

    private String HHBId;
    /**
     * Cache key for the "already loaded" flag. initToken stores true under it before any request
     * starts. onResume and onHiddenChanged call initToken only while the cache does not hold true
     * here.
     */
    private static String TREASUREREFRESH = "TREASUREREFRESH";
    private TreasureFragmentBinding mBinding;
    /**
     * Set only by checkToken, from whether AppConfig.LOGIN_TOKEN is non-empty. showNewbieGuide
     * shows nothing while it is false.
     */
    private boolean isLogin;
    /**
     * Mirrors the cached "accountShow" boolean and is pushed into the binding as maskAmount.
     * initView, the click toggle and the updateAccountShow event all read or write the same cache
     * key.
     */
    private boolean accountShow;

    /**
     * True while one of the walkthrough overlays is on screen. Each overlay's listener sets it on
     * show and clears it on dismiss, and onResume checks it.
     */
    private boolean guideShow;

    /**
     * Overlay handles are kept in fields so the event handler can dismiss the matching overlay
     * when the user follows the link it highlights.
     */
    private Guide dueHintGuide;
    private Guide dueInGuide;
    private Guide accountGuide;
    private Guide ondamendGuide;
    private Guide scrollAccountGuide;

    //Fragment集合
    PageFragment fg1;
    PageFragment fg2;
    PageFragment fg3;
    public static TreasureFragment newInstance() {
        return new TreasureFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, because the fragment manager
        // attaches the returned root. ButterKnife then binds the annotated views against that
        // root, so viewPager and the other fields exist before initView runs.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_treasure,
                container, false);
        ButterKnife.bind(this, mBinding.getRoot());

        // initView must run before initData. initData builds the adapter list from fg1 to fg3, and
        // only initView creates them.
        initView();
        initData();
        // The registration check keeps a second onCreateView on the same instance from registering
        // twice, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mBinding.getRoot();
    }

    /**
     * EventBus calls this on the main thread because of the method name. The message text selects
     * the action, and text matching no branch is ignored. Most branches open a fixed page in
     * CommWebviewActivity with need_token set.
     */
    public void onEventMainThread(EventMessage event) {
        String message = event.getMessage();

        if (message.equals("开户")) {
            // Account opening gets its page address from the server through initOpenAccUrl instead
            // of using a fixed page.
            initOpenAccUrl();
        } else if (message.equals("钱包充值")) {
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/account/recharge.html");
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
        } else if (message.equals("钱包提现")) {
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/account/withdrawal.html");
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
        } else if (message.equals("普通钱包充值")) {
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.wealth.example/mobile/myaccount/rechargeAndWithdraw.html");
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
        } else if (message.equals("普通钱包提现")) {
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.wealth.example/h5/sui_cun_bao_withdraw_form.htm");
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
        } else if (message.equals("资金记录")) {
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/account/investment.html?type=common");
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
            // This branch and the asset-detail branch both dismiss the overlay from
            // showGuideView2, which is kept in accountGuide.
            accountGuide.dismiss();
        } else if (message.equals("新手引导初始化")) {
            if (isLogin && guideNum == 0 && IndexActivity.showFra == 3) {
            }
        } else if (message.equals("updateAccountShow")) {
            // The mask is re-read first. The pages other than the one at the event's code are then
            // replaced. Example: code 1 replaces fg1 and fg3 with new pages 0 and 2, keeps fg2,
            // rebuilds the adapter through initData and moves to page 1. A code outside 0 to 2
            // replaces nothing but still resets the adapter and the current item.
            accountShow = mACache.getAsBoolean("accountShow");
            mBinding.setMaskAmount(accountShow);
            switch (event.getCode()){
                //0 1 2
                case 0 :
                    fg2 = PageFragment.newInstance(1);
                    fg3 = PageFragment.newInstance(2);
                    break;
                case 1 :
                    fg1 = PageFragment.newInstance(0);
                    fg3 = PageFragment.newInstance(2);
                    break;
                case 2 :
                    fg1 = PageFragment.newInstance(0);
                    fg2 = PageFragment.newInstance(1);
                    break;
            }
            initData();
            viewPager.setCurrentItem(event.getCode());

        } else if ("资产详情".equals(message)) {
//            资产详情
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/my_financing/total_assets.html");
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
            accountGuide.dismiss();
        } else if ("奖励账户".equals(message)) {
//            奖励账户
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/my_financing/award_account.html");
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
            // Closes the overlay from showGuideView3, which highlights account_current.
            ondamendGuide.dismiss();
        } else if ("到账日历".equals(message)) {
//            到账日历
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/my_financing/account_calendar.html");
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
            // Closes the overlay from showGuideView4, which highlights to_account_calendar.
            dueHintGuide.dismiss();
        } else if ("待收明细".equals(message)) {
//            待收明细
            Intent intent = new Intent(mActivity, CommWebviewActivity.class);
            intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/my_financing/collect_detail.html");
            intent.putExtra("need_token", true);
            mActivity.startActivity(intent);
            // Closes the overlay from showGuideView5, which highlights assets_detail.
            dueInGuide.dismiss();
        }
    }

    /**
     * Sets up the view from cached state and static config. It reads the amount mask, hides assets
     * according to AppConfig.IS_SHOW_GUIDE, places and sizes the pager, and creates the three page
     * fragments. The logged-in binding starts false until checkToken runs.
     */
    private void initView() {
        //初始化
        accountShow = mACache.getAsBoolean("accountShow");

        //数字显示隐藏/登陆注册按钮
        mBinding.setMaskAmount(accountShow);
        //是否是新用户
        mBinding.setHideAssets(AppConfig.IS_SHOW_GUIDE);


        int top = viewPager.getTop();
        // The pager's current edge positions are reused as its margins, with the status bar height
        // added to the top edge.
        PopupUtils.setMargins(viewPager,viewPager.getLeft(),top+PopupUtils.getStatusBarHeight(getContext()),viewPager.getRight(),viewPager.getBottom());
        //设置中间view的宽度 屏幕的4.5/5
        int w = getResources().getDisplayMetrics().widthPixels;
        // Example: on a 1080 px wide screen, 1080 * 4.5 / 5 = 972 px. Float math is used so the
        // 4.5 factor is not truncated before the cast.
        w = (int) (w * 4.5F / 5.0F);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // If no layout params exist yet, new ones get MATCH_PARENT height. Otherwise only the
        // width changes and the other values are kept.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(w,ViewGroup.LayoutParams.MATCH_PARENT);
        }else {
            layoutParams.width = w;
        }
        viewPager.setLayoutParams(layoutParams);
        //viewpage 添加监听设置
        viewPager.setOnPageChangeListener(this);
        // 官方设置的属性用于提前加载几个pager
        viewPager.setOffscreenPageLimit(1);
        // Leaves a 20 px gap between neighbouring pages.
        viewPager.setPageMargin(20);
        // The transformer runs on every scroll frame. Passing false keeps the normal child drawing
        // order.
        viewPager.setPageTransformer(false, new ZoomPageTransformer());

        // Starts as logged out. checkToken, run from initToken, sets the real value.
        mBinding.setLoggedIn(false);


        // Page indexes 0, 1 and 2 map to pager positions in the same order. They are kept in
        // fields so updateAccountShow can replace some of them.
        fg1 = PageFragment.newInstance(0);
        fg2 = PageFragment.newInstance(1);
        fg3 = PageFragment.newInstance(2);

    }


    /**
     * Called when a fragment transaction hides or shows this fragment, not when it is first added.
     * On each show, it refreshes the page index from the network state, reloads data only if the
     * refresh flag is not set, and scrolls back to the top.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.e("accountblock", hidden + "");
        if (!hidden) {
            //显示登录的token
            mBinding.setPageIndex(AppConfig.NETWORK_STATE);
            if (!mACache.getAsBoolean(TREASUREREFRESH)) {
                initToken();
            }
            if (IndexActivity.showFra == 3) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
            }
            mTreasureScrollView.smoothScrollTo(0, 0);


        }
    }


    /**
     * 新手引导的步骤
     */
    private void showNewbieGuide() {
        // Does nothing for a logged-out user. The step is the larger of the in-memory and the
        // saved value, and guideNum 5 or above shows nothing. Step 0 shows the first overlay and
        // saves 1 at once, because that overlay chains into the second when dismissed.
        if (isLogin) {
            String step = mACache.getAsString("GUIDE_TREASURE_3");
            if (StringUtils.isNotEmpty(step)) {
                // Example: guideNum 0 with a saved "2" becomes 2, so showGuideView3 is shown.
                guideNum = guideNum > Integer.valueOf(step) ? guideNum : Integer.valueOf(step);
            }
            if (guideNum == 0) {
                showGuideView();
                guideNum++;
                GuideUtils.saveGuideStep(getContext(), "GUIDE_TREASURE_3", guideNum);
            } else if (guideNum == 1) {
                showGuideView2();
            } else if (guideNum == 2) {
                showGuideView3();
            } else if (guideNum == 3) {
                showGuideView4();
            } else if (guideNum == 4) {
                showGuideView5();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same refresh gate as onHiddenChanged, so a resume after a load has started does
        // not repeat the requests.
        if (!mACache.getAsBoolean(TREASUREREFRESH)) {
            initToken();
        }

        if (IndexActivity.showFra == 3 && !guideShow) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);

        }
        mBinding.setPageIndex(AppConfig.NETWORK_STATE);

        // Starts page tracking for "我的". onPause ends it under the same name, so the two names
        // must match.
        MobclickAgent.onPageStart("我的");
    }

    /**
     * token请求初始数据
     */
    public void initToken() {
        //是否加载成功
        mACache.put(TREASUREREFRESH, true, AppConstants.MAX_COUNT);
        // The flag is stored before the requests start, and no subscriber clears it, so a failed
        // load is not retried on a later resume.
        ApiClient apiClient = ApiClient.getInstance(mActivity);
        if (apiClient != null) {
            // Login state is refreshed before the requests, so the loggedIn binding matches the
            // current token. The requests are still sent when the user is logged out.
            checkToken(); //是否登录
            Subscriber<Boolean> openedSubscriber = new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                    // The open-account result from onNext is stored in the global
                    // AppConfig.IS_DEPOSITORY_OPEN and bound only on completion, here and, through the
                    // event, on the depository page made before it came. If the stream ends with
                    // an error, the bindings are left unchanged.
                    mBinding.setAccountVisible(AppConfig.IS_DEPOSITORY_OPEN);
                    EventBus.getDefault().post(new EventMessage("是否开户"));

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean result) {
                    //是否开户
                    AppConfig.IS_DEPOSITORY_OPEN = result;
                }
            };
            Subscriber<UserAssetsModel> assetsSubscriber = new Subscriber<UserAssetsModel>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(UserAssetsModel data) {
                    // A null result leaves the previously bound assets on screen.
                    if (data != null) {
                        mBinding.setAssets(data);
                    }
                }
            };
            Subscriber<String> dueTitleSubscriber = new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String dueDate) {
                    // The due date is appended directly to the fixed prefix with no separator. A
                    // null date leaves the prefix as the whole title.
                    if (dueDate != null) {
                        mBinding.setAssetsTitle(StringUtils.concat("下笔标的到账", dueDate));
                    } else {
                        mBinding.setAssetsTitle("下笔标的到账");
                    }
                }
            };
            //获取会员等级
            Subscriber<String> gradeSubscriber = new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String data) {
                    // The grade is cached and bound before the event is posted, so the cache
                    // already holds it when the "会员等级" event goes out.
                    mACache.put("USER_GRADE", data);
                    mBinding.setVipCode(data);
                    EventBus.getDefault().post(new EventMessage("会员等级"));
                }
            };
            // The four requests start one after another. Each subscriber writes a different
            // binding field, so they don't rely on the order the responses arrive in.
            apiClient.isDepositoryOpen(openedSubscriber);
            apiClient.getVipGradeName(gradeSubscriber);
            apiClient.getFundAssets(assetsSubscriber);
            apiClient.getDueBidToAccountDate(dueTitleSubscriber);

        }
    }

    /**
     * 检查token----登录状态
     */
    public void checkToken() {
        // The user counts as logged in exactly when the stored token is non-empty. The result is
        // also pushed into the loggedIn binding.
        isLogin = StringUtils.isNotEmpty(AppConfig.LOGIN_TOKEN);
        mBinding.setLoggedIn(isLogin);

    }

    /**
     * Asks the server for the account-opening target. A reply starting with "http" is opened as a
     * web page with need_token set, and any other text is shown as a long toast.
     */
    private void initOpenAccUrl() {
        ApiClient apiClient = ApiClient.getInstance(mActivity);
        if (apiClient != null) {
            Subscriber<String> openAccUrlSubscriber = new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(String data) {
                    if (data.startsWith("http")) {
                        Intent intent = new Intent(mActivity, CommWebviewActivity.class);
                        intent.putExtra("extra_url", data);
                        intent.putExtra("need_token", true);
                        mActivity.startActivity(intent);
                    } else {
                        CustomToastUtils.showLongToast(mActivity, data);
                    }
                }
            };
            apiClient.getOpenAccountUrl(openAccUrlSubscriber);
        }
    }


    /**
     * First overlay step. It highlights the pager container and closes on a tap because
     * auto-dismiss is on. Its dismissal does not change guideNum and instead opens showGuideView2,
     * so the first two steps run back to back.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        //引导层参数
        builder.setTargetView(viewPagerRel)
                .setAlpha(100)
                .setHighTargetGraphStyle(Component.ROUNDRECT)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(true);



        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShow = true;

            }

            @Override
            public void onDismiss() {
                guideShow = false;
                showGuideView2();
            }
        });
        builder.addComponent(new TreasureScrollAccountGuide());
        builder.addComponent(new KongAccountGuide());

        scrollAccountGuide = builder.createGuide();
        scrollAccountGuide.setShouldCheckLocInWindow(false);

        // The handle is stored before show, and position checking is turned off first, so the
        // overlay is built from the target as it is.
        scrollAccountGuide.show(getActivity());

    }

    /**
     * Second step. It uses the same target as the first, but auto-dismiss is off, so the overlay
     * stays until it is dismissed, for example by the "资金记录" or "资产详情" events. On dismissal it
     * increments and saves guideNum.
     */
    public void showGuideView2() {
        GuideBuilder builder = new GuideBuilder();
        //引导层参数
        builder.setTargetView(viewPagerRel)
                .setAlpha(100)
                .setHighTargetGraphStyle(Component.ROUNDRECT)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShow = true;
                // The scroll view is returned to the top both when this overlay appears and when
                // it closes.
                mTreasureScrollView.smoothScrollTo(0, 0);

            }

            @Override
            public void onDismiss() {
                guideNum++;
                GuideUtils.saveGuideStep(getContext(), "GUIDE_TREASURE_3", guideNum);
                guideShow = false;
                mTreasureScrollView.smoothScrollTo(0, 0);
            }
        });
        builder.addComponent(new TreasureAccountGuide());
        builder.addComponent(new AccountDetailGuide());
        accountGuide = builder.createGuide();
        accountGuide.setShouldCheckLocInWindow(false);

        accountGuide.show(getActivity());

    }

    /**
     * Third step. It highlights the account_current view by id. Dismissing it advances guideNum,
     * so the next showNewbieGuide call opens showGuideView4. The "奖励账户" event closes it through
     * ondamendGuide.
     */
    private void showGuideView3() {
        GuideBuilder builder = new GuideBuilder();
        //引导层参数
        builder.setTargetViewId(R.id.account_current)
                .setAlpha(100)
                .setHighTargetGraphStyle(Component.ROUNDRECT)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShow = true;
                mTreasureScrollView.smoothScrollTo(0, 0);

            }

            @Override
            public void onDismiss() {
                guideShow = false;
                guideNum++;
                GuideUtils.saveGuideStep(getContext(), "GUIDE_TREASURE_3", guideNum);
            }
        });
        builder.addComponent(new OnDemandDetailGuideView());
        builder.addComponent(new RewardAccountGuideView());

        ondamendGuide = builder.createGuide();
        ondamendGuide.setShouldCheckLocInWindow(false);


        ondamendGuide.show(getActivity());

    }


    /**
     * Fourth step. It highlights to_account_calendar, and the "到账日历" event closes it through
     * dueHintGuide. Dismissing it advances guideNum.
     */
    private void showGuideView4() {
        GuideBuilder builder = new GuideBuilder();
        //引导层参数
        builder.setTargetViewId(R.id.to_account_calendar)
                .setAlpha(100)
                .setHighTargetGraphStyle(Component.ROUNDRECT)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShow = true;
                mTreasureScrollView.smoothScrollTo(0, 0);
            }

            @Override
            public void onDismiss() {
                guideShow = false;
                guideNum++;
                GuideUtils.saveGuideStep(getContext(), "GUIDE_TREASURE_3", guideNum);
            }
        });
        builder.addComponent(new TreasureDueHintGuide()); //hint
        builder.addComponent(new DueCalendarGuide());

        dueHintGuide = builder.createGuide();
        dueHintGuide.setShouldCheckLocInWindow(false);

        dueHintGuide.show(getActivity());
    }

    /**
     * Last step. It highlights assets_detail, and the "待收明细" event closes it through dueInGuide.
     * Dismissing it raises guideNum past the values showNewbieGuide checks, so the walkthrough
     * ends.
     */
    public void showGuideView5() {
        GuideBuilder builder = new GuideBuilder();
        //引导层参数
        builder.setTargetViewId(R.id.assets_detail)
                .setAlpha(100)
                .setHighTargetGraphStyle(Component.ROUNDRECT)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);

        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                guideShow = true;
                mTreasureScrollView.smoothScrollTo(0, 0);
            }

            @Override
            public void onDismiss() {
                guideNum++;
                GuideUtils.saveGuideStep(getContext(), "GUIDE_TREASURE_3", guideNum);
                guideShow = false;
                mTreasureScrollView.smoothScrollTo(0, 0);

            }
        });
        builder.addComponent(new DueInGuideView());
        builder.addComponent(new EmptyDueInGuideView());

        dueInGuide = builder.createGuide();
        dueInGuide.setShouldCheckLocInWindow(false);

        dueInGuide.show(getActivity());
    }

    /**
     * 跳转首页
     *
     * @return intent
     */
    public Intent getIntent() {
        // Only builds the intent for IndexActivity, using the application context, and does not
        // start it.
        return new Intent(getActivity().getApplicationContext(), IndexActivity.class);
    }



    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that onResume started under the same name.
        MobclickAgent.onPageEnd("我的");
    }

    /**
     * ButterKnife routes clicks from the listed ids here. Login, registration and security go to
     * app activities. The other ids open web pages in CommWebviewActivity with need_token set.
     */
    @OnClick({R.id.assets_detail, R.id.investment_history, R.id.to_account_calendar, R.id.account_current, R.id.account_detail, R.id.account_vip, R.id.account_bank, R.id.account_coupon,
            R.id.account_safe, R.id.account_register, R.id.account_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_login:
                //跳转登录页面
                Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                mActivity.startActivity(loginIntent);
                break;
            case R.id.account_register:
                //跳转注册界面
                Intent registerIntent = new Intent(mActivity, RegisterActivity.class);
                mActivity.startActivity(registerIntent);
                break;
            // Flips the amount mask and saves it under "accountShow", the key initView and the
            // updateAccountShow event read.
            case R.id.account_show:
                //是否显示 切换三个账户的显示隐藏
                accountShow = !accountShow;
                mACache.put("accountShow", accountShow);
                mBinding.setMaskAmount(accountShow);
                break;
            case R.id.account_vip:
                //跳转会员等级页面
                Intent vipIntent = new Intent(mActivity, CommWebviewActivity.class);
                vipIntent.putExtra("extra_url", "https://m.wealth.example/mobile/member/my_member_level.html");
                vipIntent.putExtra("need_token", true);
                mActivity.startActivity(vipIntent);

                break;
            case R.id.account_detail:
                //投资项目的详细
                Intent detailIntent = new Intent(mActivity, CommWebviewActivity.class);
                detailIntent.putExtra("extra_url", "https://m.wealth.example/mobile/my_financing/fund_detail.html");
                detailIntent.putExtra("need_token", true);
                mActivity.startActivity(detailIntent);
                break;
            case R.id.account_current:
                //奖励账户
                Intent awardIntent = new Intent(mActivity, CommWebviewActivity.class);
                awardIntent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/my_financing/award_account.html");
                awardIntent.putExtra("need_token", true);
                mActivity.startActivity(awardIntent);
                break;
            // The braces give the intent its own scope inside the switch.
            case R.id.account_coupon: {
                //卡券
                Intent couponIntent = new Intent(mActivity, CommWebviewActivity.class);
                couponIntent.putExtra("extra_url", "https://m.wealth.example/mobile/my_financing/coupon.html");
                couponIntent.putExtra("need_token", true);
                mActivity.startActivity(couponIntent);
            }
            break;
            case R.id.investment_history:
                //投资记录
                Intent historyIntent = new Intent(mActivity, CommWebviewActivity.class);
                historyIntent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/my_financing/financing/invest_record.html");
                historyIntent.putExtra("need_token", true);
                mActivity.startActivity(historyIntent);
                break;
            case R.id.account_bank:
                //银行卡
                Intent bankIntent = new Intent(mActivity, CommWebviewActivity.class);
                bankIntent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/my_financing/bank_card.html");
                bankIntent.putExtra("need_token", true);
                mActivity.startActivity(bankIntent);

                break;
            case R.id.account_safe:
                //账户安全
                Intent safeIntent = new Intent(mActivity, SecurityCenterActivity.class);
                mActivity.startActivity(safeIntent);

                break;
            case R.id.assets_detail: {
                //待收明细
                Intent collectIntent = new Intent(mActivity, CommWebviewActivity.class);
                collectIntent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/my_financing/collect_detail.html");

                collectIntent.putExtra("need_token", true);
                mActivity.startActivity(collectIntent);

            }
            break;
            case R.id.to_account_calendar: {
                //到账日历
                Intent calendarIntent = new Intent(mActivity, CommWebviewActivity.class);
                calendarIntent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/my_financing/account_calendar.html");
                calendarIntent.putExtra("need_token", true);
                mActivity.startActivity(calendarIntent);
            }
            break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration made in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Selection isn't tracked here. The highlighted page is set in onPageScrollStateChanged.
     */
    @Override
    public void onPageSelected(int position) {


    }




    /**
     * Any scroll state change, including the start of a drag, clears the global IS_SHOW_GUIDE flag
     * and shows the hidden assets. This affects other readers of AppConfig too.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        /**
         *  state滑动中的状态 有三种状态（0，1，2） 静止-拖拽-惯性
         caseSCROLL_STATE_IDLE:  //静止
         caseSCROLL_STATE_DRAGGING:  //拖拽
         caseSCROLL_STATE_SETTLING:  //摇摆,稳定状态
         */
        AppConfig.IS_SHOW_GUIDE = false;
        mBinding.setHideAssets(AppConfig.IS_SHOW_GUIDE);
        // The highlighted page is updated when a scroll settles, not while dragging.
        if (state == ViewPager.SCROLL_STATE_SETTLING) { //Scrolling
            //显示选中的页面的背景
            mBinding.setTabIndex(viewPager.getCurrentItem());
        }

    }
    /**
     * The list order sets the page order, so fg1 to fg3 map to positions 0 to 2.
     */
    public void initData() {

        List<Fragment> fraList = new ArrayList<>();
        fraList.add(fg1);
        fraList.add(fg2);
        fraList.add(fg3);

        // This sets a new adapter on every call, backed by this fragment's child FragmentManager,
        // so the pages live and go with this fragment. FragmentPagerAdapter reattaches a fragment
        // already added under the same position tag, and calls getItem only when none exists.
        viewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), fraList));

    }

    /**
     * Serves the fragments it is given by position, and its count is the list size (3 from
     * initData).
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public MyFragmentAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the stored instance rather than creating one, so replacing fg1 to fg3 before
            // initData decides what a new page shows.
            return list.get(position);
        }

        @Override
        public int getCount() {

            return list.size();
        }

    }



}
