/*
 * Shows one asset card whose account is picked by the page index given to newInstance. Page 0
 * loads user assets into the combined bean, page 1 loads invest assets into the fixed bean, and
 * page 2 checks for a depository account and loads depository assets. Each request's Subscriber
 * fills its bean in onNext and binds it in onCompleted, with the withdrawable amount either
 * formatted or masked. The mask flag is kept in mACache under "accountShow". The eye icon flips it
 * and posts "updateAccountShow", so every registered page rereads the cache and redraws. initToken
 * runs from onCreateView and again from onResume, so data is fetched again whenever the page
 * resumes.
 */
package com.torlelia.licai.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.binding.AssetsItemBinding;
import com.torlelia.licai.model.TreasureItemBean;
import com.torlelia.licai.model.UserAssetsModel;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.StringUtils;
import com.ypy.eventbus.EventBus;

import rx.Subscriber;

/*
    PageFragment :按页码显示组合、普通或存管账户的资产
 */
public class PageFragment extends BaseFragment {
    /**
     * One bean per card, rebuilt in every onCreateView, so values loaded for an earlier view are
     * dropped; only the bean matching mPage is ever bound.
     */
    public TreasureItemBean combineAccount;
    public TreasureItemBean depositoryAccount;
    public TreasureItemBean fixedAccount;

    /**
     * Bundle key under which newInstance stores the page index and onCreate reads it back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Only 0, 1 and 2 start a request in initToken; any other value leaves the card with only the
     * cached label and mask flag.
     */
    private int mPage;

    private ImageView account_show;//显示或隐藏金额
    /**
     * Despite the name, true means amounts are masked: it is passed to setHideAmounts and selects
     * the "*.**" withdraw text.
     */
    private boolean accountShow;

    private TextView recharge;//充值
    private TextView withdraw;  //提现
    private TextView user_assets;

    private AssetsItemBinding mBinding;

    /**
     * The index goes into the arguments Bundle rather than a field, so Android can restore it when
     * it recreates the fragment.
     */
    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be built through newInstance; otherwise getArguments() returns
        // null and this line throws.
        mPage = getArguments().getInt(ARG_PAGE);
        // The guard keeps a single registration. It lasts from onCreate to onDestroy, so events
        // also arrive while the view is torn down.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.assets_item, container, false);
        // Combined and depository cards share the type=depository path, while the fixed card uses
        // type=common.
        combineAccount = new TreasureItemBean(1, 0, mActivity, "/mobile/depository/account/investment.html?type=depository");
        depositoryAccount = new TreasureItemBean(3, 0, mActivity, "/mobile/depository/account/investment.html?type=depository");
        fixedAccount = new TreasureItemBean(2, 0, mActivity, "/mobile/depository/account/investment.html?type=common");

        account_show = (ImageView) mBinding.getRoot().findViewById(R.id.account_show);
        // The click only flips, saves and broadcasts the flag. This page redraws when it receives
        // its own event in onEventMainThread, like the other pages.
        account_show.setOnClickListener(v -> {
            accountShow = !accountShow;
            mACache.put("accountShow",accountShow);
            EventBus.getDefault().post(new EventMessage("updateAccountShow",mPage));

        });
        initToken();
        return mBinding.getRoot();
    }

    //联网获取服务器数据
    public void initToken() {
        //初始化个人账户等级
        mBinding.setLabel(mACache.getAsString("USER_GRADE"));

        //初始化金额数字的可见
        accountShow= mACache.getAsBoolean("accountShow");
        // The mask is applied from the cache before any request, so a cold start shows the saved
        // state at once.
        mBinding.setHideAmounts(accountShow);

        ApiClient apiClient = ApiClient.getInstance(mActivity);
        // With no client, no request is made and the card keeps only the label and mask set above.
        if (apiClient != null) {
            // Only the combined card reports network errors with a toast, and it never sets
            // withdraw text.
            Subscriber combineObserver = new Subscriber<UserAssetsModel>() {
                @Override
                public void onCompleted() {
                    // Binds on completion even when onNext got null, in which case the bean keeps
                    // its empty model.
                    mBinding.setItem(combineAccount);

                }

                @Override
                public void onError(Throwable e) {
                    CustomToastUtils.showLongToast(mActivity, "您的网络出现问题，请稍后重试");
                }

                @Override
                public void onNext(UserAssetsModel investAssets) {
                    if (investAssets != null)
                        combineAccount.setUserAssetsModel(investAssets);
                }
            };

            Subscriber depositoryObserver = new Subscriber<UserAssetsModel>() {
                @Override
                public void onCompleted() {
                    // When masked, the text is "提现(可提*.**元)". Otherwise it is built from the
                    // available balance through StringUtils.formatMoney.
                    if(accountShow){
                        depositoryAccount.setWithdrawAbleMoney("提现(可提*.**元)");
                    }else {
                        // If no model arrived, the earlier withdraw text is left unchanged.
                        if(depositoryAccount.getUserAssetsModel()!=null)
                        depositoryAccount.setWithdrawAbleMoney("提现(可提" + StringUtils.formatMoney(depositoryAccount.getUserAssetsModel().getCanAvailableBalance()) + "元)");
                    }
                    mBinding.setItem(depositoryAccount);

                }

                // Failures here are silent, so the card keeps whatever it showed before.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UserAssetsModel userAssets) {
                    if (userAssets != null) {
                        depositoryAccount.setUserAssetsModel(userAssets);
                    }
                }
            };

            // The same Boolean is stored both as the global HAS_DEPOSITORY_ACCOUNT flag and as the
            // depository bean's history flag.
            Subscriber hasHistoryObserver = new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean hasAccount) {
                    AppConfig.HAS_DEPOSITORY_ACCOUNT = hasAccount;
                    depositoryAccount.setHasHistory(hasAccount);
                    // The card may be bound already, if the assets answer came first.
                    depositoryAccount.notifyChange();
                }
            };

            // Same flow as the depository subscriber, but for the fixed card.
            Subscriber fixedObserver = new Subscriber<UserAssetsModel>() {
                @Override
                public void onCompleted() {
                    if(accountShow){
                        fixedAccount.setWithdrawAbleMoney("提现(可提*.**元)");
                    }else {
                        if(fixedAccount.getUserAssetsModel()!=null)
                            fixedAccount.setWithdrawAbleMoney("提现(可提" + StringUtils.formatMoney(fixedAccount.getUserAssetsModel().getCanAvailableBalance()) + "元)");
                    }
                    mBinding.setItem(fixedAccount);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UserAssetsModel userAssets) {
                    if(userAssets!=null) {
                        fixedAccount.setUserAssetsModel(userAssets);
                    }
                }
            };

            // Each page sends only the request for its own account, so only one of the subscribers
            // above ever receives data.
            if (mPage == 0) {//组合存管账户
                apiClient.getUserAssets(combineObserver);

            } else if (mPage == 1) {//普通存管账户
                apiClient.getInvestAssets(fixedObserver);

            } else if (mPage == 2) {//存管账户
                // On the depository page, visibility follows IS_DEPOSITORY_OPEN.
                mBinding.setVisible(AppConfig.IS_DEPOSITORY_OPEN);

                // Both requests go out back to back with no ordering between them, so either
                // answer can arrive first.
                apiClient.hasDepositoryAccount(hasHistoryObserver);

                apiClient.getDepositoryAssets(depositoryObserver);
            }
        }

    }

    /**
     * Handles the string-typed events posted over EventBus; any message that none of the branches
     * match is ignored.
     */
    public void onEventMainThread(EventMessage eventMessage) {
        String type = eventMessage.getMessage();
        // Grade change: reread the label from the cache.
        if(type.equals("会员等级")){
            mBinding.setLabel(mACache.getAsString("USER_GRADE"));
        }else if(type.equals("是否开户") && mPage == 2){
            mBinding.setVisible(AppConfig.IS_DEPOSITORY_OPEN);
        }else if(type.equals("updateAccountShow")){
            // The toggle may have been made on another page, so the flag is read from the cache.
            accountShow= mACache.getAsBoolean("accountShow");
            mBinding.setHideAmounts(accountShow);
            // Page 0 only has its mask updated, because the combined card has no withdraw text to
            // rebuild.
            if(mPage==2){
                if(accountShow){
                    depositoryAccount.setWithdrawAbleMoney("提现(可提*.**元)");
                }else {
                    if(depositoryAccount.getUserAssetsModel()!=null)
                        depositoryAccount.setWithdrawAbleMoney("提现(可提" + StringUtils.formatMoney(depositoryAccount.getUserAssetsModel().getCanAvailableBalance()) + "元)");
                }
                mBinding.setItem(depositoryAccount);
            }else if(mPage==1){
                if(accountShow){
                    fixedAccount.setWithdrawAbleMoney("提现(可提*.**元)");
                }else {
                    if(fixedAccount.getUserAssetsModel()!=null)
                        fixedAccount.setWithdrawAbleMoney("提现(可提" + StringUtils.formatMoney(fixedAccount.getUserAssetsModel().getCanAvailableBalance()) + "元)");
                }
                mBinding.setItem(fixedAccount);
            }
        }else if(type.equals("滑动")){
        }
    }

    /**
     * Refetches on every resume, and initToken also runs from onCreateView, so the first display
     * issues the request twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        initToken();
    }
}
