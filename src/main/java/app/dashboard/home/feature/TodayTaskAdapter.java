/*
 * Binds each HomePageDO.Task title into a today_task_list_item text, striking it through when its
 * isDone value is the string "1".
 */
package app.dashboard.home.feature;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;

import java.util.List;

/**
 * Today's tasks, one a row; a done task is struck through.
 */
public class TodayTaskAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<HomePageDO.Task> tasks;

    public TodayTaskAdapter(Context context, List<HomePageDO.Task> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    @Override
    public int getItemCount() {
        // tasks must not be null; an empty list shows no rows.
        return tasks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.today_task_list_item, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView taskText = ((TaskViewHolder) holder).taskText;
        HomePageDO.Task task = tasks.get(position);

        taskText.setText(task.getTitle());
        // Only "1" counts as done; null or any other value leaves the text plain.
        if ("1".equals(task.getIsDone()))
            taskText.setPaintFlags(taskText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        else
            taskText.setPaintFlags(taskText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        public TextView taskText;

        public TaskViewHolder(View view) {
            super(view);
            taskText = view.findViewById(R.id.taskTxt);
        }
    }
}
