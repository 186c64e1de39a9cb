/*
 * Success listener of the location settings check that starts location updates on whichever home
 * fragment made the request.
 */
package app.home;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The device's location settings allow auto check-in: location updates start, delivered to the
 * home screen's location callback.
 */
public class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    public final Fragment fragment;

    public LocationSettingsSuccessListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        // Each host keeps its own client, request and callback, and the instanceof chain picks
        // which set is used. Any other fragment type starts nothing.
        if (fragment instanceof HomeTabFragment) {
            HomeTabFragment host = (HomeTabFragment) fragment;
            // Delivering on the main looper runs locationCallback on the UI thread.
            host.locationClient.requestLocationUpdates(host.locationRequest, host.locationCallback, Looper.getMainLooper());
        } else if (fragment instanceof HomeFragment) {
            HomeFragment home = (HomeFragment) fragment;
            home.locationClient.requestLocationUpdates(home.locationRequest, home.locationCallback, Looper.getMainLooper());
        }
    }
}
