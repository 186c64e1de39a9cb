/*
 * Counts the entries of one day in a loaded check-in history, then fills or hides the home tab's
 * gym status line with the result.
 */
package app.home;

import java.util.List;

import app.history.HistoryRequest;
import app.ui.helpers.AppUtils;

/**
 * Tells the member, in the gym status line, how often they checked in on the given day
 * (date "yyyy-MM-dd", dateText for display); a day without check-ins hides the line.
 */
public class HistoryDateListener implements HistoryRequest.Listener {

    public final HomeTabFragment fragment;
    public final String date;
    public final String dateText;

    public HistoryDateListener(HomeTabFragment fragment, String date, String dateText) {
        this.fragment = fragment;
        this.date = date;
        this.dateText = dateText;
    }

    @Override
    public void onHistoryLoaded(List<String> checkInTimes) {
        int count = 0;
        // Matching is by prefix, so entries that start with "yyyy-MM-dd" followed by a time count
        // toward date. An empty list gives zero.
        for (String time : checkInTimes) if (time.startsWith(date)) count++;
        if (count == 0) {
            AppUtils.hideViews(fragment.gymStatusLayout);
            return;
        }
        // The wording follows count: 1 gives "1 time" and 3 gives "3 times".
        fragment.gymStatusText.setText("You checked in " + count + (count == 1 ? " time" : " times") + " on " + dateText);
        AppUtils.showViews(fragment.gymStatusLayout);
    }
}
