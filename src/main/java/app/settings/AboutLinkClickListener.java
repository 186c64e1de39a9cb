/*
 * Opens an About Us link. The clicked view's Integer tag is the row position, which selects the
 * adapter item whose link is parsed into an ACTION_VIEW intent and started from the owning
 * activity.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.settings.AboutUsActivity;

public class AboutLinkClickListener implements View.OnClickListener {
    public final AboutUsActivity.LinkAdapter owner;

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.items.get(position).getLink())));
    }

    public AboutLinkClickListener(AboutUsActivity.LinkAdapter adapter) {
        owner = adapter;
    }
}
