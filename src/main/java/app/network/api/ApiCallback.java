/*
 * Retrofit callback used for every ApiClient call. It reads the common status of the JSON body: on
 * "success" it publishes the body through AppUtils as an event of type, and otherwise it reports
 * the error under className.
 */
package app.network.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import java.lang.reflect.Type;

import app.ui.helpers.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands one answer of the backend on: a success as an EventBus event of the model type (a list
 * type is read from the answer's objectsArray), anything else as an ErrorResponse tagged with the
 * caller's class name, which the screens' onError handlers filter on.
 */
public class ApiCallback implements Callback<JsonObject> {
    public final String className;
    /**
     * Either a Class for a single object, or a parameterized type such as List<LiveTrainerDO>
     * captured by a TypeToken for lists.
     */
    public final Type type;

    public ApiCallback(String className, Type type) {
        this.className = className;
        this.type = type;
    }

    /** Posts the answer as the event its subscribers take. */
    public void deliver(JsonObject body) {
        // Plain classes go to publishEvent; other types, such as a generic List, go to
        // publishArrayEvent.
        if (type instanceof Class) {
            AppUtils.publishEvent((Class) type, body);
        } else {
            AppUtils.publishArrayEvent(type, body);
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        // Retrofit leaves the body null for non-2xx answers. A 500, for example, is reported as
        // "500 Internal Server Error" from the code and the HTTP message.
        if (body == null) {
            AppUtils.reportApiError(response.code() + " " + response.message(), className);
            return;
        }
        // The body is parsed against BaseResponseDO only for its status fields; the untouched body
        // still goes to deliver.
        BaseResponseDO status = new Gson().fromJson(body, BaseResponseDO.class);
        // Comparing from the literal keeps a missing status out of the success path.
        if ("success".equals(status.getStatus())) {
            deliver(body);
        } else {
            AppUtils.reportResponseError(status, className);
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network errors and timeouts arrive here. String.valueOf turns a null message into "null"
        // instead of failing.
        AppUtils.reportApiError(String.valueOf(t.getMessage()), className);
    }
}
