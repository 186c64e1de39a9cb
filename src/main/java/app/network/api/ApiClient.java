/*
 * Builds one shared Retrofit service for the backend and wraps each endpoint in a fetch method.
 * Every call is enqueued with an ApiCallback that carries the model type and className. Results
 * therefore reach screens as published events, never as return values, and each method returns as
 * soon as its call is queued.
 */
package app.network.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.zaldeto.arccustomerapp.model.newMember.ActionsDO;
import com.zaldeto.arccustomerapp.model.profile.GoalLevelWorkoutPlanDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import java.util.List;

import app.ui.helpers.ApiConfig;
import app.ui.helpers.AppPrefs;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls the gym's backend at ApiConfig's base URL. Each answer goes out as an EventBus event of
 * its model; each failure as an ErrorResponse tagged with className (the context's class name
 * unless given).
 */
public class ApiClient {
    /**
     * Passed as the Content-Type header argument of every call.
     */
    public static final String FORM = "application/x-www-form-urlencoded";
    /** The Retrofit service, rebuilt when the base URL changes. Callbacks run on the main thread. */
    public static ApiService apiService;
    /**
     * Base URL the shared service was built for; each construction compares against it.
     */
    private static String serviceUrl;
    /**
     * Tag on every error from this client; screens filter their onError events by it.
     */
    public final String className;

    public ApiClient(Context context) {
        // The tag defaults to the context's class name, for example an activity's fully qualified
        // name.
        this(context, context.getClass().getName());
    }

    public ApiClient(Context context, String className) {
        this.className = className;
        String url = ApiConfig.getBaseUrl(context);
        // This is static state: all clients share apiService, and the first construction with a
        // different URL replaces it for every client. Calls already enqueued keep running on the
        // service that created them.
        if (apiService == null || !url.equals(serviceUrl)) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            // Posting callbacks to the main looper means ApiCallback reports and publishes on the
            // main thread.
            apiService = new Retrofit.Builder().baseUrl(url).callbackExecutor(mainThread::post)
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
            serviceUrl = url;
        }
    }

    public static String userId() {
        // Falls back to "0" when no user id is stored, so every call still sends a userId field.
        return AppPrefs.getInstance().getString(AppPrefs.USER_ID, "0");
    }

    /** Posts HomePageDO. */
    public void fetchHomeData() {
        apiService.homeData(ApiConfig.authToken, FORM, userId()).enqueue(new ApiCallback(className, HomePageDO.class));
    }

    /** Posts the trainers on the floor of the open center as a List of LiveTrainerDO. */
    public void fetchGymStatus() {
        apiService.gymStatus(ApiConfig.authToken, FORM, userId())
                .enqueue(new ApiCallback(className, new TypeToken<List<LiveTrainerDO>>() {}.getType()));
    }

    /** Posts FCInfoDO: the gym's contact e-mails and About Us links. */
    public void fetchGymInfo() {
        apiService.gymInfo(ApiConfig.authToken, FORM, userId()).enqueue(new ApiCallback(className, FCInfoDO.class));
    }

    /** Posts the options offered to a new member as a List of ActionsDO. */
    public void fetchNewMemberOptions() {
        apiService.newMemberOptions(ApiConfig.authToken, FORM, userId())
                .enqueue(new ApiCallback(className, new TypeToken<List<ActionsDO>>() {}.getType()));
    }

    /** Posts GoalLevelWorkoutPlanDO: the goals and levels to personalise the plan with. */
    public void fetchGoalLevelPlan() {
        apiService.goalLevelPlan(ApiConfig.authToken, FORM, userId()).enqueue(new ApiCallback(className, GoalLevelWorkoutPlanDO.class));
    }

    /** Personalises the member's plan with the chosen goal and level; posts BaseResponseDO. */
    public void sendGoalLevel(String goalId, String levelId) {
        // The posted event holds only the common status fields, because the model is
        // BaseResponseDO.
        apiService.personalise(ApiConfig.authToken, FORM, userId(), goalId, levelId).enqueue(new ApiCallback(className, BaseResponseDO.class));
    }
}
