/*
 * Notice bean with getters only. Every field except dayDiff is a String and stays null when never
 * set, while dayDiff is 0 by default.
 */
package com.torlelia.licai.model;

/**
 * One notice or news item; content is the page URL when contentType is "HTML".
 */
public class NoticeModel extends BaseModel {
    private String uuid;
    private String title;
    private String summary;
    private String content;
    /**
     * Compared with "HTML" to tell whether content holds a page URL or the notice text.
     */
    private String contentType;
    private String activityImageUrl;
    private String gmtDateStr;
    private String newsSender;
    private int dayDiff;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public String getGmtDateStr() {
        return gmtDateStr;
    }

    public String getNewsSender() {
        return newsSender;
    }

    public int getDayDiff() {
        return dayDiff;
    }
}
