/*
 * Shows the names gathered by GoalLevelSheet as rows, with a LevelClickListener built on this
 * adapter attached to each row's container. The adapter keeps references to the sheet's own names
 * and ids lists, not copies. The row count therefore follows names.size(), and one position
 * indexes both lists alike.
 */
package app.ui.dashboard.options;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ydl.takecharge.R;

import java.util.ArrayList;

import app.ui.helpers.AppUtils;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

    public ArrayList<String> names, ids;
    public String type;
    public final GoalLevelSheet sheet;

    public LevelAdapter(GoalLevelSheet sheet, ArrayList<String> names, ArrayList<String> ids, String type) {
        this.sheet = sheet;
        this.names = names;
        this.ids = ids;
        this.type = type;
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = common.ui.ViewInflater.inflate(parent, R.layout.fitness_tools_activity_level_item, parent, false);
        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LevelViewHolder holder, int position) {

        holder.title.setText(names.get(position));

        // The row's position travels on the container's tag, since the listener is given only the
        // adapter; a new listener is created on every bind.
        holder.container.setTag(position);
        holder.container.setOnClickListener(new LevelClickListener(this));

    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class LevelViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description;
        public LinearLayout container;

        public LevelViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.titleTxt);
            description = itemView.findViewById(R.id.descriptionTxt);
            container = itemView.findViewById(R.id.container);

            // Typefaces use the sheet's context, so holders must be created while the sheet is
            // attached; getContext() returns null once it is detached.
            AppUtils.setRegularTypeface(sheet.getContext(), description);
            AppUtils.setSemiboldTypeface(sheet.getContext(), title);
        }
    }
}
