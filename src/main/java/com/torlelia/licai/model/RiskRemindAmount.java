package com.torlelia.licai.model;

import java.math.BigDecimal;

/**
 * The invest amount limit of one risk type, cached under its type and its grade.
 */
public class RiskRemindAmount extends BaseModel {
    private String type;
    private String grade;
    private String preference;
    private BigDecimal amountLimit;
    private String amountLimitStr;

    public String getType() {
        return type;
    }

    public String getGrade() {
        return grade;
    }

    public String getPreference() {
        return preference;
    }

    public BigDecimal getAmountLimit() {
        return amountLimit;
    }

    public String getAmountLimitStr() {
        return amountLimitStr;
    }
}
