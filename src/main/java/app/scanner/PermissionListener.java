package app.scanner;

import com.ydl.takecharge.R;

import java.util.ArrayList;

import app.ui.helpers.AppUtils;

public class PermissionListener implements k.s.a.b {
    public final ScannerFragment fragment;

    @Override
    public void a(ArrayList<String> arrayList) {
        // The list argument is ignored, so the same camera rationale snackbar is always shown.
        AppUtils.showSnackbar(fragment.container, fragment.getString(R.string.permission_camera_rationale), 0);
    }

    @Override
    public void a() {
        // This is the same scanner call as in onCreateView.
        fragment.scanner.d();
    }

    public PermissionListener(ScannerFragment fragment) {
        this.fragment = fragment;
    }
}
