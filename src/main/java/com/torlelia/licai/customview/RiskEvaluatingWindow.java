/*
 * Bottom popup for choosing one of five risk grades, plus a link to a risk assessment page. The
 * constructor inflates a data-binding layout, loads five RiskRemindAmount values from ACache into
 * fields and binding, wires click listeners and dims the activity. If the RADICAL entry is missing
 * from the cache, it also fetches all five from the server and reloads fields and binding when the
 * request completes. Clicking a grade row sends that grade to the server, opens a web page built
 * from that row's amount, and posts an EventBus message carrying the grade name.
 */
package com.torlelia.licai.customview;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.binding.RiskReminderPopupBinding;
import com.torlelia.licai.model.RiskRemindAmount;
import com.torlelia.licai.util.ACache;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.PopupUtils;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class RiskEvaluatingWindow extends BasePopupBottormView implements View.OnClickListener {
    /**
     * Each annotation pairs a field with a layout id; initPopupView also assigns the same fields
     * with findViewById, so they are set whether or not a binder runs.
     */
    @BindView(R.id.risk_reminder_popu_cancel)
    ImageView riskReminderPopuCancel;
    @BindView(R.id.conservation)
    RelativeLayout conservation;
    @BindView(R.id.steady)
    RelativeLayout steady;
    @BindView(R.id.balance)
    RelativeLayout balance;
    @BindView(R.id.enterprise)
    RelativeLayout enterprise;
    @BindView(R.id.radical)
    RelativeLayout radical;
    @BindView(R.id.risk_reminder_evaluating)
    TextView riskReminderEvaluating;

    private Activity mActivity;
    /**
     * One amount per grade; each stays null until the cache holds it, and toWebView does nothing
     * for a null one.
     */
    private RiskRemindAmount conservationRiskRemindAmount;
    private RiskRemindAmount steadyInvestRiskRemindAmount;
    private RiskRemindAmount balanceInvestRiskRemindAmount;
    private RiskRemindAmount radicalRiskRemindAmount;
    private RiskRemindAmount enterpriseRiskRemindAmount;
    private RiskReminderPopupBinding mBinding;
    private String mUuid;
    private boolean isDes;

    private ACache mACache;


    public RiskEvaluatingWindow(ACache mACache, Activity context, String uuid, boolean isDes) {
        super(context);
        this.mActivity = context;
        this.mUuid = uuid;
        this.mACache = mACache;
        this.isDes = isDes;
        // The binding must exist before getRiskRemindAmount, which writes into it; initPopupView
        // comes after so listeners attach to this root.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.custom_popuoview_risk_reminder, null, false);
        getRiskRemindAmount();
        initPopupView(mBinding.getRoot());
        PopupUtils.setBackgroundAlpha(0.5f, mActivity);
    }


    @Override
    public void initPopupView(View popupView) {
        super.initPopupView(popupView);
        riskReminderPopuCancel = (ImageView) popupView.findViewById(R.id.risk_reminder_popu_cancel);
        conservation = (RelativeLayout) popupView.findViewById(R.id.conservation);
        steady = (RelativeLayout) popupView.findViewById(R.id.steady);
        balance = (RelativeLayout) popupView.findViewById(R.id.balance);
        enterprise = (RelativeLayout) popupView.findViewById(R.id.enterprise);
        radical = (RelativeLayout) popupView.findViewById(R.id.radical);
        riskReminderEvaluating = (TextView) popupView.findViewById(R.id.risk_reminder_evaluating);

        // All seven views share this listener, and onClick tells them apart by view id.
        riskReminderPopuCancel.setOnClickListener(this);
        conservation.setOnClickListener(this);
        steady.setOnClickListener(this);
        balance.setOnClickListener(this);
        enterprise.setOnClickListener(this);
        radical.setOnClickListener(this);
        riskReminderEvaluating.setOnClickListener(this);
    }

    /**
     * 读取缓存设置 风险提示金额
     */
    private void getRiskRemindAmount() {
        conservationRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("CONSERVATION");
        steadyInvestRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("STEADY");
        balanceInvestRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("BALANCE");
        enterpriseRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("ENTERPRISE");
        radicalRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("RADICAL");
        // Only the RADICAL entry decides whether to refetch: if it is present but another grade is
        // missing, that grade stays null and no request is made.
        if (radicalRiskRemindAmount == null) {
            getRiskRemindAmountByApi();
        }

        // The binding slots do not follow field order: first is conservation, second balance,
        // third steady, fourth radical, fifth enterprise. onCompleted repeats this mapping and
        // must stay in step with it.
        mBinding.setFirstAmount(conservationRiskRemindAmount);
        mBinding.setThirdAmount(steadyInvestRiskRemindAmount);
        mBinding.setSecondAmount(balanceInvestRiskRemindAmount);
        mBinding.setFifthAmount(enterpriseRiskRemindAmount);
        mBinding.setFourthAmount(radicalRiskRemindAmount);
    }


    private void getRiskRemindAmountByApi() {
        ApiClient mApiClient = ApiClient.getInstance(mActivity);
        if (mApiClient != null) {
            // onNext writes the cache and onCompleted reads it back; onError leaves the fields and
            // binding as they were.
            mApiClient.getRiskRemindAmounts(new rx.Subscriber<List<RiskRemindAmount>>() {
                @Override
                public void onCompleted() {
                    // This runs after onNext. Later clicks pass these reloaded fields to
                    // toWebView, and the popup shows them. If fewer or more than five entries
                    // arrived, nothing was stored and these reads see the old cache.
                    conservationRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("CONSERVATION");
                    steadyInvestRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("STEADY");
                    balanceInvestRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("BALANCE");
                    enterpriseRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("ENTERPRISE");
                    radicalRiskRemindAmount = (RiskRemindAmount) mACache.getAsObject("RADICAL");
                    mBinding.setFirstAmount(conservationRiskRemindAmount);
                    mBinding.setThirdAmount(steadyInvestRiskRemindAmount);
                    mBinding.setSecondAmount(balanceInvestRiskRemindAmount);
                    mBinding.setFifthAmount(enterpriseRiskRemindAmount);
                    mBinding.setFourthAmount(radicalRiskRemindAmount);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(List<RiskRemindAmount> amounts) {
                    // A list is stored only if it holds exactly five entries; with four, nothing
                    // is cached. Each entry goes in twice, under its type and its grade, so the
                    // fixed reads find it when either matches one of the five keys.
                    if (amounts.size() == 5) {
                        for (RiskRemindAmount amount : amounts) {
                            mACache.put(amount.getType(), amount);
                            mACache.put(amount.getGrade(), amount);
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置用户风险等级
     */
    private void setRiskGrade(String riskType) {
        ApiClient mApiClient = ApiClient.getInstance(mActivity);
        if (mApiClient != null) {
            mApiClient.setRiskType(new rx.Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String response) {
                    // Only the exact reply SUCCESS marks the user as assessed; any other reply or
                    // an error leaves AppConfig.IS_RISK_ASSESSED unchanged.
                    if ("SUCCESS".equals(response)) {
                        AppConfig.IS_RISK_ASSESSED = true;
                    }
                }
            }, riskType);
        }
    }

    /**
     * 跳转到网页的提示金额
     */
    private void toWebView(RiskRemindAmount amount) {
        // amount is null while the amounts are not loaded; then there is no page to open. Grade,
        // preference and limit become powername, preferencename and quota in the query.
        if (amount == null) {
            return;
        }
        // For an amount with grade G, preference P and limit 50000, the URL ends with
        // ?powername=G&preferencename=P&quota=50000; values are appended without URL encoding.
        Intent intent = new Intent(mActivity, CommWebviewActivity.class);
        intent.putExtra("extra_url", "https://m.wealth.example/mobile/discovery/risk_preference.html?"
                + "powername=" + amount.getGrade() + "&preferencename=" + amount.getPreference() + "&quota=" + amount.getAmountLimit());
        intent.putExtra("need_token", true);
        mActivity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.conservation:
                // Each grade row does three separate things in this order: it sends the grade
                // without waiting for a reply, opens the page for its amount, then posts an
                // EventMessage with the grade name; the popup stays open.
                setRiskGrade("CONSERVATION");
                toWebView(conservationRiskRemindAmount);
                EventBus.getDefault().post(new EventMessage("CONSERVATION"));
                break;
            case R.id.steady:
                setRiskGrade("STEADY");
                toWebView(steadyInvestRiskRemindAmount);
                EventBus.getDefault().post(new EventMessage("STEADY"));
                break;
            case R.id.balance:
                setRiskGrade("BALANCE");
                toWebView(balanceInvestRiskRemindAmount);
                EventBus.getDefault().post(new EventMessage("BALANCE"));
                break;
            case R.id.enterprise:
                setRiskGrade("ENTERPRISE");
                toWebView(enterpriseRiskRemindAmount);
                EventBus.getDefault().post(new EventMessage("ENTERPRISE"));
                break;
            case R.id.radical:
                setRiskGrade("RADICAL");
                toWebView(radicalRiskRemindAmount);
                EventBus.getDefault().post(new EventMessage("RADICAL"));
                break;
            case R.id.risk_reminder_evaluating:
                intent = new Intent(mActivity, CommWebviewActivity.class);
                // The assessment page gets isDes as the depository parameter, as true or false,
                // and the uuid given to the constructor as id.
                intent.putExtra("extra_url", "https://m.wealth.example/mobile/discovery/risk_assessment.html?depository=" + isDes + "&id=" + mUuid);
                intent.putExtra("need_token", true);
                mActivity.startActivity(intent);
                break;
            case R.id.risk_reminder_popu_cancel:
                // Only the close icon dismisses the popup; no other click closes it.
                this.dismiss();
                break;
        }

    }
}
