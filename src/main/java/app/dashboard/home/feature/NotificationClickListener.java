/*
 * Opens the destination of a tapped notification card, finding the notification through the
 * position tag set by NotificationAdapter.
 */
package app.dashboard.home.feature;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;

import app.home.HomeTabFragment;
import app.ui.helpers.AppUtils;

public class NotificationClickListener implements View.OnClickListener {

    public final NotificationAdapter adapter;

    public NotificationClickListener(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        Notifications notification = adapter.notifications.get(position);

        String link = notification.getLink();

        // A null or empty link makes the tap do nothing. COMMUNITY_TAB, matched ignoring case,
        // goes to the community listener instead of starting an activity.
        if (link != null && !link.equalsIgnoreCase("")) {
            if (link.equalsIgnoreCase("COMMUNITY_TAB")) {
                adapter.communityListener.onCommunityTabClick(position);
            } else {
                // Only a WEB link gets a web link built from the notification; other links pass an
                // empty WebLinkDO. If no Intent comes back, nothing starts.
                Intent intent = AppUtils.getScreenIntent(adapter.context, link, notification.getLinkId(), notification.getLinkSubId(), notification.getCustomerUserType(),
                        link.equalsIgnoreCase("WEB") ? HomeTabFragment.webLinkOf(notification) : new WebLinkDO());
                if (intent != null)
                    adapter.context.startActivity(intent);
            }
        }

    }

}
