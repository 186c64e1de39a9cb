/*
 * Scroll listener on HomeFragment's banner list. After a manual swipe it syncs currentPosition and
 * the page indicator, so SlideRunnable continues from the banner on screen.
 */
package app.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows the banner the user settles on: it becomes the current position, and the page indicator
 * selects it.
 */
public class SponsoredFeedScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment fragment;

    public SponsoredFeedScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the settled state is read; positions during a drag or fling are skipped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The list must use a LinearLayoutManager. NO_POSITION comes back when no item is
            // fully visible, and the old position is kept in that case.
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (position != RecyclerView.NO_POSITION) {
                fragment.currentPosition = position;
                fragment.pageIndicator.setSelection(position);
            }
        }
    }
}
