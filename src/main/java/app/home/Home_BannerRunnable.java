/*
 * Auto-advances the home tab's advertisement banners one step per run, keeping currentAdPosition
 * and the indicator in step with the list.
 */
package app.home;

/**
 * Moves the banners on one page, back to the first after the last, and posts itself again.
 */
public class Home_BannerRunnable implements Runnable {

    public final HomeTabFragment fragment;

    public Home_BannerRunnable(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.advertisementList.getAdapter() == null) return;
        int count = fragment.advertisementList.getAdapter().getItemCount();
        // With no adapter or at most one banner the runnable returns without re-arming, so
        // auto-scroll stops.
        if (count <= 1) return;
        // The position wraps around: with 3 banners, position 2 moves to 0.
        fragment.currentAdPosition = (fragment.currentAdPosition + 1) % count;
        fragment.advertisementList.smoothScrollToPosition(fragment.currentAdPosition);
        fragment.advertisementIndicator.setSelection(fragment.currentAdPosition);
        fragment.startBannerAutoScroll();
    }
}
