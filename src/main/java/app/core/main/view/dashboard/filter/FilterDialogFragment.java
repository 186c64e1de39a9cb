/*
 * Builds a single-choice dialog over the host activity's periodOptions, with its current
 * selectedPeriod checked. On a pick it writes the choice back, closes, turns the label into a date
 * range and calls the activity's onFilterChanged. The host must be a BodyPartAnalysisActivity,
 * because the dialog reads and writes that activity's fields directly.
 */
package app.core.main.view.dashboard.filter;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.view.dashboard.home.BodyPartAnalysisActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lets the user pick one of the analysis screen's periodOptions and hands its first and last day
 * ("yyyy-MM-dd", the form the server reads) to the screen. "Total" hands empty dates, unfiltered.
 */
public class FilterDialogFragment extends DialogFragment {

    public interface FilterListener {
        void onFilterChanged(String fromDate, String toDate, boolean applied);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BodyPartAnalysisActivity activity = (BodyPartAnalysisActivity) requireActivity();
        final String[] options = activity.periodOptions.toArray(new String[0]);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.analysis_filter_title)
                .setSingleChoiceItems(options, activity.periodOptions.indexOf(activity.selectedPeriod), (dialog, which) -> {
                    activity.selectedPeriod = options[which];
                    dismiss();
                    String[] range = range(options[which]);
                    // applied is false only for an empty from date, which is what the default
                    // branch of range returns.
                    activity.onFilterChanged(range[0], range[1], range[0].length() > 0);
                })
                .create();
    }

    /** The first and last day of the period that holds today; empty for "Total". */
    private static String[] range(String period) {
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so this counts the days back to Monday:
        // Monday gives 0, Wednesday (4) gives 2 and Sunday (1) gives 6.
        int sinceMonday = (from.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        switch (period) {
            case "This Week":
                from.add(Calendar.DAY_OF_MONTH, -sinceMonday);
                break;
            case "Last Week":
                // On a Wednesday sinceMonday is 2, so from goes back 9 days to last Monday and to
                // goes back 3 days to last Sunday.
                from.add(Calendar.DAY_OF_MONTH, -sinceMonday - 7);
                to.add(Calendar.DAY_OF_MONTH, -sinceMonday - 1);
                break;
            case "This Month":
                from.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case "Last Month":
                from.set(Calendar.DAY_OF_MONTH, 1);
                from.add(Calendar.MONTH, -1);
                // Setting to the 1st of this month and stepping back one day lands on the last day
                // of last month, whatever its length. from is the 1st of last month, and Calendar
                // rolls the year back when this month is January.
                to.set(Calendar.DAY_OF_MONTH, 1);
                to.add(Calendar.DAY_OF_MONTH, -1);
                break;
            // Any label not listed, "Total" among them, gets empty dates.
            default:
                return new String[]{"", ""};
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return new String[]{format.format(from.getTime()), format.format(to.getTime())};
    }
}
