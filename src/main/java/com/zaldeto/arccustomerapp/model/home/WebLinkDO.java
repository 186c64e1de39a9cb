/*
 * Holds a web page target as seven strings with getter and setter pairs. Unlike the read-only home
 * models, it can therefore be built or changed in code after parsing.
 */
package com.zaldeto.arccustomerapp.model.home;

/** A link to a web page (a blog or an external site). */
public class WebLinkDO {

    /**
     * Nothing ties webURL to the blog fields: a caller can set any mix of them, and each one stays
     * null until it is set.
     */
    private String webURL;
    private String blogId;
    private String blogTitle;
    private String blogSubTitle;
    private String blogBody;
    private String appendData;
    /**
     * A string flag, read and written as text; setIsExternalLink accepts any value, including
     * null.
     */
    private String isExternalLink;

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getBlogSubTitle() {
        return blogSubTitle;
    }

    public void setBlogSubTitle(String blogSubTitle) {
        this.blogSubTitle = blogSubTitle;
    }

    public String getBlogBody() {
        return blogBody;
    }

    public void setBlogBody(String blogBody) {
        this.blogBody = blogBody;
    }

    public String getAppendData() {
        return appendData;
    }

    public void setAppendData(String appendData) {
        this.appendData = appendData;
    }

    public String getIsExternalLink() {
        return isExternalLink;
    }

    public void setIsExternalLink(String isExternalLink) {
        this.isExternalLink = isExternalLink;
    }

}
