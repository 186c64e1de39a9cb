package app.home;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.zaldeto.arccustomerapp.application.AppApplication;

import app.network.tracking.ScreenTracker;

/**
 * Sends each new location of a member who is not checked in to the server, which checks the
 * member in when the location is within the gym's radius. Updates stop once the member is in.
 */
public class AutoCheckinLocationCallback extends LocationCallback {

    public final HomeTabFragment fragment;

    public AutoCheckinLocationCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        if (AppApplication.isCheckedIn) {
            fragment.locationClient.removeLocationUpdates(this);
            return;
        }
        Location location = result.getLastLocation();
        if (location == null || fragment.getActivity() == null) return;
        fragment.lastLocation = location;
        new ScreenTracker(fragment.getActivity(), HomeTabFragment.class.getName())
                .autoCheckIn(location.getLatitude(), location.getLongitude());
    }
}
