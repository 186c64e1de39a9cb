/*
 * Horizontal list layout for the home tab's notification cards, whose scrolling depends on the
 * notification count in homeData.
 */
package app.home;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The notification cards' layout manager: the cards scroll only when there is more than one,
 * since a single card keeps the full width.
 */
public class HomeLayoutManager extends LinearLayoutManager {

    public final HomeTabFragment fragment;

    public HomeLayoutManager(HomeTabFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Scrolling needs the base manager's horizontal orientation and at least two
        // notifications. A missing homeData or a null list locks scrolling, as a single card does.
        return super.canScrollHorizontally() && fragment.homeData != null
                && fragment.homeData.getNotifications() != null && fragment.homeData.getNotifications().size() > 1;
    }
}
