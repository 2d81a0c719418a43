/*
 * Holds the user's asset figures as BigDecimal values, mostly for data binding. Each notifying
 * setter assigns the field first and then calls the inherited notifyPropertyChanged with a fixed
 * numeric id, so an observer that re-reads the getter sees the new value. The setters for the
 * withdrawable, expiring and common balances and for the hint only assign, so setting them does
 * not prompt bound views to refresh. TreasureItemBean reads getPoorBHint for its type 1 hint.
 */
package com.torlelia.licai.model;

import android.databinding.Bindable;

import java.math.BigDecimal;

public class UserAssetsModel extends BaseModel {

    private BigDecimal accumulatedIncome; //累计收益
    private BigDecimal availableBalance;
    private BigDecimal totalPrincipal; //本金
    private BigDecimal dayIncome; // 今计收益
    private BigDecimal canAvailableBalance; //可提
    private BigDecimal expireIncome;
    private BigDecimal commAvailableBalance;
    private BigDecimal curdayprincipal;
    private BigDecimal couponIncome;
    /**
     * Returned unchanged by getPoorBHint and null if never set, in which case TreasureItemBean's
     * type 1 hint is null too.
     */
    private String poorBHint; //差额提示
    private BigDecimal paymentIncome; //应付收益
    private BigDecimal totalAsset; //存管总资产
    private BigDecimal totalIncome;

    public String getPoorBHint() {
        return poorBHint;
    }

    public void setPoorBHint(String poorBHint) {
        this.poorBHint = poorBHint;
    }

    @Bindable
    public BigDecimal getAccumulatedIncome() {
        return accumulatedIncome;
    }

    public void setAccumulatedIncome(BigDecimal accumulatedIncome) {
        this.accumulatedIncome = accumulatedIncome;
        // Each notifying setter uses its own literal id, for example 7 here and 12 for the
        // available balance; the pairing of id to getter exists only in these literals.
        notifyPropertyChanged(7);
    }

    @Bindable
    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
        notifyPropertyChanged(12);
    }

    @Bindable
    public BigDecimal getTotalPrincipal() {
        return totalPrincipal;
    }

    public void setTotalPrincipal(BigDecimal totalPrincipal) {
        this.totalPrincipal = totalPrincipal;
        notifyPropertyChanged(74);
    }

    @Bindable
    public BigDecimal getDayIncome() {
        return dayIncome;
    }

    @Bindable
    public BigDecimal getCurdayprincipal() {
        return curdayprincipal;
    }

    public void setCurdayprincipal(BigDecimal curdayprincipal) {
        this.curdayprincipal = curdayprincipal;
        notifyPropertyChanged(18);
    }

    public void setDayIncome(BigDecimal dayIncome) {
        this.dayIncome = dayIncome;
        notifyPropertyChanged(21);
    }

    @Bindable
    public BigDecimal getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(BigDecimal totalIncome) {
        this.totalIncome = totalIncome;
        notifyPropertyChanged(73);
    }

    @Bindable
    public BigDecimal getCouponIncome() {
        return couponIncome;
    }

    public void setCouponIncome(BigDecimal couponIncome) {
        this.couponIncome = couponIncome;
        notifyPropertyChanged(17);
    }

    @Bindable
    public BigDecimal getPaymentIncome() {
        return paymentIncome;
    }

    public void setPaymentIncome(BigDecimal paymentIncome) {
        this.paymentIncome = paymentIncome;
        notifyPropertyChanged(50);
    }

    @Bindable
    public BigDecimal getTotalAsset() {
        return totalAsset;
    }

    public void setTotalAsset(BigDecimal totalAsset) {
        this.totalAsset = totalAsset;
        notifyPropertyChanged(70);
    }

    /**
     * Marked bindable, yet its setter sends no notification, so setting it alone does not prompt
     * bound views to re-read it.
     */
    @Bindable
    public BigDecimal getCanAvailableBalance() {
        return canAvailableBalance;
    }

    public void setCanAvailableBalance(BigDecimal canAvailableBalance) {
        this.canAvailableBalance = canAvailableBalance;
    }

    /**
     * expireIncome and commAvailableBalance are plain fields: not bindable and set without
     * notification.
     */
    public BigDecimal getExpireIncome() {
        return expireIncome;
    }

    public void setExpireIncome(BigDecimal expireIncome) {
        this.expireIncome = expireIncome;
    }

    public BigDecimal getCommAvailableBalance() {
        return commAvailableBalance;
    }

    public void setCommAvailableBalance(BigDecimal commAvailableBalance) {
        this.commAvailableBalance = commAvailableBalance;
    }


}
