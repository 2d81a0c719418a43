package com.torlelia.licai.model;

/**
 * One line of the recent-investors ticker.
 */
public class InvestorModel extends BaseModel {
    private String spliceString;

    public String getSpliceString() {
        return spliceString;
    }
}
