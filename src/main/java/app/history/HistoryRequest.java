/*
 * Holds one request's dates and listener. fetch builds an ApiClient for its className and enqueues
 * the check-in history call for userId(). The overridden deliver reads the body's "objectsArray"
 * as a list of strings and passes it to the listener.
 */
package app.history;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.ui.helpers.ApiConfig;

/**
 * Loads the member's check-in times ("yyyy-MM-dd HH:mm:ss") from fromDate to toDate
 * ("yyyy-MM-dd", empty = open) and hands them to the listener; a failure goes out on EventBus.
 */
public class HistoryRequest {
    public final Context context;
    public final String fromDate;
    public final String toDate;
    public final Listener listener;

    public HistoryRequest(Context context, String fromDate, String toDate, Listener listener) {
        this.context = context;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.listener = listener;
    }

    public void fetch() {
        ApiClient client = new ApiClient(context);
        ApiClient.apiService.checkinHistory(ApiConfig.authToken, ApiClient.FORM, ApiClient.userId(), fromDate, toDate)
                .enqueue(new ApiCallback(client.className, List.class) {
                    @Override
                    public void deliver(JsonObject body) {
                        // The TypeToken keeps the String element type, which a raw List.class
                        // would lose to erasure.
                        listener.onHistoryLoaded(new Gson().<List<String>>fromJson(body.get("objectsArray"), new TypeToken<List<String>>() {}.getType()));
                    }
                });
    }

    public interface Listener {
        void onHistoryLoaded(List<String> checkInTimes);
    }
}
