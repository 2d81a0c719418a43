/*
 * Bottom popup that warns about an investment's risk before purchase. The constructor stores the
 * activity, project id and isDes flag, inflates the layout, hands it to the base popup and dims
 * the activity. The close icon dismisses the popup. The buy button first sends the project id to
 * the server through ApiClient, then opens one of two purchase pages in CommWebviewActivity,
 * chosen by isDes, with the project id as the id query parameter.
 */
package com.torlelia.licai.customview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.util.PopupUtils;

/**
 * 即时投资风险提醒弹窗
 */

public class InvestRiskRemindWindow extends BasePopupBottormView implements View.OnClickListener {
    private ImageView cancel;
    private TextView button_buy;
    private Activity mActivity;
    private String projectUuid;
    private boolean isDes;

    public InvestRiskRemindWindow(Activity context, String projectUuid, boolean isDes) {
        super(context);
        initPopupViewList(context, projectUuid,isDes);
    }

    /**
     * 初始化
     */
    private void initPopupViewList(Activity context, String projectUuid, boolean isDes) {
        mActivity = context;
        this.projectUuid = projectUuid;
        this.isDes = isDes;
        // The layout is inflated with no parent; inflater is inherited from BasePopupBottormView,
        // so this runs after super(context).
        View popupViewList = inflater.inflate(R.layout.custom_popu_invest_amount_remind, null);
        initPopupView(popupViewList);
        PopupUtils.setBackgroundAlpha(0.5f, mActivity);
        register(popupViewList);
    }

    /**
     * 注册监听
     */
    private void register(View popupViewList) {
        cancel = (ImageView) popupViewList.findViewById(R.id.risk_remind_popu_cancel);
        cancel.setOnClickListener(this);
        button_buy = (TextView) popupViewList.findViewById(R.id.risk_reminder_buy);
        button_buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.risk_remind_popu_cancel:
                this.dismiss();
                break;
            case R.id.risk_reminder_buy://立即投资
                // The result of this server call is ignored and nothing waits on it, so the page
                // below opens either way; the popup itself stays open after the click.
                setProjectInvestAmountRiskRemind(projectUuid);
                intent = new Intent(mActivity, CommWebviewActivity.class);
                if (isDes) {
                    intent.putExtra("extra_url", "https://m.wealth.example/mobile/depository/bid_buy/bid_buy.html?id=" + projectUuid);
                } else {
                    intent.putExtra("extra_url", "https://m.wealth.example/h5/bid_form.htm?id=" + projectUuid);
                }
                // Both purchase pages get need_token set to true; only the URL differs between the
                // two branches.
                intent.putExtra("need_token", true);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * 设置即时投资不再提示
     */
    private void setProjectInvestAmountRiskRemind(String projectUuid) {
        ApiClient mApiClient = ApiClient.getInstance(mActivity);
        // With no client the request is skipped, and even with one the subscriber callbacks do
        // nothing.
        if (mApiClient != null) {
            mApiClient.setInvestAmountRiskRemind(new rx.Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            }, projectUuid);
        }
    }

}
