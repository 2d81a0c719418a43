package com.torlelia.licai.model;

/**
 * The answer status of the user's feedback.
 */
public class FeedBackModel extends BaseModel {
    private String status;

    public String getStatus() {
        return status;
    }
}
