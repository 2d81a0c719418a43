/*
 * Declares the app's HTTP endpoints as a Retrofit interface: Retrofit turns each abstract method
 * into a request whose relative path (none starts with a slash) is resolved against the base URL
 * of the Retrofit instance that creates it. Callers pass inputs as maps that become form fields or
 * URL query parameters, or as values placed into path placeholders. Every method returns an RxJava
 * 1 Observable, so that Retrofit instance needs a call adapter for rx.Observable and a converter
 * able to build HttpResult and the model types from the response body. No request is sent until
 * the Observable is subscribed. The only shared state is the cache header constant.
 */
package com.torlelia.licai.api;

import com.torlelia.licai.model.ADInfo;
import com.torlelia.licai.model.AboutUsDetailModel;
import com.torlelia.licai.model.BidGroupModel;
import com.torlelia.licai.model.FeedBackModel;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.FinancingProjectTagDetail;
import com.torlelia.licai.model.FinancingViewModel;
import com.torlelia.licai.model.GuideStep;
import com.torlelia.licai.model.HomeProjectModel;
import com.torlelia.licai.model.HttpResult;
import com.torlelia.licai.model.InvestorModel;
import com.torlelia.licai.model.LotteyTime;
import com.torlelia.licai.model.NoticeModel;
import com.torlelia.licai.model.OpenAccountUrl;
import com.torlelia.licai.model.OperationDateModel;
import com.torlelia.licai.model.PointAccount;
import com.torlelia.licai.model.RiskRemindAmount;
import com.torlelia.licai.model.UserAssetsModel;
import com.torlelia.licai.model.UserInfoModel;
import com.torlelia.licai.model.UserProfitModel;
import com.torlelia.licai.model.UserReminderModel;
import com.torlelia.licai.model.UserRiskGrade;
import com.torlelia.licai.model.UserSessionModel;
import com.torlelia.licai.model.VIPGradeModel;
import com.torlelia.licai.model.VerAppData;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {
    String cacheControl = "Cache-Control:public,max-age=5";

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/invite_award/new_invitee_remind")
    Observable<HttpResult<Boolean>> newInviteeRemind(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/invite_award/change_status/read")
    Observable<HttpResult<Boolean>> markInviteAwardRead(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/point/account/user")
    Observable<HttpResult<PointAccount>> getPointAccount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/point/account/modify_reminder")
    Observable<HttpResult<PointAccount>> modifyPointReminder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/lottery/points/user_lottery_times")
    Observable<HttpResult<LotteyTime>> getLotteryTimes(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/lottery/points/modify_reminder")
    Observable<HttpResult<Boolean>> modifyLotteryReminder(@FieldMap Map<String, Object> params);

    /**
     * The payload is typed as a plain String, so the converter must be able to read the data part
     * of the response as text rather than as an object.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/financing_project_bid/due_bid_to_account_date")
    Observable<HttpResult<String>> getDueBidToAccountDate(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user/is_depos_fun_open")
    Observable<HttpResult<Boolean>> isDeposFunOpen(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user/check_token")
    Observable<HttpResult<Boolean>> checkToken(@FieldMap Map<String, Object> params);

    /**
     * The generic List type tells the converter to build one BidGroupModel for each element of the
     * returned array.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/financing_project_bid/fixed_group/list")
    Observable<HttpResult<List<BidGroupModel>>> listFixedBidGroups(@FieldMap Map<String, Object> params);

    /**
     * The raw HttpResult leaves the payload type unbound, so the caller receives whatever untyped
     * value the converter produces. The same holds for the other methods returning raw HttpResult.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/lottery/points/can_share_exchange")
    Observable<HttpResult> canShareExchange(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/account/depository/open_account")
    Observable<HttpResult<OpenAccountUrl>> openDepositoryAccount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user_reminder/invest_amount_risk/remind")
    Observable<HttpResult<Boolean>> remindInvestAmountRisk(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user_reminder/invest_amount_risk/is_remind")
    Observable<HttpResult<Boolean>> isRemindInvestAmountRisk(@FieldMap Map<String, Object> params);

    @GET("api/v2/pub/about_us/open_auth/detail")
    @Headers(cacheControl)
    Observable<HttpResult<AboutUsDetailModel>> getAboutUsDetail();

    @GET("api/v2/open_auth/financing_project/repay/page/{pageNo}")
    @Headers(cacheControl)
    Observable<HttpResult<List<FinancingProjectModel>>> getRepayProjectPage(@Path("pageNo") int pageNo, @QueryMap Map<String, Object> params);

    /**
     * pageNo is a boxed Integer here, unlike the int of the GET page methods. Passing null makes
     * Retrofit throw IllegalArgumentException, because it refuses null path values.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/notice/news/page/{pageNo}")
    Observable<HttpResult<List<NoticeModel>>> getNoticeNewsPage(@Path("pageNo") Integer pageNo, @FieldMap Map<String, Object> params);

    @Headers(cacheControl)
    @POST("api/v2/pub/banner/open_auth/list/{position}")
    Observable<HttpResult<List<ADInfo>>> getBannerList(@Path("position") String position);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/open_auth/user/reset_login_pwd/verify/pid/{uuid}")
    Observable<HttpResult<Boolean>> verifyResetLoginPwd(@Path("uuid") String uuid, @FieldMap Map<String, Object> params);

    /**
     * This form method carries no path placeholder, so all inputs go in the form body.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/open_auth/platform_data/recently/invest_data")
    Observable<HttpResult<List<InvestorModel>>> getRecentInvestData(@FieldMap Map<String, Object> params);

    @Multipart
    @POST("api/v2/user/avatar/upload")
    Observable<HttpResult<String>> uploadAvatar(@Part MultipartBody.Part file, @QueryMap Map<String, Object> params);

    @GET("api/v2/pub/register/open_auth/app_welcome_pic")
    Observable<HttpResult<ADInfo>> getAppWelcomePic();

    @GET("api/v2/open_auth/financing_project/out/page/{pageNo}")
    @Headers(cacheControl)
    Observable<HttpResult<List<FinancingProjectModel>>> getOutProjectPage(@Path("pageNo") int pageNo, @QueryMap Map<String, Object> params);

    /**
     * The mobile value is percent-encoded into the path. The POST body is empty because there is
     * no form or body parameter.
     */
    @Headers(cacheControl)
    @POST("api/v2/user/open_auth/is_identify/{mobile}")
    Observable<HttpResult<UserInfoModel>> isIdentify(@Path("mobile") String mobile);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/open_auth/financing_project/{uuid}")
    Observable<HttpResult<FinancingProjectModel>> getFinancingProject(@Path("uuid") String uuid, @FieldMap Map<String, Object> params);

    /**
     * Unlike most form methods, this one sends no Cache-Control header.
     */
    @FormUrlEncoded
    @POST("api/v2/pub/user_app_version/check")
    Observable<HttpResult<String>> checkUserAppVersion(@FieldMap Map<String, Object> params);

    @GET("api/v2/pub/app_version/open_auth/android")
    @Headers(cacheControl)
    Observable<HttpResult<VerAppData>> getAndroidVersion();

    /**
     * The uuid is the only input. It goes into the path, and the POST body is empty.
     */
    @Headers(cacheControl)
    @POST("api/v2/open_auth/financing_project/financing_tag_detail/{uuid}")
    Observable<HttpResult<List<FinancingProjectTagDetail>>> getFinancingTagDetail(@Path("uuid") String uuid);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/open_auth/financing_project/position/{position}/list")
    Observable<HttpResult<List<FinancingProjectModel>>> listFinancingProjectsByPosition(@Path("position") String position, @FieldMap Map<String, Object> params);

    /**
     * Only login and getOndemandWithdrawAmount have a body that the converter reads directly as a
     * model type instead of wrapped in HttpResult. Their response JSON must therefore match that
     * model's fields at the top level.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user/login")
    Observable<UserSessionModel> login(@FieldMap Map<String, Object> params);

    @GET("api/v2/info_disclosure/operation_data/total")
    @Headers(cacheControl)
    Observable<HttpResult<OperationDateModel>> getOperationDataTotal();

    /**
     * A GET whose one input, the imei, is percent-encoded into the path. Its raw HttpResult means
     * the caller gets no typed payload.
     */
    @GET("api/v2/open_auth/channel/promotion_record/toutiao/app_activate/{imei}")
    @Headers(cacheControl)
    Observable<HttpResult> recordToutiaoActivate(@Path("imei") String imei);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2//financing_project_bid/user/bid_amount/{uuid}")
    Observable<HttpResult<BigDecimal>> getUserBidAmount(@Path("uuid") String uuid, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/v2/user/logout")
    Observable<HttpResult<String>> logout(@FieldMap Map<String, Object> params);

    @GET("api/v2/notice/open_auth/grave_notice")
    @Headers(cacheControl)
    Observable<HttpResult<NoticeModel>> getGraveNotice();

    @GET("api/v2/open_auth/channel/promotion_record/hui_chuan/app_activate/{imei}")
    @Headers(cacheControl)
    Observable<HttpResult> recordHuiChuanActivate(@Path("imei") String imei);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user_reminder/list/user/{category}")
    Observable<HttpResult<List<UserReminderModel>>> listUserReminders(@Path("category") String category, @FieldMap Map<String, Object> params);

    /**
     * The map values here must already be Strings; most other form methods accept Object values
     * and send their string form.
     */
    @FormUrlEncoded
    @POST("api/v2/open_auth/user/register")
    Observable<HttpResult<String>> register(@FieldMap Map<String, String> params);

    /**
     * A GET with no parameters, returning the count as the HttpResult payload converted to
     * Integer.
     */
    @GET("api/v2/open_auth/financing_project/out/count")
    @Headers(cacheControl)
    Observable<HttpResult<Integer>> getOutProjectCount();

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user_reminder/open_auth/list/sys/{category}")
    Observable<HttpResult<List<UserReminderModel>>> listSysReminders(@Path("category") String category, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user/is_new_investor")
    Observable<HttpResult<Boolean>> isNewInvestor(@FieldMap Map<String, Object> params);

    @GET("api/v2/open_auth/financing_project/repay/count")
    @Headers(cacheControl)
    Observable<HttpResult<Integer>> getRepayProjectCount();

    /**
     * The id string is percent-encoded into the {id} placeholder, and the map becomes the form
     * body.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user_reminder/read/{id}")
    Observable<HttpResult<String>> markReminderRead(@Path("id") String id, @FieldMap Map<String, Object> params);

    @Headers(cacheControl)
    @POST("api/v2/user/profile")
    Observable<HttpResult<UserInfoModel>> getUserProfile(@QueryMap Map<String, Object> params);

    @GET("api/v2/pub/register/open_auth/risk_remind_amount_limit")
    @Headers(cacheControl)
    Observable<HttpResult<List<RiskRemindAmount>>> getRiskRemindAmountLimit();

    /**
     * The same {position} placeholder scheme is used by recordNewbieGuide below, so both build
     * their paths from the same position string.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user/newbie_guide/get/{position}")
    Observable<HttpResult<GuideStep>> getNewbieGuideStep(@Path("position") String position, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user/login_pwd/change")
    Observable<HttpResult<String>> changeLoginPwd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/user/newbie_guide/record/{position}")
    Observable<HttpResult> recordNewbieGuide(@Path("position") String position, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/open_auth/user/reset_login_pwd/reset")
    Observable<HttpResult<String>> resetLoginPwd(@FieldMap Map<String, Object> params);

    /**
     * As with register, this map is typed Map<String, String>, so callers must convert any
     * non-string value before putting it in.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/account/depository/deal_password/reset")
    Observable<HttpResult<String>> resetDealPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/account/depository/get/account_mobile")
    Observable<HttpResult<UserInfoModel>> getAccountMobile(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/account/depository/is_has")
    Observable<HttpResult<Boolean>> hasDepositoryAccount(@FieldMap Map<String, Object> params);

    /**
     * Both verify-code methods return only a String payload, so the result depends on what the
     * converter reads from the data part of the response.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/verify_code/open_auth/torlelia")
    Observable<HttpResult<String>> sendVerifyCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/verify_code/open_auth/image")
    Observable<HttpResult<String>> sendImageVerifyCode(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/open_auth/financing_project/position/dynamic/financing")
    Observable<HttpResult<FinancingViewModel>> getDynamicFinancing(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/open_auth/financing_project/user/today_recommends")
    Observable<HttpResult<List<HomeProjectModel>>> getTodayRecommends(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2//assets/combine/total/ondemand")
    Observable<HttpResult<UserAssetsModel>> getOndemandAssetsTotal(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/member/user/grade")
    Observable<HttpResult<VIPGradeModel>> getVipGrade(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2//assets/combine/fixed_account")
    Observable<HttpResult<UserAssetsModel>> getFixedAccountAssets(@FieldMap Map<String, Object> params);

    /**
     * The whole response body is converted straight into UserProfitModel, with no HttpResult
     * wrapper, as with login.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/assets/combine/ondemand/withdraw/amount")
    Observable<UserProfitModel> getOndemandWithdrawAmount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/assets/depository/total/user")
    Observable<HttpResult<UserAssetsModel>> getDepositoryAssetsTotal(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/assets/combine/total/user")
    Observable<HttpResult<UserAssetsModel>> getUserAssetsTotal(@FieldMap Map<String, Object> params);

    /**
     * The converter builds one UserRiskGrade for each element of the returned array.
     */
    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/risk_preference_assessment/result")
    Observable<HttpResult<List<UserRiskGrade>>> getRiskGradeResult(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/risk_preference_assessment/save_risk_type")
    Observable<HttpResult> saveRiskType(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/notice/unread_count")
    Observable<HttpResult<Integer>> getUnreadNoticeCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @Headers(cacheControl)
    @POST("api/v2/feed_back/answer_status")
    Observable<HttpResult<FeedBackModel>> getFeedbackAnswerStatus(@FieldMap Map<String, Object> params);
}
