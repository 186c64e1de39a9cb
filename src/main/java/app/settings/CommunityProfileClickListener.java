/*
 * Opens the signed-in user's own community profile from the settings screen, passing the stored
 * user id and the fixed user type "Customer".
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;

import app.ui.helpers.AppPrefs;

public class CommunityProfileClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public CommunityProfileClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), CommunityProfileActivity.class);
        // If no user id is stored, an empty string is sent instead of null.
        intent.putExtra("profileUserId", AppPrefs.getInstance().getString(AppPrefs.USER_ID, ""));
        intent.putExtra("profileUserType", "Customer");
        fragment.startActivity(intent);
    }
}
