/*
 * Bean of the contact strings with getters only, so nothing in this class changes its values once
 * they are set.
 */
package com.torlelia.licai.model;

/**
 * The company's contact details.
 */
public class AboutUsDetailModel extends BaseModel {
    /**
     * Every field is a String and stays null when absent.
     */
    private String qq;
    private String weixingz;
    private String summary;
    private String website;
    private String serviceCall;
    private String serviceTime;

    public String getQq() {
        return qq;
    }

    public String getWeixingz() {
        return weixingz;
    }

    public String getSummary() {
        return summary;
    }

    public String getWebsite() {
        return website;
    }

    public String getServiceCall() {
        return serviceCall;
    }

    public String getServiceTime() {
        return serviceTime;
    }
}
