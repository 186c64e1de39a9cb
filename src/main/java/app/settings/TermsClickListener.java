/*
 * Opens the terms and privacy policy page in the app's web view activity, passing the configured
 * terms URL and a fixed screen title, and starts it from the settings fragment.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;

import app.ui.helpers.ApiConfig;

public class TermsClickListener implements View.OnClickListener {
    public final SettingsFragment host;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.getActivity(), ArcWebViewActivity.class);
        intent.putExtra("url", ApiConfig.TERMS_URL);
        intent.putExtra("title", "Terms and Privacy Policy");
        host.startActivity(intent);
    }

    public TermsClickListener(SettingsFragment fragment) {
        host = fragment;
    }
}
