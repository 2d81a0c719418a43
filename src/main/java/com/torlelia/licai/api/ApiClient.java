/*
 * Wraps the Retrofit-generated ApiService in a process-wide singleton that is handed out only
 * while the device reports a network connection. The constructor builds one OkHttp client with a
 * 10 MB disk cache and a header-rewriting interceptor, then one Retrofit instance and the
 * ApiService proxy from it. Each public method builds a query map, usually starting from
 * buildCommonParams, calls one endpoint and often maps the HttpResult envelope down to its result
 * or code. It then hands the chain to request(), which does the work on the io scheduler and
 * delivers to the subscriber on the Android main thread. State is shared through static AppConfig
 * fields: login writes LOGIN_TOKEN, which buildCommonParams reads on every later call, and
 * getRiskLevel writes IS_RISK_ASSESSED.
 */
package com.torlelia.licai.api;

import android.content.Context;

import com.torlelia.licai.app.App;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.model.ADInfo;
import com.torlelia.licai.model.AboutUsDetailModel;
import com.torlelia.licai.model.BidGroupModel;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.FinancingProjectTagDetail;
import com.torlelia.licai.model.FinancingViewModel;
import com.torlelia.licai.model.GuideStep;
import com.torlelia.licai.model.HomeProjectModel;
import com.torlelia.licai.model.HttpResult;
import com.torlelia.licai.model.InvestorModel;
import com.torlelia.licai.model.LotteyTime;
import com.torlelia.licai.model.NoticeModel;
import com.torlelia.licai.model.OperationDateModel;
import com.torlelia.licai.model.PointAccount;
import com.torlelia.licai.model.RiskRemindAmount;
import com.torlelia.licai.model.UserAssetsModel;
import com.torlelia.licai.model.UserInfoModel;
import com.torlelia.licai.model.UserModel;
import com.torlelia.licai.model.UserProfitModel;
import com.torlelia.licai.model.UserReminderModel;
import com.torlelia.licai.model.UserRiskGrade;
import com.torlelia.licai.model.VerAppData;
import com.torlelia.licai.util.ACache;
import com.torlelia.licai.util.EncryptUtils;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.NetworkUtil;
import com.torlelia.licai.util.StringUtils;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {
    private Context context;
    private final int timeoutMs = 5000;

    private ACache preferences;
    /**
     * Built once in the constructor and never reassigned; api is the proxy every public method
     * calls.
     */
    private Retrofit retrofit;
    private ApiService api;

    // 去掉服务端的缓存头，让响应缓存60秒
    static Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // The request goes down the chain first, so the headers below are rewritten on the
            // response that actually came back.
            Response originalResponse = chain.proceed(chain.request());
            // With 60 the header written below reads "public, max-age=60".
            int maxAge = 60;
            return originalResponse.newBuilder().removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .build();
        }
    };

    /**
     * Initialization-on-demand holder: the JVM runs ApiClient's constructor only when instance is
     * first read, exactly once, even when several threads race to it.
     */
    private static class SingletonHolder {
        private static final ApiClient instance = new ApiClient();
    }

    /**
     * Returns null when there is no network, so every caller must check for null before use.
     * NETWORK_STATE is overwritten on each call: 0 when offline, 2 when online.
     */
    public static ApiClient getInstance(Context ctx) {
        // Because the offline branch returns before SingletonHolder is touched, the client and its
        // cache are first built on the first call made while online.
        if (!NetworkUtil.isNetworkConnected(ctx)) {
            AppConfig.NETWORK_STATE = 0;
            return null;
        }
        AppConfig.NETWORK_STATE = 2;
        return SingletonHolder.instance;
    }

    private ApiClient() {
        // Each setup step has its own try block, so a failing init() does not skip initExtra(),
        // and neither failure stops the client from being built; exceptions are only printed.
        try {
            ApiSetup.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ApiSetup.initExtra();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cached responses live in a "response" folder under the app's cache directory.
        File httpCacheDirectory = new File(App.getAppContext().getCacheDir(), "response");
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most OkHttp keeps on disk before evicting
        // entries.
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        preferences = ACache.get(App.getAppContext());

        // Connect waits up to 10 s, reads and writes up to 20 s each.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(cacheInterceptor)
                .cache(cache)
                .build();

        // The base URL comes from the system property "licai.api.baseUrl" and falls back to the
        // literal default when that property is unset.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("licai.api.baseUrl", "https://api.service.example"))
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();

        api = retrofit.create(ApiService.class);
    }

    /**
     * subscribeOn(io) runs the HTTP call and every map lambda in the chain on an io thread, and
     * observeOn(mainThread) moves only the subscriber callbacks to the UI thread. The AppConfig
     * writes and the EventBus post inside map lambdas therefore happen on an io thread.
     */
    private <T> void request(Observable<T> observable, Subscriber<T> subscriber) {
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getAboutUs(Subscriber<AboutUsDetailModel> subscriber) {
        // Unwraps the HttpResult envelope; whatever getResult returns, null included, is what
        // reaches onNext, and a transport failure reaches onError instead.
        request(api.getAboutUsDetail().map(result -> result.getResult()), subscriber);
    }

    public void getAds(Subscriber<List<ADInfo>> subscriber, String adType) {
        request(api.getBannerList(adType).map(result -> result.getResult()), subscriber);
    }

    public void getSplashAd(Subscriber<ADInfo> subscriber) {
        request(api.getAppWelcomePic().map(result -> result.getResult()), subscriber);
    }

    public void getInvestors(Subscriber<List<InvestorModel>> subscriber) {
        Map<String, Object> queryMap = new HashMap<String, Object>(1);
        // Asks for at most 100 recent investment records; the map is sized for its single entry.
        queryMap.put("limit", 100);
        request(api.getRecentInvestData(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getNotices(Subscriber<List<NoticeModel>> subscriber) {
        Map<String, Object> queryMap = new HashMap<String, Object>(1);
        queryMap.put("limit", 3);
        // Page 1 with limit 3 asks for the three newest notices.
        request(api.getNoticeNewsPage(1, queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getAppVersion(Subscriber<VerAppData> subscriber) {
        request(api.getAndroidVersion().map(result -> result.getResult()), subscriber);
    }

    public void recordToutiaoActivate(Subscriber<HttpResult> subscriber) {
        // The device id is encrypted before sending, and the raw HttpResult is passed through
        // without mapping so the caller sees code and message itself.
        request(api.recordToutiaoActivate(EncryptUtils.encrypt(AppConfig.USER_ID)), subscriber);
    }

    public void recordHuiChuanActivate(Subscriber<HttpResult> subscriber) {
        request(api.recordHuiChuanActivate(EncryptUtils.encrypt(AppConfig.USER_ID)), subscriber);
    }

    /**
     * 登录
     */
    public void login(UserModel model, Subscriber<String> subscriber) {
        // No common params here: the map holds only login fields plus imei and _channel, since no
        // token exists yet.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("identity", model.getUserMobile());
        queryMap.put("password", model.getUserPassword());
        // loginFrom is always sent as 1.
        queryMap.put("loginFrom", 1);
        queryMap.put("imei", AppConfig.USER_ID);
        queryMap.put("_channel", AppConfig.APP_NAME);
        // On a success code the session token is stored and the "登录成功" event is posted before the
        // code is emitted, so bus listeners already see the new LOGIN_TOKEN. On any other code the
        // token is left as it was and only the code is returned.
        request(api.login(queryMap).map(session -> {
            if (StringUtils.isSuccess(session.getCode())) {
                AppConfig.LOGIN_TOKEN = session.getUs().getSessionToken();
                EventBus.getDefault().post(new EventMessage("登录成功"));
            }
            return session.getCode();
        }), subscriber);
    }

    public void isNewInvestor(Subscriber<Boolean> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.isNewInvestor(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getInvestAmount(String projectUuid, boolean depository, Subscriber<BigDecimal> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // projectUuid goes into the path; the map carries the common params and isDepository.
        queryMap.put("isDepository", depository);
        request(api.getUserBidAmount(projectUuid, queryMap).map(result -> result.getResult()), subscriber);
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(String phone, String code, String type, Subscriber<String> subscriber) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("mobile", phone);
        queryMap.put("imageCode", code);
        queryMap.put("verifyType", type);
        // Only the response code is passed on; the map carries no token or device id.
        request(api.sendVerifyCode(queryMap).map(result -> result.getCode()), subscriber);
    }

    /**
     * 注册
     */
    public void register(String phone, String pass, String inviteCode, String authCode, Subscriber<String> subscriber) {
        // Every value here is a String, the channel goes under "channel" rather than "_channel",
        // and no common params are added.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("mobile", phone);
        queryMap.put("loginPwd", pass);
        queryMap.put("inviteFrom", inviteCode);
        queryMap.put("verifyCode", authCode);
        queryMap.put("channel", AppConfig.APP_NAME);
        request(api.register(queryMap).map(result -> result.getCode()), subscriber);
    }

    public void checkUpdate(String apkType, String version, Subscriber<String> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // os and version are added on top of the common params.
        queryMap.put("os", apkType);
        queryMap.put("version", version);
        request(api.checkUserAppVersion(queryMap).map(result -> result.getCode()), subscriber);
    }

    public void getUserAssets(Subscriber<UserAssetsModel> subscriber) {
        // The envelope's code is copied onto the model only when a model came back; a null result
        // stays null, so the subscriber then gets neither data nor code.
        request(api.getUserAssetsTotal(this.buildCommonParams()).map(result -> {
            UserAssetsModel model = result.getResult();
            if (model != null) {
                model.setCode(result.getCode());
            }
            return model;
        }), subscriber);
    }

    public void getDepositoryAssets(Subscriber<UserAssetsModel> subscriber) {
        // Unlike getUserAssets, this variant does not copy the response code onto the model.
        request(api.getDepositoryAssetsTotal(this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    public void getLatestNotice(Subscriber<NoticeModel> subscriber) {
        request(api.getGraveNotice().map(result -> result.getResult()), subscriber);
    }

    public void uploadFile(File imageFile, Subscriber<String> subscriber) {
        // The file is sent as the raw body of a multipart/form-data part, read from disk when the
        // request is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        //根据Content-Disposition确定键名
        MultipartBody.Part fpb = MultipartBody.Part.createFormData("filedata", imageFile.getName(), requestBody);
        // The part and the common params go together to uploadAvatar, and only the response code
        // is returned.
        request(api.uploadAvatar(fpb, this.buildCommonParams()).map(result -> result.getCode()), subscriber);
    }

    public void hasDepositoryAccount(Subscriber<Boolean> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.hasDepositoryAccount(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getUserProfit(Subscriber<UserProfitModel> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // Passed through unmapped, so this endpoint's observable already emits UserProfitModel
        // rather than an envelope.
        request(api.getOndemandWithdrawAmount(queryMap), subscriber);
    }

    public void logout(Subscriber<String> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.logout(queryMap).map(result -> result.getCode()), subscriber);
    }

    public void getFundAssets(Subscriber<UserAssetsModel> subscriber) {
        request(api.getOndemandAssetsTotal(this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    public void getInvestAssets(Subscriber<UserAssetsModel> subscriber) {
        request(api.getFixedAccountAssets(this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    public void getUserInfo(Subscriber<UserInfoModel> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // A missing result is replaced by an empty UserInfoModel, so the subscriber always gets a
        // non-null model carrying the response code and must check that code. getUserInfoDetail
        // and getUserInfoById follow the same pattern.
        request(api.getUserProfile(queryMap).map(result -> {
            UserInfoModel model = result.getResult();
            if (null == model) {
                model = new UserInfoModel();
            }
            model.setCode(result.getCode());
            return model;
        }), subscriber);
    }

    public void getUserInfoDetail(Subscriber<UserInfoModel> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.getAccountMobile(queryMap).map(result -> {
            UserInfoModel model = result.getResult();
            if (null == model) {
                model = new UserInfoModel();
            }
            model.setCode(result.getCode());
            return model;
        }), subscriber);
    }

    public void getUserInfoById(Subscriber<UserInfoModel> subscriber, String mobile) {
        // Only the mobile number is sent; no token or common params are added.
        request(api.isIdentify(mobile).map(result -> {
            UserInfoModel model = result.getResult();
            if (null == model) {
                model = new UserInfoModel();
            }
            model.setCode(result.getCode());
            return model;
        }), subscriber);
    }

    public void getOutProjectCount(Subscriber<Integer> subscriber) {
        request(api.getOutProjectCount().map(result -> result.getResult()), subscriber);
    }

    public void getRepayProjectCount(Subscriber<Integer> subscriber) {
        request(api.getRepayProjectCount().map(result -> result.getResult()), subscriber);
    }

    public void getProjects(String position, Subscriber<List<FinancingProjectModel>> subscriber) {
        // position is passed as its own argument, and the common params go in the map.
        request(api.listFinancingProjectsByPosition(position, this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    public void getFinancingView(Subscriber<FinancingViewModel> subscriber) {
        request(api.getDynamicFinancing(this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    public void getHomeProjects(Subscriber<List<HomeProjectModel>> subscriber) {
        request(api.getTodayRecommends(this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    public void getProjectDetail(String projectUuid, Subscriber<FinancingProjectModel> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.getFinancingProject(projectUuid, queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getOperationDate(Subscriber<OperationDateModel> subscriber) {
        request(api.getOperationDataTotal().map(result -> result.getResult()), subscriber);
    }

    public void getOutProjects(int pageNo, Subscriber<List<FinancingProjectModel>> subscriber) {
        Map<String, Object> queryMap = new HashMap<>();
        // Page size is fixed at 10 and pageNo picks the page; no token is sent for this public
        // list.
        queryMap.put("limit", 10);
        request(api.getOutProjectPage(pageNo, queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getRepayProjects(int pageNo, Subscriber<List<FinancingProjectModel>> subscriber) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("limit", 10);
        request(api.getRepayProjectPage(pageNo, queryMap).map(result -> result.getResult()), subscriber);
    }

    /**
     * 获取验证码
     */
    public void getImageVerifyCode(Subscriber<String> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // imei is put unconditionally, overwriting the common entry, whereas buildCommonParams
        // adds it only when USER_ID is non-empty.
        queryMap.put("imei", AppConfig.USER_ID);
        request(api.sendImageVerifyCode(queryMap).map(result -> result.getResult()), subscriber);
    }

    /**
     * 修改登录密码
     */
    public void changePassword(String newPass, String oldPass, Subscriber<String> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // Both passwords are sent as given, and only the response code comes back.
        queryMap.put("oldPwd", oldPass);
        queryMap.put("newPwd", newPass);
        request(api.changeLoginPwd(queryMap).map(result -> result.getCode()), subscriber);
    }

    public void verifyResetLoginPwd(String uuid, String pid, Subscriber<Boolean> subscriber) {
        Map<String, Object> queryMap = new HashMap<>();
        // Only pid goes into the query map. The user uuid is passed separately to
        // verifyResetLoginPwd, and no common params are sent.
        queryMap.put("pid", pid);
        request(api.verifyResetLoginPwd(uuid, queryMap).map(result -> result.getResult()), subscriber);
    }

    /**
     * 根据手机号验证码重置密码
     */
    public void resetPassword(String userMobile, String verifyCode, String newPass, Subscriber<String> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        queryMap.put("mobile", userMobile);
        queryMap.put("verifyCode", verifyCode);
        // Only the new password is encrypted before sending; the mobile number and verify code go
        // as given.
        queryMap.put("newPassword", EncryptUtils.encrypt(newPass));
        request(api.resetLoginPwd(queryMap).map(result -> result.getCode()), subscriber);
    }

    /**
     * 获取风险等级
     */
    public void getRiskLevel(Subscriber<String> subscriber) {

        Map<String, Object> queryMap = this.buildCommonParams();
        // A grade is taken only when exactly two entries come back. Any other count, including
        // null or empty, yields "". IS_RISK_ASSESSED is set to true whenever there are two
        // entries, even if neither has version 1. If both are version 1, the later one wins.
        request(api.getRiskGradeResult(queryMap).map(result -> {
            // Example: two entries, (version 2, grade x) and (version 1, grade y), yield y.
            String grade = "";
            List<UserRiskGrade> results = result.getResult();
            if (results != null && results.size() == 2) {
                AppConfig.IS_RISK_ASSESSED = true;
                for (UserRiskGrade userRiskGrade : results) {
                    if (userRiskGrade.getVersion() == 1) grade = userRiskGrade.getGrade();
                }
            }
            return grade;
        }), subscriber);
    }

    public void getRiskRemindAmounts(Subscriber<List<RiskRemindAmount>> subscriber) {
        request(api.getRiskRemindAmountLimit().map(result -> result.getResult()), subscriber);
    }

    public void setRiskType(Subscriber<String> subscriber, String riskKey) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // riskKey is sent under "riskType" with the common params, and only the code is returned.
        queryMap.put("riskType", riskKey);
        request(api.saveRiskType(queryMap).map(result -> result.getCode()), subscriber);
    }

    public void getReminders(String type, Subscriber<List<UserReminderModel>> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.listSysReminders(type, queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getProjectTags(String pid, Subscriber<List<FinancingProjectTagDetail>> subscriber) {
        request(api.getFinancingTagDetail(pid).map(result -> result.getResult()), subscriber);
    }

    public void setInvestAmountRiskRemind(Subscriber<Boolean> subscriber, String projectUuid) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // Here projectUuid rides in the query map rather than as a separate argument.
        queryMap.put("projectUuid", projectUuid);
        request(api.remindInvestAmountRisk(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getReminderHistory(String type, Subscriber<List<UserReminderModel>> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.listUserReminders(type, queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getInvestAmountRiskRemind(Subscriber<Boolean> subscriber, String projectUuid) {
        Map<String, Object> queryMap = this.buildCommonParams();
        queryMap.put("projectUuid", projectUuid);
        request(api.isRemindInvestAmountRisk(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getGuideStep(Subscriber<GuideStep> subscriber, String position) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // position is passed separately to getNewbieGuideStep, and the query map holds only the common
        // params.
        request(api.getNewbieGuideStep(position, queryMap).map(result -> result.getResult()), subscriber);
    }

    public void markReminderRead(String id, String scope, boolean needReminder, Subscriber<String> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // The reminder's id is passed separately to markReminderRead, and its scope goes into
        // the map.
        queryMap.put("scope", scope);
        // needReminder is sent as a boolean alongside the scope.
        queryMap.put("needReminder", needReminder);
        request(api.markReminderRead(id, queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getUnreadMessageCount(Subscriber<Integer> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.getUnreadNoticeCount(queryMap).map(result -> result.getResult()), subscriber);
    }

    /**
     * 获取反馈处理结果
     */
    public void getFeedbackStatus(Subscriber<String> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // Emits the answer status, or null when the server returned no result.
        request(api.getFeedbackAnswerStatus(queryMap).map(result -> result.getResult() == null ? null : result.getResult().getStatus()), subscriber);
    }

    public void submitGuideStep(Subscriber<String> subscriber, String scope, int step) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // The step number goes into the map, and scope is passed as its own argument.
        queryMap.put("step", step);
        request(api.recordNewbieGuide(scope, queryMap).map(result -> result.getCode()), subscriber);
    }

    public void canShareExchange(Subscriber<HttpResult> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // The whole HttpResult is emitted unmapped for the caller to inspect.
        request(api.canShareExchange(queryMap), subscriber);
    }

    public void getInviteReminder(Subscriber<Boolean> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.newInviteeRemind(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getBidGroups(Subscriber<List<BidGroupModel>> subscriber) {
        request(api.listFixedBidGroups(this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    public void markInviteRead(Subscriber<Boolean> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.markInviteAwardRead(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getPointAccount(Subscriber<PointAccount> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.getPointAccount(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getLotteryTime(Subscriber<LotteyTime> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.getLotteryTimes(queryMap).map(result -> result.getResult()), subscriber);
    }

    /**
     * 积分账户
     */
    public void readPointAccount(Subscriber<PointAccount> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.modifyPointReminder(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void readLotteryReminder(Subscriber<Boolean> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        request(api.modifyLotteryReminder(queryMap).map(result -> result.getResult()), subscriber);
    }

    public void getDueBidToAccountDate(Subscriber<String> subscriber) {
        request(api.getDueBidToAccountDate(this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    public void isDepositoryOpen(Subscriber<Boolean> subscriber) {
        request(api.isDeposFunOpen(this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    public void checkToken(Subscriber<Boolean> subscriber) {
        request(api.checkToken(this.buildCommonParams()).map(result -> result.getResult()), subscriber);
    }

    /**
     * 用户vip等级
     */
    public void getVipGradeName(Subscriber<String> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // Emits the grade's name, or "" when there is no result, so the subscriber never receives
        // null from this call.
        request(api.getVipGrade(queryMap).map(result -> result.getResult() != null ? result.getResult().getName() : ""), subscriber);
    }

    /**
     * 通用的请求参数
     */
    private Map<String, Object> buildCommonParams() {
        // A fresh map is built on each call, so callers can add keys without affecting one
        // another. Example: with LOGIN_TOKEN null and USER_ID empty the map is {token: "",
        // app_token: "", _channel: APP_NAME}.
        Map<String, Object> queryMap = new HashMap<>();
        // The same token goes under both "token" and "app_token"; a null token becomes "" rather
        // than being left out.
        queryMap.put("token", AppConfig.LOGIN_TOKEN == null ? "" : AppConfig.LOGIN_TOKEN);
        queryMap.put("app_token", AppConfig.LOGIN_TOKEN == null ? "" : AppConfig.LOGIN_TOKEN);
        if (StringUtils.isNotEmpty(AppConfig.USER_ID)) {
            queryMap.put("imei", AppConfig.USER_ID);
        }
        // _channel is always present, even when APP_NAME is null.
        queryMap.put("_channel", AppConfig.APP_NAME);
        return queryMap;
    }

    /**
     * 获取开户网页地址，失败时返回错误信息
     */
    public void getOpenAccountUrl(Subscriber<String> subscriber) {
        Map<String, Object> queryMap = this.buildCommonParams();
        // failUrl is the fixed string "BACK_NATIVE?open_account_error".
        queryMap.put("failUrl", "BACK_NATIVE?open_account_error");
        // Success is an exact match on the code "SUCCESS" rather than the StringUtils.isSuccess
        // check login uses. Either way the subscriber receives a String, the URL or the server's
        // message, and must tell the two apart itself.
        request(api.openDepositoryAccount(queryMap)
                .map(result -> result.getCode().equals("SUCCESS") ? result.getResult().getUrl() : result.getMsg()), subscriber);
    }
}
