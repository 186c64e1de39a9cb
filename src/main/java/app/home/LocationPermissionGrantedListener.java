/*
 * Callback of the location permission request made from HomeTabFragment's auto check-in path.
 */
package app.home;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

import app.ui.helpers.AppUtils;

/**
 * Location permission granted: auto check-in goes on to the location settings. Denied: the
 * member is told; the permission card stays.
 */
public class LocationPermissionGrantedListener implements PermissionListener {

    public final HomeTabFragment fragment;

    public LocationPermissionGrantedListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        // Now that the permission is held, checkLocationPermission is entered again with false and
        // goes on toward the location settings check.
        fragment.checkLocationPermission(false);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // A denial changes no state; it only produces the toast.
        AppUtils.showToast(fragment.getActivity(), "Location permission denied");
    }
}
