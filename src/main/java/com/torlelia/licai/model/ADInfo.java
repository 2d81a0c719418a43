/*
 * Banner bean of plain strings with a getter and setter for each field; nothing here checks or
 * converts the values.
 */
package com.torlelia.licai.model;

/**
 * One banner. action is "token_h5", "h5" or "financing_target_detail"; href and pic are the older names.
 */
public class ADInfo extends BaseModel {
    /**
     * Kept as a raw string, so any value outside the three listed is stored unchanged.
     */
    private String action;
    private String financing_target_id;
    /**
     * imageUrl and linkUrl sit beside pic and href, and the bean does not map one pair onto the
     * other.
     */
    private String imageUrl;
    private String linkUrl;
    private String href;
    private String pic;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFinancing_target_id() {
        return financing_target_id;
    }

    public void setFinancing_target_id(String financing_target_id) {
        this.financing_target_id = financing_target_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
