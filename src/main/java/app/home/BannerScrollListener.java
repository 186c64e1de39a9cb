/*
 * Waits for the banner list to come to rest, then stores the first visible position as the
 * fragment's currentAdPosition and moves advertisementIndicator to it.
 */
package app.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the banner position and the page indicator on the banner that settles in view.
 */
public class BannerScrollListener extends RecyclerView.OnScrollListener {

    public final HomeTabFragment fragment;

    public BannerScrollListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state counts, so positions passed during a fling or drag don't move the
        // indicator.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // NO_POSITION comes back when no item is visible, such as with an empty list.
        if (position == RecyclerView.NO_POSITION) return;
        fragment.currentAdPosition = position;
        fragment.advertisementIndicator.setSelection(position);
    }
}
