package app.home;

/**
 * Asks for fresh traffic; trafficReceived then shows it and schedules the next refresh.
 */
public class TrafficRefreshRunnable implements Runnable {
    public final HomeFragment fragment;

    public TrafficRefreshRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HomeFragment.requestTraffic(fragment);
    }
}
