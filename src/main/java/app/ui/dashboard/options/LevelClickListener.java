/*
 * Handles a tap on a row of the goal or level sheet. It reads the row position stored in the
 * view's tag and reports that row's id, name and the adapter's type.
 */
package app.ui.dashboard.options;

import android.view.View;

/** A tapped goal or level row: its id and name go to the sheet's listener, and the sheet closes. */
public class LevelClickListener implements View.OnClickListener {

    private final LevelAdapter adapter;

    public LevelClickListener(LevelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row's tag must hold an Integer position; the unboxing cast throws if the tag is null
        // or of another type.
        int position = (int) v.getTag();
        GoalLevelSheet sheet = adapter.sheet;
        GoalLevelSheet.SelectionListener listener = sheet.listener;
        // The sheet is dismissed before the listener runs; with no listener set, the tap only
        // closes the sheet.
        sheet.dismiss();
        if (listener != null) {
            listener.onSelected(adapter.ids.get(position), adapter.names.get(position), adapter.type);
        }
    }
}
