/*
 * Permission callback for HomeFragment's auto check-in setup.
 */
package app.home;

import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

import app.ui.helpers.AppUtils;

/**
 * The outcome of the location permission request: granted sets up auto check-in, denied says so.
 */
public class SettingsRedirectListener implements PermissionListener {
    public final HomeFragment fragment;

    public SettingsRedirectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        // Now that the permission is held, setupAutoCheckin is entered again with false and the
        // setup continues.
        fragment.setupAutoCheckin(false);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // A denial only shows a short toast. Nothing is retried and auto check-in is not set up.
        AppUtils.showToastWithDuration(fragment.getActivity(), "Permission denied!", Toast.LENGTH_SHORT);
    }
}
