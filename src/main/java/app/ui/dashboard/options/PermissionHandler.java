/*
 * Receives the permission result for CompleteProfileActivity. When permission is granted it opens
 * UserProfileActivity and finishes the calling activity, so Back does not return to it. When
 * permission is denied it shows a short toast and leaves the user on the current screen.
 */
package app.ui.dashboard.options;

import android.content.Intent;
import android.widget.Toast;

import com.gun0912.tedpermission.PermissionListener;
import com.zaldeto.arccustomerapp.view.dashboard.profile.UserProfileActivity;
import com.zaldeto.arccustomerapp.view.newMember.CompleteProfileActivity;

import java.util.List;

import app.ui.helpers.AppUtils;

public class PermissionHandler implements PermissionListener {

    public final CompleteProfileActivity activity;

    public PermissionHandler(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.startActivity(new Intent(activity, UserProfileActivity.class));
        activity.finish();
    }

    @Override
    public void onPermissionDenied(List<String> perms) {
        AppUtils.showToastWithDuration(activity.context, "Permission denied!", Toast.LENGTH_SHORT);
    }
}
