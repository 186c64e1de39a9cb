/*
 * Handles the dialog that confirms a move to the notification list: it hides the home tab's
 * notification layout and opens NotificationsActivity.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;

import app.ui.helpers.AppUtils;

/**
 * The member agreed to leave for the notification list: the scrolling notifications on the home
 * tab are cleared and the list opens.
 */
public class NotificationsClearConfirmListener implements DialogInterface.OnClickListener {

    public final HomeTabFragment fragment;

    public NotificationsClearConfirmListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The layout is hidden before the new screen starts, so it is already gone when the member
        // returns.
        AppUtils.hideViews(fragment.notificationLayout);
        // The intent is also stored in fragment.pendingIntent, as well as being started.
        fragment.pendingIntent = new Intent(fragment.getActivity(), NotificationsActivity.class);
        fragment.startActivity(fragment.pendingIntent);
    }
}
