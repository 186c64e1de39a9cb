/*
 * Turns the tapped dialog row into a mail draft. The address at the tapped index goes into an
 * ACTION_SENDTO intent, and the system chooser lets the member pick a mail app.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Composes a mail to the contact address chosen in the settings' Email dialog. */
public class ContactEmailChooserListener implements DialogInterface.OnClickListener {
    public final SettingsItemClickListener owner;
    public final String[] emails;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The bare mailto: scheme limits the chooser to apps that handle e-mail, while the
        // recipient travels in EXTRA_EMAIL.
        intent.setData(Uri.parse("mailto:"));
        // i is the dialog's item index, so emails must be in the same order as the dialog's items;
        // an index past the end throws.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emails[i]});
        owner.adapter.context.startActivity(Intent.createChooser(intent, "Send mail"));
    }

    public ContactEmailChooserListener(SettingsItemClickListener owner, String[] emails) {
        this.owner = owner;
        this.emails = emails;
    }
}
