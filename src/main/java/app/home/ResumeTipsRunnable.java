/*
 * Runnable posted to restart HomeTabFragment's tip tour.
 */
package app.home;

/**
 * Starts the tip tour again when the home tab is shown, skipping the tips already seen.
 */
public class ResumeTipsRunnable implements Runnable {

    public final HomeTabFragment fragment;

    public ResumeTipsRunnable(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // resetTipsFor does all the work; this runnable only lets it run later from a handler.
        HomeTabFragment.resetTipsFor(fragment);
    }
}
