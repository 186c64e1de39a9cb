// Stand-in for code-scanner (com.budiyev.android.codescanner), which Maven Central does not serve.
// A camera device, so there is no camera: the preview runs only while the app holds the CAMERA
// permission, and a decoded code is handed in through decode(Result), the one method the real
// library does not have. As in the library's default single-scan mode, a decode stops the preview
// until startPreview() is called again. The callback runs on the caller's thread.
package com.budiyev.android.codescanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

public class CodeScanner {
    private final Context context;
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    /**
     * The view is ignored here, while the library's scanner draws its preview into this view.
     */
    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        previewActive = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void releaseResources() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /** Stand-in only: delivers a code as if the camera had decoded it; false when no preview runs. */
    public boolean decode(Result result) {
        if (!previewActive || decodeCallback == null) return false;
        previewActive = false;
        decodeCallback.onDecoded(result);
        return true;
    }
}
