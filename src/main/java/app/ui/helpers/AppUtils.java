/*
 * Static helpers shared by the app's screens: full-screen and alert dialogs, snackbars and toasts,
 * typeface and visibility setters, day counting and date parsing, Glide image loading, screen
 * routing and error or event publishing. getScreenIntent turns a screen-type string plus up to
 * three string arguments, and a web link object for web targets, into an Intent, or null when the
 * type is unknown or its required data is blank. Error reporting goes through Gson: a response or
 * a message becomes an ErrorResponse that is posted on the default EventBus and can also open the
 * full-screen error dialog. The static fields currentDialog and progressDialog are state shared by
 * all callers: the payment and error dialogs overwrite currentDialog, which dismissDialog closes,
 * and showProgress and dismissProgress work on the single progressDialog.
 */
package app.ui.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.generic.CheckList;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.network.response.ArrayResponseDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.CustomerInformationFormActivity;
import com.zaldeto.arccustomerapp.view.dashboard.bleedFit.OTMeasurementActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.CampaignDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.CoinBalanceActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.DailyCoinStatusActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.LeaderboardActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.ProductDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.AddCommunityPostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.FriendListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.PostImageDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietDaysActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.ClientTestimonials;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainersListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.FcGymVideoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.MyActivitiesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.steps.StepCountActivity;
import com.zaldeto.arccustomerapp.view.dashboard.personalTraining.PTSubscriptionDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.AddMeasurementActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MedicalHistoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.FeedbackActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.VideoCallActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.newMember.CompleteProfileActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ydl.takecharge.R;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Abstract with only static members, so it is used as a namespace and cannot be instantiated
 * directly.
 */
public abstract class AppUtils {


    /**
     * Holds whichever full-screen dialog showPaymentDialog or showErrorDialog opened last; each
     * call replaces the reference without dismissing the previous dialog, so dismissDialog only
     * reaches the newest one. It stays null until one of them runs.
     */
    public static Dialog currentDialog;
    /**
     * Single progress dialog shared by showProgress, showWaitDialog and dismissProgress; a second
     * showProgress while it is visible updates the same dialog instead of stacking another.
     */
    public static ProgressDialog progressDialog;

    /**
     * Opens the blocked screen only when the center is inactive, the membership flag is "0" or the
     * customer is blocked; otherwise nothing happens. The three flag getters must not return null,
     * because equals is called on their results.
     */
    public static void showBlockedDialog(Context context, CheckList checkListObject) {
        // Flags are compared as strings, so a flag of "0" with a space or a numeric-looking value
        // such as "00" does not count as a match.
        if (checkListObject.getIsCenterActive().equals("0") || checkListObject.getIsYDmembership().equals("0") || checkListObject.getIsCustomerBlocked().equals("1")) {

            String blockedMsg;
            // A null or empty server message falls back to the fixed text, so the dialog never
            // shows a blank description.
            if (checkListObject.getBlockedMsg() == null || checkListObject.getBlockedMsg().equals("")) {
                blockedMsg = "Seems like the Gym has deactivated the app. Contact the Gym manager to learn more.";
            } else {
                blockedMsg = checkListObject.getBlockedMsg();
            }

            // Dismissing the dialog, by back press or by tapping outside since both are enabled
            // below, hands control to this listener.
            BlockedDialogDismissListener appClose = new BlockedDialogDismissListener();


            // Uses the full-screen no-title theme so the custom layout covers the whole window.
            Dialog blockedDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            blockedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            blockedDialog.setCancelable(true);
            blockedDialog.setCanceledOnTouchOutside(true);
            blockedDialog.setContentView(R.layout.custom_dailog_layout);
            ImageView imageView = blockedDialog.findViewById(R.id.image);
            TextView txtTitle1 = blockedDialog.findViewById(R.id.txtTitle1);
            TextView txtTitle2 = blockedDialog.findViewById(R.id.txtTitle2);
            TextView txtDesc = blockedDialog.findViewById(R.id.txtDescription);
            TextView btnPositive = blockedDialog.findViewById(R.id.btnPositive);
            TextView btnNegative = blockedDialog.findViewById(R.id.btnNegative);

            imageView.setImageResource(R.drawable.error_page_not_found);
            txtTitle1.setText("OOPS!");
            txtTitle2.setText("Something went wrong");
            txtDesc.setText(blockedMsg);
            // Paints the window white so the full-screen theme's black background does not show
            // around the layout.
            blockedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));

            // Both buttons are hidden, which leaves dismissing (and the dismiss listener) as the
            // only way out of this dialog.
            AppUtils.hideViews(btnNegative, btnPositive);

            blockedDialog.setOnDismissListener(appClose);
            blockedDialog.show();

        }
    }

    /**
     * Shows a snackbar and then restyles its message text to white and centered; the restyling
     * uses the Material library's own snackbar_text view id.
     */
    public static void showSnackbar(View view, String message, int duration) {
        Snackbar snackbar = Snackbar.make(view, message, duration);

        // The text is styled after show() on the same view object, so the change still appears in
        // the displayed snackbar.
        snackbar.show();

        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Same as showSnackbar but adds one action button; the listener runs on tap and the snackbar
     * is dismissed by the library.
     */
    public static void showSnackbarWithAction(View view, String message, int duration, String buttonText, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.setAction(buttonText, listener);

        snackbar.show();

        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Returns the number of calendar days from day1 to day2, ignoring time of day, negative when
     * day2 is earlier. Example: day-of-year 40 at 23:00 and day-of-year 41 at 01:00 in the same
     * year give 1, not 0, because both are cut back to midnight first.
     */
    public static int daysBetween(Timestamp day1, Timestamp day2) {
        boolean isReverse = false;
        // Swapping makes day1 the earlier value so the counting below only moves forward;
        // isReverse restores the sign at the end.
        if (day2.before(day1)) {
            isReverse = true;
            Timestamp tmpDay = day2;
            day2 = day1;
            day1 = tmpDay;
        }
        // Both calendars use the default time zone, so which calendar day a timestamp falls on
        // depends on the device setting.
        GregorianCalendar dayOne = new GregorianCalendar();
        dayOne.setTime(day1);
        // Clearing hour, minute, second and millisecond leaves midnight, so only the date part
        // counts toward the difference.
        dayOne.set(GregorianCalendar.HOUR_OF_DAY, 0);
        dayOne.set(GregorianCalendar.MINUTE, 0);
        dayOne.set(GregorianCalendar.SECOND, 0);
        dayOne.set(GregorianCalendar.MILLISECOND, 0);
        GregorianCalendar dayTwo = new GregorianCalendar();
        dayTwo.setTime(day2);
        dayTwo.set(GregorianCalendar.HOUR_OF_DAY, 0);
        dayTwo.set(GregorianCalendar.MINUTE, 0);
        dayTwo.set(GregorianCalendar.SECOND, 0);
        dayTwo.set(GregorianCalendar.MILLISECOND, 0);

        // In one year the answer is just the gap between day-of-year numbers, e.g. days 45 and 40
        // give 5, or -5 when the inputs were swapped.
        if (dayOne.get(GregorianCalendar.YEAR) == dayTwo.get(GregorianCalendar.YEAR)) {

            // Never negative here because day1 is the earlier date after the swap.
            int diff = dayTwo.get(GregorianCalendar.DAY_OF_YEAR) - dayOne.get(GregorianCalendar.DAY_OF_YEAR);
            if (isReverse) {
                return diff * -1;
            } else {
                return diff;
            }
        }
        // Across years the day-of-year gap would be wrong, so the loop walks day1 forward until it
        // reaches day2; from the last day of one year to the second day of the next it runs twice
        // and returns 2.
        int dayCount = 0;

        // different years: count the days one by one
        while (dayTwo.after(dayOne)) {
            // Runs once per day in the span, so very distant timestamps take proportionally many
            // iterations.
            dayOne.add(GregorianCalendar.DAY_OF_YEAR, 1);
            dayCount++;
        }
        // Restores the direction recorded before the swap.
        if (isReverse) {
            return dayCount * -1;
        } else {
            return dayCount;
        }
    }

    /**
     * Maps a screen type to the Intent that opens it, filling extras from idOrTitle, subId and
     * customerUserType whose meaning changes per case. Returns null for unknown types and for
     * types whose required id is blank. Most cases call equalsIgnoreCase or trim on these
     * arguments, so callers pass "" rather than null for missing values; webLinkDO is read only by
     * the WEB case.
     */
    public static Intent getScreenIntent(Context context, String screenType, String idOrTitle, String subId, String customerUserType, WebLinkDO webLinkDO) {

        Intent intent;

        // Switching on a String throws NullPointerException for a null screenType.
        switch (screenType) {

            // The trainer id is always sent; categoryId is added only when subId is non-empty, so
            // the target screen sees no extra rather than an empty one.
            case "TRAINER_PROFILE":
                intent = new Intent(context, TrainerProfileActivity.class);
                String trainerId = idOrTitle;
                intent.putExtra("TrainerId", trainerId);

                // Comparing with "" by equalsIgnoreCase is a plain emptiness test; whitespace-only
                // values still count as present here.
                if (!subId.equalsIgnoreCase("")) {
                    String categoryId = subId;
                    intent.putExtra("categoryId", categoryId);
                }
                break;
            case "TRAINERS_LIST":
                intent = new Intent(context, TrainersListActivity.class);
                break;

            // SERVICES and MEMBERSHIP share one screen; idOrTitle becomes categoryId and subId
            // becomes trainerId, each only when non-empty.
            case "SERVICES":
            case "MEMBERSHIP":
                intent = new Intent(context, SubscriptionCategoryActivity.class);

                if (!idOrTitle.equalsIgnoreCase("")) {
                    String categoryId = idOrTitle;
                    intent.putExtra("categoryId", categoryId);
                }
                if (!subId.equalsIgnoreCase("")) {
                    String subTrainerId = subId;
                    intent.putExtra("trainerId", subTrainerId);
                }
                break;

            // Needs both a plan id and a subscription id to show one subscription's summary; if
            // either is empty it falls back to the list of the user's subscriptions.
            case "SUBSCRIPTION_DETAILS":
                // The break inside the if leaves the switch with the list intent, so the summary
                // code below runs only when both ids are present.
                if (idOrTitle.equalsIgnoreCase("") || subId.equalsIgnoreCase("")) {
                    intent = new Intent(context, UserSubscriptionsActivity.class);
                    break;
                }

                // Opened from a notification or link, so sign-up mode and coupon entry are
                // switched off explicitly.
                intent = new Intent(context, SubscriptionSummaryActivity.class);
                String membershipPlanId = idOrTitle;
                intent.putExtra("membershipPlanId", membershipPlanId);
                intent.putExtra("isFromSignUp", false);
                intent.putExtra("enableCoupon", false);
                intent.putExtra("subscriptionId", subId);
                // In this case the customerUserType argument carries the trainer id.
                intent.putExtra("trainerId", customerUserType);
                intent.putExtra("navBarTitle", "Payment Details");
                break;

            case "MY_SUBSCRIPTIONS":
                intent = new Intent(context, UserSubscriptionsActivity.class);
                break;

            // Here idOrTitle is always sent as TrainerId, even when empty, while subId becomes
            // categoryId only when non-empty.
            case "SUBSCRIPTIONS":
            case "SERVICE_SUBSCRIPTIONS":
                intent = new Intent(context, FCMembershipsActivity.class);
                if (!subId.equalsIgnoreCase("")) {
                    intent.putExtra("categoryId", subId);
                }
                // Put unconditionally, so an empty idOrTitle is delivered as an empty TrainerId
                // extra.
                intent.putExtra("TrainerId", idOrTitle);
                break;

            // Trim means a whitespace-only id is treated as missing and yields null.
            case "PTSUBSCRIPTION":
                if (!idOrTitle.trim().equalsIgnoreCase("")) {
                    intent = new Intent(context, PTSubscriptionDetailsActivity.class);
                    intent.putExtra("subscriptionId", idOrTitle);
                    break;
                }
                // Reached only when the subscription id is blank.
                return null;

            case "LOG_GOAL":
                intent = new Intent(context, GoalListsActivity.class);
                break;

            case "LOG_WEIGHT":
                intent = new Intent(context, WeightListsActivity.class);
                intent.putExtra("screenType", "weight");
                break;

            case "DIET_PLAN":
                intent = new Intent(context, DietDaysActivity.class);
                intent.putExtra("screen", "homeNotification");
                break;

            // Reads the current check-in id from the application's static field at call time, so
            // the intent carries whatever id is stored when the intent is built.
            case "WORKOUT_PLAN":
                intent = new Intent(context, WorkoutDaysActivity.class);
                // makeSilentCall and the screenType value are read by the workout screen.
                intent.putExtra("checkInID", AppApplication.checkedInId);
                intent.putExtra("makeSilentCall", true);
                intent.putExtra("screenType", "homeNotificationAdapter");
                break;

            // Only a null check here: an empty idOrTitle is still sent as trainerId.
            case "TRANSFORMATION":
                intent = new Intent(context, ClientTestimonials.class);
                // Unlike most cases this one tolerates a null idOrTitle.
                if (idOrTitle != null) {
                    String testimonialTrainerId = idOrTitle;
                    intent.putExtra("trainerId", testimonialTrainerId);
                }
                break;

            case "WORKOUT_REPORTS":
                intent = new Intent(context, ProfileStatisticsActivity.class);
                intent.putExtra("BodyPartsOnly", false);
                break;

            case "BODYPART_REPORTS":
                intent = new Intent(context, ProfileStatisticsActivity.class);
                intent.putExtra("BodyPartsOnly", true);
                break;

            case "OFFERS":
                intent = new Intent(context, OffersActivity.class);
                break;

            // Both types open the call screen with idOrTitle as the room name and subId as the
            // subject, neither checked for emptiness.
            case "VIDEO_CALL":
            case "JOIN_LIVE_SESSION":

                intent = new Intent(context, VideoCallActivity.class);
                String roomName = idOrTitle;
                intent.putExtra("roomName", roomName);
                intent.putExtra("subject", subId);
                break;

            // No intent is built for this type, so callers get null just as for an unknown type.
            case "COMMUNITY_TAB":
                return null;

            // The context must be an Activity here; the cast throws ClassCastException otherwise.
            // The current activity is finished before the home intent is returned.
            case "RESTARTAPP":
                ((Activity) context).finish();
                // The home screen is returned to the caller like any other intent; finishing
                // happens here but starting it is left to the caller.
                intent = new Intent(context, AppHomePageActitvity.class);
                // CLEAR_TASK together with NEW_TASK wipes the existing back stack so the home
                // screen starts as the only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                break;

            case "FEEDBACK":
            case "CAMPAIGN_FEEDBACK":
                intent = new Intent(context, FeedbackActivity.class);
                break;

            case "CONTACT":
                intent = new Intent(context, ContactActivity.class);
                break;

            case "MEDICAL_HISTORY":
                intent = new Intent(context, MedicalHistoryActivity.class);
                intent.putExtra("Type", "");
                break;

            case "COMPLETE_PROFILE":
                intent = new Intent(context, CompleteProfileActivity.class);
                break;

            // An empty idOrTitle defaults the type extra to TOTAL_CHECKINS, so the screen always
            // receives a type.
            case "TOTAL_CHECKINS":
                intent = new Intent(context, TotalCheckInsActivity.class);
                // Any non-empty value is passed through as the type, so one screen serves several
                // check-in listings.
                if (!idOrTitle.equalsIgnoreCase("")) {
                    intent.putExtra("type", idOrTitle);
                } else {
                    intent.putExtra("type", "TOTAL_CHECKINS");
                }
                intent.putExtra("goToLastRecordDate", true);
                break;

            // Checks null and trimmed emptiness before building the player intent; otherwise null
            // is returned.
            case "VIDEO":
                if (idOrTitle != null && !idOrTitle.trim().equalsIgnoreCase("")) {
                    intent = new Intent(context, FcGymVideoActivity.class);
                    intent.putExtra("url", idOrTitle);
                    break;
                }
                return null;

            case "CHECKED_IN":
                intent = new Intent(context, MyActivitiesActivity.class);
                break;

            // Needs a non-null webLinkDO; it is the only case that reads it.
            case "WEB":

                // getAppendData must not return null, since equals is called on it directly.
                String url = webLinkDO.getWebURL();
                // With append flag "1" the customer user id (default "0" when none is stored), the
                // blog id and the current auth token are added as a query string beginning with
                // '?'.
                if (webLinkDO.getAppendData().equals("1")) {
                    url = url.concat("?" + "CustomerUserId=" + AppPrefs.getInstance().getString(AppPrefs.CUSTOMER_USER_ID, "0") +
                            "&" + "Id=" + webLinkDO.getBlogId() + "&" + "Auth=" + ApiConfig.authToken);
                }

                // External links go to whatever app handles ACTION_VIEW; anything else, including
                // a null flag, opens the in-app web view.
                if (webLinkDO.getIsExternalLink() != null && webLinkDO.getIsExternalLink().equals("1")) {
                    try {
                        // The intent is returned directly, skipping the final return; any
                        // exception while building it is logged and null returned.
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        return myIntent;
                    } catch (Exception e) {
                        String msg = e.getLocalizedMessage();
                        ErrorLogger.log(msg);
                        return null;
                    }
                } else {
                    // The in-app web view receives the URL together with the blog body and title.
                    intent = new Intent(context, ArcWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("body", webLinkDO.getBlogBody());
                    intent.putExtra("title", webLinkDO.getBlogTitle());
                    break;
                }

            // These cases return a bare intent with no extras.
            case "VIEW_PARQ_FORM":
                return new Intent(context, CustomerInformationFormActivity.class);

            // The static flag on the application picks one of two measurement screens; both get
            // the same mode extra.
            case "ADD_MEASUREMENT":
                if (AppApplication.isOtMeasurement) {
                    intent = new Intent(context, OTMeasurementActivity.class);
                } else {
                    intent = new Intent(context, AddMeasurementActivity.class);
                }
                intent.putExtra("mode", "addMeasurement");
                break;

            case "MEASUREMENT_LIST":
                intent = new Intent(context, MeasurementsListActivity.class);
                intent.putExtra("screen", "homeFragment");
                break;

            case "STEPS":
                return new Intent(context, StepCountActivity.class);

            case "PHYSIO_FORM":
                return new Intent(context, PhysiotherapyAssessmentActivity.class);

            // A post id is required; without it there is nothing to show and null is returned.
            case "POST":
                if (!idOrTitle.equalsIgnoreCase("")) {
                    intent = new Intent(context, PostImageDetailsActivity.class);

                    String postId = idOrTitle;
                    intent.putExtra("PostId", postId);

                    break;

                } else {
                    return null;
                }

            // Both the user id and user type are required for a profile; either empty yields null.
            case "PROFILE":
                // customerUserType must be non-null here because equalsIgnoreCase is called on it.
                if (!idOrTitle.equalsIgnoreCase("") && !customerUserType.equalsIgnoreCase("")) {

                    intent = new Intent(context, CommunityProfileActivity.class);
                    String profileUserId = idOrTitle;
                    String profileUserType = customerUserType;
                    intent.putExtra("profileUserId", profileUserId);
                    intent.putExtra("profileUserType", profileUserType);
                    break;
                } else {
                    return null;
                }
            // Returns a fresh friend list intent with no extras.
            case "FRIEND_REQUEST":
                return new Intent(context, FriendListActivity.class);

            case "ADD_POST":
                intent = new Intent(context, AddCommunityPostActivity.class);
                intent.putExtra("screen", "communityFragment");
                intent.putExtra("mode", "add");
                intent.putExtra("type", "");
                intent.putExtra("action", "");
                break;

            // The campaign cases pass idOrTitle and subId through without checking for emptiness.
            case "CAMPAIGN_DETAILS":
                intent = new Intent(context, CampaignDetailsActivity.class);
                intent.putExtra("campaignId", idOrTitle);
                intent.putExtra("campaignSubId", subId);
                break;

            case "CUSTOMER_POINTS_EARNED":
                intent = new Intent(context, CoinBalanceActivity.class);
                intent.putExtra("campaignId", idOrTitle);
                intent.putExtra("campaignName", subId);
                break;

            case "CUSTOMER_POINT_DAILY_STATUS":
                intent = new Intent(context, DailyCoinStatusActivity.class);
                intent.putExtra("campaignId", idOrTitle);
                break;

            case "LEADERBOARD":
                intent = new Intent(context, LeaderboardActivity.class);
                intent.putExtra("campaignId", idOrTitle);
                intent.putExtra("campaignName", subId);

                intent.putExtra("screenType", "leaderboard");
                break;

            // Reuses the leaderboard screen; the screenType extra switches it to the winner view.
            case "CAMPAIGN_WINNER":
                intent = new Intent(context, LeaderboardActivity.class);
                intent.putExtra("campaignId", idOrTitle);
                intent.putExtra("screenType", "winner");
                break;

            // Three product types share one screen keyed by productId.
            case "EXPIRED_PRODUCT_OFFER":
            case "CLAM_PRODUCT":
            case "PRODUCT_DETAILS":
                intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("productId", idOrTitle);
                break;

            // Unknown screen types give null, so callers must check before starting the activity.
            default:
                return null;
        }

        // Reached only through break; cases that return early never get here.
        return intent;

    }

    public static String extractYoutubeId(String url) {
        String video_id = "error";
        // The lookbehind matches text just after youtu.be/, watch?v=, /videos/ or embed/ and stops
        // at the first '#', '&' or '?'. The unescaped dot in youtu.be matches any character.
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(url);
        // find() takes the first match only, so a URL with several markers uses the earliest one.
        if (matcher.find()) {
            video_id = matcher.group();
        }
        return video_id;
    }

    /**
     * Formats with the default locale; an invalid pattern or a null date yields "" instead of
     * throwing.
     */
    public static String formatDate(Date date, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Parses and formats with the same pattern, giving the date in that pattern's normal form;
     * unparseable input yields "". Example: pattern "dd/MM/yyyy" turns "5/3/2020" into
     * "05/03/2020".
     */
    public static String reformatDate(String dateStr, String pattern) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing.
            Date date = new SimpleDateFormat(pattern).parse(dateStr);
            return formatDate(date, pattern);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null for unparseable input or a bad pattern, so callers must null-check the result.
     */
    public static Date parseDate(String dateStr, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(dateStr);
            return date;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the full-screen payment result dialog into the shared currentDialog and shows it. It
     * cannot be cancelled by back press or outside touch, so only the wired buttons or
     * dismissDialog close it.
     */
    public static void showPaymentDialog(final Context context, int drawableId, String title, String description, String buttonText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener, final DialogInterface.OnDismissListener dismissListener, int btnType, final View.OnClickListener viewDetailsListener) {
        // Assigns the static field, so a later dismissDialog closes this dialog.
        currentDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touch are both disabled, so one of the listeners passed in must
        // dismiss it.
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.setContentView(R.layout.payment_dialog);

        ImageView statusImg = currentDialog.findViewById(R.id.statusImg);

        TextView statusTxt = currentDialog.findViewById(R.id.statusTxt);
        TextView statusDescription = currentDialog.findViewById(R.id.statusDescrptnTxt);
        TextView txtAmtPaid = currentDialog.findViewById(R.id.txtAmtPaid);
        TextView dateTxt = currentDialog.findViewById(R.id.dateTxt);
        TextView timeTxt = currentDialog.findViewById(R.id.timeTxt);
        TextView transactionIDTxt = currentDialog.findViewById(R.id.transactionIDTxt);
        CardView successCardView = currentDialog.findViewById(R.id.successCardView);

        TextView errorTxnId = currentDialog.findViewById(R.id.errorTxnId);
        TextView errorDescription = currentDialog.findViewById(R.id.errorDescription);
        TextView contactBtn = currentDialog.findViewById(R.id.contactBtn);
        TextView contactTxt1 = currentDialog.findViewById(R.id.contactLine1);
        TextView contactTxt2 = currentDialog.findViewById(R.id.contactLine2);
        LinearLayout errorCardView = currentDialog.findViewById(R.id.errorCardView);

        NestedScrollView dialogLayout = currentDialog.findViewById(R.id.paymentStatusLayout);

        Button cancelBtn = currentDialog.findViewById(R.id.cancelBtn);
        Button confirmBtn = currentDialog.findViewById(R.id.doneBtn);
        LinearLayout paymentStatusButtonLayout = currentDialog.findViewById(R.id.paymentStatusButtonLayout);
        ImageView backBtn = currentDialog.findViewById(R.id.gobackBtn);

        TextView viewBookingDetailsBtn = currentDialog.findViewById(R.id.viewPaymentDetailsBtn);

        // btnType chooses a default label for the confirm button.
        if (btnType == 1) {
            confirmBtn.setText("GO TO HOME");
        } else {
            confirmBtn.setText("RE-TRY PAYMENT");
        }

        backBtn.setVisibility(View.GONE);
        statusTxt.setText(title);
        statusDescription.setText(description);
        // Typefaces are applied before the click listeners; the order between the two does not
        // matter.
        AppUtils.setBoldTypeface(context, statusTxt, confirmBtn, contactBtn);
        AppUtils.setRegularTypeface(context, statusDescription, contactTxt1, contactTxt2);
        // The contact button always uses ContactClickListener with this context, whatever the
        // caller passes.
        contactBtn.setOnClickListener(new ContactClickListener(context));

        // The label is set again from buttonText, so the text the user sees comes from this
        // argument.
        confirmBtn.setText(buttonText);
        statusImg.setImageResource(drawableId);
        confirmBtn.setOnClickListener(confirmListener);
        cancelBtn.setOnClickListener(cancelListener);
        viewBookingDetailsBtn.setOnClickListener(viewDetailsListener);

        // Only the exact text "RETRY" hides the details link and shows the back arrow, which then
        // uses the cancel listener.
        if (confirmBtn.getText().toString().equals("RETRY")) {
            viewBookingDetailsBtn.setVisibility(View.GONE);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(cancelListener);
        }


        // Set just before show so dismissals from any button reach the caller's listener.
        currentDialog.setOnDismissListener(dismissListener);
        currentDialog.show();
    }

    /**
     * Shows the shared progress dialog with the given message; if one is already visible it is
     * reused and only its message and cancelability change.
     */
    public static void showProgress(Context context, String message, Boolean isCancellable) {

        try {

            // The empty branch is the reuse path: nothing is created when the existing dialog is
            // still on screen.
            if (progressDialog != null && progressDialog.isShowing()) {

            } else {
                progressDialog = new ProgressDialog(context);
            }

            // Failures such as a context that cannot host a window are logged, not thrown.
            progressDialog.setMessage(message);
            progressDialog.setCancelable(isCancellable);
            progressDialog.show();
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }

    /**
     * Closes the soft keyboard attached to the view's window; a view not yet attached has no
     * token, and any failure is only logged.
     */
    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        catch (Exception e){
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }


    /**
     * Adds pages dot images to layout and highlights the one at index current. The layout is not
     * cleared, so repeated calls append more dots unless the caller clears it first.
     */
    public static void showPageIndicators(Context context, LinearLayout layout, int pages, int current) {
        try {
            // With pages 0 or current outside 0..pages-1, the highlight line throws and the
            // exception is only logged, leaving all dots plain.
            ImageView[] indicators = new ImageView[pages];
            for (int i = 0; i < indicators.length; i++) {
                indicators[i] = new ImageView(context);
                indicators[i].setImageDrawable(context.getResources().getDrawable(R.drawable.page_indictor_unhigligjted));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The margins are raw pixel values, not density-scaled.
                params.setMargins(4, 0, 4, 0);
                layout.addView(indicators[i], params);
            }
            // Runs after the loop, so every other dot keeps the plain image.
            indicators[current].setImageDrawable(context.getResources().getDrawable(R.drawable.page_indicator_higlighted));
        }catch (Exception e){
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }


    /**
     * Simple confirm dialog: the listener is attached only to the positive button, and the
     * negative button, when given, just closes the dialog.
     */
    public static void showConfirmDialog(Context context, String message, String title, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, listener);

        // A null or empty negative text leaves out the negative button entirely.
        if (!(negativeButtonText == null || negativeButtonText.isEmpty())) {
            builder.setNegativeButton(negativeButtonText, null);
        }
        // Back press and outside touch can close it without calling the listener.
        builder.setCancelable(true);
        builder.show();

    }

    /**
     * Like showConfirmDialog, but when showNegative is true the same listener also receives
     * negative presses; it tells them apart by the which argument, DialogInterface.BUTTON_POSITIVE
     * or BUTTON_NEGATIVE.
     */
    public static void showConfirmDialogWithNegative(Context context, String message, String title, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener, boolean showNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, listener);

        // negativeButtonText must not be null here, since isEmpty is called on it directly.
        if (!negativeButtonText.isEmpty()) {

            // With showNegative false the negative button only dismisses.
            if (showNegative) {
                builder.setNegativeButton(negativeButtonText, listener);
            } else {
                builder.setNegativeButton(negativeButtonText, null);
            }
        }
        builder.setCancelable(true);
        builder.show();

    }

    /**
     * Same as showConfirmDialogWithNegative plus a flag for whether back press and outside touch
     * may close the dialog.
     */
    public static void showConfirmDialogOptions(Context context, String message, String title, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener listener, boolean showNegative, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, listener);

        if (!negativeButtonText.isEmpty()) {

            if (showNegative) {
                builder.setNegativeButton(negativeButtonText, listener);
            } else {
                builder.setNegativeButton(negativeButtonText, null);
            }
        }
        // With isCancelable false the dialog closes only through its buttons.
        builder.setCancelable(isCancelable);
        builder.show();

    }

    /**
     * Loads a drawable resource through Glide as a center-cropped bitmap, showing a spinning
     * progress drawable until the ImageRequestCallback target receives the result.
     */
    public static void loadImageResource(Context context, final ImageView iv, int imageId) {

        // The spinner is started here and passed to the callback as well as used as the
        // placeholder.
        final CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStrokeWidth(1f);
        drawable.setCenterRadius(50f);
        drawable.start();


        // skipMemoryCache makes each call decode again instead of reusing the in-memory copy.
        RequestOptions mOptions = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .placeholder(drawable)
                .priority(Priority.HIGH);

        // Glide.with ties the request to the context's lifecycle.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder = requestBuilder.load(imageId);
        requestBuilder = requestBuilder.apply(mOptions);


        // A custom target is used instead of into(iv), so putting the bitmap in the view is up to
        // ImageRequestCallback.
        requestBuilder.into(new ImageRequestCallback(drawable, context, iv));
    }

    /**
     * Shows a toast with a custom layout across the top of the screen on the given background
     * color. A blank or whitespace-only message shows nothing; a null message throws.
     */
    public static void showColoredToast(Context context, String msg, int length, int color) {
        // Trimming first means "   " is treated as empty.
        if (msg.trim().length() > 0) {
            Toast toast = new Toast(context);
            toast.setDuration(length);
            // TOP with FILL_HORIZONTAL stretches the toast across the width with no offset.
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because the toast owns the view.
            View view = inflater.inflate(R.layout.app_toast_layout, null);

            LinearLayout container = view.findViewById(R.id.container);
            container.setBackgroundColor(color);

            TextView txtMsg = view.findViewById(R.id.toastMsg);
            AppUtils.setSemiboldTypeface(context, txtMsg);
            txtMsg.setText(msg);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * Short toast on the openColor background.
     */
    public static void showToast(Context context, String msg) {
        showColoredToast(context, msg, Toast.LENGTH_SHORT, context.getResources().getColor(R.color.openColor));
    }

    /**
     * Like showToast but with a caller-chosen duration, normally Toast.LENGTH_SHORT or
     * LENGTH_LONG.
     */
    public static void showToastWithDuration(Context context, String msg, int length) {
        showColoredToast(context, msg, length, context.getResources().getColor(R.color.openColor));
    }

    /**
     * Plain alert with one OK button that only closes it.
     */
    public static void showAlert(Context context, String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * Cancellable progress with a fixed message, through the shared progress dialog.
     */
    public static void showWaitDialog(Context context) {
        showProgress(context, "Please wait...", true);
    }

    /**
     * Applies the bold font to each view that is a TextView, Button or EditText; any other view is
     * skipped. The font is loaded once per call and shared by all views.
     */
    public static void setBoldTypeface(Context context, View... viewList) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.opensans_bold);
        // Button and EditText are both TextView subclasses, so the first check already covers
        // them.
        for (View v : viewList) {
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(typeface);
            }
            if (v instanceof Button) {
                ((Button) v).setTypeface(typeface);
            }
            if (v instanceof EditText) {
                ((EditText) v).setTypeface(typeface);
            }
        }
    }

    /**
     * Semibold counterpart of setBoldTypeface with the same type checks.
     */
    public static void setSemiboldTypeface(Context context, View... viewList) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.opensans_semibold);
        for (View v : viewList) {
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(typeface);
            }
            if (v instanceof Button) {
                ((Button) v).setTypeface(typeface);
            }
            if (v instanceof EditText) {
                ((EditText) v).setTypeface(typeface);
            }
        }
    }

    /**
     * Light counterpart of setBoldTypeface with the same type checks.
     */
    public static void setLightTypeface(Context context, View... viewList) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.opensans_light);
        for (View v : viewList) {
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(typeface);
            }
            if (v instanceof Button) {
                ((Button) v).setTypeface(typeface);
            }
            if (v instanceof EditText) {
                ((EditText) v).setTypeface(typeface);
            }
        }
    }

    /**
     * Builds the full-screen error dialog into the shared currentDialog and shows it. Only
     * SERVER_ERROR changes the title and description; other types keep the layout's own text.
     */
    public static void showErrorDialog(Context context, ErrorType type) {
        try {
            currentDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back press and outside touch are disabled, so the back button's BackClickListener or
            // dismissDialog must close it.
            currentDialog.setCancelable(false);
            currentDialog.setCanceledOnTouchOutside(false);
            currentDialog.setContentView(R.layout.generic_error_layout);
            ImageView backBtn = currentDialog.findViewById(R.id.backBtn);
            TextView statusDescription = currentDialog.findViewById(R.id.statusDescrptnTxt);
            TextView statusTxt = currentDialog.findViewById(R.id.statusTxt);
            ImageView statusImg = currentDialog.findViewById(R.id.statusImg);
            // The SERVER_ERROR text is set before the typefaces are applied.
            if (type == ErrorType.SERVER_ERROR) {
                statusTxt.setText("Unable to connect with server");
                statusDescription.setText("Server seems to be down. Please try again after some time.");
            }
            // Bold title and regular description match the payment dialog's styling.
            AppUtils.setBoldTypeface(context, statusTxt);
            AppUtils.setRegularTypeface(context, statusDescription);
            // The listener gets the context that opened the dialog.
            backBtn.setOnClickListener(new BackClickListener(context));
            currentDialog.show();
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Regular-weight counterpart of setBoldTypeface with the same type checks.
     */
    public static void setRegularTypeface(Context context, View... viewList) {
        Typeface typeface = ResourcesCompat.getFont(context, R.font.opensans_regular);
        for (View v : viewList) {
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(typeface);
            }
            if (v instanceof Button) {
                ((Button) v).setTypeface(typeface);
            }
            if (v instanceof EditText) {
                ((EditText) v).setTypeface(typeface);
            }
        }
    }

    /**
     * Disables every given view; a null entry throws.
     */
    public static void disableViews(View... views) {
        for (View v : views) {
            v.setEnabled(false);
        }
    }

    /**
     * Sets the same small elevation on each view.
     */
    public static void elevateViews(View... views) {
        for (View v : views) {
            v.setElevation(0.5f);
        }
    }

    /**
     * Makes each view visible; a null entry throws.
     */
    public static void showViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE, so hidden views also give up their layout space.
     */
    public static void hideViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the error event built from the response with the application context and never opens
     * the error dialog.
     */
    public static void reportResponseError(BaseResponseDO responseDO, String className) {
        try {
            reportResponseErrorAndNavigate(responseDO, className, AppApplication.appContext, false);
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }

    /**
     * Converts any response object into an ErrorResponse tagged with className and posts it on the
     * default EventBus; with isNavigation true it also opens the error dialog in mContext.
     */
    public static void reportResponseErrorAndNavigate(BaseResponseDO responseDO, String className, Context mContext, boolean isNavigation) {
        try {
            Gson gson = new Gson();
            // Goes through JSON so the fields of the response object become fields of
            // ErrorResponse by matching names.
            String jsonObject = gson.toJson(responseDO);
            JSONObject obj = new JSONObject(jsonObject);
            // className is added to the JSON so event subscribers can tell which screen's call
            // failed.
            obj.put("className", className);
            // Fields that ErrorResponse does not declare are dropped during this conversion.
            ErrorResponse errorResponseModel = gson.fromJson(obj.toString(), ErrorResponse.class);
            // Posted before any dialog is shown, so subscribers hear about the error even if the
            // dialog fails.
            EventBus.getDefault().post(errorResponseModel);
            if (isNavigation) {
                // Status code "500" picks SERVER_ERROR; every other code, including a missing one,
                // which throws and is logged, picks PAGE_NOT_FOUND or stops here.
                showErrorDialog(mContext, errorResponseModel.getStatus_code().equals("500") ? ErrorType.SERVER_ERROR : ErrorType.PAGE_NOT_FOUND);
            }
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }

    /**
     * Turns any object into an instance of model by a Gson round trip and posts it on the default
     * EventBus; conversion failures are logged and nothing is posted.
     */
    public static void publishEvent(Class model, Object object) {
        try {
            Gson gson = new Gson();
            // Round-tripping through JSON copies matching fields by name, so object and model need
            // not share a type.
            String jsonResponse = gson.toJson(object);
            Object response = gson.fromJson(jsonResponse, model);
            EventBus.getDefault().post(response);
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }

    /**
     * Unwraps the objects array inside an array response, converts it to type (usually a list type
     * from a Gson TypeToken) and posts the result on the default EventBus.
     */
    public static void publishArrayEvent(Type type, Object object) {
        Gson gson = new Gson();
        String jsonResponse = gson.toJson(object);
        try {
            // The object must have the shape of ArrayResponseDO; a null objects array makes the
            // size call throw, which is logged and stops the post.
            ArrayResponseDO arrayResponse = gson.fromJson(jsonResponse, ArrayResponseDO.class);
            ErrorLogger.log("cojunt is" + arrayResponse.getObjectsArray().size());
            // Only the inner array is serialized again, so the posted event carries the list
            // alone, without the wrapper.
            jsonResponse = gson.toJson(arrayResponse.getObjectsArray());
            ErrorLogger.log(jsonResponse);
            // type may be generic, so the element type survives the conversion.
            Object response = gson.fromJson(jsonResponse, type);
            EventBus.getDefault().post(response);
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }


    /**
     * Posts a generic error with status "error" and code "400" carrying message on the default
     * EventBus, without a className.
     */
    public static void reportMessageError(String message) {
        try {
            Gson gson = new Gson();
            // Double quotes become '.' and colons become '_' before Gson quotes the text. Example:
            // Bad "x": y becomes Bad .x._ y.
            String jsonObject = "{\n" +
                    "\"status\": \"error\",\n" +
                    "\"status_code\": \"400\",\n" +
                    "\"message\": " + gson.toJson(message.replace('\"', '.').replace(':', '_')) + ",\n" +
                    "\"extra_param\": \"\"\n" +
                    "}";
            ErrorLogger.log("API error msg: " + jsonObject);
            // Parsing the built text through Gson fills ErrorResponse the same way a server error
            // body would.
            ErrorResponse errorResponseModel = gson.fromJson(jsonObject, ErrorResponse.class);
            EventBus.getDefault().post(errorResponseModel);
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }

    /**
     * Posts the error event with the application context and never opens the error dialog.
     */
    public static void reportApiError(String message, String className) {
        try {
            reportCustomApiError(message, className, AppApplication.appContext, false);
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }

    /**
     * Like reportMessageError, but also records className and can open the error dialog. The
     * status code is always "400", so with isNavigation true the dialog gets PAGE_NOT_FOUND.
     */
    public static void reportCustomApiError(String message, String className, Context mContext, boolean isNavigation) {
        try {
            Gson gson = new Gson();

            // className goes into the JSON as written, while message is quoted by Gson after the
            // same quote and colon replacement.
            String jsonObject = "{\n" +
                    "\"status\": \"error\",\n" +
                    "\"className\": \"" + className + "\",\n" +
                    "\"status_code\": \"400\",\n" +
                    "\"message\": " + gson.toJson(message.replace('\"', '.').replace(':', '_')) + ",\n" +
                    "\"extra_param\": \"\"\n" +
                    "}";

            ErrorLogger.log("API error msg: " + jsonObject);
            ErrorResponse errorResponseModel = gson.fromJson(jsonObject, ErrorResponse.class);
            EventBus.getDefault().post(errorResponseModel);
            if (isNavigation) {
                // Follows the same "500" rule as reportResponseErrorAndNavigate, though the code
                // set above is always "400".
                showErrorDialog(mContext, errorResponseModel.getStatus_code().equals("500") ? ErrorType.SERVER_ERROR : ErrorType.PAGE_NOT_FOUND);
            }
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }


    /**
     * Dismisses the last full-screen dialog recorded in currentDialog; when none has been shown
     * the null access throws and is only logged.
     */
    public static void dismissDialog() {
        try {
            // The field is not cleared, so a later call dismisses the same dialog again.
            currentDialog.dismiss();
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }


    /*
    * get random 8 code
    * */
    public static int generateRandomId() {
        // The result is the day of month, hour, minute and second read as one number, plus a
        // random 0 to 9.
        int id = 0;
        Date currentDate = new Date();

        // Locale.US keeps the digits ASCII so parseInt always succeeds.
        SimpleDateFormat sdf = new SimpleDateFormat("ddHHmmss", Locale.US);
        String datetime = sdf.format(currentDate);
        // At most "31235959", which fits in an int; a leading zero is dropped, so day 05 at
        // 14:30:07 gives 5143007.
        id = Integer.parseInt(datetime);

        Random generator = new Random();
        // The random term adds 0 to 9, so calls in the same second share only ten possible values.
        int i = generator.nextInt(10) + id;
        return i;
    }


    /**
     * Plays the device's default notification sound once; any failure, including a null ringtone,
     * only prints a stack trace.
     */
    public static void playNotificationSound(Context context) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The ringtone is not kept, so the caller cannot stop it early.
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a URL as a Drawable with a spinning placeholder, a cross-fade and ImageLoadListener
     * attached, straight into the view.
     */
    public static void loadRoundedImage(Context context, final ImageView iv, String mUrl) {

        final CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStrokeWidth(1f);
        drawable.setCenterRadius(50f);
        drawable.start();
        // Unlike loadImageUrl there is no centerCrop or skipMemoryCache, so the view's scale type
        // and the memory cache apply.
        RequestOptions mOptions = new RequestOptions()
                .placeholder(drawable)
                .priority(Priority.HIGH);

        RequestManager manager = Glide.with(context);
        RequestBuilder<Drawable> requestBuilder = manager.as(Drawable.class);
        requestBuilder = requestBuilder.load(mUrl);
        requestBuilder = requestBuilder.apply(mOptions);

        // Cross-fade animates from the placeholder to the loaded image.
        DrawableTransitionOptions transition = new DrawableTransitionOptions();
        transition.crossFade();
        requestBuilder = requestBuilder.transition(transition);

        // The listener receives the same spinner used as the placeholder.
        requestBuilder = requestBuilder.listener(new ImageLoadListener(drawable));
        requestBuilder.into(iv);

    }

    /**
     * Same flow as loadRoundedImage, but asGif decodes the URL as an animated GIF and reports
     * through ImageDrawableListener.
     */
    public static void loadRoundedImageAsDrawable(Context context, final ImageView iv, String mUrl) {

        final CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStrokeWidth(1f);
        drawable.setCenterRadius(50f);
        drawable.start();
        RequestOptions mOptions = new RequestOptions()
                .placeholder(drawable)
                .priority(Priority.HIGH);
        RequestManager manager = Glide.with(context);
        // asGif requests a GifDrawable result.
        RequestBuilder<GifDrawable> requestBuilder = manager.asGif();
        requestBuilder = requestBuilder.load(mUrl);

        DrawableTransitionOptions transition = new DrawableTransitionOptions();
        transition.crossFade();
        requestBuilder = requestBuilder.transition(transition);
        requestBuilder = requestBuilder.apply(mOptions);

        requestBuilder = requestBuilder.listener(new ImageDrawableListener(drawable));
        requestBuilder.into(iv);

    }

    /**
     * The isTransform argument is passed nowhere; the call is the three-argument loadRoundedImage.
     */
    public static void loadRoundedImage(Context context, final ImageView iv, String mUrl, Boolean isTransform) {
        loadRoundedImage(context, iv, mUrl);
    }

    /**
     * Loads a URL as a center-cropped bitmap with a spinner placeholder and hands it to the
     * ImageTargetCallback target.
     */
    public static void loadImageUrl(Context context, final ImageView iv, final String mUrl) {

        final CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        drawable.setStrokeWidth(1f);
        drawable.setCenterRadius(50f);
        drawable.start();


        // Same options as loadImageResource, so each call decodes again instead of using the
        // memory cache.
        RequestOptions mOptions = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .placeholder(drawable)
                .priority(Priority.HIGH);

        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder = requestBuilder.load(mUrl);
        requestBuilder = requestBuilder.apply(mOptions);


        // The view is passed to the callback twice, in the first and the last position.
        requestBuilder.into(new ImageTargetCallback(iv, drawable, context, iv));
    }

    /**
     * isShown is passed nowhere; the call is loadImageUrl.
     */
    public static void loadImageIfEnabled(Context context, final ImageView iv, final String mUrl, Boolean isShown) {
        loadImageUrl(context, iv, mUrl);
    }

    /**
     * Dismisses the shared progress dialog when it is showing; otherwise it puts a new
     * ProgressDialog in the field and dismisses that, so the field is never null afterward.
     */
    public static void dismissProgress(Context context) {
        try {
            // The empty branch keeps the visible dialog so that one is dismissed below.
            if (progressDialog != null && progressDialog.isShowing()) {

            } else {
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.dismiss();
        } catch (Exception e) {
            ErrorLogger.log(e.getLocalizedMessage());
        }
    }





    /*
   * for validating name with alphabets and space
   * */
    public static boolean isValidName(String name) {

        // An empty or null name counts as valid, so callers that need a value must check for
        // emptiness themselves.
        if (TextUtils.isEmpty(name)) {
            return true;
        }

        // Accepts only ASCII letters, whitespace and apostrophes; "O'Neil" passes, "Ann2" and
        // accented letters fail.
        String regexStr = "^[ A-Za-z\\s']+$";

        return Pattern.compile(regexStr).matcher(name).matches();
    }

    /*
    * checking the Login Type
    * */
    public static boolean isMemberIdLogin() {

        // getLoginType must not return null, since a String switch throws on null.
        switch (SessionManager.getInstance().getLoginType()) {
            case "MEMBER_ID_LOGIN":
            case "SLIDER_MEMBER_ID_LOGIN": {
                return true;
            }
            default: {
                return false;
            }
        }
    }


    /**
     * True only for a non-empty string of digits: "0123" is true, while "", "-1" and "1.5" are
     * false.
     */
    public static boolean isNumeric(String string) {
        return !TextUtils.isEmpty(string) && TextUtils.isDigitsOnly(string);
    }


    /**
     * Reports whether the active network is connected right now; it says nothing about whether the
     * server can be reached.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which the next line treats as not connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


}
