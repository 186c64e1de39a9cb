/*
 * Handles the new-member confirm dialog: only the positive button starts a ReportPresenter run on
 * the owner's activity, marks the request submitted and shows a wait dialog, while other buttons
 * do nothing.
 */
package app.ui.dashboard.options;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.view.newMember.NewMemberActivity;

import app.ui.helpers.AppUtils;
import app.core.main.mvp.report.presenter.ReportPresenter;

public class NewMemberDialogListener implements DialogInterface.OnClickListener {

    public final NewMemberActivity.ConfirmAction owner;

    public NewMemberDialogListener(NewMemberActivity.ConfirmAction owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {

            new ReportPresenter(owner.activity).execute(owner.activity);

            owner.activity.requestSubmitted = true;
            AppUtils.showWaitDialog(owner.activity);
        }
    }
}
