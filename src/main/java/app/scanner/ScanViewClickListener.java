/*
 * Restarts the camera preview of the fragment's scanner whenever the scanner view is tapped.
 */
package app.scanner;

import android.view.View;

public class ScanViewClickListener implements android.view.View.OnClickListener {
    public final ScannerFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.scanner.startPreview();
    }

    public ScanViewClickListener(ScannerFragment fragment) {
        this.fragment = fragment;
    }
}
