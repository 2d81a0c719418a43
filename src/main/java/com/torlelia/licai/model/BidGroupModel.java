/*
 * Plain holder for one holding's figures, with each value stored in a field and exposed unchanged
 * through a getter and setter; nothing is computed or validated.
 */
package com.torlelia.licai.model;

import java.math.BigDecimal;

public class BidGroupModel extends BaseModel{
    /**
     * Boolean wrappers stay null when never set, and unboxing a null into a primitive boolean
     * throws NullPointerException.
     */
    private Boolean show;
    /**
     * Money and rate values use BigDecimal and also start as null, so arithmetic on them needs a
     * null check.
     */
    private BigDecimal totalAssets;//总资产
    private String targetName;//封装标
    private BigDecimal totalPrincipal;//	待收本金
    private BigDecimal totalProfit;//累计收益
    private BigDecimal dayProfit;//昨日收益
    /**
     * Counts are primitive ints, so an unset count reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int buyCount;//持有宝箱数量
    private BigDecimal tomorrowProfit;//明天预测收益
    private String targetId;//封装标ID
    private BigDecimal annualizedRates;//预期年化收益率
    private int period;//项目期限(封装标的出借期限)
    /**
     * Kept as received text; no parsing or format check happens here.
     */
    private String earlierPayTime;//最近付息时间
    private Boolean isDepository;//是否存管(封装标的)

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public BigDecimal getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(BigDecimal totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public BigDecimal getTotalPrincipal() {
        return totalPrincipal;
    }

    public void setTotalPrincipal(BigDecimal totalPrincipal) {
        this.totalPrincipal = totalPrincipal;
    }

    public BigDecimal getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(BigDecimal totalProfit) {
        this.totalProfit = totalProfit;
    }

    public BigDecimal getDayProfit() {
        return dayProfit;
    }

    public void setDayProfit(BigDecimal dayProfit) {
        this.dayProfit = dayProfit;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public BigDecimal getTomorrowProfit() {
        return tomorrowProfit;
    }

    public void setTomorrowProfit(BigDecimal tomorrowProfit) {
        this.tomorrowProfit = tomorrowProfit;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public BigDecimal getAnnualizedRates() {
        return annualizedRates;
    }

    public void setAnnualizedRates(BigDecimal annualizedRates) {
        this.annualizedRates = annualizedRates;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getEarlierPayTime() {
        return earlierPayTime;
    }

    public void setEarlierPayTime(String earlierPayTime) {
        this.earlierPayTime = earlierPayTime;
    }

    /**
     * The field isDepository is exposed as getDepository and setDepository, so JavaBeans-style
     * tools see a property named depository.
     */
    public Boolean getDepository() {
        return isDepository;
    }

    public void setDepository(Boolean depository) {
        isDepository = depository;
    }
}
