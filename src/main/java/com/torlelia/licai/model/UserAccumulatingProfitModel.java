/*
 * Holds a single accumulated profit value as a double, unlike the BigDecimal money fields
 * elsewhere.
 */
package com.torlelia.licai.model;

public class UserAccumulatingProfitModel extends BaseModel {

    private double accumulatingProfit;

    public double getAccumulatingProfit() {
        return accumulatingProfit;
    }

    public void setAccumulatingProfit(double accumulatingProfit) {
        this.accumulatingProfit = accumulatingProfit;
    }
}
