/*
 * Builds the home screen of the app. The view is inflated through data binding, views are looked
 * up and wired to click and pull-to-refresh listeners, and then a set of ApiClient requests is
 * fired whose RxJava Subscribers fill the adapters, the banner, binding flags and fields. The
 * project list loaded by initurl completes into initNewBie, which chooses financingProjectModel
 * and starts initInvestAmount; that and initRiskGrade supply the amounts the invest button
 * compares. A cached HOMEREFRESH entry, written by initurl, gates the reloads triggered by
 * pull-down, onHiddenChanged and onResume. EventBus is registered in onCreateView and unregistered
 * in onDestroy, and the static financing_targets map caches projects by uuid for the detail
 * screen.
 */
package com.torlelia.licai.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blog.www.guideview.Component;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.HomeProductDetail;
import com.torlelia.licai.activity.LoginActivity;
import com.torlelia.licai.adapter.BrandListAdapter;
import com.torlelia.licai.adapter.HomeProjectAdapter;
import com.torlelia.licai.adapter.NewsAdapter;
import com.torlelia.licai.guide.HomeLoginGuide;
import com.torlelia.licai.binding.BlockHomeBinding;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.constant.AppConstants;
import com.torlelia.licai.customview.InvestRiskRemindWindow;
import com.torlelia.licai.customview.RiskEvaluatingWindow;
import com.torlelia.licai.model.ADInfo;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.HomeProjectModel;
import com.torlelia.licai.model.InvestorModel;
import com.torlelia.licai.model.LotteyTime;
import com.torlelia.licai.model.NoticeModel;
import com.torlelia.licai.model.OperationDateModel;
import com.torlelia.licai.model.PointAccount;
import com.torlelia.licai.model.RiskRemindAmount;
import com.torlelia.licai.model.UserAssetsModel;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.DividerHelper;
import com.torlelia.licai.util.ImageLoader;
import com.torlelia.licai.util.PopupUtils;
import com.torlelia.licai.util.PullToRefreshUtils;
import com.torlelia.licai.util.RecyclerViewHelper;
import com.torlelia.licai.util.ScreenUtils;
import com.torlelia.licai.util.StringUtils;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Every view given a listener in Setonclick reports to the single onClick switch below. The
 * ViewPager page callbacks are implemented with empty bodies.
 */
public class HomeFragment extends BaseFragment implements
    ViewPager.OnPageChangeListener, View.OnClickListener {

  /**
   * Binding for block_home; its setters drive the tip, news, profit, plus, minBuy and touzi flags,
   * and the project, notice and operation data shown by the layout.
   */
  private BlockHomeBinding mBinding;
  public HomeProjectAdapter mAdapter;
  public BrandListAdapter brandListAdapter;
  /**
   * Project chosen by initNewBie, read by the financal_more and home_touzi clicks; it stays null
   * until a project list has completed.
   */
  private FinancingProjectModel financingProjectModel;
  /**
   * Amount returned by getInvestAmount for the chosen project; home_touzi compares it with
   * riskRemindAmount.
   */
  private BigDecimal mInvestAmount;
  /**
   * Object read from mACache under the user's risk grade in initRiskGrade; riskRemindAmount holds
   * its limit, or null when nothing is cached for that grade.
   */
  private RiskRemindAmount localRiskRemindAmount;
  /**
   * Server flag from initInvestAmount; while it is true the invest button skips the risk reminder
   * window.
   */
  private boolean projectInvestAmountRiskRemind;
  private BigDecimal riskRemindAmount;
  /**
   * Point account reminder flag, set in initMessageNum and OR'ed with the lottery new-add flag to
   * decide the plus badge.
   */
  private boolean reminder;
  /**
   * Last evaluation window opened by home_touzi; onResume and onHiddenChanged dismiss it.
   */
  private RiskEvaluatingWindow riskEvaluatingWindow;
  /**
   * Latest notice from initMessageNum; the announcement click opens it, and its uuid keys the
   * per-notice closed flag in mACache.
   */
  private NoticeModel graveNoticeModel;
  private TextView home_touzi, pluslilv, minBuy, period, TotalProfit, userTotalProfit,
      messgae, platformDataText;
  private ImageView titleimage, userLogin, home_announcement_close;
  private RelativeLayout home_head_view, platform_data_rel, safe_rel;
  private LinearLayout user_total_profit_ll, home_announcement;
  private RelativeLayout financal_more, protection, introduction, invitefri, huicaidongtai,
      helpfeedback, moreProject;
  private VerticalTextview verticalTextview;
  /**
   * Static, so it is shared by every instance. It is set true only by the two project-list
   * callbacks in initurl and set false by most request errors; onResume reloads only while it is
   * false.
   */
  private static boolean netSuccess = false;
  /**
   * 0 or 1, tracking whether the rolling investor text is scrolling, so that getData, onResume and
   * onPause start or stop it only once per change.
   */
  private int verticalTextViewStart = 0;
  private ConvenientBanner convenientBanner;
  private RecyclerView recyclerView;
  private PullToRefreshScrollView scrollView;
  private RecyclerView newsRecyclerView;
  private NewsAdapter newsAdapter;
  /**
   * Set by showGuideView; the GUIDE_HOME_LOGIN event dismisses it.
   */
  Guide guide;

  /**
   * Banner items, replaced on each APP_HOME response; the banner holders and the click handler
   * both index into this list by position.
   */
  private List<ADInfo> mADInfos = new ArrayList<>();
  /**
   * Brand items from the onNext of the brand request; they are copied into brandListAdapter only
   * when that request completes.
   */
  private List<ADInfo> mBlandLists = new ArrayList<>();
  /**
   * Fixed home projects; the first one is flagged as the head view before setAdpter copies the
   * list into mAdapter.
   */
  private List<HomeProjectModel> FIXEDList = new ArrayList<>();
  /**
   * Project list from getProjects("HOME"); initNewBie picks the displayed project from it.
   */
  private List<FinancingProjectModel> mFinancingProjectModels;
  private View block_home;
  /**
   * Static map of projects keyed by uuid, filled by initNewBie and onClickBtn, so a banner
   * pointing at a known project opens its detail screen without another request.
   */
  public static Map<String, FinancingProjectModel> financing_targets = new HashMap<String, FinancingProjectModel>();

  /**
   * mACache key whose presence means the home data was refreshed recently.
   */
  private static String HOMEREFRESH = "HOMEREFRESH";

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment returns the root and the container adds it
    // itself.
    mBinding = DataBindingUtil.inflate(inflater, R.layout.block_home, container, false);
    block_home = mBinding.getRoot();
    // The guard keeps a recreated view from registering the same fragment twice, since onDestroy
    // unregisters it only once.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // initView must run first: Setonclick attaches listeners to the views it finds, and the
    // request callbacks started afterwards write to those views and adapters.
    initView();
    Setonclick();
    initurl();
    initHomeBannerUrl();
    initMessageNum();

    return block_home;
  }

  /**
   * Named so that EventBus delivers EventMessage posts to it on the main thread; only
   * GUIDE_HOME_LOGIN is handled, and other messages are ignored.
   */
  public void onEventMainThread(EventMessage event) {
    switch (event.getMessage()) {
      case "GUIDE_HOME_LOGIN":
        // The guide exists once showGuideView has run, which is what shows the login guide that
        // raises this event.
        guide.dismiss();
        startActivity(new Intent(getActivity().getApplicationContext(), LoginActivity.class));
        break;
    }
  }

  private void initView() {
    period = (TextView) block_home.findViewById(R.id.home_period);
    home_head_view = (RelativeLayout) block_home.findViewById(R.id.home_head_view);
    // Starts the header background fully transparent (alpha 0 of 255).
    home_head_view.getBackground().setAlpha(0);
    // Passes the header's current edges with the status bar height added to the top; before layout
    // these edges read 0, so the top value is just the status bar height.
    PopupUtils.setMargins(home_head_view, home_head_view.getLeft(),
        home_head_view.getTop() + PopupUtils.getStatusBarHeight(getContext()),
        home_head_view.getRight(), home_head_view.getBottom());
    introduction = (RelativeLayout) block_home.findViewById(R.id.introduction);
    home_announcement_close = (ImageView) block_home.findViewById(R.id.home_announcement_close);
    user_total_profit_ll = (LinearLayout) block_home.findViewById(R.id.user_total_profit_ll);
    home_announcement = (LinearLayout) block_home.findViewById(R.id.home_announcement);
    protection = (RelativeLayout) block_home.findViewById(R.id.protection);
    invitefri = (RelativeLayout) block_home.findViewById(R.id.invitefri);
    huicaidongtai = (RelativeLayout) block_home.findViewById(R.id.huicaidongtai);
    financal_more = (RelativeLayout) block_home.findViewById(R.id.financal_more);
    helpfeedback = (RelativeLayout) block_home.findViewById(R.id.helpfeedback);
    titleimage = (ImageView) block_home.findViewById(R.id.message_image);
    userLogin = (ImageView) block_home.findViewById(R.id.user_image);
    userTotalProfit = (TextView) block_home.findViewById(R.id.user_total_profit);
    messgae = (TextView) block_home.findViewById(R.id.message_count);
    home_touzi = (TextView) block_home.findViewById(R.id.home_touzi);
    pluslilv = (TextView) block_home.findViewById(R.id.home_plus);
    minBuy = (TextView) block_home.findViewById(R.id.home_minbuy);
    TotalProfit = (TextView) block_home.findViewById(R.id.total_profit);
    recyclerView = (RecyclerView) block_home.findViewById(R.id.home_rec_view);
    newsRecyclerView = (RecyclerView) block_home.findViewById(R.id.home_news_rec_view);
    platform_data_rel = (RelativeLayout) block_home.findViewById(R.id.home_platform_data_rel);
    safe_rel = (RelativeLayout) block_home.findViewById(R.id.home_safe_rel);
    verticalTextview = (VerticalTextview) block_home.findViewById(R.id.investor_text);
    platformDataText = (TextView) block_home.findViewById(R.id.platform_data);

    // Sets up the rolling investor text with a size taken from dimen_7_dip and a gray colour, with
    // the still and animation times given next.
    verticalTextview.setText(
        getContext().getResources().getDimensionPixelSize(R.dimen.dimen_7_dip), 0,
        getContext().getResources().getColor(R.color.gray_939393));
    verticalTextview.setTextStillTime(5000);
    verticalTextview.setAnimTime(300);

    // Adapters are created only while the fragment is attached; later callbacks check getActivity
    // before touching them for the same reason.
    if (getActivity() != null) {
      mAdapter = new HomeProjectAdapter(getActivity());
      mAdapter.setActivity(getActivity());
      brandListAdapter = new BrandListAdapter(getActivity());
      brandListAdapter.setActivity(getActivity());
      newsAdapter = new NewsAdapter(getActivity());
      newsAdapter.setActivity(getActivity());
      RecyclerViewHelper.setup(newsRecyclerView, newsAdapter);
      RecyclerViewHelper.setup(recyclerView, brandListAdapter);
      RecyclerViewHelper.setup((RecyclerView) block_home.findViewById(R.id.home_project_rec_view), mAdapter);
      // The brand list scrolls horizontally; this manager is set after RecyclerViewHelper.setup,
      // so it is the one in use.
      LinearLayoutManager manager = new LinearLayoutManager(getContext());
      manager.setOrientation(LinearLayoutManager.HORIZONTAL);
      recyclerView.setLayoutManager(manager);
      recyclerView.addItemDecoration(
          DividerHelper.create(getActivity(), R.dimen.dimen_1_dip, R.color.white_ffffff));
      recyclerView.setVisibility(View.VISIBLE);
    }
    // On first run newTableSet is recorded so this block runs once, and newTable is stored with a
    // time argument; the news section is shown for as long as newTable reads true.
    if (!mACache.getAsBoolean("newTableSet")) {
      mACache.put("newTableSet", true);
      mACache.put("newTable", true, 604800);
    }
    mBinding.setNewsVisible(mACache.getAsBoolean("newTable"));
    convenientBanner = (ConvenientBanner) block_home.findViewById(R.id.convenientBanner);
    scrollView = (PullToRefreshScrollView) block_home.findViewById(R.id.homepage_scrollview);
    // The profit texts stay hidden and the login icon shown until the user assets response in
    // initMessageNum decides the logged-in state.
    TotalProfit.setVisibility(View.GONE);
    userTotalProfit.setVisibility(View.GONE);
    userLogin.setVisibility(View.VISIBLE);
  }

  private void Setonclick() {
    this.helpfeedback.setOnClickListener(this);
    this.invitefri.setOnClickListener(this);
    this.protection.setOnClickListener(this);
    this.introduction.setOnClickListener(this);
    this.home_touzi.setOnClickListener(this);
    // The invest button starts unclickable; initNewBie enables it once a project has been chosen,
    // and a failed project load disables it again.
    this.home_touzi.setClickable(false);
    this.titleimage.setOnClickListener(this);
    this.userLogin.setOnClickListener(this);
    this.financal_more.setOnClickListener(this);
    this.huicaidongtai.setOnClickListener(this);
    this.user_total_profit_ll.setOnClickListener(this);
    this.home_announcement_close.setOnClickListener(this);
    this.home_announcement.setOnClickListener(this);
    this.platform_data_rel.setOnClickListener(this);
    this.safe_rel.setOnClickListener(this);
    // BOTH lets the scroll view be pulled from the top and from the bottom, handled by the two
    // callbacks below.
    PullToRefreshUtils.init(scrollView);
    scrollView.setMode(PullToRefreshBase.Mode.BOTH);
    scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // While the HOMEREFRESH entry is cached a pull-down only closes the spinner; otherwise the
        // three request groups reload, and initurl writes the entry again.
        if (mACache.getAsBoolean(HOMEREFRESH)) {
          mBinding.setTipVisible(false);
          scrollView.onRefreshComplete();
        } else {
          mBinding.setTipVisible(false);
          initurl();
          initMessageNum();
          initHomeBannerUrl();
          scrollView.onRefreshComplete();
        }
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull-up loads nothing. It only sets tipVisible on the binding.
        mBinding.setTipVisible(true);
        scrollView.onRefreshComplete();
      }
    });
  }

  /**
   * Replaces the project adapter's items with FIXEDList; it is called from the fixed-project
   * onCompleted, and the getActivity check matches the condition under which mAdapter was created.
   */
  public void setAdpter() {
    if (getActivity() != null) {
      mAdapter.clearItems();
      mAdapter.addItems(FIXEDList);
    }
  }

  @Override
  public void onClick(View v) {
    Intent intent;
    switch (v.getId()) {
      case R.id.financal_more:
        // Posts the chosen project's uuid on EventBus instead of starting an activity; nothing
        // happens before a project has been loaded.
        if (financingProjectModel != null) {
          MobclickAgent.onEvent(getActivity(), "首页投资");
          EventMessage event = new EventMessage("标的详情");
          event.setData(financingProjectModel.getUuid());
          EventBus.getDefault().post(event);
        }
        break;
      case R.id.helpfeedback:
        // Opens the FAQ page in the in-app web activity.
        intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
        intent.putExtra("extra_url", "https://m.wealth.example/mobile/faq/faq_list.html");
        startActivity(intent);
        break;
      case R.id.home_announcement:
        if (graveNoticeModel != null) {
          intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
          intent.putExtra("extra_url",
              "https://m.wealth.example/mobile/notice/noticedetail.html?id=" + graveNoticeModel
                  .getUuid());
          startActivity(intent);
          break;
        }
        // without a notice, fall through to the notice list
      case R.id.message_image:
        MobclickAgent.onEvent(getActivity(), "首页消息");
        intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
        intent.putExtra("extra_url", "https://m.wealth.example/mobile/notice/notice.html");
        startActivity(intent);
        break;
      case R.id.home_announcement_close:
        // Records that this notice was closed, under the same key the latest-notice callback
        // reads, so the setting still holds after the next reload.
        mACache.put("GRAVE_NOTICE" + graveNoticeModel.getUuid(), true);
        mBinding.setMinBuyVisible(true);
        break;
      case R.id.home_platform_data_rel:
        // These entries start the web activity from mActivity rather than from the application
        // context used by the other cases.
        intent = new Intent(mActivity, CommWebviewActivity.class);
        intent.putExtra("extra_url",
            "https://m.wealth.example/mobile/info_disclosure/info_operational_data.html");
        mActivity.startActivity(intent);
        break;
      case R.id.home_safe_rel:
        intent = new Intent(mActivity, CommWebviewActivity.class);
        intent.putExtra("extra_url",
            "https://m.wealth.example/mobile/info_disclosure/info_security.html");
        mActivity.startActivity(intent);
        break;
      case R.id.home_touzi:
        // The branches run in order. No login token or no project id goes to login. An unfinished
        // risk evaluation opens the evaluation window. A non-ONDEMAND project, not reminded of yet,
        // where the amount is at least the limit opens the risk reminder. Anything else opens the
        // purchase page. The
        // reminder needs both amounts to have arrived, and an equal amount counts: 50000 against a
        // limit of 50000 shows it.
        if (!StringUtils.isNotEmpty(AppConfig.LOGIN_TOKEN) || financingProjectModel.getUuid() == null) {
          startActivity(
              new Intent(getActivity().getApplicationContext(),
                  LoginActivity.class));
        } else if (!AppConfig.IS_RISK_ASSESSED) {
          // Anchors the evaluation window at the bottom centre, raised by the navigation bar
          // height so it sits above the system buttons.
          riskEvaluatingWindow =
              new RiskEvaluatingWindow(mACache, mActivity, financingProjectModel.getUuid(),
                  financingProjectModel.isDepository());
          riskEvaluatingWindow
              .showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                  ScreenUtils.getNavigationBarHeight(mActivity.getApplicationContext()));
        } else if (!projectInvestAmountRiskRemind && !financingProjectModel.getType().equals("ONDEMAND") &&
            mInvestAmount != null && riskRemindAmount != null &&
            mInvestAmount.compareTo(riskRemindAmount) >= 0) {
          new InvestRiskRemindWindow(mActivity, financingProjectModel.getUuid(),
              financingProjectModel.isDepository())
              .showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                  ScreenUtils.getNavigationBarHeight(mActivity.getApplicationContext()));
        } else {
          intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
          // Depository projects open a different purchase page from other projects; both carry the
          // project uuid as the id parameter.
          if (financingProjectModel.isDepository()) {
            intent.putExtra("extra_url",
                "https://m.wealth.example/mobile/depository/bid_buy/bid_buy.html?id=" +
                    financingProjectModel.getUuid());
          } else {
            intent.putExtra("extra_url",
                "https://m.wealth.example/h5/bid_form.htm?id=" + financingProjectModel.getUuid());
          }
          startActivity(intent);
        }
        break;
      case R.id.huicaidongtai:
        intent = new Intent(mActivity, CommWebviewActivity.class);
        intent.putExtra("extra_url",
            "https://m.wealth.example/mobile/info_disclosure/info_news_media.html");
        mActivity.startActivity(intent);
        break;
      case R.id.introduction:
        intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
        intent.putExtra("extra_url",
            "https://m.wealth.example/mobile/info_disclosure/info_company_profile.html");
        startActivity(intent);
        break;
      case R.id.invitefri:
        // Invite and points pages require a login token; without one the user is sent to login
        // instead.
        if (StringUtils.isEmpty(AppConfig.LOGIN_TOKEN)) {
          startActivity(
              new Intent(getActivity().getApplicationContext(),
                  LoginActivity.class));
        } else {
          intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
          intent.putExtra("extra_url",
              "https://m.wealth.example/mobile/activity/invitefriends/new_invite_friends.html");
          intent.putExtra("need_token", true);
          startActivity(intent);
          // After the invite page opens, the server is told the invite was seen, which hides the
          // profit badge on success.
          readedInvite();
        }
        break;
      case R.id.protection:
        if (StringUtils.isEmpty(AppConfig.LOGIN_TOKEN)) {
          startActivity(
              new Intent(getActivity().getApplicationContext(),
                  LoginActivity.class));
        } else {
          intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
          intent.putExtra("extra_url",
              "https://m.wealth.example/mobile/integral_store/integral_index.html");
          intent.putExtra("need_token", true);
          startActivity(intent);
          // After the points page opens, both point reminders are marked read, which hides the
          // plus badge.
          readedPointAdd();
        }
        break;
      case R.id.user_image:
        // Always opens login; once user assets report a logged-in user, this icon is hidden.
        startActivity(new Intent(getActivity().getApplicationContext(), LoginActivity.class));
        break;
      case R.id.user_total_profit_ll:
        intent = new Intent(mActivity, CommWebviewActivity.class);
        intent.putExtra("extra_url",
            "https://m.wealth.example/mobile/depository/my_financing/total_assets.html");
        intent.putExtra("need_token", true);
        mActivity.startActivity(intent);
        break;
      default:
        break;
    }
  }

  /**
   * Marks the invite reminder read; a true or false result both hide the profit badge, while an
   * error only clears netSuccess and leaves the badge as it is.
   */
  private void readedInvite() {
    ApiClient restUtil = ApiClient.getInstance(getActivity());
    if (restUtil != null) {
      restUtil.markInviteRead(new Subscriber<Boolean>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(Boolean result) {
          mBinding.setProfitVisible(false);
        }

      });
    }
  }

  private void readedPointAdd() {
    ApiClient restUtil = ApiClient.getInstance(getActivity());
    if (restUtil != null) {
      // Both requests hide the same plus badge, so a success from either one is enough to clear
      // it.
      Subscriber<PointAccount> pointAccountSubscriber = new Subscriber<PointAccount>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(PointAccount pointAccount) {
          mBinding.setPlusVisible(false);
        }

      };
      Subscriber<Boolean> reminderSubscriber = new Subscriber<Boolean>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(Boolean result) {
          mBinding.setPlusVisible(false);
        }

      };
      restUtil.readPointAccount(pointAccountSubscriber);
      restUtil.readLotteryReminder(reminderSubscriber);
    }
  }

  /**
   * Dispatches a banner click on its action: token_h5 needs a login and passes need_token, h5
   * opens the link as it is, and financing_target_detail opens the project detail screen. Any
   * other action does nothing.
   */
  private void onClickBtn(List<ADInfo> mADInfos, int position) {
    if (mADInfos.get(position).getAction().equals("token_h5")) {
      if (StringUtils.isNotEmpty(AppConfig.LOGIN_TOKEN)) {
        Intent intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
        intent.putExtra("extra_url", mADInfos.get(position).getLinkUrl());
        intent.putExtra("need_token", true);
        getActivity().startActivity(intent);
      } else {
        startActivity(new Intent(getActivity().getApplicationContext(), LoginActivity.class));
      }
    } else if (mADInfos.get(position).getAction().equals("h5")) {
      Intent intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
      intent.putExtra("extra_url", mADInfos.get(position).getLinkUrl());
      getActivity().startActivity(intent);
    } else if (mADInfos.get(position).getAction().equals("financing_target_detail")) {
      // A project already in financing_targets opens at once; otherwise it is fetched by its
      // target id, cached, and then opened.
      FinancingProjectModel targetModel = financing_targets
          .get(mADInfos.get(position).getFinancing_target_id());
      if (targetModel != null) {
        Intent mIntent = new Intent(getActivity().getApplicationContext(), HomeProductDetail.class);
        financing_targets.put(targetModel.getUuid(), targetModel);
        mIntent.putExtra("id", targetModel.getUuid());
        // indexCallOn 1 is passed the same way on both the cached and the fetched path.
        mIntent.putExtra("indexCallOn", 1);
        getActivity().startActivity(mIntent);
      } else {
        ApiClient restUtil = ApiClient.getInstance(getActivity());
        if (restUtil != null) {
          Subscriber<FinancingProjectModel> subscriber = new Subscriber<FinancingProjectModel>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
              netSuccess = false;
            }

            @Override
            public void onNext(FinancingProjectModel project) {
              Intent detailIntent = new Intent(getActivity().getApplicationContext(),
                  HomeProductDetail.class);
              financing_targets.put(project.getUuid(), project);
              detailIntent.putExtra("id", project.getUuid());
              detailIntent.putExtra("indexCallOn", 1);
              getActivity().startActivity(detailIntent);
            }
          };
          // The request uses the same financing target id that missed the cache.
          restUtil.getProjectDetail(mADInfos.get(position).getFinancing_target_id(), subscriber);
        }
      }
    }
  }

  /**
   * Banner page holder: one ImageView scaled with FIT_XY to fill the page.
   */
  public class NetworkImageHolderView implements Holder<ADInfo> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
      imageView = new ImageView(context);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ADInfo data) {
      // Loads the image from the fragment's mADInfos at this position, not from the data argument,
      // so it follows whichever banner list was stored last.
      ImageLoader.loadImage(getActivity(), imageView, mADInfos.get(position).getImageUrl());
    }
  }

  private void initViewPager() {
    // Rebuilds the banner from mADInfos each time the APP_HOME ads arrive; pages turn every 5000
    // ms, and a tapped page goes to onClickBtn.
    convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
      @Override
      public NetworkImageHolderView createHolder() {
        return new NetworkImageHolderView();
      }
    }, mADInfos)
        .startTurning(5000)
        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
        .setPageIndicator(new int[]{R.drawable.point_normal, R.drawable.point_select})
        .setOnItemClickListener(new OnItemClickListener() {
          @Override
          public void onItemClick(int position) {
            onClickBtn(mADInfos, position);
          }
        });
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  /**
   * Loads three sections at once: brand ads into the horizontal list, notices into the news list,
   * and investor lines into the rolling text.
   */
  public void getData() {
    ApiClient restUtil = ApiClient.getInstance(getActivity());
    if (restUtil != null) {
      Subscriber<List<ADInfo>> brandSubscriber = new Subscriber<List<ADInfo>>() {

        @Override
        public void onCompleted() {
          // The brand list is applied on completion from mBlandLists, so with no onNext the
          // previous list is shown again; an error skips this step.
          if (getActivity() != null) {
            brandListAdapter.clearItems();
            brandListAdapter.addItems(mBlandLists);
          }

        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(List<ADInfo> brands) {
          mBlandLists = brands;
        }
      };
      Subscriber<List<NoticeModel>> newsSubscriber = new Subscriber<List<NoticeModel>>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(List<NoticeModel> notices) {
          // Notices are applied as they arrive, replacing the whole news list.
          if (getActivity() != null) {
            newsAdapter.clearItems();
            newsAdapter.addItems(notices);
          }
        }
      };
      Subscriber<List<InvestorModel>> investorsSubscriber = new Subscriber<List<InvestorModel>>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(List<InvestorModel> investors) {
          // Each investor becomes one rolling line built by getSpliceString; an empty list leaves
          // the text with no lines.
          ArrayList<String> verticalTextViewItems = new ArrayList<>();
          for (InvestorModel investor : investors) {
            verticalTextViewItems.add(investor.getSpliceString());
          }
          verticalTextview.setTextList(verticalTextViewItems);
          // Scrolling starts only when it is not already running, which avoids a second start
          // after onResume.
          if (verticalTextViewStart == 0) {
            verticalTextViewStart = 1;
            verticalTextview.startAutoScroll();
          }
        }
      };
      restUtil.getAds(brandSubscriber, "APP_BRAND_PUBLICITY_HOME");
      restUtil.getNotices(newsSubscriber);
      restUtil.getInvestors(investorsSubscriber);
    }
  }

  /**
   * Runs getData first, so brands, news and investors reload whenever the banner does.
   */
  private void initHomeBannerUrl() {
    getData();
    ApiClient restClient = ApiClient.getInstance(getActivity());
    if (restClient != null) {
      Subscriber<List<ADInfo>> homeBannerSubscriber = new Subscriber<List<ADInfo>>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(List<ADInfo> ads) {
          mADInfos = ads;
          initViewPager();
        }
      };
      restClient.getAds(homeBannerSubscriber, "APP_HOME");
    }

  }

  /**
   * Runs after the project list completes and also from onResume with whatever list is stored. It
   * fills the hero card and enables or disables the invest buttons.
   */
  public void initNewBie() {
    FinancingProjectModel projectModel = null;
    // pick the first project whose newbie flag matches the current user state
    if (mFinancingProjectModels != null && mFinancingProjectModels.size() > 1) {
      for (FinancingProjectModel model : mFinancingProjectModels) {
        if (model.isNewInvestor() && AppConfig.IS_NEW_INVESTOR
            || !model.isNewInvestor() && !AppConfig.IS_NEW_INVESTOR) {
          projectModel = model;
          break;
        }
      }
    }
    if (projectModel == null && mFinancingProjectModels != null &&
        mFinancingProjectModels.size() > 0) {
      projectModel = mFinancingProjectModels.get(0);
    }
    if (projectModel != null) {
      financingProjectModel = projectModel;
      // Caching the chosen project here lets the financing_target_detail banners find it without a
      // request.
      financing_targets.put(projectModel.getUuid(), projectModel);
      if (projectModel.getAnnualizedRatePlus() > 0) {
        // The span starts at index 4, right after the four-character prefix, so only the rate and
        // the percent sign are coloured.
        String string = "额外加息" + projectModel.getAnnualizedRatePlus() + "%";
        if (isAdded()) {
          SpannableStringBuilder builder = new SpannableStringBuilder(string);
          builder
              .setSpan(
                  new ForegroundColorSpan(getResources().getColor(R.color.orange_ff5a2c)), 4,
                  string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          pluslilv.setText(builder);
        }
      } else {
          pluslilv.setText("本息保障");
      }
      if (projectModel.isNewInvestor()) {
        String string1 = projectModel.getMinAmount() + "元起投";
        String string2 = projectModel.getPeriod() + "天定期";
        // Spans read resources, so they are built only while attached; when detached, these labels
        // keep their previous text.
        if (isAdded()) {
          SpannableStringBuilder builder1 = new SpannableStringBuilder(string1);
          SpannableStringBuilder builder2 = new SpannableStringBuilder(string2);
          // Colours characters 0 to 4 of the minimum amount label; with a minimum of 1000, exactly
          // 1000 is coloured. The period span covers 0 to 2, so a 30-day period colours 30.
          builder1
              .setSpan(
                  new ForegroundColorSpan(getResources().getColor(R.color.orange_ff5a2c)), 0, 4,
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          builder2
              .setSpan(
                  new ForegroundColorSpan(getResources().getColor(R.color.orange_ff5a2c)), 0, 2,
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          minBuy.setText(builder1);
          period.setText(builder2);
        }
      } else {
        minBuy.setText("稳高收益");
        period.setText(projectModel.getPeriod() + "天定期");
      }
      // Both buttons become clickable only here, once a project exists.
      financal_more.setClickable(true);
      home_touzi.setClickable(true);
      mBinding.setFinancingProject(projectModel);
      // Starts loading the invest amount and the reminder flag that home_touzi compares before
      // opening the purchase page.
      initInvestAmount(projectModel.getUuid(), projectModel.isDepository());
    } else {
      financal_more.setClickable(false);
      home_touzi.setClickable(false);
    }
  }

  /**
   * Loads the amount and the reminder-done flag for a project; errors are ignored, and the fields
   * keep the values they already had.
   */
  private void initInvestAmount(String uuid, boolean depository) {
    ApiClient restClient = ApiClient.getInstance(getActivity());
    if (restClient != null) {
      Subscriber<BigDecimal> subscriber = new Subscriber<BigDecimal>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(BigDecimal amount) {
          mInvestAmount = amount;
        }
      };
      Subscriber<Boolean> remindSubscriber = new Subscriber<Boolean>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Boolean reminded) {
          projectInvestAmountRiskRemind = reminded;
        }
      };
      restClient.getInvestAmount(uuid, depository, subscriber);
      restClient.getInvestAmountRiskRemind(remindSubscriber, uuid);
    }
  }

  public void initurl() {
    // marks a recent refresh; further refreshes are skipped until this entry expires
    mACache.put(HOMEREFRESH, true, AppConstants.MAX_COUNT);
    ApiClient restUtil = ApiClient.getInstance(getActivity());
    if (restUtil != null) {
      Subscriber<List<FinancingProjectModel>> subscriber = new Subscriber<List<FinancingProjectModel>>() {

        // RxJava ends with either onCompleted or onError, so initNewBie runs only after a
        // successful load.
        @Override
        public void onCompleted() {
          initNewBie();
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
          // A failed project load disables both invest buttons, even if a project was shown
          // before.
          financal_more.setClickable(false);
          home_touzi.setClickable(false);
        }

        @Override
        public void onNext(List<FinancingProjectModel> projects) {
          mFinancingProjectModels = projects;
          netSuccess = true;
        }
      };
      Subscriber<List<HomeProjectModel>> fixedSubscriber = new Subscriber<List<HomeProjectModel>>() {

        @Override
        public void onCompleted() {
          setAdpter();
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(List<HomeProjectModel> projects) {
          netSuccess = true;
          FIXEDList = projects;
          // The first fixed project is marked as the list head; an empty list is stored as it is
          // and leaves the adapter empty.
          if (FIXEDList.size() > 0) {
            FIXEDList.get(0).setHeadView(true);
          }
        }
      };
      Subscriber<OperationDateModel> operationDateSubscriber = new Subscriber<OperationDateModel>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(OperationDateModel operationDate) {
          // Trading volume is divided by 100000000 and truncated to two decimals: 1234567890
          // becomes 12.34. Dividing by a power of ten always terminates, so divide needs no
          // rounding mode.
          platformDataText
              .setText(StringUtils
                  .formatAmount(
                      operationDate.getAmount()
                          .divide(BigDecimal.valueOf(100000000)).setScale(2, BigDecimal.ROUND_DOWN)
                          .doubleValue()));
          // Registered users are divided by 10000, truncated, then cut to an int: 123456 becomes
          // 12.3456, then 12.34, then 12.
          String string = StringUtils.concat("累计注册",
              operationDate.getRegisterUserNum().divide(BigDecimal.valueOf(10000)).setScale(2,
                  BigDecimal.ROUND_DOWN).intValue(), "万人，累计交易",
              StringUtils.formatAmount(operationDate.getAmount().divide(BigDecimal.valueOf(100000000)).setScale(2,
                  BigDecimal.ROUND_DOWN).doubleValue()), "亿元");
          SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
          // The first span runs from index 4, past the four-character prefix, up to the last
          // occurrence of 累, colouring the user count and its unit; the second runs from just
          // after 易 to the end, colouring the amount.
          spannableString
              .setSpan(
                  new ForegroundColorSpan(getResources().getColor(R.color.black_203542)),
                  4, string.lastIndexOf("累"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spannableString
              .setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_203542)),
                  string.lastIndexOf("易") + 1, string.length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          operationDate.setOperationDateSpannable(spannableString);
          mBinding.setOperationDate(operationDate);
        }
      };
      // The three requests are independent; each callback writes only its own part of the screen.
      restUtil.getProjects("HOME", subscriber);
      restUtil.getOperationDate(operationDateSubscriber);
      restUtil.getHomeProjects(fixedSubscriber);
    }
  }

  /**
   * Loads the per-user badges and states: unread count, invite reminder, feedback status, login
   * state, point and lottery reminders, the latest notice, and the risk limit.
   */
  public void initMessageNum() {
    final ApiClient restClient = ApiClient.getInstance(getActivity());
    if (restClient != null) {
      Subscriber<Integer> messageCountSubscriber = new Subscriber<Integer>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(Integer count) {
          // The unread badge is shown for any positive count and hidden for zero.
          if (count > 0) {
            messgae.setVisibility(View.VISIBLE);
          } else {
            messgae.setVisibility(View.GONE);
          }
        }
      };
      Subscriber<Boolean> memberSubscriber = new Subscriber<Boolean>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(Boolean inviteeRemind) {
          // A null result leaves the profit badge as it is.
          if (inviteeRemind != null) {
            mBinding.setProfitVisible(inviteeRemind);
          }
        }
      };
      final Subscriber<LotteyTime> reminderSubscriber = new Subscriber<LotteyTime>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(LotteyTime lotteryTime) {
          // The plus badge shows if the lottery has a new-add reminder or the point account's
          // reminder flag is set; that flag is stored right after the lottery request is issued,
          // before this callback reads it.
          mBinding.setPlusVisible(lotteryTime.isNewAddReminder() || reminder);
        }
      };
      Subscriber<PointAccount> pointAccountSubscriber = new Subscriber<PointAccount>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(PointAccount pointAccount) {
          // The lottery request is made only after the point account has loaded, so the two flags
          // can be combined.
          restClient.getLotteryTime(reminderSubscriber);
          reminder = pointAccount.isReminder();
        }

      };
      Subscriber<String> riskGradeSubscriber = new Subscriber<String>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(String status) {
          // touziVisible is true only for the status string 2; any other value or a null hides it.
          mBinding.setTouziVisible("2".equals(status));
        }
      };
      Subscriber<UserAssetsModel> subscriber = new Subscriber<UserAssetsModel>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
          netSuccess = false;
        }

        @Override
        public void onNext(UserAssetsModel assets) {
          // Any response that is null or lacks the SUCCESS code is handled as logged out.
          if (assets != null && "SUCCESS".equals(assets.getCode())) {
            //已登录
            userLogin.setVisibility(View.GONE);
          } else {
            user_total_profit_ll.setVisibility(View.GONE);
            TotalProfit.setVisibility(View.GONE);
            userTotalProfit.setVisibility(View.GONE);
            //未登录
            userLogin.setVisibility(View.VISIBLE);
            // The login guide is shown once: the cache flag is written before the guide appears,
            // so it does not return on later loads.
            if (!mACache.getAsBoolean("GUIDE_HOME_LOGIN")) {
              mACache.put("GUIDE_HOME_LOGIN", true);
              showGuideView();
            }
          }
        }
      };
      Subscriber<NoticeModel> latestNoticeSubscriber = new Subscriber<NoticeModel>() {

        @Override
        public void onCompleted() {
          // With a notice, minBuyVisible equals whether that notice was closed before, and the
          // notice is bound; without one, minBuyVisible is true. An error skips this step.
          if (graveNoticeModel != null) {
            mBinding.setMinBuyVisible(mACache.getAsBoolean("GRAVE_NOTICE" + graveNoticeModel.getUuid()));
            mBinding.setNotice(graveNoticeModel);
          } else {
            mBinding.setMinBuyVisible(true);
          }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(NoticeModel notice) {
          graveNoticeModel = notice;
        }
      };
      restClient.getUnreadMessageCount(messageCountSubscriber);
      restClient.getInviteReminder(memberSubscriber);
      restClient.getFeedbackStatus(riskGradeSubscriber);
      restClient.getUserAssets(subscriber);
      restClient.getPointAccount(pointAccountSubscriber);
      restClient.getLatestNotice(latestNoticeSubscriber);
      // The risk limit used by the invest button is reloaded with the current risk grade, which
      // an evaluation may have changed.
      initRiskGrade();
    }
  }

  /**
   * Hiding stops the banner. Showing reloads the data unless the HOMEREFRESH entry is still
   * cached, then restarts the banner at 5000 ms.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      convenientBanner.stopTurning();
    } else {
      if (!mACache.getAsBoolean(HOMEREFRESH)) {
        initurl();
        initHomeBannerUrl();
        initMessageNum();
      }
      convenientBanner.startTurning(5000);
    }
    // In both directions an open evaluation window is closed and the page index is synced with the
    // network state.
    if (riskEvaluatingWindow != null) {
      riskEvaluatingWindow.dismiss();
    }
    mBinding.setPageIndex(AppConfig.NETWORK_STATE);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (riskEvaluatingWindow != null) {
      riskEvaluatingWindow.dismiss();
    }
    mBinding.setPageIndex(AppConfig.NETWORK_STATE);
    // Reloads only when the last project load did not succeed and no recent refresh is cached.
    // initNewBie runs first on the stored list, before initurl fetches a new one.
    if (!netSuccess && !mACache.getAsBoolean(HOMEREFRESH)) {
      initMessageNum();
      initNewBie();
      initurl();
      initHomeBannerUrl();
    }
    convenientBanner.startTurning(5000);
    // Restarts the rolling text stopped by onPause.
    if (verticalTextViewStart == 0) {
      verticalTextViewStart = 1;
      verticalTextview.startAutoScroll();
    }
    MobclickAgent.onPageStart("首页");
  }

  @Override
  public void onPause() {
    super.onPause();
    convenientBanner.stopTurning();
    // Resetting the flag to 0 lets onResume or getData start scrolling again.
    if (verticalTextViewStart == 1) {
      verticalTextViewStart = 0;
      verticalTextview.stopAutoScroll();
    }
    MobclickAgent.onPageEnd("首页");
  }

  public void showGuideView() {
    // Highlights the login icon with a circle over a dimmed overlay at alpha 200, and outside taps
    // do not dismiss it. The guide is kept in a field so the GUIDE_HOME_LOGIN event can dismiss
    // it.
    GuideBuilder builder = new GuideBuilder();
    builder.setTargetView(userLogin)
        .setAlpha(200).setHighTargetGraphStyle(Component.CIRCLE).setOverlayTarget(true)
        .setOutsideTouchable(false);
    builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
      @Override
      public void onShown() {
      }

      @Override
      public void onDismiss() {
      }
    });
    builder.addComponent(new HomeLoginGuide());
    guide = builder.createGuide();
    guide.setShouldCheckLocInWindow(false);
    guide.show(getActivity());
  }

  /**
   * Fetches the user's risk grade and uses it as the mACache key for the stored reminder limit;
   * errors leave the current limit unchanged.
   */
  private void initRiskGrade() {
    ApiClient apiClient = ApiClient.getInstance(mActivity);
    if (apiClient != null) {
      Subscriber<String> subscriber = new Subscriber<String>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(String riskGrade) {
          // A grade with no cached object sets riskRemindAmount to null, which rules out the
          // reminder branch of home_touzi.
          localRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject(riskGrade);
          riskRemindAmount = localRiskRemindAmount == null ? null : localRiskRemindAmount.getAmountLimit();
        }
      };
      apiClient.getRiskLevel(subscriber);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Mirrors the registration made in onCreateView.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
