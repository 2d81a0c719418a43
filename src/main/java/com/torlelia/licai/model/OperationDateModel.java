/*
 * Carries platform statistics: the registered user count and cumulative traded amount as
 * BigDecimal, and the operating time as an already styled Spannable, so callers format that text
 * before storing it. Setters only assign and notify no observers.
 */
package com.torlelia.licai.model;

import android.text.Spannable;

import java.math.BigDecimal;

public class OperationDateModel extends BaseModel {
    private BigDecimal registerUserNum; // 用户数量
    private BigDecimal amount; //平台累计交易金额
    private Spannable operationDateSpannable; //累计运营时间

    public BigDecimal getRegisterUserNum() {
        return registerUserNum;
    }

    public void setRegisterUserNum(BigDecimal registerUserNum) {
        this.registerUserNum = registerUserNum;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Spannable getOperationDateSpannable() {
        return operationDateSpannable;
    }

    public void setOperationDateSpannable(Spannable operationDateSpannable) {
        this.operationDateSpannable = operationDateSpannable;
    }
}
