/*
 * Failure listener of the location settings check, shared by HomeFragment and HomeTabFragment
 * through the Fragment type.
 */
package app.home;

import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import app.ui.helpers.ErrorLogger;

/**
 * The device's location settings don't allow auto check-in: where the user can change them, the
 * system asks to; otherwise the failure is logged.
 */
public class LocationSettingsFailureListener implements OnFailureListener {

    /**
     * Request code under which the settings resolution result returns to the activity's
     * onActivityResult. The handler there must compare against this constant.
     */
    public static final int REQUEST_CHECK_SETTINGS = 78;

    public final Fragment fragment;

    public LocationSettingsFailureListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            // startResolutionForResult shows the system dialog for changing the settings. It needs
            // a live activity from getActivity.
            try {
                ((ResolvableApiException) e).startResolutionForResult(fragment.getActivity(), REQUEST_CHECK_SETTINGS);
            } catch (IntentSender.SendIntentException sendException) {
                // Both this case and the unresolvable case end in a log only, so location updates
                // are not started until the check runs again.
                ErrorLogger.logError(sendException.getLocalizedMessage());
            }
        } else {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }
}
