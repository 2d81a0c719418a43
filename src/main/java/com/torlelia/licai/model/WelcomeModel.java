/*
 * Holds one string, the welcome picture address per its comment, and extends no base class.
 */
package com.torlelia.licai.model;

public class WelcomeModel {
    private String sys_app_welcome_pic; //图片的URL地址

    public String getSys_app_welcome_pic() {
        return sys_app_welcome_pic;
    }

    public void setSys_app_welcome_pic(String sys_app_welcome_pic) {
        this.sys_app_welcome_pic = sys_app_welcome_pic;
    }
}
