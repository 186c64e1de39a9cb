package app.scanner;

import app.presenter.checkin.ScreenTracker;
import app.ui.helpers.AppUtils;
import k.q.d.n_2;

public class ActivityTask implements Runnable {
    public final ResultListener owner;
    public final n_2 message;

    @Override
    public void run() {
        // Runs on the UI thread because ResultListener posts it there. The scanned text is trimmed
        // before check-in.
        new ScreenTracker(owner.fragment.getActivity()).checkIn(message.a.trim());
        AppUtils.showWaitDialog(owner.fragment.getActivity());
    }

    public ActivityTask(ResultListener owner, n_2 message) {
        this.owner = owner;
        this.message = message;
    }
}
