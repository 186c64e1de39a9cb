/*
 * Binds each HomePageDO.DayActivity to a this_week_list_item cell. The cell shows the date or the
 * day name, as showDates decides, and is coloured colorPrimary when the day is active.
 */
package app.dashboard.stats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;

import java.util.List;

/**
 * The last days of the member's week, one cell a day, marked when the member checked in. With
 * showDates the cells read the date instead of the day's name.
 */
public class ThisWeekAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Fixed for the adapter's life, so every cell shows the same kind of label.
     */
    public boolean showDates;
    public List<HomePageDO.DayActivity> days;

    public ThisWeekAdapter(Context context, boolean showDates, List<HomePageDO.DayActivity> days) {
        this.context = context;
        this.showDates = showDates;
        this.days = days;
    }

    @Override
    public int getItemCount() {
        // days must not be null; there is one cell per entry, whatever the list holds.
        return days.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.this_week_list_item, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView dayText = ((DayViewHolder) holder).dayText;
        HomePageDO.DayActivity day = days.get(position);

        dayText.setText(showDates ? day.getDate() : day.getDay());
        // Only the string "1" marks a check-in. Every other value, null included, sets the
        // transparent colour, which also clears the mark left on a recycled cell.
        dayText.setBackgroundColor(ContextCompat.getColor(context, "1".equals(day.getIsActive()) ? R.color.colorPrimary : R.color.transparent));
    }

    public class DayViewHolder extends RecyclerView.ViewHolder {

        public TextView dayText;

        public DayViewHolder(View view) {
            super(view);
            dayText = view.findViewById(R.id.dayTxt);
        }
    }
}
