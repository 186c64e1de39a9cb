/*
 * Finishes the app's activities when the blocked dialog is dismissed, by any route.
 */
package app.ui.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/** Closing the blocked dialog closes the app: a blocked member can't use it. */
public class BlockedDialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        Context context = ((Dialog) dialog).getContext();
        // A dialog's context can be a wrapper around the activity, so wrappers are unwound until
        // an Activity or an unwrapped context is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // finishAffinity closes this activity and the ones below it in the task; if no activity is
        // found, nothing closes.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }
}
