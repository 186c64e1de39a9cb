/*
 * Completion callback of the request that removes location updates. It only logs whether the
 * removal succeeded.
 */
package app.home;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ui.helpers.ErrorLogger;

/**
 * Notes the end of location updates, which HomeFragment stops when it pauses.
 */
public class LastLocationListener implements OnCompleteListener<Void> {
    public final HomeFragment fragment;

    public LastLocationListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed removal is logged the same way and not retried.
        ErrorLogger.logDebug("Location updates stopped: " + task.isSuccessful());
    }
}
