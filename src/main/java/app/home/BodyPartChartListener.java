/*
 * Forwards chart selection events to BodyPartAnalysisActivity.onBodyPartSelected. A selected entry
 * passes false with its x-index and value; a cleared selection passes true with zeros.
 */
package app.home;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zaldeto.arccustomerapp.view.dashboard.home.BodyPartAnalysisActivity;

/**
 * Shows the figures of the body part whose slice is selected (the slice's x-index is its position
 * in the screen's sessionsWithData), and the totals again when the selection is cleared.
 */
public class BodyPartChartListener implements OnChartValueSelectedListener {

    public BodyPartAnalysisActivity activity;

    public BodyPartChartListener(BodyPartAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // The x-index is used as a position in the activity's sessionsWithData, so the chart
        // entries must be built in that list's order.
        BodyPartAnalysisActivity.onBodyPartSelected(activity, false, e.getXIndex(), e.getVal());
    }

    @Override
    public void onNothingSelected() {
        BodyPartAnalysisActivity.onBodyPartSelected(activity, true, 0, 0);
    }
}
