/*
 * Shows an account's balance screen. On creation it posts the login token to fetch principal,
 * daily profit and total profit. Separately it fetches the single financing product configured for
 * position "APP_ZONE_SCB". The two requests run independently: one callback fills the text views
 * and the other sets the model field, which the buy button needs. The records and withdraw buttons
 * open CommWebviewActivity with an H5 page URL that carries the token.
 */
package com.torlelia.licai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelia.licai.R;
import com.torlelia.licai.c.FormRequest;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomSimpleItemView;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.dao.DBManager;
import com.torlelia.licai.fragment.HomeFragment;
import com.torlelia.licai.model.FinancingModelItem;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.UserProfitModel;
import com.torlelia.licai.util.ResultCallback;
import com.torlelia.licai.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HuiHUoBaoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Base address read from the "licai.legacy.host" system property, with a built-in default when
     * the property is unset; every request and page URL appends a path to it.
     */
    private static final String HOST = System.getProperty("licai.legacy.host", "https://finance.example");
    private CustomTitle title;
    private CustomSimpleItemView huihuobao_item_zijinchakan;
    private Button huihuobao_buybtn, huihuobao_tixianbtn;
    private DBManager mgr;
    TextView huihuobao_totalMoney, huihuobao_dayProfit, huihuobao_totalProfit;
    /**
     * Set by initurl's callback and null until that response arrives, so buy clicks do nothing
     * before then.
     */
    FinancingModelItem model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huihuobao);
        // Views are bound before either request starts, so the callbacks find their fields
        // assigned.
        initview();
        initToken();
        initurl();

    }

    private void initview() {
        title = (CustomTitle) findViewById(R.id.huihuobao_title);
        huihuobao_item_zijinchakan = (CustomSimpleItemView) findViewById(R.id.huihuobao_item_zijinchakan);
        huihuobao_buybtn = (Button) findViewById(R.id.huihuobao_buybtn);
        huihuobao_tixianbtn = (Button) findViewById(R.id.huihuobao_tixianbtn);
        huihuobao_totalMoney = (TextView) findViewById(R.id.huihuobao_totalMoney);
        huihuobao_dayProfit = (TextView) findViewById(R.id.huihuobao_dayProfit);
        huihuobao_totalProfit = (TextView) findViewById(R.id.huihuobao_totalProfit);
        huihuobao_item_zijinchakan.setOnClickListener(this);
        huihuobao_buybtn.setOnClickListener(this);
        huihuobao_tixianbtn.setOnClickListener(this);
        inititem();

    }

    private void inititem() {
        title.setTitle(R.string.huihuobao_title);
        title.setLeftImage(R.drawable.fanhuiwrite);
        title.setLeftLinearLayout(new CustomTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View v) {
                finish();
            }
        });
        huihuobao_item_zijinchakan.setTitleText("资金记录");
        huihuobao_item_zijinchakan.setRightImage(R.drawable.xiangyoujiantou);
    }

    public void initToken() {
        // mgr is created here and used only to log the user's mobile number.
        mgr = new DBManager(this);
        Log.i("------->>", "USERNAME---" + mgr.getUserMobile());
        // 账户信息
        Map<String, String> map = new HashMap<String, String>();
        // The token comes from AppConfig.LOGIN_TOKEN, which otherLogin in the gesture screen
        // blanks on logout.
        map.put("token", AppConfig.LOGIN_TOKEN);
        FormRequest.post(
                HOST + "//api/get_sui_cun_bao_merged_profit.htm", map,

                new ResultCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors fall through to ResultCallback's default handling; unlike
                        // initurl, no toast is shown.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.i("----------->>", "accout block------" + response);
                        // The whole body maps onto UserProfitModel, and its code is compared
                        // case-insensitively.
                        UserProfitModel model = JSON.parseObject(response,
                                UserProfitModel.class);
                        if (model.getCode().equalsIgnoreCase("SUCCESS")) {

                            // Principal is parsed as a float and formatted by
                            // StringUtils.formatAmount. Float.parseFloat throws on a non-numeric
                            // string, and the two profit values are shown as received.
                            float principal = Float.parseFloat(model
                                    .getPrincipal());
                            huihuobao_totalMoney
                                    .setText(StringUtils.formatAmount(principal));

                            huihuobao_dayProfit
                                    .setText(model.getDayProfit());
                            huihuobao_totalProfit.setText(model
                                    .getTotalProfit());


                        } else if (model.getCode().equalsIgnoreCase(
                                "TOKEN_ERROR")) {

                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.huihuobao_item_zijinchakan:
                // The records page gets the token as app_token and a title of "资金记录".
                Intent intent = new Intent(this, CommWebviewActivity.class);
                intent.putExtra("extra_url", HOST + "//h5/sui_cun_bao_balance_list.htm?device=android"
                        + "&app_token=" + AppConfig.LOGIN_TOKEN);
                intent.putExtra("extra_title", "资金记录");
                startActivity(intent);
                break;
            case R.id.huihuobao_tixianbtn:
                Intent intent02 = new Intent(this, CommWebviewActivity.class);
                // The withdraw URL also adds t= with the current time in milliseconds, so each
                // opening produces a distinct URL.
                intent02.putExtra("extra_url", HOST + "/h5/sui_cun_bao_withdraw.jsp?device=android"
                        + "&app_token=" + AppConfig.LOGIN_TOKEN + "&t="
                        + System.currentTimeMillis());
                intent02.putExtra("extra_title", "提现");
                startActivity(intent02);
                break;
            case R.id.huihuobao_buybtn:
                if (model == null) {
                    // 产品列表未取到
                    break;
                }
                // Opens the fetched product's detail screen, passing its id and route "huihuobao".
                Intent it = new Intent(this, HomeProductDetail.class);
                it.putExtra("id", model.getId());
                it.putExtra("route", "huihuobao");
                startActivity(it);
                break;
        }
    }

    private void initurl() {
        Map<String, String> map = new HashMap<String, String>();
        // Asks for at most one product at position "APP_ZONE_SCB"; the callback reads only the
        // first element.
        map.put("position", "APP_ZONE_SCB");
        map.put("limit", "1");
        FormRequest.post(
                HOST + "//api/financing_target_findby_position.htm",
                map,
                new ResultCallback() {

                    @Override
                    public void onError(Call arg0, Exception arg1, int arg2) {
                        // On a network failure a toast is shown and model stays null, so the buy
                        // button stays inert.
                        CustomToastUtils.showToast(HuiHUoBaoActivity.this, "您的网络出现问题，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int arg1) {
                        // A null body or "[]" leaves model unset; any other body is parsed as an
                        // array whose first entry is used.
                        if (response != null && !"[]".equals(response)) {

                            List<FinancingModelItem> list = JSONObject
                                    .parseArray(response, FinancingModelItem.class);
                            model = list.get(0);
                            // The same response is parsed a second time as FinancingProjectModel
                            // and cached in HomeFragment.financing_targets under the product id.
                            HomeFragment.financing_targets.put(model.getId(),
                                    JSONObject.parseArray(response, FinancingProjectModel.class).get(0));
                        }
                    }
                });

    }
}
