/*
 * Success listener for starting step count recording from HomeTabFragment.
 */
package app.home;

import com.google.android.gms.tasks.OnSuccessListener;

import app.ui.helpers.ErrorLogger;

/**
 * The step count recording is running.
 */
public class StepCountSuccessListener implements OnSuccessListener<Void> {

    public final HomeTabFragment fragment;

    public StepCountSuccessListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Void result) {
        // It only logs; the fragment field is never read.
        ErrorLogger.log("Step count recording started");
    }
}
