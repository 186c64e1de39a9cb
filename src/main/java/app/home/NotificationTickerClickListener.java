/*
 * Ticker click handler that delegates to HomeTabFragment.openNotificationLink.
 */
package app.home;

import android.view.View;

/**
 * Opens the link of the ticker notification whose index is in the view's tag.
 */
public class NotificationTickerClickListener implements View.OnClickListener {

    public final HomeTabFragment fragment;

    public NotificationTickerClickListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an Integer index, which is unboxed straight into the index
        // argument.
        HomeTabFragment.openNotificationLink(fragment, (int) v.getTag());
    }
}
