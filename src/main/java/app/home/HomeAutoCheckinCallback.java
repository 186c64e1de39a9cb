package app.home;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.zaldeto.arccustomerapp.application.AppApplication;

import app.network.tracking.ScreenTracker;

/**
 * HomeFragment's auto check-in: sends the member's latest location to the server, which checks the
 * member in when it is within the gym's radius; onSuccessEvent(CheckinDO) then shows the check-in.
 * Updates stop once the member is in.
 */
public class HomeAutoCheckinCallback extends LocationCallback {
    public final HomeFragment fragment;

    public HomeAutoCheckinCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        if (AppApplication.isCheckedIn) {
            fragment.locationClient.removeLocationUpdates(this);
            return;
        }
        Location location = result.getLastLocation();
        new ScreenTracker(fragment.getActivity(), HomeFragment.class.getName()).autoCheckIn(location.getLatitude(), location.getLongitude());
    }
}
