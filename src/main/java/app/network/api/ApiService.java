/*
 * Retrofit interface for the backend. Every method is a form-encoded POST whose path is relative
 * to ApiClient's base URL. Each takes the Authorization and Content-Type values as explicit header
 * parameters and userId as a form field. Answers stay raw JsonObject, so ApiCallback can read the
 * status before choosing a model.
 */
package app.network.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The gym backend's calls. Each sends the auth token and the content type first, then its form
 * fields, and answers a JSON object with status, status_code and message beside its data.
 */
public interface ApiService {
    /**
     * Header names shared by all methods; ApiClient fills them with ApiConfig.authToken and FORM.
     */
    String AUTH = "Authorization";
    String TYPE = "Content-Type";

    @FormUrlEncoded
    @POST("homeData")
    Call<JsonObject> homeData(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("gymStatus")
    Call<JsonObject> gymStatus(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("gymInfo")
    Call<JsonObject> gymInfo(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("newMemberOptions")
    Call<JsonObject> newMemberOptions(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("goalLevelPlan")
    Call<JsonObject> goalLevelPlan(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    /**
     * Sends the chosen goal and level beside userId; ApiClient.sendGoalLevel calls it.
     */
    @FormUrlEncoded
    @POST("personalise")
    Call<JsonObject> personalise(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId,
                                 @Field("goalId") String goalId, @Field("levelId") String levelId);

    /**
     * screenName selects the screen whose blogs are requested.
     */
    @FormUrlEncoded
    @POST("getBlogs")
    Call<JsonObject> getBlogs(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId,
                              @Field("screenName") String screenName);

    @FormUrlEncoded
    @POST("inAppSurvey")
    Call<JsonObject> inAppSurvey(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    /**
     * Each call sends one answer: the survey, the chosen choice and the question it answers.
     */
    @FormUrlEncoded
    @POST("sendSurveyResult")
    Call<JsonObject> sendSurveyResult(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId,
                                      @Field("surveyId") String surveyId, @Field("choiceId") String choiceId,
                                      @Field("questionId") String questionId);

    @FormUrlEncoded
    @POST("checkoutCheck")
    Call<JsonObject> checkoutCheck(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    /**
     * serviceType goes out as decimal text: 1 for physiotherapy or 2 for fitness training, as
     * ServiceAlertDialogListener defines them.
     */
    @FormUrlEncoded
    @POST("serviceAlert")
    Call<JsonObject> serviceAlert(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId,
                                  @Field("serviceType") int serviceType);

    /**
     * qrCode carries the scanned code as text.
     */
    @FormUrlEncoded
    @POST("checkIn")
    Call<JsonObject> checkIn(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId,
                             @Field("qrCode") String qrCode);

    /**
     * Coordinates are converted with their string form, so 25.2 is sent as "25.2".
     */
    @FormUrlEncoded
    @POST("autoCheckIn")
    Call<JsonObject> autoCheckIn(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId,
                                 @Field("latitude") double latitude, @Field("longitude") double longitude);

    @FormUrlEncoded
    @POST("checkout")
    Call<JsonObject> checkout(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("traffic")
    Call<JsonObject> traffic(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("trackVisit")
    Call<JsonObject> trackVisit(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    /**
     * Sends linkId and linkSubId as form fields beside userId.
     */
    @FormUrlEncoded
    @POST("openLink")
    Call<JsonObject> openLink(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId,
                              @Field("linkId") String linkId, @Field("linkSubId") String linkSubId);

    @FormUrlEncoded
    @POST("trainerRequest")
    Call<JsonObject> trainerRequest(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("membershipRequest")
    Call<JsonObject> membershipRequest(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    /**
     * The parameter is named customerUserId, but the form key stays userId, as in the two reports
     * below. The dates are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("workoutReport")
    Call<JsonObject> workoutReport(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String customerUserId,
                                   @Field("fromDate") String fromDate, @Field("toDate") String toDate);

    @FormUrlEncoded
    @POST("cardioReport")
    Call<JsonObject> cardioReport(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String customerUserId,
                                  @Field("fromDate") String fromDate, @Field("toDate") String toDate);

    /**
     * page goes out as decimal text beside the body part id.
     */
    @FormUrlEncoded
    @POST("volumeGraphs")
    Call<JsonObject> volumeGraphs(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String customerUserId,
                                  @Field("bodyPartId") String bodyPartId, @Field("page") int page);

    @FormUrlEncoded
    @POST("resetData")
    Call<JsonObject> resetData(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId);

    /**
     * fromDate and toDate bound the requested history and are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("checkinHistory")
    Call<JsonObject> checkinHistory(@Header(AUTH) String token, @Header(TYPE) String type, @Field("userId") String userId,
                                    @Field("fromDate") String fromDate, @Field("toDate") String toDate);
}
