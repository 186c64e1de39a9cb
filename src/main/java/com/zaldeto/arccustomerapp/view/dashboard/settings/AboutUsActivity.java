/*
 * Loads the gym info once, when the screen is created, and lists its About Us links when the
 * answer arrives on EventBus. Each row keeps its position as a tag so the shared click listener
 * can find its link. The subscription lasts from onStart to onStop, so an answer posted while the
 * screen is stopped is never shown.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.network.api.ApiClient;
import app.settings.AboutLinkClickListener;

/** The gym's About Us links, as the server gives them; a tap opens the link. */
public class AboutUsActivity extends AppCompatActivity {
    public RecyclerView recyclerLinks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        recyclerLinks = findViewById(R.id.recyclerLinks);
        recyclerLinks.setLayoutManager(new LinearLayoutManager(this));
        // The request goes out before onStart registers the subscriber, so the list fills only if
        // the answer is posted after registration.
        new ApiClient(this).fetchGymInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onGymInfo(FCInfoDO info) {
        // A new adapter replaces any earlier one, so a second answer redraws the whole list.
        recyclerLinks.setAdapter(new LinkAdapter(this, info.getAboutLinks()));
    }

    /** One row per link; the row's tag is its position, read back by AboutLinkClickListener. */
    public static class LinkAdapter extends RecyclerView.Adapter {
        public AboutUsActivity activity;
        public List<FCInfoDO.AboutLink> items;

        public LinkAdapter(AboutUsActivity activity, List<FCInfoDO.AboutLink> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // ViewHolder is abstract, hence the empty subclass; attachToRoot is false because
            // RecyclerView adds the row itself.
            return new RecyclerView.ViewHolder(common.ui.ViewInflater.inflate(viewGroup, R.layout.about_link_item, viewGroup, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            View row = viewHolder.itemView;
            ((TextView) row.findViewById(R.id.txtTitle)).setText(items.get(i).getTitle());
            // The tag is set on every bind, because a recycled row comes back with a new position.
            row.setTag(i);
            row.setOnClickListener(new AboutLinkClickListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
