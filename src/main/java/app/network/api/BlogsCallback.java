/*
 * Fixes ApiCallback to the SponsoredFeedDO response type, tagged with the class name the given
 * ApiClient carries.
 */
package app.network.api;

import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;

/** Posts the blogs or feed of one screen, with its screen name as a SponsoredFeedDO event. */
public class BlogsCallback extends ApiCallback {
    public BlogsCallback(ApiClient client) {
        super(client.className, SponsoredFeedDO.class);
    }
}
