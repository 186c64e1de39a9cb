/*
 * Click handler for notification cards that forwards the tap to the host's listener.
 */
package app.home;

import app.ui.helpers.CommunityTabListener;

/**
 * A notification card that links to the community switches the host to its community tab.
 */
public class NotificationItemClickListener implements CommunityTabListener {

    public final HomeTabFragment fragment;

    public NotificationItemClickListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommunityTabClick(int position) {
        // position is ignored; every card opens the same community tab through fragment.listener.
        fragment.listener.openCommunityTab();
    }
}
