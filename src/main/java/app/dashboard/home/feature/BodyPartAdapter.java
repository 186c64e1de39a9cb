/*
 * Binds each BodyPartSession to a body_part_list_row. Each row gets a colour swatch, the name, a
 * sessions line labelled with selectedPeriod, and the total volume, whose unit depends on
 * screenName.
 */
package app.dashboard.home.feature;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.profile.WorkoutReportDO;

import java.util.List;

import common.ui.ViewInflater;

/**
 * The body parts of the analysis report, one row each: its chart colour, name, sessions in the
 * selected period and its volume (distance on the cardio screen).
 */
public class BodyPartAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<WorkoutReportDO.BodyPartSession> sessions;
    /**
     * Only shown in each row's label, e.g. "4 sessions (This Week)"; a new value shows only after
     * the rows are bound again.
     */
    public String selectedPeriod;
    /**
     * Compared case-insensitively with "wtAnalysis": that screen shows Kg and any other value
     * shows km.
     */
    public String screenName;

    public BodyPartAdapter(Context context, List<WorkoutReportDO.BodyPartSession> sessions, String selectedPeriod, String screenName) {
        this.context = context;
        this.sessions = sessions;
        this.selectedPeriod = selectedPeriod;
        this.screenName = screenName;
    }

    public class BodyPartViewHolder extends RecyclerView.ViewHolder {
        public View colorView;
        public TextView nameText;
        public TextView sessionsText;
        public TextView volumeText;

        public BodyPartViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.colorView);
            nameText = view.findViewById(R.id.txtBodyPartName);
            sessionsText = view.findViewById(R.id.txtBodyPartSessions);
            volumeText = view.findViewById(R.id.txtBodyPartVolume);
        }
    }

    @Override
    public int getItemCount() {
        // sessions must not be null; an empty list gives no rows.
        return sessions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BodyPartViewHolder(ViewInflater.inflate(parent, R.layout.body_part_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BodyPartViewHolder row = (BodyPartViewHolder) holder;
        WorkoutReportDO.BodyPartSession session = sessions.get(position);
        // getColorCode goes straight to setBackgroundColor, so it is read as a packed ARGB colour
        // int, not a resource id.
        row.colorView.setBackgroundColor(session.getColorCode());
        row.nameText.setText(session.getBodyPartName());
        row.sessionsText.setText(session.getCustomerSessions() + " sessions (" + selectedPeriod + ")");
        // A null total shows as 0.0. The float is concatenated as is, so 12.5 gives "12.5 Kg" or
        // "12.5 km".
        float volume = session.getTotalVolume() != null ? session.getTotalVolume() : 0;
        row.volumeText.setText("wtAnalysis".equalsIgnoreCase(screenName) ? volume + " Kg" : volume + " km");
    }
}
