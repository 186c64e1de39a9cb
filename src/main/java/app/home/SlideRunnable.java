/*
 * Auto-slider for HomeFragment's banner list that keeps currentPosition and the page indicator in
 * step with the scroll.
 */
package app.home;

/**
 * Slides the banner list to its next item, back to the first after the last, and posts itself
 * again 7 s later.
 */
public class SlideRunnable implements Runnable {
    public final HomeFragment fragment;

    public SlideRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int count = fragment.horizontalRV.getAdapter().getItemCount();
        // The position wraps around: with 4 banners, position 3 moves to 0.
        fragment.currentPosition = (fragment.currentPosition + 1) % count;
        fragment.horizontalRV.smoothScrollToPosition(fragment.currentPosition);
        fragment.pageIndicator.setSelection(fragment.currentPosition);
        // The runnable reposts itself on slideHandler every time, so the cycle ends only when that
        // handler's callbacks are removed.
        fragment.slideHandler.postDelayed(this, 7000L);
    }
}
