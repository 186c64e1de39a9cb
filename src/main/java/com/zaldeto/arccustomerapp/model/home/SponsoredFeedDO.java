/*
 * Groups BlogsDO items under a screenName and feedTitle. HomePageDO.sponsoredFeed uses the same
 * item type, so items from either source read the same way.
 */
package com.zaldeto.arccustomerapp.model.home;

import java.util.List;

/** The feed items of one screen, named by screenName. */
public class SponsoredFeedDO {

    private String screenName;
    private String feedTitle;
    /**
     * The getter hands out this list itself, so changes made through it change this object.
     */
    private List<BlogsDO> sponsoredFeed;

    public String getScreenName() {
        return screenName;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public List<BlogsDO> getSponsoredFeed() {
        return sponsoredFeed;
    }
}
