/*
 * Holds one tag entry for a project: its detail text, link address and a nested tag object that
 * supplies the name and type. The name and type getters read only from that nested object, so it
 * must be set before either is called.
 */
package com.torlelia.licai.model;

/**
 * 封装标的【自定义属性类】
 */
public class FinancingProjectTagDetail extends BaseModel {
    private String tagName;
    private String type;

    private String detail;//详情
    private FinancingProjectTag financingProjectTag;
    private String linkAddress;

    public String getTagName() {
        return financingProjectTag.getTagName();
    }

    public String getType() {
        return financingProjectTag.getType();
    }

    /**
     * Package-private no-argument constructor: only code in this package can create instances with
     * new.
     */
    FinancingProjectTagDetail(){

    }
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
    public String getDetail() {
        return detail;
    }

    public FinancingProjectTag getFinancingProjectTag() {
        return financingProjectTag;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFinancingProjectTag(FinancingProjectTag financingProjectTag) {
        this.financingProjectTag = financingProjectTag;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    /**
     * 标的标签属性
     */
    class FinancingProjectTag {
        /**
         * Name and type that the outer getters return.
         */
        private String tagName;//标签名称
        private String type;//标签类型

        public String getTagName() {
            return tagName;
        }

        public String getType() {
            return type;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
