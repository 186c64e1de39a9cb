/*
 * Logs out once the user confirms. It clears stored preferences, ends the SDK session when SDK
 * login is enabled, opens the sign-in screen and finishes the current activity.
 */
package app.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;
import com.ydl.takecharge.R;

import app.ui.helpers.AppPrefs;
import app.ui.helpers.SessionManager;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsItemClickListener owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any button other than the positive one does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AppPrefs.getInstance().clear();
            if (AppApplication.sdkLoginEnabled) {
                SessionManager.getInstance().signOut(owner.adapter.context.getResources().getString(R.string.YDL_API_KEY));
            }
            // The adapter's context must be an Activity, since it is cast and finished after the
            // sign-in screen is started.
            Intent intent = new Intent(owner.adapter.context, ArcSignIn.class);
            intent.putExtra("isSignIn", true);
            owner.adapter.context.startActivity(intent);
            ((Activity) owner.adapter.context).finish();
        }
    }

    public LogoutConfirmListener(SettingsItemClickListener settingsItemClickListener) {
        owner = settingsItemClickListener;
    }
}
