/*
 * Holds six read-only strings with no setters. The class does not check that image or videoURL is
 * set, so a reader must handle either being null.
 */
package com.zaldeto.arccustomerapp.model.home;

/** One banner, blog or feed item: an image or video, and the link it opens. */
public class BlogsDO {

    private String blogId;
    private String blogTitle;
    private String image;
    private String videoURL;
    /**
     * link and linkId are separate strings, and the class keeps no relation between them, so a
     * reader takes both as received.
     */
    private String link;
    private String linkId;

    public String getBlogId() {
        return blogId;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public String getImage() {
        return image;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }
}
