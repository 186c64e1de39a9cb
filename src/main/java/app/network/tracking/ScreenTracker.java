/*
 * Wraps the gym-visit endpoints of the static apiService. Each method enqueues one asynchronous
 * call and hands the answer to a new ApiCallback, which is given the client's class name and the
 * expected response type. No method returns a result, so callers subscribe on EventBus to receive
 * it. Apart from the client, nothing is kept between calls. Every call reads ApiConfig.authToken
 * and userId() at the moment it runs, so both must be set before any method here is used.
 */
package app.network.tracking;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.ui.helpers.ApiConfig;

import static app.network.api.ApiClient.FORM;
import static app.network.api.ApiClient.apiService;
import static app.network.api.ApiClient.userId;

/**
 * The member's visits to the gym: check-in and checkout, how busy the gym is, and the requests
 * made there. Results and failures go out on EventBus as ApiClient's do.
 */
public class ScreenTracker {
    /**
     * Only its className is used here; the requests themselves go through the static apiService,
     * not through this client.
     */
    public final ApiClient client;

    public ScreenTracker(Context context) {
        client = new ApiClient(context);
    }

    /**
     * Use this constructor when the results must carry a particular screen's class name.
     */
    public ScreenTracker(Context context, String className) {
        client = new ApiClient(context, className);
    }

    /** Checks in with a scanned QR code; posts CheckinDO with where the code redirects. */
    public void checkIn(String code) {
        // The token, the FORM constant and userId() are read when the call is made, so a token
        // changed later applies to later calls only.
        apiService.checkIn(ApiConfig.authToken, FORM, userId(), code).enqueue(new ApiCallback(client.className, CheckinDO.class));
    }

    /** Checks in from a location, which the server accepts within the gym's radius; posts CheckinDO. */
    public void autoCheckIn(double latitude, double longitude) {
        apiService.autoCheckIn(ApiConfig.authToken, FORM, userId(), latitude, longitude).enqueue(new ApiCallback(client.className, CheckinDO.class));
    }

    /** Posts CheckoutDO. */
    public void checkout() {
        apiService.checkout(ApiConfig.authToken, FORM, userId()).enqueue(new ApiCallback(client.className, CheckoutDO.class));
    }

    /** Posts FCTrafficDO. */
    public void loadTraffic() {
        apiService.traffic(ApiConfig.authToken, FORM, userId()).enqueue(new ApiCallback(client.className, FCTrafficDO.class));
    }

    /** Records the member's visit to the home screen; posts the traffic now as FCTrafficDO. */
    public void trackLastVisit() {
        // The answer has the same FCTrafficDO type as loadTraffic's, so a subscriber can't tell by
        // type which call produced it.
        apiService.trackVisit(ApiConfig.authToken, FORM, userId()).enqueue(new ApiCallback(client.className, FCTrafficDO.class));
    }

    /** Requests what a link offers (a trainer's free trial); posts BaseResponseDO. */
    public void openLink(String linkId, String linkSubId) {
        // Both ids are passed through unchanged; neither is checked here for null.
        apiService.openLink(ApiConfig.authToken, FORM, userId(), linkId, linkSubId).enqueue(new ApiCallback(client.className, BaseResponseDO.class));
    }

    /** Requests a trainer; posts BaseResponseDO. */
    public void submitRequest() {
        apiService.trainerRequest(ApiConfig.authToken, FORM, userId()).enqueue(new ApiCallback(client.className, BaseResponseDO.class));
    }
}
