/*
 * Decode callback for the code scanner: it wraps each decoded result in an ActivityTask and posts
 * it to the activity's UI thread, where dialogs can be shown.
 */
package app.scanner;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

public class ResultListener implements DecodeCallback {
    public final ScannerFragment fragment;

    @Override
    public void onDecoded(Result message) {
        fragment.getActivity().runOnUiThread(new ActivityTask(this, message));
    }

    public ResultListener(ScannerFragment fragment) {
        this.fragment = fragment;
    }
}
