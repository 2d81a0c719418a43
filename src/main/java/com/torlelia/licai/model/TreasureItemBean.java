/*
 * Drives one asset card whose kind is set by type 1, 2 or 3, with the label and most click
 * handlers branching on it. It holds the Activity to start a web view and posts EventMessage
 * objects on the default EventBus for other actions, so other code reacts by message text. Money
 * text arrives as a string and is styled here into Spannables, and a UserAssetsModel supplies the
 * type 1 hint.
 */
package com.torlelia.licai.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

public class TreasureItemBean extends BaseBean {


    private int type;
    private int count;
    private String url;
    /**
     * Must be non-null before onItemClick, which builds the Intent from it and starts the
     * activity.
     */
    private Activity mActivity;
    private UserAssetsModel userAssetsModel;
    private Spannable withdrawAbleMoney;
    private Spannable hideMoney;
    private String poorBhint;

    private String name;
    private boolean isHasHistory;

    public String getName() {
        // Built from type alone, ignoring the name field: 1 and 2 get their own labels, and any
        // other value, including 3, gets the third.
        return type == 1 ? "总资产" : type == 2 ? "普通账户" : "存管账户";
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHasHistory() {
        return isHasHistory;
    }

    public void setHasHistory(boolean hasHistory) {
        isHasHistory = hasHistory;
    }

    public TreasureItemBean(int type, int count, Activity context, String reportUrl) {
        this.type = type;
        this.count = count;
        this.mActivity = context;
        this.url = reportUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserAssetsModel getUserAssetsModel() {
        return userAssetsModel;
    }

    public void setUserAssetsModel(UserAssetsModel userAssetsModel) {
        this.userAssetsModel = userAssetsModel;
    }

    public void setWithdrawAbleMoney(Spannable withdrawAbleMoney) {
        this.withdrawAbleMoney = withdrawAbleMoney;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Spannable getWithdrawAbleMoney() {
        // Type 1 always gets an empty span, so that card shows no withdrawable text; other types
        // return whatever was last set, which may be null.
        return type != 1 ? withdrawAbleMoney : new SpannableString("");
    }

    public String getRechargeText() {
        // Only type 2 gets the longer label.
        return type == 2 ? "充值/余额" : "充值";
    }

    /**
     * Expects at least two characters: the first two form the label and the rest the amount; a
     * shorter string puts the span ranges past the end and setSpan fails.
     */
    public void setWithdrawAbleMoney(String withdrawAbleMoney) {
        Spannable wordToSpanner = new SpannableString(withdrawAbleMoney);
        wordToSpanner.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        wordToSpanner.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For a ten-character text the label covers [0,2) at 15dp in white and the rest covers
        // [2,10) at 12dp in white with 0x80 alpha, about half opacity.
        wordToSpanner.setSpan(new AbsoluteSizeSpan(12, true), 2, withdrawAbleMoney.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        wordToSpanner.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")), 2, withdrawAbleMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.withdrawAbleMoney = wordToSpanner;

    }

    public Spannable getHideMoney() {
        // Builds a fresh masked span on every call with the same two-part styling as
        // setWithdrawAbleMoney; hideMoney is overwritten each time and not read elsewhere in this
        // class.
        Spannable wordToSpanner = new SpannableString("提现(可提*.**元)");

        wordToSpanner.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        wordToSpanner.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordToSpanner.setSpan(new AbsoluteSizeSpan(12, true), 2, "提现(可提*.**元)".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        wordToSpanner.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")), 2, "提现(可提*.**元)".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.hideMoney = wordToSpanner;
        return hideMoney;
    }


    /**
     * Opens the same fixed page for every type and sets the need_token extra to true.
     */
    public void onItemClick(View view) {
        Intent intent = new Intent(mActivity, CommWebviewActivity.class);
        intent.putExtra("extra_url", "https://m.finance.example/mobile/depository/my_financing/total_assets.html");
        intent.putExtra("need_token", true);
        mActivity.startActivity(intent);
    }

    /**
     * Fires only for type 3, while the depository is open and the user has no account there.
     * Otherwise the click does nothing.
     */
    public void onOpenAccountClick(View view) {
        if (type == 3 && AppConfig.IS_DEPOSITORY_OPEN && !AppConfig.HAS_DEPOSITORY_ACCOUNT) {
            EventBus.getDefault().post(new EventMessage("开户"));
        }
    }

    public void onWithdrawClick(View view) {
        // Type 1 posts nothing; types 2 and 3 post different message texts.
        if (type == 3) {
            EventBus.getDefault().post(new EventMessage("钱包提现"));
        } else if (type == 2) {
            EventBus.getDefault().post(new EventMessage("普通钱包提现"));
        }
    }

    public void onBuyFinancingClick(View view) {
        // Posts for every type, unlike the withdraw and recharge handlers.
        EventBus.getDefault().post(new EventMessage("TAB_ON2"));
    }

    public void onRechargeClick(View view) {
        if (type == 3) {
            EventBus.getDefault().post(new EventMessage("钱包充值"));
        } else if (type == 2) {
            EventBus.getDefault().post(new EventMessage("普通钱包充值"));
        }
    }

    /**
     * Type 3 returns a fixed prompt that depends on whether the depository is open. Type 1
     * returns the assets model's hint, which may be null, and "0.00" if there is no model. The
     * stored poorBhint field is never read.
     */
    public String getPoorBhint() {
        return type == 3 && AppConfig.IS_DEPOSITORY_OPEN ? "亲，赶快开通存管账户吧>" : type == 3 ? "内测中...敬请期待!" : type == 1 && userAssetsModel != null ? userAssetsModel.getPoorBHint() : "0.00";
    }

    public void setPoorBhint(String poorBhint) {
        this.poorBhint = poorBhint;
    }

}
