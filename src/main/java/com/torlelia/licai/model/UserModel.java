package com.torlelia.licai.model;

/**
 * The login identity cached under "USER_MODEL"; the password is kept as EncryptUtils output.
 */
public class UserModel extends BaseModel {
    private String userMobile;
    private String userPassword;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
