/*
 * Thin static wrappers over android.util.Log at info, error and debug level, all under one fixed
 * tag.
 */
package app.ui.helpers;

import android.util.Log;

/** The app's log. */
public class ErrorLogger {

    private static final String TAG = "TakeCharge";

    public static void log(String message) {
        // String.valueOf makes a null message log as the text null.
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
