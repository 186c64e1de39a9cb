/*
 * A location callback bound to a home fragment and that fragment's FusedLocationProviderClient.
 * Each result first checks AppApplication.isCheckedIn and unsubscribes this callback once it is
 * set. Otherwise it sends the last location through ScreenTracker.autoCheckIn, tagged with the
 * fragment's class name.
 */
package app.home;

import android.location.Location;

import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.zaldeto.arccustomerapp.application.AppApplication;

import app.network.tracking.ScreenTracker;

/**
 * Sends each new location of a member who is not checked in to the server, which checks the
 * member in when the location is within the gym's radius; the home screen's onSuccessEvent(CheckinDO)
 * then shows the check-in. Updates stop once the member is in.
 */
public class AutoCheckinLocationCallback extends LocationCallback {

    public final Fragment fragment;
    /**
     * Taken from the fragment at construction, so the fragment's locationClient must be set before
     * this callback is built.
     */
    private final FusedLocationProviderClient client;

    public AutoCheckinLocationCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
        this.client = fragment.locationClient;
    }

    public AutoCheckinLocationCallback(HomeFragment fragment) {
        this.fragment = fragment;
        this.client = fragment.locationClient;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        if (AppApplication.isCheckedIn) {
            // Passing this removes the very callback that was registered, ending further results.
            client.removeLocationUpdates(this);
            return;
        }
        Location location = result.getLastLocation();
        // A detached fragment has no activity, so the result is dropped.
        if (location == null || fragment.getActivity() == null) return;
        if (fragment instanceof HomeTabFragment) ((HomeTabFragment) fragment).lastLocation = location;
        new ScreenTracker(fragment.getActivity(), fragment.getClass().getName())
                .autoCheckIn(location.getLatitude(), location.getLongitude());
    }
}
