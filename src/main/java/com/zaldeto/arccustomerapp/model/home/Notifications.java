/*
 * Holds a notification's text, colour, image and three link strings, plus customerUserType.
 * setColorCode is the one setter, so the colour can be overwritten after parsing while every other
 * field stays as received.
 */
package com.zaldeto.arccustomerapp.model.home;

/** A notification on the home screen and the link it opens. */
public class Notifications {

    private String text;
    private String colorCode;
    private String image;
    private String link;
    /**
     * link, linkId and linkSubId are three separate strings, any of which may be null; the class
     * does not combine them.
     */
    private String linkId;
    private String linkSubId;
    private String customerUserType;

    public String getText() {
        return text;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkSubId() {
        return linkSubId;
    }

    public String getCustomerUserType() {
        return customerUserType;
    }
}
