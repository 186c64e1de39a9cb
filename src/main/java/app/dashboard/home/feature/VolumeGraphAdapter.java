/*
 * Binds each VolumeGraph to a volume_graph_list_row. The row shows the exercise name and a text
 * block that pairs the graph's dates and weights by index, one "date: weight Kg" line each.
 */
package app.dashboard.home.feature;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;

import java.util.List;

import common.ui.ViewInflater;

/**
 * The selected body part's exercise graphs, one row each: the exercise and its top weight on each
 * day it was done, drawn plainly as one line per day.
 */
public class VolumeGraphAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<WorkoutVolumeGraphDO.VolumeGraph> graphs;
    public String bodyPartName;

    public VolumeGraphAdapter(Context context, List<WorkoutVolumeGraphDO.VolumeGraph> graphs, String bodyPartName) {
        this.context = context;
        this.graphs = graphs;
        this.bodyPartName = bodyPartName;
    }

    public class GraphViewHolder extends RecyclerView.ViewHolder {
        public TextView exerciseText;
        public TextView weightsText;

        public GraphViewHolder(View view) {
            super(view);
            exerciseText = view.findViewById(R.id.txtExerciseName);
            weightsText = view.findViewById(R.id.txtExerciseWeights);
        }
    }

    @Override
    public int getItemCount() {
        return graphs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GraphViewHolder(ViewInflater.inflate(parent, R.layout.volume_graph_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GraphViewHolder row = (GraphViewHolder) holder;
        WorkoutVolumeGraphDO.VolumeGraph graph = graphs.get(position);
        row.exerciseText.setText(graph.getExerciseName());
        StringBuilder weights = new StringBuilder();
        // Pairs run only to the shorter list, so 3 dates with 2 weights give 2 lines and the last
        // date is dropped.
        for (int i = 0; i < graph.getDates().size() && i < graph.getWeights().size(); i++) {
            // The newline goes before every line but the first, so the block has no trailing blank
            // line.
            if (i > 0) weights.append('\n');
            weights.append(graph.getDates().get(i)).append(": ").append(graph.getWeights().get(i)).append(" Kg");
        }
        // An exercise with no dates or weights gets an empty text, not the previous row's lines.
        row.weightsText.setText(weights);
    }
}
