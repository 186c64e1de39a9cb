/*
 * Handles the checkout confirmation dialog: a positive answer shows the wait dialog and asks a
 * ScreenTracker built for HomeTabFragment's class name to check the member out.
 */
package app.home;

import android.content.DialogInterface;

import app.network.tracking.ScreenTracker;
import app.ui.helpers.AppUtils;

/**
 * "Yes" on the checkout question checks the member out; the answer arrives in onCheckout.
 */
public class CheckoutConfirmListener implements DialogInterface.OnClickListener {

    public final HomeTabFragment fragment;

    public CheckoutConfirmListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative and neutral buttons return without any call, so the member stays checked in.
        if (which != DialogInterface.BUTTON_POSITIVE) return;
        AppUtils.showWaitDialog(fragment.getActivity());
        new ScreenTracker(fragment.getActivity(), HomeTabFragment.class.getName()).checkout();
    }
}
