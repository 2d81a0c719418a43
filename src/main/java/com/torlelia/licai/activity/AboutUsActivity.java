/*
 * Shows the "about" screen: a summary that can be expanded, plus rows for QQ, WeChat, phone,
 * website and rating the app. onCreate binds the views and sets the fixed labels, then asks
 * ApiClient once for the details. The subscriber fills the rows and stores the model, and the QQ
 * and WeChat taps do nothing until that model is stored. The phone row instead reads its number
 * back from its own title view. onResume and onPause pair the analytics page and duration calls,
 * and onResume also refreshes the no-network banner.
 */
package com.torlelia.licai.activity;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomSimpleItemViewus;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.model.AboutUsDetailModel;
import com.torlelia.licai.util.MarketUtils;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView     aboutus_extend;
    private TextView      aboutus;
    /**
     * Whether the summary is expanded. It starts false, so the first tap on the arrow expands the
     * text.
     */
    private boolean       flag;
    private CustomTitle           title;
    private CustomSimpleItemViewus qq, servicePhone, guangwang, weixin, guli;
    private RelativeLayout noNetRel;
    /**
     * Stays null until the details request delivers a non-null model. The QQ and WeChat handlers
     * check it before calling its getters.
     */
    private AboutUsDetailModel mDetailModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initview();
        initdate();
    }

    private void initview() {
        aboutus       = (TextView) findViewById(R.id.aboutus_jianjie);
        aboutus_extend = (ImageView) findViewById(R.id.aboutus_extend);
        title         = (CustomTitle) findViewById(R.id.aboutus_title);
        qq            = (CustomSimpleItemViewus) findViewById(R.id.aboutus_qq);
        weixin        = (CustomSimpleItemViewus) findViewById(R.id.aboutus_weixin);
        servicePhone  = (CustomSimpleItemViewus) findViewById(R.id.aboutus_weibo);
        guangwang     = (CustomSimpleItemViewus) findViewById(R.id.aboutus_guangwang);
        guli          = (CustomSimpleItemViewus) findViewById(R.id.aboutus_guli);
        noNetRel      = (RelativeLayout) findViewById(R.id.aboutus_nonet);
        aboutus_extend.setOnClickListener(this);
        qq.setOnClickListener(this);
        servicePhone.setOnClickListener(this);
        weixin.setOnClickListener(this);
        guli.setOnClickListener(this);
        guangwang.setOnClickListener(this);
        qq.setTitleLeft("客服QQ");
        weixin.setTitleLeft("微信公众号");
        servicePhone.setTitleLeft("客服电话");
        guangwang.setTitleLeft("网址");
        guli.setTitleLeft("评价一下");
        guli.setRightImage(R.drawable.xiangyoujiantou);
        qq.setRightImage(R.drawable.xiangyoujiantou);
        weixin.setRightImage(R.drawable.xiangyoujiantou);
        servicePhone.setRightImage(R.drawable.xiangyoujiantou);
        guangwang.setRightImage(R.drawable.xiangyoujiantou);
        title.setTitle("了解示例");
        title.setLeftButton(null, R.drawable.back_icon, null);
        // Tapping the title's left area closes the screen.
        title.setLeftLinearLayout(v -> finish());
    }

    private void setAboutUsLine() {
        // The value is flipped before the branch, so the branch tests the new state.
        flag = !flag;
        if (flag) {
            //展开所有文字，箭头转180度
            aboutus.setEllipsize(null);
            aboutus.setSingleLine(false);
            rotate(180);
        } else {
            //箭头转回，收回文字
            rotate(0);
            aboutus.setMaxLines(6);
        }
    }

    /**
     * 旋转箭头
     *
     * @param state 旋转角度
     */
    private void rotate(int state) {
        // The pivot is the view's centre, so the arrow turns in place. setRotation is absolute, so
        // 180 followed by 0 brings the arrow back to its start instead of adding up.
        aboutus_extend.setPivotX(aboutus_extend.getWidth() / 2);
        aboutus_extend.setPivotY(aboutus_extend.getHeight() / 2);
        aboutus_extend.setRotation(state);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aboutus_extend:
                setAboutUsLine();
                break;
            case R.id.aboutus_qq:
                if (mDetailModel != null) {
                    //友盟自定义事件
                    MobclickAgent.onEvent(this, "关于惠财-客服QQ");
                    // The chat link is only started when isHasApp reports the QQ package;
                    // otherwise a toast is shown. The URL carries the model's QQ value as uin.
                    if (isHasApp(this, "com.tencent.mobileqq")) {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mDetailModel.getQq() + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    } else {
                        CustomToastUtils.showToast(this, "你还未安装qq客户端！");
                    }
                }
                break;
            case R.id.aboutus_weibo:
                // The phone row uses the id aboutus_weibo. Its title text is used directly as the
                // number: "无" disables the row, and any other text opens the dialer pre-filled
                // through a tel: URI, which does not place the call itself.
                if (!servicePhone.getmTxtTitle().getText().equals("无")) {
                    servicePhone.setEnabled(true);
                    Uri uri = Uri.parse("tel:" + servicePhone.getmTxtTitle().getText().toString());
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else {
                    servicePhone.setEnabled(false);
                }
                break;
            case R.id.aboutus_weixin:
                if (mDetailModel != null) {
                    //友盟自定义事件
                    MobclickAgent.onEvent(this, "关于惠财-微信公众号");
                    if (isHasApp(this, "com.tencent.mm")) {
                        // Copies the account from the model to the clipboard, then starts the
                        // WeChat launcher activity by explicit component in a new task.
                        ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mDetailModel.getWeixingz());
                        CustomToastUtils.showToast(this, "复制微信公众号成功");
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivityForResult(intent, 0);
                    } else {
                        CustomToastUtils.showToast(this, "你还未安装微信客户端！");
                    }
                }

                break;
            case R.id.aboutus_guli:
                MobclickAgent.onEvent(this, "关于惠财-鼓励我们");
                // Opens the store entry for this app's own package through MarketUtils.
                MarketUtils.openMarket("com.torlelia.licai", "");
                break;
            case R.id.aboutus_guangwang:
                Intent intentWebView = new Intent(this, CommWebviewActivity.class);
                // This is a fixed address; the website value from the details model is only
                // displayed, never opened.
                intentWebView.putExtra("extra_url", "http://" + "www.finance.example");
                startActivity(intentWebView);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the page content once. On an error the views keep their layout defaults and a toast says so.
     */
    private void initdate() {
        ApiClient client = ApiClient.getInstance(this);
        if (client != null) {
            // onCompleted does nothing. onError only shows a toast, so rows filled by an earlier
            // onNext keep their text.
            client.getAboutUs(new Subscriber<AboutUsDetailModel>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    CustomToastUtils.showToast(AboutUsActivity.this, "您的网络出现问题，请稍后重试");
                }

                @Override
                public void onNext(AboutUsDetailModel aboutUsModel) {
                    // Storing the model here is what enables the QQ and WeChat taps. A null model
                    // leaves every view as the layout set it.
                    if (aboutUsModel != null) {
                        mDetailModel = aboutUsModel;
                        StringBuilder sb = new StringBuilder();
                        // The summary is prefixed with two full-width spaces, which indents its
                        // first line.
                        sb.append("　　").append(aboutUsModel.getSummary());
                        aboutus.setText(sb);
                        qq.setTitleText(aboutUsModel.getQq());
                        weixin.setTitleText(aboutUsModel.getWeixingz());
                        guangwang.setTitleText(aboutUsModel.getWebsite());
                        // The phone tap later reads the row's title view, not mDetailModel. The
                        // service hours go into the end text.
                        servicePhone.setTitleText(aboutUsModel.getServiceCall());
                        servicePhone.setEndText(aboutUsModel.getServiceTime());

                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown only while AppConfig.NETWORK_STATE is 0. It is checked on every resume so it follows
        // changes made on other screens.
        noNetRel.setVisibility(AppConfig.NETWORK_STATE == 0 ? View.VISIBLE : View.GONE);
        MobclickAgent.onPageStart("关于我们"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so the analytics page timing is closed.
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(this);
    }
}
