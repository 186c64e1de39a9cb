/*
 * Formats HomeTabFragment's elapsedSeconds into the check-in clock text and re-arms itself through
 * startCheckinTimer. ElapsedTimeRunnable sets the starting count, and this runnable renders
 * whatever the field holds on each tick.
 */
package app.home;

import com.zaldeto.arccustomerapp.application.AppApplication;

import java.util.Locale;

/**
 * The checked-in clock: shows the elapsed seconds as HH:mm:ss and ticks again a second later,
 * for as long as the member stays checked in.
 */
public class CheckinTimerRunnable implements Runnable {

    public final HomeTabFragment fragment;

    public CheckinTimerRunnable(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Checking out or detaching the fragment ends the chain, because startCheckinTimer is
        // reached only past this guard.
        if (!AppApplication.isCheckedIn || !fragment.isAdded()) return;
        showElapsed(fragment);
        fragment.startCheckinTimer();
    }

    public static void showElapsed(HomeTabFragment fragment) {
        int seconds = fragment.elapsedSeconds;
        // Hours do not wrap at 24: 3725 s shows 01:02:05 and 90000 s shows 25:00:00. Locale.US
        // keeps the digits ASCII.
        fragment.checkInTimeText.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
