/*
 * Binds each LiveSessionDO to a live_session_list_item, showing its name and a live or not-yet
 * status. It tags the row and its trainer text with the position, so that LiveSessionClickListener
 * and TrainerClickListener, both given this adapter, can find the session. Row width is fixed when
 * the row is created, from fitWidth and the list size.
 */
package app.dashboard.home.feature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.LiveSessionFragment;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.home.LiveSessionDO;

import java.util.List;

/**
 * The live sessions on the home tab. A tap on a row asks to join the session; a tap on its
 * trainer opens the trainer's profile. With fitWidth and several sessions, each row is narrowed
 * so the next one stays partly visible.
 */
public class LiveSessionAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<LiveSessionDO> liveSessions;
    public boolean fitWidth;
    /**
     * The width in pixels that rows are narrowed against; it is only read when fitWidth is set.
     */
    public int screenWidth;
    public LiveSessionFragment fragment;

    public LiveSessionAdapter(Context context, List<LiveSessionDO> liveSessions, boolean fitWidth, int screenWidth, LiveSessionFragment fragment) {
        this.context = context;
        this.liveSessions = liveSessions;
        this.fitWidth = fitWidth;
        this.screenWidth = screenWidth;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return liveSessions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_session_list_item, parent, false);
        // Integer arithmetic keeps about 90%: a 1080-pixel screen gives 1080 - 108 = 972. A single
        // session keeps the layout's own width.
        if (fitWidth && liveSessions.size() > 1) view.getLayoutParams().width = screenWidth - screenWidth / 10;
        return new SessionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SessionViewHolder sessionViewHolder = (SessionViewHolder) holder;
        LiveSessionDO liveSession = liveSessions.get(position);

        sessionViewHolder.sessionNameText.setText(liveSession.getSessionName());
        // Only the exact string "1" means live; null or any other value shows "Not live yet".
        sessionViewHolder.statusText.setText("1".equals(liveSession.getIsSessionActive()) ? "LIVE NOW - tap to join" : "Not live yet");

        // Both listeners read the position from the tag.
        sessionViewHolder.itemView.setTag(position);
        // The tags are reset on every bind, because a recycled row would otherwise carry the
        // position of the session it showed before.
        sessionViewHolder.trainerText.setTag(position);
        // New listener objects are made on each bind. They hold the adapter, not the position,
        // which they take from the tag.
        sessionViewHolder.itemView.setOnClickListener(new LiveSessionClickListener(this));
        sessionViewHolder.trainerText.setOnClickListener(new TrainerClickListener(this));
    }

    public class SessionViewHolder extends RecyclerView.ViewHolder {

        public TextView sessionNameText;
        public TextView statusText;
        public TextView trainerText;

        public SessionViewHolder(View view) {
            super(view);
            sessionNameText = view.findViewById(R.id.sessionNameTxt);
            statusText = view.findViewById(R.id.sessionStatusTxt);
            trainerText = view.findViewById(R.id.trainerTxt);
        }
    }
}
