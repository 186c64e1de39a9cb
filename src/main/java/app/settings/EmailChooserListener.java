/*
 * Handles a pick in an email list dialog by composing a mail to the chosen address through a
 * system chooser.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zaldeto.arccustomerapp.view.dashboard.settings.FeedbackActivity;

public class EmailChooserListener implements DialogInterface.OnClickListener {
    public final FeedbackActivity.EmailClickListener owner;
    public final String[] emails;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index i selects from emails, so the array must match the dialog's item order; the
        // intent is also kept on the owning activity.
        owner.activity.emailIntent = new Intent(Intent.ACTION_SENDTO);
        // A bare mailto: URI with ACTION_SENDTO offers only email apps; the recipient goes in
        // EXTRA_EMAIL.
        owner.activity.emailIntent.setData(Uri.parse("mailto:"));
        owner.activity.emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emails[i]});
        owner.activity.startActivity(Intent.createChooser(owner.activity.emailIntent, "Send mail"));
    }

    public EmailChooserListener(FeedbackActivity.EmailClickListener owner, String[] emails) {
        this.owner = owner;
        this.emails = emails;
    }
}
