/*
 * Wraps the report, reset and membership calls of the shared apiService. Every call sends
 * ApiConfig.authToken and FORM, runs asynchronously through an ApiCallback, and is tagged with
 * client.className. Report and reset answers are left to ApiCallback's own delivery.
 * fetchVolumeGraphs instead overrides deliver, parses the body itself and hands it straight to
 * view. resetData and execute act for userId(), the signed-in user, while the reports take the
 * customer's id from the caller.
 */
package app.core.main.mvp.report.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaldeto.arccustomerapp.model.physiotherapy.PhysiotheraphyFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutReportDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.ui.helpers.ApiConfig;

import static app.network.api.ApiClient.FORM;
import static app.network.api.ApiClient.apiService;
import static app.network.api.ApiClient.userId;

/**
 * The member's workout and cardio reports and exercise graphs, and the requests to reset the
 * member's data and to join the gym. Reports and answers go out on EventBus, failures tagged with
 * the class name of the context that asked; the graphs go to the context when it is a ReportView.
 */
public class ReportPresenter {
    /**
     * Built from the caller's context; here only its className is read, to tag each callback.
     */
    public final ApiClient client;
    /**
     * The context itself when it implements ReportView, otherwise null. Only fetchVolumeGraphs
     * reads it, so graphs need a presenter built from a ReportView.
     */
    public final ReportView view;

    public ReportPresenter(Context context) {
        client = new ApiClient(context);
        view = context instanceof ReportView ? (ReportView) context : null;
    }

    /** Posts WorkoutReportDO: the sessions from fromDate to toDate ("yyyy-MM-dd", empty = open) per body part. */
    public void fetchWorkoutReport(String fromDate, String toDate, String customerUserId) {
        apiService.workoutReport(ApiConfig.authToken, FORM, customerUserId, fromDate, toDate)
                .enqueue(new ApiCallback(client.className, WorkoutReportDO.class));
    }

    /** Posts WorkoutReportDO: the cardio sessions from fromDate to toDate per cardio type. */
    public void fetchCardioReport(String fromDate, String toDate, String customerUserId) {
        apiService.cardioReport(ApiConfig.authToken, FORM, customerUserId, fromDate, toDate)
                .enqueue(new ApiCallback(client.className, WorkoutReportDO.class));
    }

    /** Hands page (from 1) of the body part's exercise graphs to the view's onSuccessEvent(WorkoutVolumeGraphDO). */
    public void fetchVolumeGraphs(String bodyPartId, int page, String customerUserId) {
        apiService.volumeGraphs(ApiConfig.authToken, FORM, customerUserId, bodyPartId, page)
                .enqueue(new ApiCallback(client.className, WorkoutVolumeGraphDO.class) {
                    @Override
                    public void deliver(JsonObject body) {
                        // Parsed here with a fresh Gson into the same type given to the
                        // ApiCallback constructor, and handed to view rather than left to the
                        // default delivery. That is why graphs reach only the context that built
                        // the presenter.
                        view.onSuccessEvent(new Gson().fromJson(body, WorkoutVolumeGraphDO.class));
                    }
                });
    }

    /** Deletes the member's history; posts BaseResponseDO. */
    public void resetData(Context context) {
        // Acts on userId(), the signed-in user, rather than on a customer id from the caller.
        apiService.resetData(ApiConfig.authToken, FORM, userId()).enqueue(new ApiCallback(client.className, BaseResponseDO.class));
    }

    /** Sends the new member's request to join; posts BaseResponseDO. */
    public void execute(Context context) {
        apiService.membershipRequest(ApiConfig.authToken, FORM, userId()).enqueue(new ApiCallback(client.className, BaseResponseDO.class));
    }

    /** A screen that shows reports. */
    public interface ReportView {
        void onSuccessEvent(BaseResponseDO base);

        void onResponseEvent(BaseResponseDO base);

        void onSuccessEvent(PhysiotheraphyFormDetailsDO form);

        void onSuccessEvent(CustomerFormDetailsDO form);

        void onSuccessEvent(String notes);

        void onSuccessEvent(WorkoutVolumeGraphDO graphs);
    }
}
