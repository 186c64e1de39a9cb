/*
 * Click handler for sponsored banner items. It builds a WebLinkDO from the tagged BlogsDO and asks
 * AppUtils.getScreenIntent for the target screen.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;

import app.ui.helpers.AppUtils;

/**
 * Opens the screen a banner links to. SponsoredFeedAdapter tags each item view with its BlogsDO;
 * a WEB link opens its page (linkId is the URL) inside the app.
 */
public class SponsoredFeedClickListener implements View.OnClickListener {

    public final Fragment fragment;

    public SponsoredFeedClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BlogsDO item = (BlogsDO) v.getTag();
        String link = item.getLink();
        // A banner with no link does nothing on tap.
        if (link == null || link.equals("")) return;

        // A missing linkId becomes "", so neither the web URL nor the intent argument is null.
        String linkId = item.getLinkId() == null ? "" : item.getLinkId();
        WebLinkDO webLink = new WebLinkDO();
        webLink.setWebURL(linkId);
        webLink.setBlogId(item.getBlogId());
        webLink.setBlogTitle(item.getBlogTitle());
        // Subtitle and body are empty and both flags are "0"; only the id, title and URL come from
        // the banner.
        webLink.setBlogSubTitle("");
        webLink.setBlogBody("");
        webLink.setAppendData("0");
        webLink.setIsExternalLink("0");

        Intent intent = AppUtils.getScreenIntent(fragment.getActivity(), link, linkId, "", "", webLink);
        // A link with no matching screen yields no intent, and the tap is ignored.
        if (intent != null) fragment.startActivity(intent);
    }
}
