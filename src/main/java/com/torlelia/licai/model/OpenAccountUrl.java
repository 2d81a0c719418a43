package com.torlelia.licai.model;

/**
 * The page that opens the depository account.
 */
public class OpenAccountUrl extends BaseModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
