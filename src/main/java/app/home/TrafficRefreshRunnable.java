/*
 * One timer step of HomeFragment's traffic polling.
 */
package app.home;

/**
 * Asks for fresh traffic while the fragment is still added; trafficReceived then shows it and
 * schedules the next refresh.
 */
public class TrafficRefreshRunnable implements Runnable {
    public final HomeFragment fragment;

    public TrafficRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A removed fragment ends the polling, because the next refresh is scheduled only after a
        // request.
        if (!fragment.isAdded()) return;
        HomeFragment.requestTraffic(fragment);
    }
}
