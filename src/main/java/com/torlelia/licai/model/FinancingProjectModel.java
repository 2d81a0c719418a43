/*
 * Holds one investment project's figures and derives display values from them. The rate getters
 * choose between StringUtils.formatAmount and the raw printed double, the raised amount over the
 * target becomes a per-mille progress and a one-decimal percent string, the status decides the
 * product type, and the first two tag details supply names and details. Investor summaries come
 * from two nullable InvestUser records. A click on the tag detail posts the first tag's link
 * address on the default EventBus.
 */
package com.torlelia.licai.model;

import android.view.View;

import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.StringUtils;
import com.ypy.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;

public class FinancingProjectModel extends BaseModel{
    private String name;
    private String uuid;
    private String type;//营销类型
    private int period;
    private String cityAddress;
    private double annualizedRates;//预期利率
    private double annualizedRatePlus;//加息

    private String status;//项目状态
    private int minAmount;
    private int limitAmount;
    /**
     * Target amount for the progress getters; at 0 their division gives Infinity or NaN instead of
     * throwing, since it is double arithmetic.
     */
    private double collectAmount;//募集金额
    private double finishAmount;//已募资金额
    private int carryInterestOffset;
    private int settleInterestOffset;
    /**
     * Starts at 0 and is overwritten by getProductType whenever the status is REPAY or FULLBID, so
     * a value from setProductType only survives other statuses.
     */
    private int productType = 0;
    /**
     * Nullable deposit flag; the primitive isDepository below is a separate field with its own
     * accessors.
     */
    private Boolean depository;//是否为存管标的
    private Boolean showReward;//是否显示奖励天数
    
    private boolean headView = false;
    private boolean canInvest;//是否可以投资

    /**
     * Only entries 0 and 1 are read, by the tag name and detail getters and by onTagDetailClick.
     */
    private List<FinancingProjectTagDetail> tagDetailBolList;//封装标的列表【自定义属性类】
    private int bidCount;
    private boolean newInvestor;//是否可以投资新手标
    private boolean activityProject;//是否是活动标的
    private boolean isDepository;//是否存管
    private String targetImgUrl;
    private String tagetMark;
    private String tagetSummery;

    private String repayModeTitle;
    private String repayModeDesc;

    /**
     * Either investor may be null; the summary getters then return an empty string.
     */
    private InvestUser lastInvestUser;//上一个投资者
    private InvestUser mostInvestUser;//投资最多的用户

    private String typeGroup;//营销类型组

    /**
     * Reads the inner record's private fields directly, which Java allows inside the enclosing
     * class, and relies on string concatenation to print buyAmount.
     */
    public String getLastInvestUserString() {
        if (lastInvestUser != null) {
            return lastInvestUser.mobile + "单笔购买金额" + lastInvestUser.buyAmount + "元";
        } else {
            return "";
        }
    }

    public String getMostInvestUserString() {
        if (mostInvestUser != null) {
            return mostInvestUser.mobile + "累计投资" + mostInvestUser.buyAmount + "元";
        } else {
            return "";
        }

    }

    public String getTypeGroup() {
        return typeGroup;
    }

    public void setTypeGroup(String typeGroup) {
        this.typeGroup = typeGroup;
    }

    public boolean isGuideDep() {
        return guideDep;
    }

    public void setGuideDep(boolean guideDep) {
        this.guideDep = guideDep;
    }

    public boolean isGuideAct() {
        return guideAct;
    }

    public void setGuideAct(boolean guideAct) {
        this.guideAct = guideAct;
    }

    /**
     * Declared after their accessors, which Java permits; both start false.
     */
    private boolean guideDep=false;
    private boolean guideAct=false;

    public boolean isCanInvest() {
        return canInvest;
    }

    public String getRepayModeDesc() {
        return repayModeDesc;
    }

    public void setRepayModeDesc(String repayModeDesc) {
        this.repayModeDesc = repayModeDesc;
    }

    public String getRepayModeTitle() {
        return repayModeTitle;
    }

    public void setRepayModeTitle(String repayModeTitle) {
        this.repayModeTitle = repayModeTitle;
    }

    public double getAnnualizedRatePlus() {
        return annualizedRatePlus;
    }

    public void setAnnualizedRatePlus(double annualizedRatePlus) {
        this.annualizedRatePlus = annualizedRatePlus;
    }

    /**
     * Splits the Double.toString output at the decimal point and counts the digits after it. For
     * 1.5 the tail is 5, length 1, so StringUtils.formatAmount handles it; for 0.125 the tail is
     * 125, length 3, so the text 0.125 is returned. A value printed in exponent form, such as
     * 1.0E-4, has a four-character tail and is also returned as printed.
     */
    public String getAnnualizedRatesPlusStr() {
        String aRates = String.valueOf(annualizedRatePlus);
        String after = aRates.substring(aRates.indexOf(".")+1);
        if(after.length()<=2){//小数点后面 1位数还是两位数 一位数转成两位数
            return StringUtils.formatAmount(annualizedRatePlus);
        }else {
            return aRates;
        }

    }

    /**
     * Same rule as the plus rate, applied to the base rate: 9.0 has a one-digit tail and goes
     * through formatAmount, while 9.125 is returned as printed.
     */
    public String getAnnualizedRatesStr() {
        String aRates = String.valueOf(annualizedRates);
        String after = aRates.substring(aRates.indexOf(".")+1);
        if(after.length()<=2){//小数点后面 1位数还是两位数 一位数转成两位数
            return StringUtils.formatAmount(annualizedRates);
        }else {
            return aRates;
        }
    }

    public double getAnnualizedRates() {
        return annualizedRates;
    }

    public int getBidCount() {
        return bidCount;
    }

    public boolean getCanInvest() {
        return canInvest;
    }

    public int getCarryInterestOffset() {
        return carryInterestOffset;
    }

    public String getCityAddress() {
        return cityAddress;
    }

    public double getCollectAmount() {
        return collectAmount;
    }

    public double getFinishAmount() {
        return finishAmount;
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public String getName() {
        return name;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * Has a side effect: REPAY stores and returns 2, FULLBID stores and returns 1, and any other
     * status, including null, returns whatever productType already holds. equals is called on the
     * literal, so a null status does not throw.
     */
    public int getProductType() {
        if ("REPAY".equals(this.status)) {
            productType = 2;
        } else if ("FULLBID".equals(this.status)) {
            productType = 1;
        }
        return productType;
    }

    /**
     * Unlike its setter, this returns the int offset as text, so a stored 3 reads back as "3".
     */
    public String getSettleInterestOffset() {
        return String.valueOf(settleInterestOffset);
    }

    public String getStatus() {
        return status;
    }

    public List<FinancingProjectTagDetail> getTagDetailBolList() {
        return tagDetailBolList;
    }

    public String getTagetMark() {
        return tagetMark;
    }

    public String getTagetSummery() {
        return tagetSummery;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isActivityProject() {
        return activityProject;
    }

    public boolean isDepository() {
        return isDepository;
    }

    public Boolean getDepository() {
        return depository;
    }

    public void setDepository(Boolean depository) {
        this.depository = depository;
    }

    public boolean isHeadView() {
        return headView;
    }

    public boolean isNewInvestor() {
        return newInvestor;
    }

    public void setActivityProject(boolean activityProject) {
        this.activityProject = activityProject;
    }

    public void setAnnualizedRates(double annualizedRates) {
        this.annualizedRates = annualizedRates;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    public void setCanInvest(boolean canInvest) {
        this.canInvest = canInvest;
    }

    public void setCarryInterestOffset(int carryInterestOffset) {
        this.carryInterestOffset = carryInterestOffset;
    }

    public void setCityAddress(String cityAddress) {
        this.cityAddress = cityAddress;
    }

    public void setCollectAmount(double collectAmount) {
        this.collectAmount = collectAmount;
    }

    /**
     * Overload of setDepository(Boolean) that writes the other field; Java picks this one for a
     * primitive boolean argument and the other for a Boolean object, so the argument type decides
     * which flag changes.
     */
    public void setDepository(boolean depository) {
        isDepository = depository;
    }

    public void setFinishAmount(double finishAmount) {
        this.finishAmount = finishAmount;
    }

    public void setHeadView(boolean headView) {
        this.headView = headView;
    }

    public void setLimitAmount(int limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewInvestor(boolean newInvestor) {
        this.newInvestor = newInvestor;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSettleInterestOffset(int settleInterestOffset) {
        this.settleInterestOffset = settleInterestOffset;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTagDetailBolList(List<FinancingProjectTagDetail> tagDetailBolList) {
        this.tagDetailBolList = tagDetailBolList;
    }

    public void setTagetMark(String tagetMark) {
        this.tagetMark = tagetMark;
    }

    public void setTagetSummery(String tagetSummery) {
        this.tagetSummery = tagetSummery;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Needs tagDetailBolList non-null and non-empty, since it reads entry 0 without a check; the
     * posted message carries that entry's link address.
     */
    public void onTagDetailClick(View view) {
        EventBus.getDefault().post(new EventMessage(tagDetailBolList.get(0).getLinkAddress()));
    }

    /**
     * Scales the ratio to per mille, truncates toward zero, then divides by 10 to keep one
     * decimal: 1234.5 raised of 10000 gives 123.45, then 123, then 12.3, which is passed with "%"
     * to StringUtils.concat.
     */
    public String getProgressStr() {

        return StringUtils.concat((double) (int) ((this.finishAmount / this.collectAmount) * 1000) / 10, "%");
    }
    /**
     * Per-mille progress as a truncated int: a quarter raised gives 250. With collectAmount 0 and
     * something raised the cast yields Integer.MAX_VALUE, and with nothing raised NaN casts to 0.
     */
    public int getProgress(){
        return (int) ((this.finishAmount / this.collectAmount) * 1000);
    }

    /**
     * The size check makes a null or empty list give an empty string instead of an exception.
     */
    public String getTagDetail() {
        if (tagDetailBolList != null && tagDetailBolList.size() > 0) {
            return tagDetailBolList.get(0).getDetail();
        } else {
            return "";
        }
    }
    /**
     * Needs at least two entries; with one or none it returns an empty string.
     */
    public String getTagDetail2() {
        if (tagDetailBolList != null && tagDetailBolList.size() > 1) {
            return tagDetailBolList.get(1).getDetail();
        } else {
            return "";
        }
    }

    public String getTargetImgUrl() {
        return targetImgUrl;
    }

    public void setTargetImgUrl(String targetImgUrl) {
        this.targetImgUrl = targetImgUrl;
    }

    /**
     * Delegates to the entry's getTagName, which reads its nested tag object, so that object must
     * be set on entry 0.
     */
    public String getTagName() {
        if (tagDetailBolList != null && tagDetailBolList.size() > 0) {
            return tagDetailBolList.get(0).getTagName();
        } else {
            return "";
        }
    }

    public String getTagName2() {
        if (tagDetailBolList != null && tagDetailBolList.size() > 1) {
            return tagDetailBolList.get(1).getTagName();
        } else {
            return "";
        }
    }

    public Boolean getShowReward() {
        return showReward;
    }

    public void setShowReward(Boolean showReward) {
        this.showReward = showReward;
    }

    public InvestUser getLastInvestUser() {
        return lastInvestUser;
    }

    public void setLastInvestUser(InvestUser lastInvestUser) {
        this.lastInvestUser = lastInvestUser;
    }

    public InvestUser getMostInvestUser() {
        return mostInvestUser;
    }

    public void setMostInvestUser(InvestUser mostInvestUser) {
        this.mostInvestUser = mostInvestUser;
    }

    /**
     * Non-static inner class, so a plain new needs an enclosing FinancingProjectModel instance.
     */
    class InvestUser {
        private BigDecimal buyAmount;
        private String mobile;
        private String payTime;

        public BigDecimal getBuyAmount() {
            return buyAmount;
        }

        public void setBuyAmount(BigDecimal buyAmount) {
            this.buyAmount = buyAmount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }
    }

}
