/*
 * Receives the outcome of the camera permission request made in ScannerFragment. When the
 * permission is granted it starts the scanner preview; when it is denied it shows a long snackbar
 * with the camera rationale in the fragment's container.
 */
package app.scanner;

import com.google.android.material.snackbar.Snackbar;
import com.ydl.takecharge.R;

import java.util.List;

import app.ui.helpers.AppUtils;

public class PermissionListener implements com.gun0912.tedpermission.PermissionListener {
    public final ScannerFragment fragment;

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        AppUtils.showSnackbar(fragment.container, fragment.getString(R.string.permission_camera_rationale), Snackbar.LENGTH_LONG);
    }

    @Override
    public void onPermissionGranted() {
        fragment.scanner.startPreview();
    }

    public PermissionListener(ScannerFragment fragment) {
        this.fragment = fragment;
    }
}
