/*
 * Click handler for the notification shown on its own.
 */
package app.home;

import android.view.View;

/**
 * Opens the link of the one notification shown on its own.
 */
public class SingleNotificationClickListener implements View.OnClickListener {

    public final HomeTabFragment fragment;

    public SingleNotificationClickListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 0 is used because the lone notification is the only entry.
        HomeTabFragment.openNotificationLink(fragment, 0);
    }
}
