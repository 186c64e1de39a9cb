/*
 * Asks for confirmation before resetting data; the YES/NO dialog reports to a
 * ResetDataConfirmListener, which reaches the fragment through host.
 */
package app.settings;

import android.view.View;

import app.ui.helpers.AppUtils;

public class ResetDataClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    @Override
    public void onClick(View view) {
        AppUtils.showConfirmDialog(host.getActivity(), "All your data will be deleted. Are you sure?", "Reset", "YES", "NO", new ResetDataConfirmListener(this));
    }

    public ResetDataClickListener(SettingsFragment fragment) {
        host = fragment;
    }
}
