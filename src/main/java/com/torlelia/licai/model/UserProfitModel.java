/*
 * Carries three money figures as strings, each with a getter and a setter. Nothing here parses or
 * checks them, so any caller that calculates with them must parse them itself.
 */
package com.torlelia.licai.model;

/**
 * Principal and profits of the on-demand account, as text.
 */
public class UserProfitModel extends BaseModel {
    private String principal;
    private String dayProfit;
    private String totalProfit;

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getDayProfit() {
        return dayProfit;
    }

    public void setDayProfit(String dayProfit) {
        this.dayProfit = dayProfit;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }
}
