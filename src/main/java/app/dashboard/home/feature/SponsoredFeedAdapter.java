/*
 * Binds each BlogsDO to a sponsored_feed_list_item. The title is set but hidden in the horizontal
 * banner form. Each row then shows either a video played by ExoPlayer or a loaded image, and
 * carries the item itself as its tag for the shared click listener. The short constructor gives no
 * autoplay and no listener. A positive itemWidth overrides the row width when the row is created.
 */
package app.dashboard.home.feature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.SponsoredFeedClickListener;
import app.ui.helpers.AppUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;

import java.util.List;

/**
 * Banners (horizontal, one page each) or feed and blog items (vertical). An item with a video URL
 * plays it in R.id.videoView; any other item shows its image.
 */
public class SponsoredFeedAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<BlogsDO> feed;
    public boolean isHorizontal;
    /**
     * Row width in pixels; 0 or below keeps the layout's width.
     */
    public int itemWidth;
    /**
     * Passed to setPlayWhenReady, so with false a video is prepared but stays paused.
     */
    public boolean autoPlay;
    public SponsoredFeedClickListener clickListener;

    public SponsoredFeedAdapter(Context context, List<BlogsDO> feed, boolean isHorizontal, int itemWidth) {
        this(context, feed, isHorizontal, itemWidth, false, null);
    }

    /**
     * An itemWidth of 0 keeps the layout's width. Without a click listener the items don't react
     * to taps.
     */
    public SponsoredFeedAdapter(Context context, List<BlogsDO> feed, boolean isHorizontal, int itemWidth, boolean autoPlay,
                                SponsoredFeedClickListener clickListener) {
        this.context = context;
        this.feed = feed;
        this.isHorizontal = isHorizontal;
        this.itemWidth = itemWidth;
        this.autoPlay = autoPlay;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return feed.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sponsored_feed_list_item, parent, false);
        if (itemWidth > 0) view.getLayoutParams().width = itemWidth;
        return new FeedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedViewHolder feedViewHolder = (FeedViewHolder) holder;
        BlogsDO item = feed.get(position);

        feedViewHolder.titleText.setText(item.getBlogTitle());
        // Vertical lists leave the title at the visibility the layout gives it.
        if (isHorizontal) AppUtils.hideViews(feedViewHolder.titleText);

        // A null or blank video URL selects the image branch. Each branch hides the other view,
        // since a recycled row may have shown either one.
        if (item.getVideoURL() != null && !item.getVideoURL().trim().equals("")) {
            AppUtils.hideViews(feedViewHolder.feedImage);
            AppUtils.showViews(feedViewHolder.videoView);
            // A recycled row still holds the player of its previous item; releasing it before
            // building a new one frees that player's resources.
            if (feedViewHolder.videoView.getPlayer() != null) feedViewHolder.videoView.getPlayer().release();
            ExoPlayer player = new ExoPlayer.Builder(context).build();
            player.setMediaItem(MediaItem.fromUri(item.getVideoURL()));
            player.setPlayWhenReady(autoPlay);
            // prepare starts loading the URI; playback begins only if autoPlay set play-when-ready
            // above.
            player.prepare();
            feedViewHolder.videoView.setPlayer(player);
        } else {
            AppUtils.hideViews(feedViewHolder.videoView);
            AppUtils.showViews(feedViewHolder.feedImage);
            if (item.getImage() != null && !item.getImage().trim().equals(""))
                AppUtils.loadImageUrl(context, feedViewHolder.feedImage, item.getImage());
        }

        // The tag carries the item, which the click listener opens.
        feedViewHolder.itemView.setTag(item);
        // With no listener, none is set and taps reach no handler from this adapter.
        if (clickListener != null) feedViewHolder.itemView.setOnClickListener(clickListener);
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {

        public ImageView feedImage;
        public PlayerView videoView;
        public TextView titleText;

        public FeedViewHolder(View view) {
            super(view);
            feedImage = view.findViewById(R.id.feedImg);
            videoView = view.findViewById(R.id.videoView);
            titleText = view.findViewById(R.id.feedTitle);
        }
    }
}
