/*
 * Holds four read-only strings for one option; link and linkId are kept apart, and neither is
 * checked or resolved here.
 */
package com.zaldeto.arccustomerapp.model.newMember;

/** An option offered to a new member: its name, image and the link it opens. */
public class ActionsDO {

    private String name;
    private String img;
    private String link;
    private String linkId;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getLinkId() {
        return linkId;
    }
}
