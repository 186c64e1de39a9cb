/*
 * Plays the permission screen that TedPermission launches. The request intent is read back from
 * the application and TedPermissionActivity is started with it. The outcome comes either from
 * granting the permissions beforehand or from feeding in a refusal result. It must run right after
 * the code under test asked, because it takes the next started activity.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.gun0912.tedpermission.TedPermissionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Answers the TedPermission request the code under test has just started, as the member would; a
 * denial closes the deny dialog when the request asked for one.
 */
public final class Permissions {
    private Permissions() {
    }

    public static void answer(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = shadowOf(app).getNextStartedActivity();
        String[] permissions = request.getStringArrayExtra(TedPermissionActivity.EXTRA_PERMISSIONS);
        // Granting before the activity is built lets it find the permissions already held when it
        // checks them on start.
        if (grant) shadowOf(app).grantPermissions(permissions);
        TedPermissionActivity ted = Robolectric.buildActivity(TedPermissionActivity.class, request).setup().get();
        if (!grant) {
            // -1 is PERMISSION_DENIED, the result a refusal in the system dialog would give.
            ted.onRequestPermissionsResult(TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST, permissions, new int[]{-1});
            AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
            // The deny dialog exists only when the request asked for one, so a missing dialog is
            // skipped. Idling then delivers the denial to the caller.
            if (denied != null) denied.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
