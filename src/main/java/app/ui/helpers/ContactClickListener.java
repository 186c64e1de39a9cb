/*
 * Starts ContactActivity from the stored context on every tap, with no extras and no intent flags.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;

/** Opens the gym's contact screen. */
public class ContactClickListener implements View.OnClickListener {

    private final Context context;

    public ContactClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, ContactActivity.class));
    }
}
