/*
 * Runs on the UI thread after a code is decoded. It sends the trimmed scanned text to a check-in
 * call, then shows a wait dialog over the fragment's activity.
 */
package app.scanner;

import app.network.tracking.ScreenTracker;
import app.ui.helpers.AppUtils;
import com.google.zxing.Result;

public class ActivityTask implements Runnable {
    public final ResultListener owner;
    public final Result message;

    @Override
    public void run() {
        new ScreenTracker(owner.fragment.getActivity()).checkIn(message.getText().trim());
        AppUtils.showWaitDialog(owner.fragment.getActivity());
    }

    public ActivityTask(ResultListener owner, Result message) {
        this.owner = owner;
        this.message = message;
    }
}
