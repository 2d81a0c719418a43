/*
 * Serializable pair of counts with getters and setters and no other logic.
 */
package com.torlelia.licai.model;

import java.io.Serializable;

public class CountModel implements Serializable{
    /**
     * A fixed version id keeps older serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private int outCount;//持有宝箱数量
    private int repaymentCount;//待还款宝箱数量

    public int getOutCount() {
        return outCount;
    }

    public void setOutCount(int outCount) {
        this.outCount = outCount;
    }

    public int getRepaymentCount() {
        return repaymentCount;
    }

    public void setRepaymentCount(int repaymentCount) {
        this.repaymentCount = repaymentCount;
    }
}
