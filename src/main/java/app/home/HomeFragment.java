/*
 * Runs the home dashboard screen: onCreateView inflates one layout, hides every optional card and
 * asks the API for home data, and the answers come back as EventBus events to the @Subscribe
 * methods. homeDataReceived is the hub. It keeps the HomePageDO in homeData, shows or hides each
 * card from its flags, and then sends follow-up requests for blogs, the home feed, a survey, a
 * checkout check and gym traffic, whose results land in the other subscribers. Check-in state
 * lives in static AppApplication fields that the home data, scan result, check-in and checkout
 * handlers all write. Results only arrive between onStart (EventBus register) and onStop
 * (unregister), and the host activity must implement OnFragmentInteractionListener so the chat bot
 * and workout tab can be opened. Location-based auto check-in, first-run tap-target prompts, a
 * one-question-at-a-time survey card and a timed traffic refresh all build on this data.
 */
package app.home;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.helpers.AppPrefs;
import app.ui.helpers.ApiConfig;
import app.ui.helpers.AppUtils;
import app.ui.helpers.ErrorLogger;
import app.dashboard.home.feature.SponsoredFeedAdapter;
import app.dashboard.home.feature.StarTrainerAdapter;
import app.dashboard.stats.ThisWeekAdapter;
import app.network.tracking.ScreenTracker;
import app.network.api.ApiClient;
import app.network.api.BlogsCallback;
import app.network.api.SurveyCallback;
import app.network.api.SurveyResultCallback;
import app.network.api.CheckoutCallback;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.libraries.other.TrafficMeter;
import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDO;
import com.zaldeto.arccustomerapp.model.home.AutoCheckoutDO;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.home.SurveyDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.view.dashboard.calculators.CalculatorsListingActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.ClientTestimonials;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainersListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.FCTrafficActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.BodyStatsDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.UserProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.CheckoutActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.Gson;
import com.gun0912.tedpermission.normal.TedPermission;
import com.rd.PageIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for every tappable view it wires in onCreateView, routing them all
 * through one switch on the view id. It is also the pull-to-refresh listener, so onClick and
 * onRefresh are entered for views and gestures of this screen only.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Every view field below is assigned by findViewById in onCreateView and stays null until that
     * runs, so any method touching a view must only run after the view has been created.
     */
    public TextView checkInHeader;
    public RecyclerView liveTrainersRV;
    public TextView profileMeterTitle;
    public TextView checkInTitle;
    public LinearLayout liveTrainerLayout;
    public TextView profileMeterDescription;
    public TextView checkInLabel;
    public TextView scanQRTitle;
    public ProgressBar profileMeter;
    public ImageView checkInImg;
    public TextView scanQRLabel;
    public LinearLayout meterLayout;
    public TextView checkinWOBtn;
    public ImageView scanQRImg;
    public CoordinatorLayout mainContainer;
    public CardView checkInCard;
    public CardView scanQRCard;
    public TextView checkInTime;
    public ImageView image;
    public TextView ptHeaderLabel;
    public TextView checkInTimeLabel;
    public CardView imageCard;
    public TextView ptInfoLabel;
    public TextView lastWODate;
    public TextView blogsHeader;
    public ImageView ptImg;
    public TextView lastWOLabel;
    public RecyclerView verticalRV;
    public TextView ptUpgradeBtn;
    public TextView lastWO;
    public RelativeLayout container;
    public CardView ptUpsellLayout;
    public TextView lastCheckInTimeLbl;
    public RelativeLayout headerLayout;
    public TextView sponsoredFeedTitle;
    public CardView checkedInCard;
    public RecyclerView sponsoredFeedRV;
    public RecyclerView extraNotificationsRV;
    public TextView trafficDetails;
    public LinearLayout thisWeekCard;
    public ImageView statsQAImg2;
    public SwipeRefreshLayout refreshLayout;
    public CardView thisWeekLayout;
    public TextView statsQABtn2;
    public ImageView checkInQAImg;
    public TextView notificationTxt;
    public LinearLayout quickActionsLayout1;
    public TextView checkInQABtn;
    public RelativeLayout notificationsCard;
    public LinearLayout linearMyWorkout;
    public ImageView calculatorsQAImg;
    public TextView extraNotificationTxt;
    public ImageView myWorkoutImg;
    public TextView calculatorsQABtn;
    public TextView acPermissionTitleTxt;
    public TextView myWorkoutBtn;
    public ImageView statsQAImg;
    public TextView acPermissionDescriptionTxt;
    public LinearLayout linearMyDietPlan;
    public TextView statsQABtn;
    public TextView acEnableBtn;
    public ImageView myDietPlanImg;
    public LinearLayout quickActionsLayout;
    public TextView acPermissionDismissBtn;
    public TextView myDietPlanBtn;
    public TextView subscriptionExpireHeader;
    public RelativeLayout acPermissionLayout;
    public LinearLayout linearMySubscription;
    public TextView subscriptionExpireLabel;
    public TextView acDetectionTxt;
    public ImageView mySubscriptionImg;
    public ImageView subscriptionExpireImg;
    public LinearLayout acDetectionLayout;
    public TextView mySubscriptionBtn;
    public TextView subscriptionExpireBtn;
    public CardView acLayout;
    public LinearLayout linearBodyPart;
    /**
     * Host activity cast in onAttach and cleared to null in onDetach. It is used only to open the
     * chat bot or switch to the workout tab, so those calls work only while the fragment is
     * attached.
     */
    public OnFragmentInteractionListener listener;
    public CardView subscriptionExpireAlertCard;
    /**
     * Built in onCreateView from the activity. onPause removes locationCallback's updates through
     * it, and the settings check in checkLocationSettings decides when updates run.
     */
    public FusedLocationProviderClient locationClient;
    public ImageView bodyPartMeasureImg;
    /**
     * Line graph of gym traffic. onCreateView fixes its range to 0..100 with at most 10 values and
     * seeds six values, and showTraffic later recolours it and appends the server's list.
     */
    public TrafficMeter trafficMeter;
    public NestedScrollView scroller;
    public SettingsClient settingsClient;
    public TextView bodyPartMeasureBtn;
    /**
     * Display width in pixels read once in onCreateView. It is handed to both vertical
     * SponsoredFeedAdapter instances so they can size their items.
     */
    public int screenWidth;
    public TextView totalWOChecksTxt;
    /**
     * High-accuracy request with a 10 s interval and 5 s fastest interval. It is wrapped in
     * locationSettingsRequest, which checkLocationSettings checks against the device settings.
     */
    public LocationRequest locationRequest;
    public MaterialTapTargetPrompt checkInPrompt;
    public TextView totalWOChecksLabel;
    public LocationSettingsRequest locationSettingsRequest;
    public MaterialTapTargetPrompt healthScorePrompt;
    /**
     * Last traffic snapshot. While it is null, each homeDataReceived asks for traffic again. Once
     * set, it enables the fcTrafficCard click-through and lets onHiddenChanged restart the
     * refresh.
     */
    public FCTrafficDO trafficData;
    public TextView currentWeightTxt;
    public LocationCallback locationCallback;
    public MaterialTapTargetPrompt workoutsPrompt;
    /**
     * Last non-empty list received for the HomepageBlogsSection screen, backing verticalRV.
     */
    public List<BlogsDO> blogs;
    public TextView currentWeightLabel;
    public ImageView starPerformerImg;
    public MaterialTapTargetPrompt trafficPrompt;
    /**
     * Last home payload, null until the first arrival. onResume treats non-null as "already loaded
     * once" and reloads quietly, and setupAutoCheckin reads its open and checked-in flags, so that
     * method needs it set.
     */
    public HomePageDO homeData;
    public TextView userGoalTxt;
    public TextView starPerformerTitle;
    public TextView txtCurrentTask;
    public TextView userGoalLabel;
    public RecyclerView starPerformerRV;
    public TextView txtTitle;
    public LinearLayout currentStatsView;
    public CardView starPerformerLayout;
    /**
     * Carousel ticker, created the first time the sponsored feed has more than one item and reused
     * afterwards. Keeping one instance lets removeCallbacks cancel the pending post before a new
     * one.
     */
    public Runnable slideRunnable;
    public ImageView userImage;
    public TextView weekActivityLabel;
    public RecyclerView horizontalRV;
    public RecyclerView statsDaysRV;
    public TextView offerHeaderTxt;
    public TextView personalizeHeader;
    public LinearLayout currentStatsCard;
    public TextView offerTitle;
    public TextView personalizeLabel;
    public RelativeLayout gymStatusCard;
    public TextView offerDescription;
    public ImageView personalizeImg;
    public TextView gymStatusTxt;
    public CardView offerLayout;
    public TextView personalizeBtn;
    public TextView txtSurveyTitle;
    public LinearLayout offerHeaderLayout;
    public CardView personalizeWOCard;
    public TextView positiveTxt;
    public TextView offerTitleTxt;
    public TextView trafficCardHeader;
    public TextView negativeTxt;
    public TextView offerDescriptionTxt;
    public ImageView maleImg;
    public TextView neutralTxt;
    public TextView offerBtn;
    public TextView maleCount;
    public RelativeLayout surveyOptions;
    public ImageView notificationBtn;
    public ImageView femaleImg;
    public View surveyView;
    public PageIndicatorView pageIndicator;
    public TextView femaleCount;
    public TextView updateTitle;
    public RelativeLayout horizontalSponsoredFeedLayout;
    public TextView trafficTimeTxt;
    public TextView appUpdateBtn;
    public RelativeLayout fcTrafficLayout;
    public RelativeLayout appUpdateLayout;
    public TextView batchTitle;
    public TextView txtTrafficTitle;
    /**
     * Index of the survey question shown. Both survey methods reset it to 0 before use, so the
     * head of the list is always the current question.
     */
    public int surveyIndex;
    public TextView batchSubtitle;
    public TextView txtTrafficInfo;
    /**
     * Survey from the last non-empty SurveyDO event. submitSurveyAnswer removes each answered
     * question from its list, so the list shrinks until the card is finished.
     */
    public SurveyDO survey;
    public TextView batchDescription;
    public LinearLayout fcTrafficCard;
    public TextView liveTrainerHeader;
    public CardView batchInfoLayout;
    /**
     * Profile image URL from prefs, read again on every onResume so a changed picture shows on
     * return.
     */
    public String profileImageUrl = "";
    /**
     * Auto check-in radius in meters, kept as text. It is replaced only by a non-empty server
     * value and is shown in the permission description.
     */
    public String autoCheckinRadius = "25";
    /**
     * Adapter position of the blog item whose video onPause pauses.
     */
    public int currentPosition = 0;
    public boolean dataLoaded = false;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, the
     * main thread here, so the carousel runnable runs on the UI thread. onStop removes its pending
     * post.
     */
    public Handler slideHandler = new Handler();

    /**
     * Starts a traffic load through a ScreenTracker built on the given fragment's activity and
     * tagged with this class name, the same load homeDataReceived starts when trafficData is null.
     */
    public static void requestTraffic(HomeFragment fragment) {
        new ScreenTracker(fragment.getActivity(), HomeFragment.class.getName()).loadTraffic();
    }

    /**
     * Shows the auto check-in card in one of two states. With location permission granted, the
     * detection row appears and the device settings are checked, but only while the center is open
     * and the user is not checked in. Without permission, the enable prompt appears and, if
     * requested, the permission dialog.
     */
    public final void setupAutoCheckin(boolean requestPermission) {
        SettingsRedirectListener permissionListener = new SettingsRedirectListener(this);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Flags are compared as strings. Only "1" counts as open and only "0" as not checked
            // in, so any other value hides the card. homeData must be set before this runs.
            if (this.homeData.getIsFCOpen().equals("1") && this.homeData.getIsCheckedIn().equals("0")) {
                AppUtils.showViews(this.acDetectionLayout, this.acLayout);
                AppUtils.hideViews(this.acPermissionLayout);
                // What happens after the check, such as starting location updates or asking to
                // change settings, is decided by the success and failure listeners attached there.
                checkLocationSettings();
            } else {
                AppUtils.hideViews(this.acLayout);
            }
        } else {
            // Permission is missing, so the enable prompt is shown either way. When
            // requestPermission is false, which is the automatic call from homeDataReceived,
            // nothing more happens. A tap on acEnableBtn passes true and reaches the dialog below.
            AppUtils.showViews(this.acLayout, this.acPermissionLayout);
            if (!requestPermission) {
                return;
            }
            // TedPermission asks for fine location and reports the outcome to
            // SettingsRedirectListener. On denial it shows the titled message with a button that
            // opens the app's settings.
            TedPermission.create()
                    .setPermissionListener(permissionListener)
                    .setDeniedTitle("Permission denied")
                    .setDeniedMessage("If you reject this permission, you will be unable to use this service\n\nPlease turn on permissions in Settings")
                    .setGotoSettingButtonText("Go To Settings")
                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .check();
        }
    }

    /**
     * First prompt of the first-run tour, pointing at the calculators quick action. The shown flag
     * is written right after show(), so the prompt appears at most once per install even if the
     * user dismisses it at once.
     */
    public final void showHealthScorePrompt() {
        // Once this prompt has set HOME_PROMPT_SHOWN, a later call goes to showWorkoutsPrompt,
        // which has its own flag and, once that is set too, passes on to showTrafficPrompt.
        if (!AppPrefs.getInstance().getBoolean(AppPrefs.HOME_PROMPT_SHOWN, false)) {
            MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(getActivity());
            builder.setTarget(this.calculatorsQAImg);
            builder.setPrimaryText("Check your health score");
            builder.setPrimaryTextGravity(Gravity.TOP);
            // The prompt takes touches on its focal circle, closes by itself when tapped and can
            // be closed with back, so a user is never stuck behind it.
            builder.setCaptureTouchEventOnFocal(true);
            builder.setAutoDismiss(true);
            builder.setBackgroundColour(Color.BLACK);
            builder.setSecondaryTextColour(Color.BLACK);
            builder.setPrimaryTextColour(Color.WHITE);
            builder.setBackButtonDismissEnabled(true);
            // State changes of this prompt go to HealthScoreActionListener, which holds the
            // reference to this fragment.
            builder.setPromptStateChangeListener(new HealthScoreActionListener(this));
            this.healthScorePrompt = builder.create();
            this.healthScorePrompt.show();
            AppPrefs.getInstance().putBoolean(AppPrefs.HOME_PROMPT_SHOWN, true);
        } else {
            showWorkoutsPrompt();
        }
    }

    /**
     * Second prompt of the tour, pointing at the statistics quick action with its text at START.
     * Its listener receives state changes the same way as the health score prompt.
     */
    public final void showWorkoutsPrompt() {
        // With its WORKOUTS_PROMPT_SHOWN flag set, this goes straight to showTrafficPrompt.
        if (!AppPrefs.getInstance().getBoolean(AppPrefs.WORKOUTS_PROMPT_SHOWN, false)) {
            MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(getActivity());
            builder.setTarget(this.statsQABtn);
            builder.setPrimaryText("Track and analyze your Workouts");
            builder.setPrimaryTextGravity(Gravity.START);
            builder.setCaptureTouchEventOnFocal(true);
            builder.setAutoDismiss(true);
            builder.setBackgroundColour(Color.BLACK);
            builder.setSecondaryTextColour(Color.BLACK);
            builder.setPrimaryTextColour(Color.WHITE);
            builder.setBackButtonDismissEnabled(true);
            builder.setPromptStateChangeListener(new WorkoutPromptActionListener(this));
            this.workoutsPrompt = builder.create();
            this.workoutsPrompt.show();
            AppPrefs.getInstance().putBoolean(AppPrefs.WORKOUTS_PROMPT_SHOWN, true);
        } else {
            showTrafficPrompt();
        }
    }

    /**
     * EventBus entry for a new home payload, from the first load, pull-to-refresh or a resume. It
     * updates every home card in turn and then fires the follow-up requests. Sections wrapped in
     * try blocks fail on their own, so one bad field does not stop the remaining cards from
     * updating.
     */
    @Subscribe
    public void homeDataReceived(HomePageDO homeData) {
        // Stops the refresh spinner and turns pull-to-refresh on. onCreateView leaves it disabled
        // until the first data or error arrives.
        this.refreshLayout.setRefreshing(false);
        this.refreshLayout.setEnabled(true);
        this.homeData = homeData;
        AppUtils.dismissProgress(getActivity());
        AppUtils.hideViews(this.meterLayout);
        try {
            // A null text throws on isEmpty and lands in the catch, which hides the alert card
            // just as an empty text does.
            if (!this.homeData.getSubscriptionAbtToExpire().isEmpty()) {
                AppUtils.showViews(this.subscriptionExpireAlertCard);
                this.subscriptionExpireHeader.setText(this.homeData.getSubscriptionAbtToExpire());
            } else {
                AppUtils.hideViews(this.subscriptionExpireAlertCard);
            }
        } catch (Exception ignored) {
            AppUtils.hideViews(this.subscriptionExpireAlertCard);
        }
        // Marks the home screen as visited. The flag is written only once.
        if (!AppPrefs.getInstance().getBoolean(AppPrefs.HOME_VISITED, false)) {
            AppPrefs.getInstance().putBoolean(AppPrefs.HOME_VISITED, true);
        }
        // The personalization flag is stored as received for use elsewhere. Any value other than
        // "1" shows the personalize card.
        AppPrefs.getInstance().putString(AppPrefs.IS_PERSONALIZED, this.homeData.getIsPersonalized());
        if (!this.homeData.getIsPersonalized().equals("1")) {
            AppUtils.showViews(this.personalizeWOCard);
        } else {
            AppUtils.hideViews(this.personalizeWOCard);
        }
        this.txtCurrentTask.setText(this.homeData.getNotification());
        // "0" means not checked in. Any other value is treated as checked in and shows the
        // checked-in card with its time.
        if (this.homeData.getIsCheckedIn().equals("0")) {
            AppApplication.isCheckedIn = false;
            this.checkInQABtn.setText("Check-In");
            this.checkInQAImg.setImageResource(com.ydl.takecharge.R.drawable.qr_code_qa_icon);
            AppUtils.hideViews(this.checkedInCard);
        } else {
            this.checkInQABtn.setText("Check-Out");
            this.checkInQAImg.setImageResource(com.ydl.takecharge.R.drawable.checkout_qa_icon);
            AppUtils.showViews(this.checkedInCard);
            String checkInTime = this.homeData.getCheckInTime();
            // The check-in time must contain a '.'. Everything from the first dot on, such as
            // fractional seconds, is cut off, and the rest is parsed as yyyy-MM-dd HH:mm:ss into
            // the shared check-in date.
            AppApplication.checkInDate = AppUtils.parseDate(checkInTime.substring(0, this.homeData.getCheckInTime().indexOf(".")), "yyyy-MM-dd HH:mm:ss");
            AppApplication.isCheckedIn = true;
            AppApplication.checkedInId = this.homeData.getCheckedInId();
            // The parsed date is shown in 12-hour form with seconds and AM/PM.
            this.checkInTime.setText(AppUtils.formatDate(AppApplication.checkInDate, "hh:mm:ss a"));
        }
        try {
            // A null sponsored feed throws on size() and is logged by the catch below, leaving the
            // carousel views as they were.
            if (this.homeData.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(this.horizontalRV, this.horizontalSponsoredFeedLayout);
                SponsoredFeedAdapter sponsoredFeedAdapter = new SponsoredFeedAdapter(getActivity(), this.homeData.getSponsoredFeed(), true, 0, false, new SponsoredFeedClickListener(this));
                this.horizontalRV.setAdapter(sponsoredFeedAdapter);
                // With two or more slides, the carousel gets paging, a page indicator and
                // auto-advance. With one slide, only the indicator is hidden.
                if (this.homeData.getSponsoredFeed().size() > 1) {
                    AppUtils.showViews(this.pageIndicator);
                    this.horizontalRV.setItemAnimator(new DefaultItemAnimator());
                    // A refresh attaches a new snap helper, which throws while the last one's
                    // fling listener is still set.
                    this.horizontalRV.setOnFlingListener(null);
                    new PagerSnapHelper().attachToRecyclerView(this.horizontalRV);
                    // The indicator count comes from the adapter, so it matches the number of
                    // slides the list shows.
                    this.pageIndicator.setCount(sponsoredFeedAdapter.getItemCount());
                    // SponsoredFeedScrollListener follows swipes on the carousel.
                    this.horizontalRV.addOnScrollListener(new SponsoredFeedScrollListener(this));
                    // Any pending tick is removed before posting, so only one ticker is queued
                    // even when data arrives several times. The first advance comes 7000 ms after
                    // the data.
                    if (this.slideRunnable != null) {
                        this.slideHandler.removeCallbacks(this.slideRunnable);
                    }
                    if (this.slideRunnable == null) {
                        this.slideRunnable = new SlideRunnable(this);
                    }
                    this.slideHandler.postDelayed(this.slideRunnable, 7000L);
                } else {
                    AppUtils.hideViews(this.pageIndicator);
                }
            } else {
                AppUtils.hideViews(this.horizontalRV, this.horizontalSponsoredFeedLayout);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
        // The personal trainer upsell card is shown only for "1".
        if (this.homeData.getUpsellPT().equals("1")) {
            AppUtils.showViews(this.ptUpsellLayout);
        } else {
            AppUtils.hideViews(this.ptUpsellLayout);
        }
        // "0" hides the card. Otherwise the count becomes text with plural only above one, e.g.
        // "1" gives "1 new notification!" and "3" gives "3 new notifications!".
        if (this.homeData.getUnReadNotifications().equals("0")) {
            AppUtils.hideViews(this.notificationsCard);
        } else {
            AppUtils.showViews(this.notificationsCard);
            this.notificationTxt.setText(this.homeData.getUnReadNotifications() + " new notification"
                    + (this.homeData.getUnReadNotifications().equals("1") ? "!" : "s!"));
        }
        // A null, "0" or empty total leaves the layout's default title. For "12" the title reads
        // "You have been working out for 12 days".
        if (this.homeData.getTotalCheckins() != null && !this.homeData.getTotalCheckins().equals("0")
                && !this.homeData.getTotalCheckins().equals("")) {
            this.checkInTitle.setText("You have been working out for " + this.homeData.getTotalCheckins() + " days");
        }
        try {
            // These two views are shown before the fields are read, so an exception later in this
            // block leaves them visible with whatever content they had.
            AppUtils.showViews(this.gymStatusCard, this.statsDaysRV);
            // Only "1" counts as open: it toasts the open message and asks for live gym status.
            // Any other value shows a toast in the closed colour with the reopen time.
            if (this.homeData.getIsFCOpen().equals("1")) {
                AppUtils.showToast(getActivity(), this.homeData.getFcName() + " is Open Now!");
                new ApiClient(getActivity()).fetchGymStatus();
            } else {
                AppUtils.showColoredToast(getActivity(), this.homeData.getFcName() + " is Closed Now! \nWill Re-Open at " + this.homeData.getReopenTime(), 1, getActivity().getResources().getColor(com.ydl.takecharge.R.color.closeColor));
            }
            HomePageDO.UserObject userObj = this.homeData.getUserObj();
            // An empty weight or goal shows "+" so the tile invites the user to add one. Tapping
            // it opens the weight or goal screens from onClick.
            this.currentWeightTxt.setText(userObj.getWeight().equals("") ? "+" : userObj.getWeight());
            this.totalWOChecksTxt.setText(userObj.getCheckins());
            this.userGoalTxt.setText(!userObj.getGoal().equals("") ? userObj.getGoal() : "+");
            // The week strip scrolls horizontally and is rebuilt with a new adapter on every
            // arrival.
            this.statsDaysRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            this.statsDaysRV.setAdapter(new ThisWeekAdapter(getActivity(), false, userObj.getThisWeekActivity()));
        } catch (Exception ignored) {
            // Missing stats leave the cards as they are.
        }
        try {
            // Shown only when a notification object exists with non-empty text. The tap target in
            // onClick reads its link.
            if (this.homeData.getExtraNotifications() != null && !this.homeData.getExtraNotifications().getNotifTxt().equals("")) {
                AppUtils.showViews(this.extraNotificationTxt);
                // Color.parseColor throws IllegalArgumentException on a malformed code. The catch
                // then logs it and hides the banner.
                this.extraNotificationTxt.setBackgroundColor(Color.parseColor(this.homeData.getExtraNotifications().getColorCode()));
                this.extraNotificationTxt.setText(this.homeData.getExtraNotifications().getNotifTxt());
            } else {
                AppUtils.hideViews(this.extraNotificationTxt);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
            AppUtils.hideViews(this.extraNotificationTxt);
        }
        // The check-in card and its header are hidden on every arrival, whatever the checked-in
        // flag says.
        AppUtils.hideViews(this.checkInCard, this.checkInHeader);
        // The batch card needs a non-null object with a non-empty title. The subtitle is shown
        // only when non-empty and is otherwise cleared and hidden.
        if (this.homeData.getBatchInfo() != null) {
            if (!this.homeData.getBatchInfo().getTitle().equals("")) {
                AppUtils.showViews(this.batchInfoLayout);
                this.batchTitle.setText(this.homeData.getBatchInfo().getTitle());
                if (!this.homeData.getBatchInfo().getSubtitle().equals("")) {
                    AppUtils.showViews(this.batchSubtitle);
                    this.batchSubtitle.setText(this.homeData.getBatchInfo().getSubtitle());
                } else {
                    this.batchSubtitle.setText("");
                    AppUtils.hideViews(this.batchSubtitle);
                }
                // Html.fromHtml with flags exists from API 24. Older versions use the one-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.batchDescription.setText(Html.fromHtml(this.homeData.getBatchInfo().getDescription(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    this.batchDescription.setText(Html.fromHtml(this.homeData.getBatchInfo().getDescription()));
                }
            } else {
                AppUtils.hideViews(this.batchInfoLayout);
            }
        } else {
            AppUtils.hideViews(this.batchInfoLayout);
        }
        // A present offer always shows the card. The header row and the button are shown only when
        // their texts are non-null and non-empty.
        if (this.homeData.getOffer() != null) {
            AppUtils.showViews(this.offerLayout);
            this.offerTitle.setText(this.homeData.getOffer().getOfferTitle());
            this.offerDescription.setText(this.homeData.getOffer().getOfferDescription());
            if (this.homeData.getOffer().getOfferHeaderText() == null || this.homeData.getOffer().getOfferHeaderText().equals("")) {
                AppUtils.hideViews(this.offerHeaderLayout);
            } else {
                AppUtils.showViews(this.offerHeaderLayout);
                this.offerHeaderTxt.setText(this.homeData.getOffer().getOfferHeaderText());
            }
            if (this.homeData.getOffer().getOfferButtonText() == null || this.homeData.getOffer().getOfferButtonText().equals("")) {
                AppUtils.hideViews(this.offerBtn);
            } else {
                AppUtils.showViews(this.offerBtn);
                this.offerBtn.setText(this.homeData.getOffer().getOfferButtonText());
            }
            // A click listener is attached only when the offer has a non-empty link. A null link
            // throws here, because this block has no catch.
            if (!this.homeData.getOffer().getLink().equals("")) {
                this.offerLayout.setOnClickListener(new OfferClickListener(this));
            }
        } else {
            AppUtils.hideViews(this.offerLayout);
        }
        try {
            // The version field is parsed as a whole number and the update card shows only above
            // 1, e.g. "2" shows it and "1" hides it. A non-numeric value is logged and leaves the
            // card as it was.
            if (Integer.parseInt(this.homeData.getAppVersion()) > 1) {
                AppUtils.showViews(this.appUpdateLayout);
            } else {
                AppUtils.hideViews(this.appUpdateLayout);
            }
        } catch (Exception e) {
            ErrorLogger.logDebug(e.getLocalizedMessage());
        }
        // Star trainers scroll horizontally and the card is shown only for a non-empty list.
        if (this.homeData.getStarTrainers() != null && this.homeData.getStarTrainers().size() > 0) {
            this.starPerformerRV.setAdapter(new StarTrainerAdapter(getActivity(), this.homeData.getStarTrainers()));
            AppUtils.showViews(this.starPerformerLayout);
        } else {
            AppUtils.hideViews(this.starPerformerLayout);
        }
        // The blogs, the HomePage feed, survey and checkout checks are requested again on every
        // home data arrival, including pull-to-refresh and each resume.
        if (!AppApplication.hideBlogs) {
            // Each request has its own ApiClient tagged with this class name. The screen name
            // "HomepageBlogsSection" is the value onSuccessEvent(SponsoredFeedDO) keeps, and the
            // result fills verticalRV.
            ApiClient blogsClient = new ApiClient(getActivity(), HomeFragment.class.getName());
            ApiClient.apiService.getBlogs(ApiConfig.authToken, "application/x-www-form-urlencoded",
                    AppPrefs.getInstance().getString(AppPrefs.USER_ID, "0"), "HomepageBlogsSection").enqueue(new BlogsCallback(blogsClient));
        }
        // Same endpoint with screen name "HomePage", the value onFeedsRecieved keeps, and the
        // result fills sponsoredFeedRV.
        ApiClient feedClient = new ApiClient(getActivity(), HomeFragment.class.getName());
        ApiClient.apiService.getBlogs(ApiConfig.authToken, "application/x-www-form-urlencoded",
                AppPrefs.getInstance().getString(AppPrefs.USER_ID, "0"), "HomePage").enqueue(new BlogsCallback(feedClient));
        // Asks for an in-app survey for the stored user id, with SurveyCallback handling the
        // answer.
        ApiClient surveyClient = new ApiClient(getActivity(), HomeFragment.class.getName());
        ApiClient.apiService.inAppSurvey(ApiConfig.authToken, "application/x-www-form-urlencoded",
                AppPrefs.getInstance().getString(AppPrefs.USER_ID, "0")).enqueue(new SurveyCallback(surveyClient));
        // Asks whether a checkout is pending for the stored user id. CheckoutCallback handles the
        // response.
        ApiClient checkoutClient = new ApiClient(getActivity(), HomeFragment.class.getName());
        String userId = AppPrefs.getInstance().getString(AppPrefs.USER_ID, "0");
        ApiClient.apiService.checkoutCheck(ApiConfig.authToken, "application/x-www-form-urlencoded", userId)
                .enqueue(new CheckoutCallback(checkoutClient));
        // The tooltip tour starts 700 ms after the data, only when the server sends "1". A new
        // Handler on the main thread posts it.
        if (this.homeData.getShowToolTip().equals("1")) {
            new Handler().postDelayed(new ToolTipRunnable(this), 700L);
        }
        if (this.homeData.getShowScanQR().equals("1")) {
            AppUtils.showViews(this.scanQRCard);
        } else {
            AppUtils.hideViews(this.scanQRCard);
        }
        // Traffic is requested only until the first snapshot arrives. After that, refreshes come
        // from scheduleTrafficRefresh.
        if (this.trafficData == null) {
            new ScreenTracker(getActivity(), HomeFragment.class.getName()).loadTraffic();
        }
        // A null or empty server radius keeps the previous value, starting at "25".
        if (this.homeData.getAutoCheckinRadius() != null && !this.homeData.getAutoCheckinRadius().equals("")) {
            this.autoCheckinRadius = this.homeData.getAutoCheckinRadius();
        }
        // With the default radius the text ends "within 25 meters of the Fitness Center premises".
        this.acPermissionDescriptionTxt.setText("App will use your location to auto check-in you if you are within "
                + this.autoCheckinRadius + " meters of the Fitness Center premises");
        // Passing false updates the auto check-in card without showing the permission dialog on
        // every data arrival.
        setupAutoCheckin(false);
    }

    /**
     * Last prompt of the tour, pointing at the traffic card below its target. It sets no state
     * listener, so nothing follows it, and once its flag is set a call does nothing.
     */
    public final void showTrafficPrompt() {
        if (!AppPrefs.getInstance().getBoolean(AppPrefs.TRAFFIC_PROMPT_SHOWN, false)) {
            MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(getActivity());
            builder.setTarget(this.fcTrafficCard);
            builder.setPrimaryText("Check how busy the gym is before you go");
            builder.setPrimaryTextGravity(Gravity.BOTTOM);
            builder.setCaptureTouchEventOnFocal(true);
            builder.setAutoDismiss(true);
            builder.setBackgroundColour(Color.BLACK);
            builder.setSecondaryTextColour(Color.BLACK);
            builder.setPrimaryTextColour(Color.WHITE);
            builder.setBackButtonDismissEnabled(true);
            this.trafficPrompt = builder.create();
            this.trafficPrompt.show();
            AppPrefs.getInstance().putBoolean(AppPrefs.TRAFFIC_PROMPT_SHOWN, true);
        }
    }

    /**
     * Uses settingsClient and locationSettingsRequest built in onCreateView, so it must run after
     * the view exists.
     */
    public final void checkLocationSettings() {
        FragmentActivity activity = getActivity();
        LocationSettingsSuccessListener locationSettingsSuccessListener = new LocationSettingsSuccessListener(this);
        // Success and failure listeners are bound to the activity's lifecycle
        this.settingsClient.checkLocationSettings(this.locationSettingsRequest)
                .addOnSuccessListener(activity, locationSettingsSuccessListener)
                .addOnFailureListener(activity, new LocationSettingsFailureListener(this));
    }

    /**
     * Fills the traffic card from trafficData, which must be non-null. A value that does not
     * parse, such as a non-numeric meter percent, throws to the catch in trafficReceived.
     */
    public final void showTraffic() {
        AppUtils.showViews(this.fcTrafficCard);
        this.maleCount.setText(this.trafficData.getTotalMaleCheckins());
        this.femaleCount.setText(this.trafficData.getTotalFemaleCheckins());
        this.trafficDetails.setText("*" + this.trafficData.getTotalCheckins() + " people are working out now");
        this.trafficTimeTxt.setText(this.trafficData.getTimeNow());
        // The meter percent picks the colours: above 66 is high, above 33 up to 66 is medium, and
        // 33 or less is low. E.g. 70 is high, 66 and 50 are medium, and 33 is low.
        float meterPercent = Float.parseFloat(this.trafficData.getGymMeterPercent());
        if (meterPercent > 66.0) {
            this.fcTrafficLayout.setBackground(getActivity().getResources().getDrawable(com.ydl.takecharge.R.drawable.high_traffic_bg));
            this.trafficMeter.setStrokeColor(getActivity().getResources().getColor(com.ydl.takecharge.R.color.graphHighColor));
        } else if (meterPercent > 33.0 && meterPercent <= 66.0) {
            this.fcTrafficLayout.setBackground(getActivity().getResources().getDrawable(com.ydl.takecharge.R.drawable.medium_traffic_bg));
            this.trafficMeter.setStrokeColor(getActivity().getResources().getColor(com.ydl.takecharge.R.color.graphmedColor));
        } else {
            this.fcTrafficLayout.setBackground(getActivity().getResources().getDrawable(com.ydl.takecharge.R.drawable.low_traffic_bg));
            this.trafficMeter.setStrokeColor(getActivity().getResources().getColor(com.ydl.takecharge.R.color.graphLowColor));
        }
        // The server's values are appended to whatever the meter already holds, then animated.
        List<Integer> listGymMeter = this.trafficData.getListGymMeter();
        for (int index = 0; index < listGymMeter.size(); index++) {
            this.trafficMeter.addValue(listGymMeter.get(index));
        }
        this.trafficMeter.animate();
        // Queues the next traffic refresh for 60 s later, if the card is still visible.
        scheduleTrafficRefresh(false);
    }

    /**
     * One handler for all views wired in onCreateView. Most cases open a screen and return. Only
     * the lastCheckInTimeLbl case breaks out and reaches the workout tab call at the end.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Default target for the extra notification link. The "MEMBERSHIP" case leaves it at 3,
        // which opens the subscriptions screen.
        int target = 3;
        Intent intent;
        switch (id) {
            // The enable button repeats the auto check-in setup, this time allowed to show the
            // permission dialog.
            case com.ydl.takecharge.R.id.acEnableBtn:
                setupAutoCheckin(true);
                return;
            // Hides the whole auto check-in card for now. The next homeDataReceived runs
            // setupAutoCheckin again, which can show it once more.
            case com.ydl.takecharge.R.id.acPermissionDismissBtn:
                AppUtils.hideViews(this.acPermissionLayout, this.acLayout, this.acDetectionLayout);
                return;
            // Opens the store listing for this package through the market: scheme. If no app
            // handles that intent, the same listing opens as a web page.
            case com.ydl.takecharge.R.id.appUpdateBtn: {
                String packageName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException ignored) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            }
            case com.ydl.takecharge.R.id.calculatorsQABtn:
            case com.ydl.takecharge.R.id.calculatorsQAImg:
                intent = new Intent(getActivity(), CalculatorsListingActivity.class);
                startActivity(intent);
                return;
            // All four check-in controls toggle. When checked in, they start a checkout and show a
            // wait dialog, which onCheckout dismisses. Otherwise they open the QR scanner for a
            // result.
            case com.ydl.takecharge.R.id.checkInCard:
            case com.ydl.takecharge.R.id.checkInQABtn:
            case com.ydl.takecharge.R.id.checkInQAImg:
            case com.ydl.takecharge.R.id.checkinWOBtn:
                if (AppApplication.isCheckedIn) {
                    new ScreenTracker(getActivity(), HomeFragment.class.getName()).checkout();
                    AppUtils.showWaitDialog(getActivity());
                    return;
                }
                // 9001 is the request code onActivityResult matches to handle the scan outcome.
                startActivityForResult(new Intent(getActivity(), QRScanner.class), 9001);
                return;
            case com.ydl.takecharge.R.id.currentWeight: {
                intent = new Intent(getActivity(), WeightListsActivity.class);
                intent.putExtra("screenType", "weight");
                startActivity(intent);
                return;
            }
            case com.ydl.takecharge.R.id.extraNotificationTxt: {
                // Maps the notification link to the screen it opens
                String link = this.homeData.getExtraNotifications().getLink();
                // Converts the link string into a target index, and the second switch opens the
                // screen. E.g. "DIET_PLAN" gives 4, which opens the diet plan with screen "home".
                // An unknown link gives -1 and does nothing.
                switch (link) {
                    case "CHAT_BOT":
                        target = 2;
                        break;
                    case "MEMBERSHIP":
                        break;
                    case "WORKOUT_TAB":
                        target = 7;
                        break;
                    case "DIET_PLAN":
                        target = 4;
                        break;
                    case "TRAINER_LIST":
                        target = 1;
                        break;
                    case "PROFILE":
                        target = 6;
                        break;
                    case "TRANSFORMATION":
                        target = 0;
                        break;
                    case "WORKOUT_PLAN":
                        target = 5;
                        break;
                    default:
                        target = -1;
                        break;
                }
                switch (target) {
                    case 0:
                        intent = new Intent(getActivity(), ClientTestimonials.class);
                        startActivity(intent);
                        return;
                    case 1:
                        intent = new Intent(getActivity(), TrainersListActivity.class);
                        startActivity(intent);
                        return;
                    // Chat bot and workout tab go through the host activity instead of starting a
                    // new activity.
                    case 2:
                        this.listener.openChatBot();
                        return;
                    case 3:
                        intent = new Intent(getActivity(), UserSubscriptionsActivity.class);
                        startActivity(intent);
                        return;
                    case 4: {
                        intent = new Intent(getActivity(), DietPlanActivity.class);
                        intent.putExtra("screen", "home");
                        startActivity(intent);
                        return;
                    }
                    case 5: {
                        intent = new Intent(getActivity(), WorkoutDaysActivity.class);
                        intent.putExtra("checkInID", AppApplication.checkedInId);
                        intent.putExtra("makeSilentCall", true);
                        intent.putExtra("screenType", "homeFragment");
                        startActivity(intent);
                        return;
                    }
                    case 6:
                        intent = new Intent(getActivity(), UserProfileActivity.class);
                        startActivity(intent);
                        return;
                    case 7:
                        this.listener.openWorkoutTab();
                        return;
                    default:
                        return;
                }
            }
            // Opens the traffic detail screen only once a snapshot exists, passing it serialized
            // as JSON with Gson under "data".
            case com.ydl.takecharge.R.id.fcTrafficCard:
                if (this.trafficData != null) {
                    Gson gson = new Gson();
                    intent = new Intent(getActivity(), FCTrafficActivity.class);
                    intent.putExtra("data", gson.toJson(this.trafficData));
                    startActivity(intent);
                }
                return;
            // The only case that breaks out of the switch, so this label falls to
            // listener.openWorkoutTab after it.
            case com.ydl.takecharge.R.id.lastCheckInTimeLbl:
                break;
            // Opens the check-ins list with an empty title and the recorded-workouts type.
            case com.ydl.takecharge.R.id.lastWO: {
                intent = new Intent(getActivity(), TotalCheckInsActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("type", "RECORDED_WORKOUTS");
                intent.putExtra("displayName", "recorded workouts");
                startActivity(intent);
                return;
            }
            case com.ydl.takecharge.R.id.linearBodyPart: {
                intent = new Intent(getActivity(), MeasurementsListActivity.class);
                intent.putExtra("screen", "homeFragment");
                startActivity(intent);
                return;
            }
            case com.ydl.takecharge.R.id.linearMyDietPlan: {
                intent = new Intent(getActivity(), DietPlanActivity.class);
                intent.putExtra("screen", "home");
                startActivity(intent);
                return;
            }
            case com.ydl.takecharge.R.id.linearMySubscription: {
                intent = new Intent(getActivity(), UserSubscriptionsActivity.class);
                intent.putExtra("from", "Settings");
                startActivity(intent);
                return;
            }
            // Opens the workout days screen for the shared check-in id. It uses the same extras as
            // the WORKOUT_PLAN notification target.
            case com.ydl.takecharge.R.id.linearMyWorkout: {
                intent = new Intent(getActivity(), WorkoutDaysActivity.class);
                intent.putExtra("checkInID", AppApplication.checkedInId);
                intent.putExtra("makeSilentCall", true);
                intent.putExtra("screenType", "homeFragment");
                startActivity(intent);
                return;
            }
            case com.ydl.takecharge.R.id.meterLayout:
                intent = new Intent(getActivity(), UserProfileActivity.class);
                startActivity(intent);
                return;
            // Survey answers map to choice positions. Positive is 0, negative 1 and neutral 2, the
            // same positions showSurveyQuestion uses to label these views.
            case com.ydl.takecharge.R.id.negativeTxt:
                submitSurveyAnswer(1);
                return;
            case com.ydl.takecharge.R.id.neutralTxt:
                submitSurveyAnswer(2);
                return;
            case com.ydl.takecharge.R.id.notificationBtn:
                intent = new Intent(getActivity(), NotificationsActivity.class);
                startActivity(intent);
                return;
            case com.ydl.takecharge.R.id.notificationsCard:
                intent = new Intent(getActivity(), NotificationsActivity.class);
                startActivity(intent);
                return;
            case com.ydl.takecharge.R.id.personalizeBtn:
            case com.ydl.takecharge.R.id.personalizeWOCard:
                this.listener.openChatBot();
                return;
            case com.ydl.takecharge.R.id.positiveTxt:
                submitSurveyAnswer(0);
                return;
            case com.ydl.takecharge.R.id.ptUpsellLayout:
                intent = new Intent(getActivity(), TrainersListActivity.class);
                startActivity(intent);
                return;
            case com.ydl.takecharge.R.id.rdUserImage:
                intent = new Intent(getActivity(), UserProfileActivity.class);
                startActivity(intent);
                return;
            case com.ydl.takecharge.R.id.scanQRCard:
                intent = new Intent(getActivity(), QRScanner.class);
                startActivity(intent);
                return;
            // Every part of the this-week area opens the statistics screen. The second quick
            // action pair below opens it with body parts only.
            case com.ydl.takecharge.R.id.statsDaysRV:
            case com.ydl.takecharge.R.id.statsQABtn:
            case com.ydl.takecharge.R.id.statsQAImg:
            case com.ydl.takecharge.R.id.thisWeekCard:
            case com.ydl.takecharge.R.id.thisWeekLayout:
            case com.ydl.takecharge.R.id.weekActivityLabel:
                intent = new Intent(getActivity(), ProfileStatisticsActivity.class);
                startActivity(intent);
                return;
            case com.ydl.takecharge.R.id.statsQABtn2:
            case com.ydl.takecharge.R.id.statsQAImg2: {
                intent = new Intent(getActivity(), ProfileStatisticsActivity.class);
                intent.putExtra("BodyPartsOnly", true);
                startActivity(intent);
                return;
            }
            case com.ydl.takecharge.R.id.subscriptionExpireAlertCard:
                intent = new Intent(getActivity(), UserSubscriptionsActivity.class);
                startActivity(intent);
                return;
            // Both the total check-ins value and its label open the body stats details screen
            // filtered to total check-ins.
            case com.ydl.takecharge.R.id.totalWOChecks:
            case com.ydl.takecharge.R.id.totalWOChecksL: {
                intent = new Intent(getActivity(), BodyStatsDetailsActivity.class);
                intent.putExtra("title", "Workout Checkins");
                intent.putExtra("type", "TOTAL_CHECKINS");
                startActivity(intent);
                return;
            }
            case com.ydl.takecharge.R.id.userGoalTxt:
                intent = new Intent(getActivity(), GoalListsActivity.class);
                startActivity(intent);
                return;
            default:
                return;
        }
        // Reached only from the lastCheckInTimeLbl case.
        this.listener.openWorkoutTab();
    }

    /**
     * Builds the screen once: it reads the display width, binds views, seeds the traffic meter,
     * loads the avatar, sets up lists, hides optional cards, starts the first home load and builds
     * the location objects.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ErrorLogger.logDebug("Acitivity Class name: " + getActivity().getClass().getName());
        ErrorLogger.logDebug("Class name: " + HomeFragment.class.getName());
        ErrorLogger.logDebug("Data " + AppPrefs.getInstance().getString(AppPrefs.USER_ID, "0"));
        // The width comes from the default display's metrics through the application context's
        // WindowManager.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        View inflate = layoutInflater.inflate(com.ydl.takecharge.R.layout.fragment_home, viewGroup, false);
        this.statsQABtn2 = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.statsQABtn2);
        this.statsQAImg2 = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.statsQAImg2);
        this.extraNotificationsRV = (RecyclerView) inflate.findViewById(com.ydl.takecharge.R.id.extraNotificationsRV);
        this.checkedInCard = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.checkedInCard);
        this.lastCheckInTimeLbl = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.lastCheckInTimeLbl);
        this.lastWO = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.lastWO);
        this.lastWOLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.lastWOL);
        this.lastWODate = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.lastWODate);
        this.checkInTimeLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.checkInTimeL);
        this.checkInTime = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.checkInTime);
        this.mainContainer = (CoordinatorLayout) inflate.findViewById(com.ydl.takecharge.R.id.mainContainer);
        this.meterLayout = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.meterLayout);
        this.profileMeter = (ProgressBar) inflate.findViewById(com.ydl.takecharge.R.id.profileMeter);
        this.profileMeterDescription = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.profileMeterDescription);
        this.profileMeterTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.profileMeterTitle);
        this.batchInfoLayout = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.batchInfoLayout);
        this.batchDescription = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.batchDescription);
        this.batchSubtitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.batchSubtitle);
        this.batchTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.batchTitle);
        this.horizontalSponsoredFeedLayout = (RelativeLayout) inflate.findViewById(com.ydl.takecharge.R.id.horizontalSponsoredFeedLayout);
        this.pageIndicator = (PageIndicatorView) inflate.findViewById(com.ydl.takecharge.R.id.pageIndicator);
        this.notificationBtn = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.notificationBtn);
        this.offerBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.offerBtn);
        this.offerDescriptionTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.offerDescription);
        this.offerTitleTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.offerTitle);
        this.offerHeaderLayout = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.offerHeaderLayout);
        this.offerLayout = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.offerLayout);
        this.offerDescription = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.offerDescription);
        this.offerTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.offerTitle);
        this.offerHeaderTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.offerHeaderTxt);
        this.starPerformerLayout = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.starPerformerLayout);
        this.starPerformerRV = (RecyclerView) inflate.findViewById(com.ydl.takecharge.R.id.spRecyclerView);
        this.starPerformerTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.spTitle);
        this.starPerformerImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.spImg);
        this.acLayout = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.acLayout);
        this.acDetectionLayout = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.acDetectionLayout);
        this.acDetectionTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.acDetectionTxt);
        this.acPermissionLayout = (RelativeLayout) inflate.findViewById(com.ydl.takecharge.R.id.acPermissionLayout);
        this.acPermissionDismissBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.acPermissionDismissBtn);
        this.acEnableBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.acEnableBtn);
        this.acPermissionDescriptionTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.acPermissionDescriptionTxt);
        this.acPermissionTitleTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.acPermissionTitleTxt);
        this.extraNotificationTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.extraNotificationTxt);
        this.notificationsCard = (RelativeLayout) inflate.findViewById(com.ydl.takecharge.R.id.notificationsCard);
        this.notificationTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.notificationTxt);
        this.thisWeekLayout = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.thisWeekLayout);
        this.thisWeekCard = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.thisWeekCard);
        this.sponsoredFeedRV = (RecyclerView) inflate.findViewById(com.ydl.takecharge.R.id.sponsoredFeedRV);
        this.sponsoredFeedTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.sponsoredFeedTitle);
        this.ptUpgradeBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.ptUpgradeBtn);
        this.ptImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.ptImg);
        this.ptInfoLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.ptInfoL);
        this.ptHeaderLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.ptHeaderL);
        this.ptUpsellLayout = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.ptUpsellLayout);
        this.scanQRCard = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.scanQRCard);
        this.scanQRImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.scanQRImg);
        this.scanQRLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.scanQRLabel);
        this.scanQRTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.scanQRTitle);
        this.liveTrainerLayout = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.liveTrainerLayout);
        this.liveTrainersRV = (RecyclerView) inflate.findViewById(com.ydl.takecharge.R.id.liveTrainersRV);
        this.liveTrainerHeader = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.liveTrainerHEader);
        this.appUpdateLayout = (RelativeLayout) inflate.findViewById(com.ydl.takecharge.R.id.appUpdateLayout);
        this.appUpdateBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.appUpdateBtn);
        this.updateTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.updateTitle);
        this.gymStatusCard = (RelativeLayout) inflate.findViewById(com.ydl.takecharge.R.id.gymStatusCard);
        this.gymStatusTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.gymStatusTxt);
        this.currentStatsCard = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.currentStatsCard);
        this.statsDaysRV = (RecyclerView) inflate.findViewById(com.ydl.takecharge.R.id.statsDaysRV);
        this.weekActivityLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.weekActivityLabel);
        this.currentStatsView = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.currentStatsView);
        this.userGoalLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.userGoalLabel);
        this.userGoalTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.userGoalTxt);
        this.currentWeightLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.currentWeightL);
        this.currentWeightTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.currentWeight);
        this.totalWOChecksLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.totalWOChecksL);
        this.totalWOChecksTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.totalWOChecks);
        this.scroller = (NestedScrollView) inflate.findViewById(com.ydl.takecharge.R.id.scroller);
        this.subscriptionExpireAlertCard = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.subscriptionExpireAlertCard);
        this.subscriptionExpireBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.subscriptionExpireBtn);
        this.subscriptionExpireImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.subscriptionExpireImg);
        this.subscriptionExpireLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.subscriptionExpireLabel);
        this.subscriptionExpireHeader = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.sunscriptionExpireHeader);
        this.quickActionsLayout = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.quickActionsLayout);
        this.statsQABtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.statsQABtn);
        this.statsQAImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.statsQAImg);
        this.calculatorsQABtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.calculatorsQABtn);
        this.calculatorsQAImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.calculatorsQAImg);
        this.checkInQABtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.checkInQABtn);
        this.checkInQAImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.checkInQAImg);
        this.refreshLayout = (SwipeRefreshLayout) inflate.findViewById(com.ydl.takecharge.R.id.refreshLayout);
        this.trafficDetails = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.trafficDetails);
        this.headerLayout = (RelativeLayout) inflate.findViewById(com.ydl.takecharge.R.id.headerLayout);
        this.container = (RelativeLayout) inflate.findViewById(com.ydl.takecharge.R.id.container);
        this.verticalRV = (RecyclerView) inflate.findViewById(com.ydl.takecharge.R.id.verticalRV);
        this.blogsHeader = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.blogsHeader);
        this.imageCard = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.imageCard);
        this.image = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.img);
        this.checkInCard = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.checkInCard);
        this.checkinWOBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.checkinWOBtn);
        this.checkInImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.checkInImg);
        this.checkInLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.checkInLabel);
        this.checkInTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.checkInTitle);
        this.checkInHeader = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.checkInHeader);
        this.fcTrafficCard = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.fcTrafficCard);
        this.txtTrafficInfo = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.txtTrafficInfo);
        this.txtTrafficTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.txtTrafficTitle);
        this.fcTrafficLayout = (RelativeLayout) inflate.findViewById(com.ydl.takecharge.R.id.fcTrafficLayout);
        this.trafficTimeTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.trafficTimeTxt);
        this.femaleCount = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.femaleCount);
        this.femaleImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.femaleImg);
        this.maleCount = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.maleCount);
        this.maleImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.maleImg);
        this.trafficCardHeader = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.trafficCardHeader);
        this.personalizeWOCard = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.personalizeWOCard);
        this.personalizeBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.personalizeBtn);
        this.personalizeImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.personalizeImg);
        this.personalizeLabel = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.personalizeLabel);
        this.personalizeHeader = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.personalizeHeader);
        this.horizontalRV = (RecyclerView) inflate.findViewById(com.ydl.takecharge.R.id.horizontalRV);
        this.userImage = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.rdUserImage);
        this.txtTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.txtTitle);
        this.txtCurrentTask = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.txtCurrentTask);
        this.txtSurveyTitle = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.txtSurveyTitle);
        this.positiveTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.positiveTxt);
        this.negativeTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.negativeTxt);
        this.neutralTxt = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.neutralTxt);
        this.surveyOptions = (RelativeLayout) inflate.findViewById(com.ydl.takecharge.R.id.options);
        this.surveyView = (CardView) inflate.findViewById(com.ydl.takecharge.R.id.surveyView);
        this.quickActionsLayout1 = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.quickActionsLayout1);
        this.linearMyWorkout = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.linearMyWorkout);
        this.myWorkoutImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.myWorkoutImg);
        this.myWorkoutBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.myWorkoutBtn);
        this.linearMyDietPlan = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.linearMyDietPlan);
        this.myDietPlanImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.myDietPlanImg);
        this.myDietPlanBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.myDietPlanBtn);
        this.linearMySubscription = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.linearMySubscription);
        this.mySubscriptionImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.mySubscriptionImg);
        this.mySubscriptionBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.mySubscriptionBtn);
        this.linearBodyPart = (LinearLayout) inflate.findViewById(com.ydl.takecharge.R.id.linearBodyPart);
        this.bodyPartMeasureImg = (ImageView) inflate.findViewById(com.ydl.takecharge.R.id.bodyPartMeasureImg);
        this.bodyPartMeasureBtn = (TextView) inflate.findViewById(com.ydl.takecharge.R.id.bodyPartMeasureBtn);
        // The meter runs from 0 to 100 and keeps at most 10 values. The six fixed values below
        // give it a drawn line before any traffic arrives.
        this.trafficMeter = (TrafficMeter) inflate.findViewById(com.ydl.takecharge.R.id.snake);
        this.trafficMeter.setMinValue(0.0f);
        this.trafficMeter.setMaxValue(100.0f);
        this.trafficMeter.setMaximumNumberOfValues(10);
        this.trafficMeter.addValue(22.0f);
        this.trafficMeter.addValue(30.0f);
        this.trafficMeter.addValue(0.0f);
        this.trafficMeter.addValue(78.0f);
        this.trafficMeter.addValue(50.0f);
        this.trafficMeter.addValue(40.0f);
        // An empty stored URL, or one equal to the bare static base URL with no file name, falls
        // back to the bundled user icon. Any other value is loaded as an image URL.
        this.profileImageUrl = AppPrefs.getInstance().getString(AppPrefs.PROFILE_IMAGE, "");
        if (!this.profileImageUrl.equals("") && !this.profileImageUrl.equals("https://www.app-host.example/static/")) {
            AppUtils.loadImageUrl(getContext(), this.userImage, this.profileImageUrl);
        } else {
            AppUtils.loadImageResource(getContext(), this.userImage, com.ydl.takecharge.R.drawable.ic_user_color);
        }
        // The vertical lists sit inside the NestedScrollView, so their own nested scrolling is
        // turned off.
        this.horizontalRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The carousel, star trainers and live trainers scroll sideways. The two vertical feeds
        // below stack inside the page scroller.
        this.starPerformerRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.liveTrainersRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.verticalRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.verticalRV.setNestedScrollingEnabled(false);
        this.sponsoredFeedRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.sponsoredFeedRV.setNestedScrollingEnabled(false);
        // Every optional section starts hidden. homeDataReceived and the other subscribers show
        // each one only when its data arrives.
        AppUtils.hideViews(this.horizontalRV, this.horizontalSponsoredFeedLayout, this.liveTrainerLayout, this.verticalRV, this.blogsHeader, this.personalizeWOCard, this.checkInHeader, this.checkInCard, this.fcTrafficCard, this.subscriptionExpireAlertCard, this.gymStatusCard, this.weekActivityLabel, this.statsDaysRV, this.surveyView, this.ptUpsellLayout, this.notificationsCard, this.extraNotificationTxt, this.acDetectionLayout, this.acLayout, this.starPerformerLayout, this.offerLayout, this.batchInfoLayout,
                this.meterLayout, this.checkedInCard);
        // Shows the wait dialog and requests home data. The response reaches homeDataReceived
        // through EventBus, which works only after onStart has registered this fragment.
        loadHomeData(true);
        this.txtCurrentTask.setOnClickListener(this);
        this.checkinWOBtn.setOnClickListener(this);
        this.checkInCard.setOnClickListener(this);
        this.personalizeBtn.setOnClickListener(this);
        this.personalizeWOCard.setOnClickListener(this);
        this.userImage.setOnClickListener(this);
        this.checkInQABtn.setOnClickListener(this);
        this.checkInQAImg.setOnClickListener(this);
        this.calculatorsQABtn.setOnClickListener(this);
        this.calculatorsQAImg.setOnClickListener(this);
        this.statsQABtn.setOnClickListener(this);
        this.statsQAImg.setOnClickListener(this);
        this.subscriptionExpireAlertCard.setOnClickListener(this);
        this.fcTrafficCard.setOnClickListener(this);
        this.currentWeightTxt.setOnClickListener(this);
        this.userGoalTxt.setOnClickListener(this);
        this.positiveTxt.setOnClickListener(this);
        this.negativeTxt.setOnClickListener(this);
        this.neutralTxt.setOnClickListener(this);
        this.scanQRCard.setOnClickListener(this);
        this.appUpdateBtn.setOnClickListener(this);
        this.ptUpsellLayout.setOnClickListener(this);
        this.thisWeekCard.setOnClickListener(this);
        this.statsDaysRV.setOnClickListener(this);
        this.weekActivityLabel.setOnClickListener(this);
        this.thisWeekLayout.setOnClickListener(this);
        this.notificationsCard.setOnClickListener(this);
        this.extraNotificationTxt.setOnClickListener(this);
        this.totalWOChecksTxt.setOnClickListener(this);
        this.totalWOChecksLabel.setOnClickListener(this);
        this.notificationBtn.setOnClickListener(this);
        this.statsQABtn2.setOnClickListener(this);
        this.statsQAImg2.setOnClickListener(this);
        // Pull-to-refresh stays off until homeDataReceived or onError turns it on, so no refresh
        // can start before the first load finishes.
        this.refreshLayout.setEnabled(false);
        this.refreshLayout.setOnRefreshListener(this);
        this.acPermissionDismissBtn.setOnClickListener(this);
        this.acEnableBtn.setOnClickListener(this);
        // onClick has cases for these views too.
        this.linearMyWorkout.setOnClickListener(this);
        this.linearMyDietPlan.setOnClickListener(this);
        this.linearMySubscription.setOnClickListener(this);
        this.linearBodyPart.setOnClickListener(this);
        this.lastWO.setOnClickListener(this);
        this.lastCheckInTimeLbl.setOnClickListener(this);
        this.meterLayout.setOnClickListener(this);
        // Auto check-in: updates every 10 s at high accuracy, never faster than every 5 s.
        this.locationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        this.settingsClient = LocationServices.getSettingsClient(getActivity());
        this.locationCallback = new AutoCheckinLocationCallback(this);
        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(10000);
        this.locationRequest.setFastestInterval(5000);
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationSettingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(this.locationRequest).build();
        return inflate;
    }

    /**
     * Stops location updates and pauses the video of the current blog item, so neither keeps
     * running while the screen is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Removing updates is asynchronous. LastLocationListener runs on completion, bound to the
        // activity's lifecycle.
        this.locationClient.removeLocationUpdates(this.locationCallback).addOnCompleteListener(getActivity(), new LastLocationListener(this));
        try {
            if (this.verticalRV.getAdapter().getItemCount() > 0) {
                // Pauses the video of the currently shown blog item
                PlayerView playerView = (PlayerView) this.verticalRV.getLayoutManager().findViewByPosition(this.currentPosition)
                        .findViewById(com.ydl.takecharge.R.id.videoView);
                // Reaching the player needs an adapter with items and a laid-out item at
                // currentPosition that contains a videoView. A missing piece throws and is logged
                // by the catch.
                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().pause();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Refreshes the greeting and avatar from prefs on every resume. Home data is reloaded without
     * the wait dialog, but only once a first load has filled homeData.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            this.txtTitle.setText("Welcome " + AppPrefs.getInstance().getString(AppPrefs.USER_NAME, ""));
            this.profileImageUrl = AppPrefs.getInstance().getString(AppPrefs.PROFILE_IMAGE, "");
            if (!this.profileImageUrl.equals("") && !this.profileImageUrl.equals("https://www.app-host.example/static/")) {
                AppUtils.loadImageUrl(getContext(), this.userImage, this.profileImageUrl);
            } else {
                AppUtils.loadImageResource(getContext(), this.userImage, com.ydl.takecharge.R.drawable.ic_user_color);
            }
            if (this.homeData != null) {
                loadHomeData(false);
            }
        } catch (Exception e) {
            ErrorLogger.logDebug(e.getLocalizedMessage());
        }
    }

    /**
     * Unregistering stops all event delivery until the next onStart. Removing the carousel tick
     * keeps it from advancing while stopped, and the next data arrival posts a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        if (this.slideRunnable != null) {
            this.slideHandler.removeCallbacks(this.slideRunnable);
        }
    }

    /**
     * Receives every SponsoredFeedDO but keeps only the "HomepageBlogsSection" screen.
     * onFeedsRecieved receives the same events and keeps the "HomePage" ones.
     */
    @Subscribe
    public void onSuccessEvent(SponsoredFeedDO sponsoredFeedDO) {
        try {
            if (!sponsoredFeedDO.getScreenName().equals("HomepageBlogsSection")) {
                return;
            }
            List<BlogsDO> sponsoredFeed = sponsoredFeedDO.getSponsoredFeed();
            try {
                // An empty list leaves the blogs section as it was. A null list throws on size(),
                // and the inner catch logs it and stops.
                if (sponsoredFeed.size() <= 0) {
                    return;
                }
            } catch (Exception e) {
                ErrorLogger.logError(e.getLocalizedMessage());
                return;
            }
            this.blogs = sponsoredFeed;
            // The blogs list gets a new adapter sized with screenWidth, and its header is shown
            // with it.
            this.verticalRV.setAdapter(new SponsoredFeedAdapter(getActivity(), this.blogs, false, this.screenWidth));
            AppUtils.showViews(this.verticalRV, this.blogsHeader);
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Answers the question at the head of the survey with the choice at choiceIndex. The answer is
     * sent in the background, the question is removed, and the next one is shown if any remain.
     */
    public final void submitSurveyAnswer(int choiceIndex) {
        AppUtils.hideViews(this.surveyOptions);
        this.txtSurveyTitle.setText("Thank you for your response!!! ");
        ApiClient apiClient = new ApiClient(getActivity(), HomeFragment.class.getName());
        this.surveyIndex = 0;
        // Needs a survey with at least one question and a choice at choiceIndex. The neutral index
        // 2 is only reachable when showSurveyQuestion has shown a third choice.
        SurveyDO.Survey question = this.survey.getSurvey().get(this.surveyIndex);
        String surveyId = this.survey.getSurveyId();
        String questionId = question.getQuestionId();
        String choiceId = question.getChoices().get(choiceIndex).getChoiceId();
        ApiClient.apiService.sendSurveyResult(ApiConfig.authToken, "application/x-www-form-urlencoded",
                AppPrefs.getInstance().getString(AppPrefs.USER_ID, "0"), surveyId, choiceId, questionId).enqueue(new SurveyResultCallback(apiClient));
        // Removing the head makes the next question index 0, which is why both survey methods
        // reset surveyIndex to 0. E.g. with three questions, two remain after one answer.
        this.survey.getSurvey().remove(this.surveyIndex);
        if (this.survey.getSurvey().size() > 0) {
            showSurveyQuestion();
        } else {
            // After the last answer, the thank-you text stays for 2000 ms before
            // SurveyAdvanceRunnable runs.
            new Handler().postDelayed(new SurveyAdvanceRunnable(this), 2000L);
        }
    }

    /**
     * Static wrappers that let helper classes holding a fragment reference start the traffic or
     * health score prompts.
     */
    public static void showTrafficPrompt(HomeFragment fragment) {
        fragment.showTrafficPrompt();
    }

    public static void showHealthScorePrompt(HomeFragment fragment) {
        fragment.showHealthScorePrompt();
    }

    /**
     * Only the first load passes true to show a blocking wait dialog. Refreshes and resumes pass
     * false and rely on the spinner or load quietly.
     */
    public final void loadHomeData(boolean showProgress) {
        if (showProgress) {
            AppUtils.showWaitDialog(getActivity());
        }
        new ApiClient(getActivity(), HomeFragment.class.getName()).fetchHomeData();
    }

    /**
     * Shows the head question. It needs at least two choices, which fill the positive and negative
     * views, and a third choice fills and shows the neutral view, which is otherwise hidden.
     */
    public final void showSurveyQuestion() {
        this.surveyIndex = 0;
        SurveyDO.Survey question = this.survey.getSurvey().get(this.surveyIndex);
        this.txtSurveyTitle.setText(question.getQuestionText());
        this.positiveTxt.setText(question.getChoices().get(0).getChoiceText());
        this.negativeTxt.setText(question.getChoices().get(1).getChoiceText());
        if (question.getChoices().size() > 2) {
            this.neutralTxt.setText(question.getChoices().get(2).getChoiceText());
            AppUtils.showViews(this.neutralTxt);
        } else {
            AppUtils.hideViews(this.neutralTxt);
        }
        AppUtils.showViews(this.surveyView, this.surveyOptions);
    }

    /**
     * Posts one traffic refresh, immediately (0 ms) when immediate is true or after 60000 ms
     * otherwise, through a new main-thread Handler.
     */
    public final void scheduleTrafficRefresh(boolean immediate) {
        int delay = !immediate ? 60000 : 0;
        // Nothing is posted while the fragment is not visible or fcTrafficCard is not VISIBLE.
        // Either condition ends the refresh chain until onHiddenChanged starts it again.
        if (isVisible() && this.fcTrafficCard.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(new TrafficRefreshRunnable(this), delay);
        }
    }

    /**
     * The spinner is set here and cleared in homeDataReceived. The reload skips the wait dialog
     * because the spinner already shows progress.
     */
    @Override
    public void onRefresh() {
        this.refreshLayout.setRefreshing(true);
        loadHomeData(false);
    }

    /**
     * When the auto-checkout check reports "0", it opens the checkout screen for the last check-in
     * id with the autocheckout flag. Other values do nothing.
     */
    @Subscribe
    public void isCheckedOut(AutoCheckoutDO autoCheckoutDO) {
        try {
            if (autoCheckoutDO.getIscheckedOut().equals("0")) {
                Intent intent = new Intent(getActivity(), CheckoutActivity.class);
                intent.putExtra("checkInID", autoCheckoutDO.getLastCheckInId());
                intent.putExtra("autocheckout", true);
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Handles only the scanner started with code 9001. Result code 0 with data marks the user
     * checked in now, reloads home data and opens the workout tab. Code 45 opens the chat bot, and
     * other outcomes are logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 9001) {
            if (resultCode == 0) {
                if (intent != null) {
                    AppApplication.isCheckedIn = true;
                    AppApplication.checkInDate = new Date();
                    this.checkInQABtn.setText("CHECK OUT");
                    this.checkInQAImg.setImageResource(com.ydl.takecharge.R.drawable.checkout_qa_icon);
                    AppUtils.showViews(this.checkedInCard);
                    loadHomeData(false);
                    this.listener.openWorkoutTab();
                    return;
                }
            } else if (resultCode == 45) {
                this.listener.openChatBot();
                return;
            }
            ErrorLogger.logDebug("No barcode captured, intent data is null");
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Fails fast with a RuntimeException unless the host activity implements
     * OnFragmentInteractionListener, so later listener calls can rely on it while attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        this.listener = (OnFragmentInteractionListener) context;
    }

    /**
     * Ends the check-in in the shared app state. It clears the date and workout flag, enables
     * checkout feedback, stores the session and check-in id, and resets the quick action before
     * opening the checkout screen.
     */
    @Subscribe
    public void onCheckout(CheckoutDO checkoutDO) {
        AppUtils.dismissProgress(getActivity());
        try {
            AppApplication.isCheckedIn = false;
            AppApplication.checkInDate = null;
            AppApplication.showCheckoutFeedback = true;
            AppApplication.isWorkoutInProgress = false;
            AppApplication.checkoutFeedback = "";
            AppApplication.sessionRecorded = checkoutDO.getSessionRecorded();
            AppApplication.checkedInId = checkoutDO.getCheckInId();
            this.checkInQAImg.setImageResource(com.ydl.takecharge.R.drawable.qr_code_qa_icon);
            this.checkInQABtn.setText("CHECK IN");
            AppUtils.hideViews(this.checkedInCard);
            Intent intent = new Intent(getActivity(), CheckoutActivity.class);
            intent.putExtra("checkInID", checkoutDO.getCheckInId());
            getActivity().startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Dropping the listener releases the activity reference. Listener calls after this point have
     * no host to call.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Acts only on errors tagged with this class name. It turns pull-to-refresh on and closes the
     * wait dialog, so the user can retry after a failed first load.
     */
    @Subscribe
    public void onError(ErrorResponse errorResponse) {
        if (errorResponse.getClassName().equals(HomeFragment.class.getName())) {
            ErrorLogger.logError("error in home");
            this.refreshLayout.setEnabled(true);
            AppUtils.dismissProgress(getActivity());
        }
    }

    /**
     * Closes any wait dialog for every feed event, then keeps only the "HomePage" screen. A
     * missing or empty title hides the title view while the list is still shown.
     */
    @Subscribe
    public void onFeedsRecieved(SponsoredFeedDO sponsoredFeedDO) {
        AppUtils.dismissProgress(getActivity());
        try {
            if (!sponsoredFeedDO.getScreenName().equals("HomePage")) {
                return;
            }
            if (sponsoredFeedDO.getSponsoredFeed() != null && sponsoredFeedDO.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(this.sponsoredFeedRV, this.sponsoredFeedTitle);
                this.sponsoredFeedTitle.setText(sponsoredFeedDO.getFeedTitle());
                if (sponsoredFeedDO.getFeedTitle() == null || sponsoredFeedDO.getFeedTitle().equals("")) {
                    AppUtils.hideViews(this.sponsoredFeedTitle);
                }
                this.sponsoredFeedRV.setAdapter(new SponsoredFeedAdapter(getActivity(), sponsoredFeedDO.getSponsoredFeed(), false, this.screenWidth));
            }
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * When the fragment is shown again, a leftover spinner is cleared. If both home and traffic
     * data exist, a traffic refresh runs at once, restarting a chain that stopped while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.refreshLayout.setRefreshing(false);
            if (this.homeData != null && this.trafficData != null) {
                scheduleTrafficRefresh(true);
            }
        }
    }

    /**
     * Registration here pairs with unregister in onStop, so subscribers get events only while the
     * fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * A successful check-in sets the shared id, flag and current time, switches the quick action
     * to check-out, reloads home data quietly and opens the workout tab.
     */
    @Subscribe
    public void onSuccessEvent(CheckinDO checkinDO) {
        try {
            AppUtils.dismissProgress(getActivity());
            AppApplication.checkedInId = checkinDO.getCheckedInId();
            AppApplication.isCheckedIn = true;
            AppApplication.checkInDate = new Date();
            this.checkInQABtn.setText("CHECK OUT");
            this.checkInQAImg.setImageResource(com.ydl.takecharge.R.drawable.checkout_qa_icon);
            loadHomeData(false);
            this.listener.openWorkoutTab();
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Closes the wait dialog for any BaseResponseDO. The branch accepts the success message with
     * either spelling of "successfully" and has no further action.
     */
    @Subscribe
    public void onSuccessEvent(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(getActivity());
        try {
            if (baseResponseDO.getStatus().equals("success") && (baseResponseDO.getMessage().equals("Choice has been added sucessfully.")
                    || baseResponseDO.getMessage().equals("Choice has been added successfully."))) {
                // submitSurveyAnswer has already removed the answered question and shown the next.
            }
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * An empty survey is ignored. A non-empty one replaces the stored survey and shows its first
     * question. A null list throws and is logged.
     */
    @Subscribe
    public void onSurveyEvent(SurveyDO surveyDO) {
        try {
            if (surveyDO.getSurvey().size() > 0) {
                this.survey = surveyDO;
                showSurveyQuestion();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * An empty trainer list hides the live trainer section. A non-empty one shows it through the
     * same adapter as the star trainers.
     */
    @Subscribe
    public void onTrainersRecieved(List<LiveTrainerDO> list) {
        try {
            if (list.size() <= 0) {
                AppUtils.hideViews(this.liveTrainerLayout);
                return;
            }
            AppUtils.showViews(this.liveTrainerLayout);
            this.liveTrainersRV.setAdapter(new StarTrainerAdapter(getActivity(), list));
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Stores the snapshot before drawing it, so fcTrafficCard clicks and onHiddenChanged see it
     * even if showTraffic then throws on a bad field.
     */
    @Subscribe
    public void trafficReceived(FCTrafficDO trafficData) {
        try {
            this.trafficData = trafficData;
            showTraffic();
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The host activity must implement this. It lets the fragment open the chat bot and switch to
     * the workout tab without knowing the activity's type.
     */
    public interface OnFragmentInteractionListener {
        void openChatBot();

        void openWorkoutTab();
    }
}
