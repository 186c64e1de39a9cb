package app.ui.dashboard.options;

import android.widget.Toast;

import com.zaldeto.arccustomerapp.view.newMember.CompleteProfileActivity;

import java.util.ArrayList;

import app.ui.helpers.AppUtils;
import k.s.a.b;

/**
 * Handles the outcome of a permission request made for CompleteProfileActivity.
 */
public class PermissionHandler implements b {

    public final CompleteProfileActivity activity;

    public PermissionHandler(CompleteProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        k.q.a.c.d.u.d.a(activity);
    }

    @Override
    public void a(ArrayList<String> perms) {
        // The list of denied permissions is not read. A single short toast is shown.
        AppUtils.showToastWithDuration(activity.context, "Permission denied!", Toast.LENGTH_SHORT);
    }
}
