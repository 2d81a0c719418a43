/*
 * Shows the financing screen: an ad banner, a new-investor product panel, and a list of products
 * grouped by tag that ends with a count item. onCreateView inflates the binding, registers with
 * EventBus and starts the loads. initUrlData fills ProjectVOs and the counts, and setAdpter copies
 * them into the adapter. The static netSuccess flag records whether loading worked; while it is
 * false and the cached FINANCINGREFRESH flag is not set, onResume and onHiddenChanged load again.
 * EventBus messages scroll the page or rebuild the list, and banner taps open a web page or a
 * product detail screen.
 */
package com.torlelia.licai.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torlelia.licai.R;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.FinancingMoreActivity;
import com.torlelia.licai.activity.HomeProductDetail;
import com.torlelia.licai.adapter.FinancialAdapter;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.binding.FinancingBlockBinding;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomTitle2;
import com.torlelia.licai.model.ADInfo;
import com.torlelia.licai.model.CountModel;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.FinancingViewModel;
import com.torlelia.licai.util.DividerHelper;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.ImageLoader;
import com.torlelia.licai.util.PopupUtils;
import com.torlelia.licai.util.PullToRefreshUtils;
import com.torlelia.licai.util.RecyclerViewHelper;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 理财页面
 *
 * @Type FinancingFragment
 */
public class FinancingFragment extends BaseFragment implements View.OnClickListener {

    private FinancingBlockBinding mBinding;

    private LinearLayout financing_ll;
    /**
     * Static, so shared by all instances; the list position that the second scroll message jumps
     * to.
     */
    public static int depPosition = 0;
    private LinearLayout financing_more_gao;
    public static int guideNum = 0;
    /**
     * Static, so it outlives this instance; set true when the financing view delivers data, false
     * on an error from the financing view, ads or project detail request.
     */
    private static boolean netSuccess = false;

    /**
     * 标的列表
     */
    private RecyclerView financing_target_list;
    public FinancialAdapter mAdapter;
    /**
     * Products in tag order, rebuilt on each successful financing view response.
     */
    private List<FinancingProjectModel> ProjectVOs = new ArrayList<>();
    /**
     * Adapter contents: every product in ProjectVOs followed by the count model as the last item.
     */
    private List<Object> list = new ArrayList<>();
    //更多按钮
    private LinearLayout financing_more;
    /**
     * 根布局
     */
    private View block_finaning;
    private RelativeLayout new_investor_financing_lin;
    private List<ADInfo> mADInfos = new ArrayList<>();
    private CustomTitle2 title;
    private PullToRefreshScrollView scrollView;
    private PullToRefreshScrollView financingScrollView;
    /**
     * Holds the repayment and out counts filled by the count requests.
     */
    private CountModel model = new CountModel();
    private FinancingProjectModel newInvestorFinancing;
    /**
     * ACache key; while its stored boolean is true, pull-to-refresh and the reloads on resume or
     * show are skipped.
     */
    private static String FINANCINGREFRESH = "FINANCINGREFRESH";
    /**
     * Time in milliseconds of the last list rebuild; 0 means setAdpter has not run yet, so its
     * first call always rebuilds.
     */
    private long lastRebuildTime = 0;
    private ConvenientBanner convenientBanner;

    /**
     * 创建实例
     */
    public static FinancingFragment newInstance() {
        return new FinancingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.finaning_block, group, false);
        block_finaning = mBinding.getRoot();
        // The check keeps a recreated view from registering the same fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before the loads, because their callbacks use the banner, adapter and
        // binding it sets up.
        initView();
        initUrlData();
        newInvestorFinancing();
        initHomeBannerUrl();
        return block_finaning;
    }

    /**
     * EventBus calls this on the main thread. For the scroll-to-bottom message with a list height
     * of 2000 px, the inner scroll view moves to y = 1500.
     */
    public void onEventMainThread(EventMessage event) {
        String message = event.getMessage();
        if (message.equals("滑动到底部")) {
            financingScrollView.getRefreshableView().scrollTo(0, financing_target_list.getHeight() - 500);
        } else if (message.equals("滑动到存管")) {
            financing_target_list.scrollToPosition(depPosition);
        } else if (message.equals("SETADPTER")) {
            setAdpter();
        }
    }

    public void newInvestorFinancing() {
        // Binds the empty flag from the global new-investor setting.
        mBinding.setEmpty(AppConfig.IS_NEW_INVESTOR);
    }

    public void setAdpter() {
        // Calls within 3000 ms of the last rebuild are dropped, not deferred: last rebuild at
        // 10,000 and a call at 12,500 gives 2,500, so nothing changes.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastRebuildTime > 3000) {
            // The time is taken before rebuilding, so the window starts from this rebuild.
            lastRebuildTime = System.currentTimeMillis();
            list.clear();
            list.addAll(ProjectVOs);
            list.add(model);
            // When detached, the list is still rebuilt but the adapter is left alone.
            if (getActivity() != null) {
                mAdapter.clearItems();
                mAdapter.showCustomFooter();
                mAdapter.addItems(list);
            }
        }
    }

    /**
     * The requests run in a chain: financing view, then message count, then unread count, then
     * setAdpter. Each step starts only from the previous onCompleted, so an error in the financing
     * view stops the chain and leaves the list unchanged. An error in either count still shows the
     * fetched projects, with that count as it was.
     */
    private void initUrlData() {
        final ApiClient restClient = ApiClient.getInstance(getActivity());
        if (null != restClient) {
            // Last step of the chain: the list is rebuilt whether the count succeeds or fails.
            final Subscriber outCountSub = new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    setAdpter();
                }

                @Override
                public void onError(Throwable e) {
                    setAdpter();
                }

                @Override
                public void onNext(Integer unreadCount) {
                    model.setOutCount(unreadCount);
                }
            };
            final Subscriber repayCountSub = new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    // The out count starts only after the repayment count completes, so the counts
                    // arrive in order.
                    restClient.getOutProjectCount(outCountSub);
                }

                @Override
                public void onError(Throwable e) {
                    setAdpter();
                }

                @Override
                public void onNext(Integer repaymentCount) {
                    model.setRepaymentCount(repaymentCount);
                }
            };
            restClient.getFinancingView(new Subscriber<FinancingViewModel>() {
                @Override
                public void onCompleted() {
                    // The binding gets the project that onNext already stored, so the panel shows
                    // the latest new-investor product.
                    restClient.getRepayProjectCount(repayCountSub);
                    mBinding.setProject(newInvestorFinancing);
                }

                @Override
                public void onError(Throwable e) {
                    // Leaving the flag false makes the next resume or show try the load again.
                    netSuccess = false;
                }

                @Override
                public void onNext(FinancingViewModel financingViewModel) {
                    netSuccess = true;
                    Map<Integer, List<FinancingProjectModel>> financialVo = financingViewModel.getFinancialVo();
                    List<FinancingViewModel.TagVoBean> tagVo = financingViewModel.getTagVo();
                    // Cleared before refilling, so a reload replaces the products instead of
                    // adding duplicates.
                    ProjectVOs.clear();
                    //绑定新手理财
                    mBinding.setProject(financingViewModel.getNewInvestFinancialVo());
                    newInvestorFinancing = financingViewModel.getNewInvestFinancialVo();
                    // 设置顺序
                    for (FinancingViewModel.TagVoBean tagVoBean : tagVo) {
                        List<FinancingProjectModel> financialProjectModelList = financialVo.get(tagVoBean.getSortIdx());
                        if (financialProjectModelList.size() > 0) {
                            financialProjectModelList.get(0).setTypeGroup(tagVoBean.getRemark());
                            financialProjectModelList.get(0).setTargetImgUrl(tagVoBean.getImgUrl());
                            financialProjectModelList.get(0).setHeadView(true);
                            financialProjectModelList.get(0).setGuideAct(true);
                        }
                        ProjectVOs.addAll(financialProjectModelList);
                    }
                }
            });
        }
    }

    /**
     * 初始化所有的布局
     */
    private void initView() {
        financingScrollView = block_finaning.findViewById(R.id.finaning_scrollview);
        new_investor_financing_lin=block_finaning.findViewById(R.id.new_investor_financing_lin);
        convenientBanner=block_finaning.findViewById(R.id.financing_convenientBanner);
        title = block_finaning.findViewById(R.id.act_block_finaning_title);
        title.setTitleColor(getResources().getColor(R.color.white));
        // On Lollipop and later, the title's current left, top, right and bottom positions are
        // passed back with the status bar height added to the top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PopupUtils.setMargins(title, title.getLeft(), title.getTop() + PopupUtils.getStatusBarHeight(getContext()),
                    title.getRight(), title.getBottom());
        }
        financing_target_list = block_finaning.findViewById(R.id.financing_target_list);
        // Without an activity no adapter is made, and mAdapter stays null.
        if (null != getActivity()) {
            mAdapter = new FinancialAdapter(getActivity());
            mAdapter.setActivity(getActivity());
            RecyclerViewHelper.setup(financing_target_list, mAdapter);
            financing_target_list.addItemDecoration(DividerHelper.create(getActivity(), R.dimen.dimen_15_dip, R.color.gray_f5f5f9));
        }
        financing_more = block_finaning.findViewById(R.id.financing_more);
        // Same view id as financingScrollView, so both fields refer to one view.
        scrollView = block_finaning.findViewById(R.id.finaning_scrollview);
        PullToRefreshUtils.init(scrollView);
        // Refresh is triggered only by pulling down from the top.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Posts a detail message carrying the product uuid; taps do nothing until a new-investor
        // product has loaded.
        new_investor_financing_lin.setOnClickListener(view->{
            if (newInvestorFinancing!=null){
                EventMessage eventMessage = new EventMessage("标的详情");
                eventMessage.setData(newInvestorFinancing.getUuid());
                EventBus.getDefault().post(eventMessage);
            }
        });
        // The refresh indicator is closed at once in both branches; the requests carry on in the
        // background and update the views when they finish.
        scrollView.setOnRefreshListener(refreshView -> {
            //刷新标记存在时直接结束刷新
            if (mACache.getAsBoolean(FINANCINGREFRESH)) {
                scrollView.onRefreshComplete();
            } else {
                initUrlData();
                initHomeBannerUrl();
                scrollView.onRefreshComplete();
            }
        });
        title.setTitle("理财");
        title.setLeftButton(null, R.drawable.colourless, null);
        title.setBackgroundColor(getResources().getColor(R.color.blue_00a2ff));
    }

    /**
     * Only the more button is handled, by opening FinancingMoreActivity; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.financing_more:
                Intent intent = new Intent(getActivity(), FinancingMoreActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fragment隐藏和展示的更改监听
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The network state is rebound on every visibility change.
        mBinding.setMode(AppConfig.NETWORK_STATE);
        // Hiding stops banner paging. Showing reloads if the last load failed and the refresh flag
        // is not set, then restarts paging every 5000 ms if the banner is visible.
        if (hidden) {
            convenientBanner.stopTurning();
        } else {
            if (!netSuccess && !mACache.getAsBoolean(FINANCINGREFRESH)) {
                initHomeBannerUrl();
                initUrlData();
                newInvestorFinancing();
            }
            if (convenientBanner.getVisibility() == View.VISIBLE) {
                convenientBanner.startTurning(5000);
            }
            // Runs on every show, so the empty flag follows the current new-investor setting.
            newInvestorFinancing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same reload rule as showing the fragment, applied when it resumes.
        mBinding.setMode(AppConfig.NETWORK_STATE);
        //获取列表数据
        if (!netSuccess && !mACache.getAsBoolean(FINANCINGREFRESH)) {
            initHomeBannerUrl();
            initUrlData();
            newInvestorFinancing();
        }
        // Page tracking starts here and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("理财");
        if (convenientBanner.getVisibility() == View.VISIBLE) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
        MobclickAgent.onPageEnd("理财");
    }
    /**
     * Loads the ads for the financing position. A non-null list replaces mADInfos; on completion a
     * non-empty list builds the banner and an empty one hides it. An error leaves the banner as it
     * is and clears netSuccess.
     */
    private void initHomeBannerUrl() {
        final ApiClient apiClient = ApiClient.getInstance(getActivity());
        if (null != apiClient) {
            apiClient.getAds(new Subscriber<List<ADInfo>>() {
                @Override
                public void onCompleted() {
                    if (mADInfos.size() > 0) {
                        initViewPager();
                    } else {
                        convenientBanner.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    netSuccess = false;
                }

                @Override
                public void onNext(List<ADInfo> adInfos) {
                    if (null != adInfos) {
                        mADInfos = adInfos;
                    }
                }
            }, "APP_FINANCING");
        }
    }

    /**
     * Shows the banner, fills it from mADInfos, pages every 5000 ms with a centered indicator, and
     * sends taps to onClickBtn.
     */
    private void initViewPager() {
        convenientBanner.setVisibility(View.VISIBLE);
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mADInfos).startTurning(5000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.point_normal, R.drawable.point_select})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onClickBtn(mADInfos, position);
                    }
                });

    }

    /**
     * Each page is a single ImageView stretched with FIT_XY. UpdateUI takes the image URL from
     * mADInfos by position, not from its data argument.
     */
    private class NetworkImageHolderView implements Holder<ADInfo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ADInfo data) {
            ImageLoader.loadImage(getActivity(), imageView, mADInfos.get(position).getImageUrl());
        }
    }

    /**
     * 点击Banner事件
     *
     * @param adInfos
     * @param position
     */

    private void onClickBtn(List<ADInfo> adInfos, int position) {
        // Dispatches on the ad action. "token_h5" opens the web view with need_token true and "h5"
        // opens it without that flag. For "financing_target_detail", a product already in
        // HomeFragment's cache opens at once; otherwise it is fetched, cached, and then opened.
        // Any other action does nothing.
        if (adInfos.get(position).getAction().equals("token_h5")) {
            Intent intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
            intent.putExtra("extra_url", adInfos.get(position).getLinkUrl());
            intent.putExtra("need_token", true);
            getActivity().startActivity(intent);
        } else if (adInfos.get(position).getAction().equals("h5")) {
            Intent intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
            intent.putExtra("extra_url", adInfos.get(position).getLinkUrl());
            getActivity().startActivity(intent);
        } else if (adInfos.get(position).getAction().equals("financing_target_detail")) {
            FinancingProjectModel financingProjectModel = HomeFragment.financing_targets.get(adInfos.get(position).getFinancing_target_id());
            if (null != financingProjectModel) {
                Intent intent = new Intent(getActivity().getApplicationContext(), HomeProductDetail.class);
                HomeFragment.financing_targets.put(financingProjectModel.getUuid(), financingProjectModel);
                intent.putExtra("id", financingProjectModel.getUuid());
                // Both paths to the detail screen pass the product uuid as id with indexCallOn set
                // to 1.
                intent.putExtra("indexCallOn", 1);
                getActivity().startActivity(intent);
            } else {
                ApiClient apiClient = ApiClient.getInstance(getActivity());
                if (null != apiClient) {
                    Subscriber subscriber = new Subscriber<FinancingProjectModel>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed fetch opens nothing and marks the load as failed.
                            netSuccess = false;
                        }

                        @Override
                        public void onNext(FinancingProjectModel financingProjectModel) {
                            Intent intent = new Intent(getActivity().getApplicationContext(), HomeProductDetail.class);
                            HomeFragment.financing_targets.put(financingProjectModel.getUuid(), financingProjectModel);
                            intent.putExtra("id", financingProjectModel.getUuid());
                            intent.putExtra("indexCallOn", 1);
                            getActivity().startActivity(intent);
                        }
                    };
                    apiClient.getProjectDetail(adInfos.get(position).getFinancing_target_id(), subscriber);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
