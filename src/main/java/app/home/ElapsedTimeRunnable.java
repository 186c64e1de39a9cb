/*
 * Seeds the checked-in clock from two timestamps in the same SimpleDateFormat. It parses both,
 * stores the whole-second difference in fragment.elapsedSeconds and renders it once through
 * CheckinTimerRunnable.showElapsed.
 */
package app.home;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.ui.helpers.ErrorLogger;

/**
 * Sets the checked-in clock to the time from the check-in to now, both given in the format's
 * text; the checked-in timer counts on from there.
 */
public class ElapsedTimeRunnable implements Runnable {

    public final HomeTabFragment fragment;
    public final SimpleDateFormat format;
    public final String timeNow;
    public final String checkinTime;

    public ElapsedTimeRunnable(HomeTabFragment fragment, SimpleDateFormat format, String timeNow, String checkinTime) {
        this.fragment = fragment;
        this.format = format;
        this.timeNow = timeNow;
        this.checkinTime = checkinTime;
    }

    @Override
    public void run() {
        try {
            // Both strings must match format. For example, a check-in at 10:00:00 and now at
            // 10:01:30 give 90000 ms, so 90 s and 00:01:30.
            long millis = format.parse(timeNow).getTime() - format.parse(checkinTime).getTime();
            // A check-in later than now is clamped to 0 instead of showing a negative clock.
            fragment.elapsedSeconds = (int) Math.max(0, millis / 1000);
            CheckinTimerRunnable.showElapsed(fragment);
        } catch (ParseException e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }
}
