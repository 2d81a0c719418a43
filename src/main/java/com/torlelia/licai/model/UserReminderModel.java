package com.torlelia.licai.model;

/**
 * One reminder; content is HTML, or text holding "$url" for a link.
 */
public class UserReminderModel extends BaseModel {
    private String id;
    private String scope;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getScope() {
        return scope;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
