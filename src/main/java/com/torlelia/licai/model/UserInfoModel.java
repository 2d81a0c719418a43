/*
 * Holds the user's profile as text fields. Only the mobile and pid have setters; everything else
 * can only be read once the object is filled.
 */
package com.torlelia.licai.model;

/**
 * The user's profile; the code of its reply is copied in by ApiClient.
 */
public class UserInfoModel extends BaseModel {
    private String uuid;
    private String headPic;
    private String mobile;
    private String pid;
    private String trueName;
    private String depMobile;
    private String depAccountId;

    public String getUuid() {
        return uuid;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Replaces only the in-memory value; nothing here stores or sends it.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getDepMobile() {
        return depMobile;
    }

    public String getDepAccountId() {
        return depAccountId;
    }
}
