/*
 * Click handler for the home offer that turns the offer's link into a screen intent through
 * AppUtils.getScreenIntent.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.ui.helpers.AppUtils;

/**
 * Opens the screen that the offer's link names.
 */
public class OfferClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public OfferClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // homeData is read at tap time, and only the offer's link is passed; the other arguments
        // are empty strings and null.
        Intent intent = AppUtils.getScreenIntent(fragment.getActivity(), fragment.homeData.getOffer().getLink(), "", "", "", null);
        // getScreenIntent has no screen for some links; those taps do nothing.
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }
}
