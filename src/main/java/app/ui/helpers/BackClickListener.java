/*
 * Handles the back button on the error screen. It closes the dialog held by AppUtils, then
 * finishes the stored context if it is an Activity.
 */
package app.ui.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** The back button of the error screen: closes the error and the screen behind it. */
public class BackClickListener implements View.OnClickListener {

    private final Context context;

    public BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        AppUtils.dismissDialog();
        // With a non-Activity context, such as the application, only the dialog closes and no
        // screen is finished.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
