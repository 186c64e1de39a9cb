/*
 * Starts the data reset and shows a wait dialog only when the confirm dialog's positive button is
 * pressed; other buttons are ignored.
 */
package app.settings;

import android.content.DialogInterface;

import app.core.main.mvp.report.presenter.ReportPresenter;
import app.ui.helpers.AppUtils;

public class ResetDataConfirmListener implements DialogInterface.OnClickListener {
    public final ResetDataClickListener owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A new ReportPresenter is built for each confirmation from the host fragment's
            // activity.
            new ReportPresenter(owner.host.getActivity()).resetData(owner.host.getActivity());
            AppUtils.showWaitDialog(owner.host.getActivity());
        }
    }

    public ResetDataConfirmListener(ResetDataClickListener resetDataClickListener) {
        owner = resetDataClickListener;
    }
}
