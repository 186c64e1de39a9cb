/*
 * Runs the app's home dashboard tab: it loads a home-page response through ApiClient, receives it
 * and other results as EventBus events, and shows or hides each card to match that data and the
 * app's global mode flags. The fragment's fields, the AppApplication statics and
 * ApiConfig.campaignId hold the state. Several Handlers run the banner auto-scroll, the checked-in
 * timer and the delayed tips. A guided tour of tips scrolls to cards in a fixed order and records
 * each shown tip in AppPrefs. Location settings, auto check-in and step-count recording through
 * the fitness API are set up only after the home data arrives. Work that needs other classes is
 * handed to listener and runnable objects built around this fragment, and public static helpers
 * let those objects call back into it.
 */
package app.home;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.libraries.other.TrafficMeter;
import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.zaldeto.arccustomerapp.model.home.LogSetepDO;
import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.model.workout.CheckoutDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.CoinBalanceActivity;
import com.zaldeto.arccustomerapp.view.dashboard.campaign.LeaderboardActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.community.FriendListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.ClientTestimonials;
import com.zaldeto.arccustomerapp.view.dashboard.home.FCTrafficActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.MyActivitiesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.TotalCheckInsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.steps.StepCountActivity;
import com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.FCMembershipsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.CheckoutActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.newMember.CompleteProfileActivity;
import com.zaldeto.arccustomerapp.view.starter.FCListingActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.gson.Gson;
import com.gun0912.tedpermission.normal.TedPermission;
import com.rd.PageIndicatorView;
import com.vinay.ticker.lib.TickerView;
import com.ydl.takecharge.R;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import app.dashboard.home.feature.CommunityAdapter;
import app.dashboard.home.feature.HomeFeatureAdapter;
import app.dashboard.home.feature.LiveSessionAdapter;
import app.dashboard.home.feature.NotificationAdapter;
import app.dashboard.home.feature.SponsoredFeedAdapter;
import app.dashboard.home.feature.StarTrainerAdapter;
import app.dashboard.home.feature.TodayTaskAdapter;
import app.dashboard.stats.ThisWeekAdapter;
import app.history.HistoryRequest;
import app.network.api.ApiClient;
import app.network.api.ServiceAlertCallback;
import app.network.tracking.ScreenTracker;
import app.ui.helpers.ApiConfig;
import app.ui.helpers.AppPrefs;
import app.ui.helpers.AppUtils;
import app.ui.helpers.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The host activity must implement HomeTabListener. Every card starts hidden in onCreateView and
 * becomes visible only through populateHomeViews, showTrafficData or the other event handlers,
 * which run when their responses arrive.
 */
public class HomeTabFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Set in onAttach and cleared in onDetach, so it can be used only while the fragment is
     * attached to its activity.
     */
    public HomeTabListener listener;
    /**
     * Holds the latest home-page response. It stays null until the first homeDataReceived, and
     * onResume and onHiddenChanged check for that null before using it.
     */
    public HomePageDO homeData;
    /**
     * Holds the last intent started by some of the click branches; the other branches start their
     * intents without storing them.
     */
    public Intent pendingIntent;
    public RelativeLayout headerLayout, startWorkoutLayout, locationPermissionLayout, advertisementLayout, notificationLayout, videoCallLayout, lastWoDetailsLayout, notificationRelativeLayout, stepCountLayout;
    public RelativeLayout fcTrafficLayout, upgradeMembershipLayout, appUpdateLayout;
    public LinearLayout basicLayout, locationDetectionLayout, singleNotificationLayout, contentContainer, lastWoLinearLayout, mainContainer, transformationLayout, myActivityLayout, liveTrainerLayout, fcTrafficCard, gymStatusLayout;
    public LinearLayout thisWeekWorkoutLayout, quickActionsLayout, campaignBlockLayout, campaignPointsLayout, campaignRankLayout, todayTaskLayout, trainerChangeLayout;
    public LinearLayout allTrainersLayout, profileMeterLayout, campaignContainer;
    public CardView checkedInCard, totalTimeCard, totalCheckInCard, stepCountCard, sleepActivityCard, thisWeekCard, batchInfoCard, communityCard, campaignPointsCard;
    public CardView lastWoDetailsCard, campaignCard, locationCard;
    public ImageView userImage, notificationImage, rightImage, timerImage, lastWoImage, shineImage;
    public ImageView stepImage, transformationImage, myActivityImage, maleImage, femaleImage, campaignImage, gymLogoImage;
    public ImageView pointImage, rankImage, communityBgImage, upgradeMembershipImage;
    public TextView titleText, notificationCountText, gymStatusText, lastWoDateText, lastWoLabel, lastWoText, checkInTimeText, checkInTimeLabel;
    public TextView lastCheckInTimeLabel, checkoutLabel, startWorkoutLabel, totalTimeText, totalTimeLabel, totalCheckInText, totalCheckInLabel;
    public TextView stepCountLabel, stepCountText, oldStepCountLabel, oldStepCountText, sleepActivityText, sleepActivityLabel, thisWeekDaysLabel, quickActionsLabel;
    public TextView batchTitleText, batchSubtitleText, batchDescriptionText, profileMeterTitle, profileMeterDescription, liveTrainerLabel, trafficCardHeader;
    public TextView maleCountText, femaleCountText, trafficTimeText, trafficDetailsText, trafficTitleText, trafficInfoText;
    public TextView locationPermissionTitleText, locationPermissionDescriptionText, locationEnableButton, locationDismissButton, locationDetectionText, notificationText;
    public TextView appUpdateButton, appUpdateTitleText, campaignButtonText, campaignPointsText, campaignPointsLabel, campaignRankText, campaignRankLabel, freeTrialNotificationText;
    public TextView todayTaskLabel, trainerLabel, trainerNameText, trainerChangeText, allTrainersLabel;
    public ProgressBar profileMeterBar;
    public RecyclerView advertisementList, notificationList, liveSessionList, todayTaskList;
    public RecyclerView featuresList, statsDaysList, liveTrainersList, allTrainersList, friendsList;
    public TickerView notificationTicker;
    public SwipeRefreshLayout refreshLayout;
    public PageIndicatorView advertisementIndicator, notificationIndicator;
    public TrafficMeter trafficMeter;
    public String infoText;
    public MaterialTapTargetPrompt tipPrompt;

    public NestedScrollView scrollView;
    /**
     * requestCode starts as the settings-check request code published by
     * LocationSettingsFailureListener; deviceWidth is filled in onCreateView.
     */
    public int deviceWidth, requestCode = LocationSettingsFailureListener.REQUEST_CHECK_SETTINGS, startTipIndex = 1;
    /**
     * When true, the next BaseResponseDO opens the physiotherapy assessment instead of reloading
     * the home data; onSuccessEvent resets it to false first.
     */
    public boolean physiotherapyPending = false;
    /**
     * While this is false, populateHomeViews may show the service-type dialog each time the
     * server's flag asks for it; nothing shown here sets it to true.
     */
    public boolean serviceAlertShown = false;
    public boolean tipsInProgress = false;
    /**
     * Covers the cumulative and delta step-count data types. onResume tests the last signed-in
     * account against these options before it subscribes to step recording.
     */
    public FitnessOptions fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA)
            .build();


    /**
     * Callback into the host activity. It is used when a notification link or the community card
     * sends the user to the community tab.
     */
    public interface HomeTabListener {
        void openCommunityTab();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeTabListener) {
            listener = (HomeTabListener) context;
        } else {
            throw new RuntimeException(context
                    .toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_home_tab, container, false);

        upgradeMembershipLayout = v.findViewById(R.id.upgradeMembrshipLay);
        upgradeMembershipImage = v.findViewById(R.id.upgradeMembrshipImg);

        campaignPointsCard = v.findViewById(R.id.campaignPointsCV);
        rankImage = v.findViewById(R.id.rankImg);
        pointImage = v.findViewById(R.id.pointImg);
        campaignContainer = v.findViewById(R.id.campaignRL);

        videoCallLayout = v.findViewById(R.id.videoCallLayout);
        liveSessionList = v.findViewById(R.id.liveSessionRV);

        friendsList = v.findViewById(R.id.frndsRV);
        communityBgImage = v.findViewById(R.id.communityBgImg);
        communityCard = v.findViewById(R.id.communityCard);
        shineImage = v.findViewById(R.id.shineImg);

        singleNotificationLayout =v.findViewById(R.id.singleNotifLayout);
        notificationText = v.findViewById(R.id.txtNotification);
        notificationTicker = v.findViewById(R.id.tickerView);

        locationCard=v.findViewById(R.id.acLayout);
        locationDetectionLayout=v.findViewById(R.id.acDetectionLayout);
        locationDetectionText=v.findViewById(R.id.acDetectionTxt);
        locationPermissionLayout=v.findViewById(R.id.acPermissionLayout);
        locationDismissButton=v.findViewById(R.id.acPermissionDismissBtn);
        locationEnableButton=v.findViewById(R.id.acEnableBtn);
        locationPermissionDescriptionText=v.findViewById(R.id.acPermissionDescriptionTxt);
        locationPermissionTitleText=v.findViewById(R.id.acPermissionTitleTxt);


        contentContainer = v.findViewById(R.id.container);
        scrollView = v.findViewById(R.id.scroller);
        rightImage = v.findViewById(R.id.rightImg);
        timerImage = v.findViewById(R.id.timerImg);
        lastWoLinearLayout = v.findViewById(R.id.lastWoLinear);
        lastWoImage = v.findViewById(R.id.lastWoImg);
        notificationRelativeLayout=v.findViewById(R.id.notificationRelative);

        // The screen width in pixels is read once here and later passed to the live-session and
        // notification adapters.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(outMetrics);
        deviceWidth = outMetrics.widthPixels;

        mainContainer = (LinearLayout) v.findViewById(R.id.mainContainer);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
        contentContainer =  v.findViewById(R.id.container);
        headerLayout = (RelativeLayout) v.findViewById(R.id.headerLayout);
        titleText =  v.findViewById(R.id.txtTitle);
        notificationCountText =  v.findViewById(R.id.notificationCountTxt);
        notificationImage =  v.findViewById(R.id.notificationImg);
        userImage= v.findViewById(R.id.rdUserImg);
        advertisementLayout=v.findViewById(R.id.advertisementLayout);
        advertisementList=v.findViewById(R.id.advertisementRV);
        advertisementIndicator=v.findViewById(R.id.pageIndicator);
        gymStatusLayout=v.findViewById(R.id.gymStatusLayout);
        gymStatusText=v.findViewById(R.id.gymStatusTxt);
        notificationLayout=v.findViewById(R.id.notificationLayout);
        notificationList=v.findViewById(R.id.notificationRV);
        notificationIndicator=v.findViewById(R.id.notificationPageIndicator);
        checkedInCard=v.findViewById(R.id.checkedInCard);
        lastWoDetailsCard =v.findViewById(R.id.lastWODetailsCard);
        lastWoDetailsLayout=v.findViewById(R.id.lastWODetailsRL);
        lastWoDateText =v.findViewById(R.id.lastWODate);
        lastWoLabel=v.findViewById(R.id.lastWOL);
        lastWoText=v.findViewById(R.id.lastWO);
        checkInTimeText=v.findViewById(R.id.checkInTime);
        checkInTimeLabel=v.findViewById(R.id.checkInTimeL);

        lastCheckInTimeLabel=(TextView) v.findViewById(R.id.lastCheckInTimeLbl);
        checkoutLabel=v.findViewById(R.id.checkoutL);
        startWorkoutLayout=v.findViewById(R.id.relativeStartWorkout);
        startWorkoutLabel=v.findViewById(R.id.startWorkoutLbl);
        basicLayout=v.findViewById(R.id.linearBasic);
        totalTimeCard=v.findViewById(R.id.totalTimeCV);
        totalTimeText=v.findViewById(R.id.totalTimeTxt);
        totalTimeLabel=v.findViewById(R.id.totalTimeLbl);
        totalCheckInCard=v.findViewById(R.id.totalCheckInCV);
        totalCheckInText=v.findViewById(R.id.totalCheckInTxt);
        totalCheckInLabel=v.findViewById(R.id.totalCheckInLbl);
        stepCountCard=v.findViewById(R.id.stepCountCV);
        stepCountLabel=v.findViewById(R.id.stepCountLbl);
        stepCountText=v.findViewById(R.id.stepCountTxt);
        stepCountLayout =v.findViewById(R.id.newStepCountView);
        stepImage=v.findViewById(R.id.stepImg);
        oldStepCountLabel=(TextView) v.findViewById(R.id.stepCountLblOld);
        oldStepCountText=(TextView) v.findViewById(R.id.stepCountTxtOld);
        sleepActivityCard=v.findViewById(R.id.sleepActivityCV);
        sleepActivityText=v.findViewById(R.id.sleepActivityTxt);
        sleepActivityLabel=v.findViewById(R.id.sleepActivityLbl);
        thisWeekWorkoutLayout=v.findViewById(R.id.linearThisWeekWorkout);
        thisWeekCard=v.findViewById(R.id.thisWeekLayout);
        thisWeekDaysLabel=v.findViewById(R.id.thisWeekWODaysL);
        statsDaysList=v.findViewById(R.id.statsDaysRV);
        quickActionsLayout=v.findViewById(R.id.linearQuickActions);
        quickActionsLabel=v.findViewById(R.id.quickActionsLbl);
        featuresList=v.findViewById(R.id.featuresRV);
        transformationLayout=v.findViewById(R.id.transformationLayout);
        transformationImage=v.findViewById(R.id.transformationImg);
        myActivityLayout=v.findViewById(R.id.myActivityLayout);
        myActivityImage=v.findViewById(R.id.myActivityImg);
        batchInfoCard=v.findViewById(R.id.batchInfoLayout);
        batchTitleText=v.findViewById(R.id.batchTitle);
        batchSubtitleText=v.findViewById(R.id.batchSubtitle);
        batchDescriptionText=v.findViewById(R.id.batchDescription);
        profileMeterLayout=v.findViewById(R.id.meterLayout);
        profileMeterTitle=v.findViewById(R.id.profileMeterTitle);
        profileMeterDescription=v.findViewById(R.id.profileMeterDescription);
        profileMeterBar=v.findViewById(R.id.profileMeter);
        liveTrainerLayout=v.findViewById(R.id.liveTrainerLayout);
        liveTrainerLabel=v.findViewById(R.id.liveTrainerLbl);
        liveTrainersList=v.findViewById(R.id.liveTrainersRV);
        fcTrafficCard=v.findViewById(R.id.fcTrafficCard);
        trafficCardHeader=v.findViewById(R.id.trafficCardHeader);
        fcTrafficLayout=v.findViewById(R.id.fcTrafficLayout);
        trafficMeter=v.findViewById(R.id.snake);
        maleImage=v.findViewById(R.id.maleImg);
        maleCountText=v.findViewById(R.id.maleCount);
        femaleImage=v.findViewById(R.id.femaleImg);
        femaleCountText=v.findViewById(R.id.femaleCount);
        trafficTimeText=v.findViewById(R.id.trafficTimeTxt);
        trafficDetailsText=v.findViewById(R.id.trafficDetails);
        trafficTitleText=v.findViewById(R.id.txtTrafficTitle);
        trafficInfoText =v.findViewById(R.id.txtTrafficInfo);

        appUpdateLayout=v.findViewById(R.id.appUpdateLayout);
        appUpdateButton=v.findViewById(R.id.appUpdateBtn);
        appUpdateTitleText=v.findViewById(R.id.updateTitle);
        campaignCard=v.findViewById(R.id.campaignCV);
        campaignImage=v.findViewById(R.id.campaignImg);
        campaignButtonText=v.findViewById(R.id.campaignTxt);
        campaignBlockLayout=v.findViewById(R.id.linearCampaign);

        campaignPointsLayout=v.findViewById(R.id.campaignPointsLayout);
        campaignPointsText=v.findViewById(R.id.campaignPointsTxt);
        campaignPointsLabel=v.findViewById(R.id.campaignPointsLbl);
        campaignRankLayout=v.findViewById(R.id.campaignRankLayout);
        campaignRankText=v.findViewById(R.id.campaignRankTxt);
        campaignRankLabel=v.findViewById(R.id.campaignRankLbl);

        gymLogoImage=v.findViewById(R.id.gymLogoImg);
        freeTrialNotificationText =v.findViewById(R.id.txtFreeTrialNotification);

        todayTaskLayout=v.findViewById(R.id.todayTaskLayout);
        todayTaskLabel=v.findViewById(R.id.lblTodayTask);
        todayTaskList =v.findViewById(R.id.todayTaskRV);

        trainerChangeLayout=v.findViewById(R.id.linearTrainerChange);
        trainerLabel=v.findViewById(R.id.txtLabel);
        trainerNameText=v.findViewById(R.id.txtTrainerName);
        trainerChangeText=v.findViewById(R.id.txtTrainerChange);

        allTrainersLayout=v.findViewById(R.id.allTrainerLayout);
        allTrainersLabel=v.findViewById(R.id.allTrainerLbl);
        allTrainersList=v.findViewById(R.id.allTrainersRV);


        // Pull-to-refresh stays disabled until the first home response or a matching error turns
        // it back on, so the user cannot start a second load while the first is still running.
        refreshLayout.setEnabled(false);
        // The campaign views and the all-trainers row are hidden on their own; populateHomeViews
        // shows them only when the response has a campaign id or a non-empty trainer list.
        AppUtils.hideViews(campaignCard,campaignBlockLayout,allTrainersLayout);

        // Every data-driven card starts hidden. populateHomeViews decides visibility one section
        // at a time, so a section the server leaves out stays hidden.
        AppUtils.hideViews(headerLayout,advertisementLayout,gymStatusLayout,notificationLayout,lastWoDetailsCard, checkedInCard,startWorkoutLayout,totalTimeCard,totalCheckInCard,stepCountCard,
                sleepActivityCard,thisWeekWorkoutLayout,quickActionsLabel,featuresList,transformationLayout,myActivityLayout,
                batchInfoCard,liveTrainerLayout,fcTrafficCard,stepCountLayout,locationCard,
                locationDetectionLayout,profileMeterLayout,singleNotificationLayout,communityCard,todayTaskLayout,
                trainerChangeLayout
        );
        // Only the look changes here: bold, regular, light and semibold faces are applied to fixed
        // groups of text views through AppUtils.
        AppUtils.setBoldTypeface(getContext(),titleText,notificationCountText,gymStatusText,startWorkoutLabel,checkoutLabel,totalTimeText,
                totalCheckInText,stepCountText,sleepActivityText,thisWeekDaysLabel,batchTitleText,liveTrainerLabel,trafficCardHeader,trafficTitleText,quickActionsLabel,locationPermissionTitleText,locationEnableButton,
                campaignPointsText,campaignRankText,
                appUpdateButton,appUpdateTitleText,
                todayTaskLabel,
                trainerNameText,trainerChangeText,allTrainersLabel);
        AppUtils.setRegularTypeface(getContext(),totalTimeLabel,totalCheckInLabel,stepCountLabel,sleepActivityLabel,maleCountText,femaleCountText,
                trafficTimeText,trafficDetailsText,trafficInfoText,batchDescriptionText,locationPermissionDescriptionText,
                locationDismissButton,locationDetectionText,campaignPointsLabel,campaignRankLabel
        );
        AppUtils.setLightTypeface(getContext(),batchSubtitleText,lastCheckInTimeLabel);
        AppUtils.setSemiboldTypeface(getContext(),campaignButtonText,freeTrialNotificationText);

        // The first load shows the wait dialog. onResume reloads only when homeData is already
        // set, so the first resume does not send a second request while this one is still in
        // flight.
        loadHomeData(true);

        advertisementList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        liveTrainersList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        notificationList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        friendsList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        friendsList.setNestedScrollingEnabled(false);
        liveSessionList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));

        // This replaces the manager set on notificationList a few lines above, so the
        // HomeLayoutManager, built with this fragment, is the one in effect for the notification
        // cards.
        LinearLayoutManager layoutManager = new HomeLayoutManager(HomeTabFragment.this,getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        notificationList.setLayoutManager(layoutManager);

        // Each of these views uses this fragment as its click listener, and onClick tells them
        // apart by view id.
        notificationImage.setOnClickListener(this);
        userImage.setOnClickListener(this);
        checkoutLabel.setOnClickListener(this);
        startWorkoutLayout.setOnClickListener(this);
        startWorkoutLabel.setOnClickListener(this);
        lastWoDetailsCard.setOnClickListener(this);
        lastWoText.setOnClickListener(this);
        totalTimeCard.setOnClickListener(this);
        totalCheckInCard.setOnClickListener(this);
        stepCountCard.setOnClickListener(this);
        sleepActivityCard.setOnClickListener(this);thisWeekWorkoutLayout.setOnClickListener(this);
        statsDaysList.setOnClickListener(this);
        transformationLayout.setOnClickListener(this);
        myActivityLayout.setOnClickListener(this);
        batchInfoCard.setOnClickListener(this);
        fcTrafficCard.setOnClickListener(this);
        // Pull-to-refresh calls onRefresh, which reloads the data without the wait dialog.
        refreshLayout.setOnRefreshListener(this);

        stepCountLayout.setOnClickListener(this);
        locationDismissButton.setOnClickListener(this);
        locationEnableButton.setOnClickListener(this);
        profileMeterLayout.setOnClickListener(this);
        communityCard.setOnClickListener(this);
        appUpdateButton.setOnClickListener(this);
        campaignCard.setOnClickListener(this);
        campaignPointsLayout.setOnClickListener(this);
        campaignRankLayout.setOnClickListener(this);
        freeTrialNotificationText.setOnClickListener(this);
        trainerChangeText.setOnClickListener(this);
        videoCallLayout.setOnClickListener(this);
        upgradeMembershipLayout.setOnClickListener(this);

        // Logs the stored user id, with "0" as the default when none is saved.
        ErrorLogger.logDebug("Data " + AppPrefs.getInstance().getString(AppPrefs.USER_ID, "0") + " 1");

        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshLayout.setRefreshing(false);

            // The tips are resumed only when both home and traffic data have arrived and the
            // traffic card is on screen. A delay of 0 makes the runnable run after the current
            // message, once the tab's views are visible again.
            if (homeData != null && trafficData != null && isVisible()
                    && fcTrafficCard.getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new ResumeTipsRunnable(this), 0);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        // Stops banner auto-scroll and the checked-in clock so their runnables do not keep posting
        // while the fragment is stopped. The reload on resume starts the clock again.
        if (bannerRunnable != null) bannerHandler.removeCallbacks(bannerRunnable);
        // Removing every callback and message ends any pending timer tick that was posted by
        // startCheckinTimer.
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (advertisementList.getAdapter().getItemCount() > 0) {
                PlayerView playerView = (PlayerView) advertisementList.getLayoutManager().findViewByPosition(currentAdPosition).findViewById(R.id.videoView);
                if (playerView.getPlayer() != null)
                    playerView.getPlayer().pause();
            }
        } catch (Exception e) {
            ErrorLogger.logDebug(e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeData != null) loadHomeData(false);

        // The stored profile image is loaded only when it is neither blank nor exactly the bare
        // static base URL. Either of those cases shows the bundled default avatar.
        if(!AppPrefs.getInstance().getString(AppPrefs.PROFILE_IMAGE, "").trim().equalsIgnoreCase("") &&
                !AppPrefs.getInstance().getString(AppPrefs.PROFILE_IMAGE, "").trim().equalsIgnoreCase("https://www.app-static.example/static/")){
            AppUtils.loadImageUrl(getContext(), userImage, AppPrefs.getInstance().getString(AppPrefs.PROFILE_IMAGE, ""));
        } else AppUtils.loadImageResource(getContext(), userImage, R.drawable.ic_user_color);

        // The fitness preference defaults to true. Only when it is on and the signed-in account
        // holds every permission in fitnessOptions does the card show "0" and start step
        // recording; otherwise the step card reads "Enable".
        if (AppPrefs.getInstance().getBoolean(AppPrefs.fitnessEnabled, true)) {
            if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessOptions)) {
                sleepActivityText.setText("Coming Soon");
                stepCountText.setText("0");
                if (GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), fitnessOptions)) {
                    subscribeStepCount();
                }
            } else {
                sleepActivityText.setText("Coming Soon");
                stepCountText.setText("Enable");
            }
        } else {
            sleepActivityText.setText("Coming Soon");
            stepCountText.setText("Enable");
        }

    }

    /**
     * Shows a wait dialog, then sends the chosen service type for the stored user id (defaulting
     * to "0") as a form-encoded request with the current auth token. ServiceAlertCallback, built
     * with the same ApiClient, handles the reply.
     */
    public static void sendServiceAlert(HomeTabFragment fragment, int serviceType) {
        AppUtils.showWaitDialog(fragment.getContext());
        ApiClient apiClient = new ApiClient(fragment.getContext());
        String userId = AppPrefs.getInstance().getString(AppPrefs.USER_ID, "0");
        // The call goes through the static ApiClient.apiService, so the ApiClient built just above
        // is used only to build the callback.
        ApiClient.apiService.serviceAlert(ApiConfig.authToken, "application/x-www-form-urlencoded", userId, serviceType)
                .enqueue(new ServiceAlertCallback(apiClient));
    }

    /**
     * Shows a "Please wait..." progress, then asks ScreenTracker to submit the request; any reply
     * reaches this fragment only through its event handlers.
     */
    public static void submitTrainerRequest(HomeTabFragment fragment) {
        AppUtils.showProgress(fragment.getActivity(), "Please wait...", true);
        new ScreenTracker(fragment.getActivity()).submitRequest();
    }

    /**
     * Static entry point for code that holds only a fragment reference; it restarts the tip tour
     * exactly as resetTipsSequence does.
     */
    public static void resetTipsFor(HomeTabFragment fragment) {
        fragment.resetTipsSequence();
    }

    /**
     * Static entry point that moves the tour on by one tip through showNextTip.
     */
    public static void advanceTips(HomeTabFragment fragment) {
        fragment.showNextTip();
    }

    @Subscribe
    public void homeDataReceived(HomePageDO response) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        homeData = response;
        populateHomeViews();

        // The live-session row is shown only for a non-empty list. Any exception while building
        // the adapter is logged and the row is left as it was.
        try {
            if (homeData.getLiveSessions() != null && homeData.getLiveSessions().size() > 0) {
                AppUtils.showViews(videoCallLayout);
                liveSessionList.setAdapter(new LiveSessionAdapter(
                        getActivity(),
                        homeData.getLiveSessions(),
                        true,deviceWidth,
                        new LiveSessionFragment(this)));
            } else {
                AppUtils.hideViews(videoCallLayout);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }

        // The tour is skipped in the free version and in workout-only mode.
        if(!AppApplication.isFreeVersion && !AppApplication.isWorkoutOnlyMode){
            // in case tips navigation was not completed previously, start it now
            resetTipsSequence();
        }

        if(AppApplication.isAutoCheckinEnabled){
            // The location client, settings client, callback and request are rebuilt on every home
            // response while auto check-in is enabled.
            locationClient= LocationServices.getFusedLocationProviderClient(getActivity());
            settingsClient= LocationServices.getSettingsClient(getActivity());

            locationCallback=new AutoCheckinLocationCallback(this);

            // Asks for high-accuracy fixes every 10 seconds, and accepts them as often as every 5
            // seconds when they are available sooner.
            locationRequest=new LocationRequest();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            ArrayList<LocationRequest> requests=new ArrayList<>();
            if(locationRequest!=null)requests.add(locationRequest);
            // The settings request holds just this one location request; checkLocationSettings
            // later checks the device against it.
            locationSettingsRequest=new LocationSettingsRequest.Builder()
                    .addAllLocationRequests(requests)
                    .build();
            // The radius defaults to "25" meters and is replaced only by a non-null, non-empty
            // server value; it is shown in the permission card's description.
            if(homeData.getAutoCheckinRadius()!=null && !homeData.getAutoCheckinRadius().equals(""))radiusMeters=homeData.getAutoCheckinRadius();
            locationPermissionDescriptionText.setText("App will use your location to auto check-in you if you are within "+radiusMeters+" meters of the Fitness Center premises");

            // if permission is not granted show the location permission view
            checkLocationPermission(false);
        }
    }

    /**
     * These location fields are set only in the auto check-in branch of homeDataReceived.
     * checkLocationSettings uses settingsClient and locationSettingsRequest, so it must not run
     * before that branch has run.
     */
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public LocationSettingsRequest locationSettingsRequest;
    public String radiusMeters="25";
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public Location lastLocation;

    public final void checkLocationPermission(boolean fromPermissionDialog){
        // Reads the fine-location permission. Its result decides between the detection view and
        // the permission view.
        boolean hasPermission=(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED);
        if(hasPermission){
            // got permission - show the detection view and check the location settings
            if(homeData.getIsFCOpen().equals("1") && homeData.getIsCheckedIn().equals("0")){
                AppUtils.showViews(locationDetectionLayout, locationCard);
                AppUtils.hideViews(locationPermissionLayout);
                checkLocationSettings();
            } else AppUtils.hideViews(locationCard);
        } else{
            // Without permission the card offers enable and dismiss buttons. Only the enable
            // button passes true, which goes on to show the system prompt.
            AppUtils.showViews(locationCard, locationPermissionLayout);

            // if not from the permission dialog, do not do further actions
            if (fromPermissionDialog == false) return;

            // TedPermission asks for fine location. If the user denies it, TedPermission shows the
            // denied title and message with a button that opens Settings; a grant goes to
            // LocationPermissionGrantedListener, built with this fragment.
            TedPermission.Builder permissionRequest = TedPermission.create();
            permissionRequest.setPermissionListener(new LocationPermissionGrantedListener(this));
            permissionRequest.setDeniedTitle("Permission denied");
            permissionRequest.setDeniedMessage("If you reject this permission, you will be unable to use this service" + "\n\n" +
                    "Please turn on permissions in Settings");
            permissionRequest.setGotoSettingButtonText("Go To Settings");
            permissionRequest.setPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION });
            permissionRequest.check();
        }
    }

    public final void checkLocationSettings(){
        // The two listeners are tied to the activity, so the Tasks API drops them when the
        // activity stops. Success and failure handling then continue in the listener classes,
        // which receive this fragment.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(getActivity(), new LocationSettingsSuccessListener(this))
                .addOnFailureListener(getActivity(), new LocationSettingsFailureListener(this));
    }

    public void subscribeStepCount() {
        // Subscribes the last signed-in account to recording of the cumulative step count. Only
        // success gets a listener, so a failed subscription leaves the card as onResume set it.
        Fitness.getRecordingClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()))
                .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addOnSuccessListener(new StepCountSuccessListener(this));
    }

    /**
     * Turns homeData into views one section at a time. Later steps may hide what earlier ones
     * showed: the free-version, workout-only and nutrition-only blocks near the end run last, so
     * their hides take effect.
     */
    public final void populateHomeViews() {
        // Closes the wait dialog from loadHomeData; the header, activity shortcuts and step view
        // then appear, except that nutrition-only mode hides the step view again.
        AppUtils.dismissProgress(getActivity());
        AppUtils.showViews(headerLayout,transformationLayout,myActivityLayout,stepCountLayout);
        if (AppApplication.isNutritionOnlyMode) AppUtils.hideViews(stepCountLayout);

        // Greets the user with the trimmed stored name when one exists, so a saved name with
        // spaces around it is shown without them. A blank name shows "Welcome".
        titleText.setText(!AppPrefs.getInstance().getString(AppPrefs.USER_NAME, "").trim().equalsIgnoreCase("") ? "Hi "+ AppPrefs.getInstance().getString(AppPrefs.USER_NAME, "").trim() : "Welcome");

        // The service-type dialog needs all three: the server flag equal to "1" (case ignored),
        // physiotherapy enabled in the app, and serviceAlertShown still false. Its two options are
        // handled by ServiceAlertDialogListener.
        if (serviceAlertShown == false && homeData.getShowServiceAlert() != null &&
                homeData.getShowServiceAlert().equalsIgnoreCase("1") && AppApplication.isPhysiotherapyEnabled) {
            AppUtils.showConfirmDialogOptions(getContext(), "What kind of service are\u00a0you are looking for?",
                    "", "Physiotherapy", "Fitness training",
                    new ServiceAlertDialogListener(this), true, false);
        }

        // unread notifications count
        if(!homeData.getUnReadNotifications().equalsIgnoreCase("0")){
            notificationCountText.setVisibility(View.VISIBLE);
            notificationCountText.setText(" " + homeData.getUnReadNotifications() + " ");
        } else notificationCountText.setVisibility(View.GONE);

        // sponsored feed
        try {
            // setOnFlingListener(null) must run before attaching PagerSnapHelper, because
            // attachToRecyclerView throws IllegalStateException when the list already has a fling
            // listener, and this block runs again on every refresh with more than one banner. The
            // earlier refresh's scroll listeners are cleared too, so they do not pile up.
            if (homeData.getSponsoredFeed().size() > 0) {
                AppUtils.showViews(advertisementLayout);
                SponsoredFeedAdapter adapter = new SponsoredFeedAdapter(getActivity(), homeData.getSponsoredFeed(), true, 0, false,
                        new SponsoredFeedClickListener(this));
                advertisementList.setAdapter(adapter);

                if (homeData.getSponsoredFeed().size() > 1) {
                    AppUtils.showViews(advertisementIndicator);

                    advertisementList.setItemAnimator(new DefaultItemAnimator());
                    advertisementList.setOnFlingListener(null);
                    advertisementList.clearOnScrollListeners();
                    new PagerSnapHelper().attachToRecyclerView(advertisementList);
                    advertisementIndicator.setCount(adapter.getItemCount());
                    advertisementList.addOnScrollListener(new BannerScrollListener(this));

                    // Removing any pending banner post before starting again leaves a single
                    // pending post from this path after each refresh.
                    if(bannerRunnable != null) bannerHandler.removeCallbacks(bannerRunnable);
                    startBannerAutoScroll();
                } else AppUtils.hideViews(advertisementIndicator);

            } else AppUtils.hideViews(advertisementLayout);
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }

        // feature currently not available in free version
        if (!AppApplication.isFreeVersion) {
            // An open center ("1") sets the global open flag, shows the trainer row and requests
            // gym status; the results come back as the FCTrafficDO and trainer-list events handled
            // further down.
            if(homeData.getIsFCOpen().equals("1")){
                if (!AppApplication.isFCOpen) AppApplication.isFCOpen = true;
                AppUtils.showViews(liveTrainerLayout);
                new ApiClient(getActivity()).fetchGymStatus();
            } else AppUtils.hideViews(liveTrainerLayout);
        }
        // if - it is a free version then show free trial related notification text
        if(getActivity().getPackageName().equals(AppApplication.freeTrialPackageName)){
            AppUtils.showViews(freeTrialNotificationText);
        } else AppUtils.hideViews(freeTrialNotificationText);

        // notifications
        if (homeData.getNotifications() != null) {
            if (homeData.getNotifications().size() > 0) {
                AppUtils.showViews(notificationLayout);
                AppUtils.hideViews(notificationIndicator);

                // more than 1 notification - hide singleView and show tickerView
                if (homeData.getNotifications().size() > 1) {
                    AppUtils.showViews(notificationTicker);
                    AppUtils.hideViews(singleNotificationLayout);

                    // The ticker's children are replaced with an empty list before one text view
                    // per notification is added, so a refresh builds the ticker anew from the
                    // current list.
                    notificationTicker.setChildViews(new ArrayList<View>());
                    notificationTicker.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));

                    for (int index = 0; index < homeData.getNotifications().size(); ++index) {
                        Notifications notification = homeData.getNotifications().get(index);

                        TextView tickerTextView = new TextView(getActivity());
                        tickerTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
                        tickerTextView.setTextColor(ContextCompat.getColor(getActivity(),android.R.color.white));
                        tickerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        tickerTextView.setGravity(Gravity.CENTER);
                        tickerTextView.setBackgroundResource(R.drawable.rounded_corners);
                        tickerTextView.setPadding(20, 20, 20, 20);
                        // The cast relies on the rounded_corners background being a shape
                        // drawable. A null or empty color code gives black, a code
                        // Color.parseColor cannot read throws, and the dark-background flag forces
                        // black in every case.
                        GradientDrawable drawable = (GradientDrawable) tickerTextView.getBackground();
                        drawable.setColor(notification.getColorCode() != null && !notification.getColorCode().equalsIgnoreCase("") ? Color.parseColor(notification.getColorCode()) : Color.parseColor("#000000"));
                        if (AppApplication.useDarkNotificationBackground) drawable.setColor(Color.parseColor("#000000"));
                        tickerTextView.setText(notification.getText());
                        // The tag stores the notification's index in homeData's list, so a click
                        // handler can find the matching notification.
                        tickerTextView.setTag(index);
                        tickerTextView.setOnClickListener(new NotificationTickerClickListener(this));

                        notificationTicker.addChildView(tickerTextView);
                        AppUtils.setSemiboldTypeface(getActivity(),tickerTextView);
                    }

                    notificationTicker.setDisplacement(70);
                    notificationTicker.showTickers();
                } else {    // only 1 notification - hide tickerView and show singleView
                    // The single-notification view shows item 0 with the same background and color
                    // rules as the ticker; its click is handled by
                    // SingleNotificationClickListener.
                    Notifications notification = homeData.getNotifications().get(0);

                    AppUtils.hideViews(notificationTicker);
                    AppUtils.showViews(singleNotificationLayout);

                    notificationText.setText(notification.getText());
                    AppUtils.setSemiboldTypeface(getActivity(),notificationText);

                    notificationText.setBackgroundResource(R.drawable.rounded_corners);
                    notificationText.setPadding(20, 20, 20, 20);
                    GradientDrawable drawable = (GradientDrawable) notificationText.getBackground();
                    drawable.setColor(notification.getColorCode() != null && !notification.getColorCode().equalsIgnoreCase("") ? Color.parseColor(notification.getColorCode()) : Color.parseColor("#000000"));
                    if (AppApplication.useDarkNotificationBackground) drawable.setColor(Color.parseColor("#000000"));
                    singleNotificationLayout.setOnClickListener(new SingleNotificationClickListener(this));
                }

                // notification cards - related data
                notificationList.setAdapter(new NotificationAdapter(getActivity(),
                        homeData.getNotifications(),deviceWidth,
                        new NotificationItemClickListener(this)));
            } else AppUtils.hideViews(notificationLayout);
        } else AppUtils.hideViews(notificationLayout);

        // if checked in
        if(homeData.getIsCheckedIn().trim().equalsIgnoreCase("1")){
            AppUtils.showViews(checkedInCard,startWorkoutLayout);

            // The check-in time must contain a dot: the part before it is parsed as yyyy-MM-dd
            // HH:mm:ss and any fractional seconds after it are dropped. Without a dot, indexOf
            // gives -1 and substring throws.
            AppApplication.checkInDate = AppUtils.parseDate(homeData.getCheckInTime().substring(0,homeData.getCheckInTime().indexOf(".")), "yyyy-MM-dd HH:mm:ss");
            AppApplication.checkedInId= homeData.getCheckedInId();

            // This must follow the line that sets checkInDate, because startCheckinElapsedUpdates
            // formats that date. Clearing timerHandler before startCheckinTimer keeps earlier
            // ticks from running next to the new one.
            startCheckinElapsedUpdates();
            timerHandler.removeCallbacksAndMessages(null);
            startCheckinTimer();

            AppApplication.isCheckedIn = true;

            lastCheckInTimeLabel.setText("You checked in at " + homeData.getCheckinTimeFormated());
            // The last-workout card needs a non-blank body part or session plus a non-blank date.
            // The body part is shown when it has text, and the session is used only when it does
            // not.
            if ((homeData.getLastSessionDetailsObject().getBodypart() != null &&
                    !homeData.getLastSessionDetailsObject().getBodypart().trim().equalsIgnoreCase("")) ||
                    (homeData.getLastSessionDetailsObject().getSession() != null &&
                            !homeData.getLastSessionDetailsObject().getSession().trim().equalsIgnoreCase(""))) {
                if (homeData.getLastSessionDetailsObject().getDate() != null
                        && !homeData.getLastSessionDetailsObject().getDate().trim().equalsIgnoreCase("")) {
                    AppUtils.showViews(lastWoDetailsCard);

                    lastWoDateText.setText(homeData.getLastSessionDetailsObject().getDate());
                    if (homeData.getLastSessionDetailsObject().getBodypart() != null &&
                            !homeData.getLastSessionDetailsObject().getBodypart().trim().equalsIgnoreCase("")) {
                        lastWoText.setText(homeData.getLastSessionDetailsObject().getBodypart());
                    } else if (homeData.getLastSessionDetailsObject().getSession() != null &&
                            !homeData.getLastSessionDetailsObject().getSession().trim().equalsIgnoreCase("")) {
                        lastWoText.setText(homeData.getLastSessionDetailsObject().getSession());
                    }
                } else AppUtils.hideViews(lastWoDetailsCard);
            } else AppUtils.hideViews(lastWoDetailsCard);
        } else {
            AppUtils.hideViews(lastWoDetailsCard,checkedInCard,startWorkoutLayout);
        }

        // basic and misc info
        AppUtils.showViews(totalTimeCard,totalCheckInCard);
        totalTimeText.setText(homeData.getTotalWorkoutTime());
        totalCheckInText.setText(homeData.getTotalCheckins());

        if (!AppApplication.isNutritionOnlyMode) AppUtils.showViews(stepCountCard,sleepActivityCard);

        //quick action
        ArrayList<String> features = new ArrayList<>();
        if (AppApplication.isWorkoutAnalysisEnabled && !AppApplication.isNutritionOnlyMode && !AppApplication.isLimitedMode && !AppApplication.isBasicMode)
            features.add("Workout Analysis");
        if (!AppApplication.isFreeVersion && !AppApplication.isNutritionOnlyMode && !AppApplication.isLimitedMode && !AppApplication.isBasicMode && AppApplication.isCardioEnabled)
            features.add("Cardio Analysis");
        if (AppApplication.isWorkoutPlanEnabled) features.add(getString(R.string.qaWorkoutPlan));
        if (AppApplication.isDietEnabled && !AppApplication.isNutritionOnlyMode) {
            features.add("Diet Plan");
            features.add("Weekly Diet Analysis");
            features.add(getString(R.string.qaRecipes));
        }
        if (AppApplication.isNutritionOnlyMode) features.add(getString(R.string.qaRecipes));
        if (AppApplication.isWorkoutAnalysisEnabled && !AppApplication.isNutritionOnlyMode && !AppApplication.isLimitedMode && !AppApplication.isBasicMode)
            features.add("Exercise Volume Graphs");
        if (!AppApplication.isFreeVersion) features.add("Subscriptions");
        if (!AppApplication.isFreeVersion && AppApplication.isOffersEnabled) features.add("Offers");
        if (!AppApplication.isFreeVersion && !AppApplication.isNutritionOnlyMode && !AppApplication.isLimitedMode && !AppApplication.isBasicMode) features.add("Log Weight");
        if (!AppApplication.isNutritionOnlyMode && !AppApplication.isLimitedMode && !AppApplication.isBasicMode) {
            features.add("Measurement");
            features.add("Fitness Tools");
        }

        // For this one app id the list is thrown away and rebuilt in a fixed order, where only
        // Offers still depends on the flags.
        if(AppApplication.appId.equals("com.ydl.stayfit")){
            features=new ArrayList<>();
            features.add(getString(R.string.qaWorkoutPlan));
            features.add("Diet Plan");
            features.add("Subscriptions");
            features.add("Log Weight");
            features.add(getString(R.string.qaRecipes));
            features.add("Fitness Tools");
            features.add("Weekly Diet Analysis");
            features.add("Workout Analysis");
            features.add("Cardio Analysis");
            features.add("Exercise Volume Graphs");
            features.add("Measurement");
            if (!AppApplication.isFreeVersion && AppApplication.isOffersEnabled) features.add("Offers");
        }
        AppUtils.showViews(quickActionsLabel, featuresList);
        featuresList.setNestedScrollingEnabled(false);
        // The qaRowCount resource is parsed as an integer and used as the grid's span count; a
        // value that is not a number throws NumberFormatException.
        int rowCount = Integer.parseInt(getString(R.string.qaRowCount));

        featuresList.setLayoutManager(new GridLayoutManager(getActivity(), rowCount));
        featuresList.setAdapter(new HomeFeatureAdapter(
                getActivity(), features, homeData.getNotifIndicators()
        ));

        AppUtils.showViews(thisWeekWorkoutLayout, statsDaysList);
        HomePageDO.UserObject userObject =  homeData.getUserObj();

        // 1 - Last x days workout statistics screen
        statsDaysList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The week strip uses the user object's thisWeekActivity list; a null user object would
        // throw here.
        statsDaysList.setAdapter(new ThisWeekAdapter(getActivity(), false, userObject.getThisWeekActivity()));

        //my activities icons - the image urls are checked but the bundled icons are always used
        if (homeData.getTransformationsImage() != null && !homeData.getTransformationsImage().trim().equalsIgnoreCase("")) {
            homeData.getTransformationsImage().trim().equalsIgnoreCase("https://www.app-static.example/static/");
        }
        // Each shortcut gets its bundled icon. If the transformation button is hidden later in
        // this method, the activities shortcut switches to its full-screen icon.
        transformationImage.setImageResource(R.drawable.new_transformation_icon);
        if (homeData.getActivitiesImage() != null && !homeData.getActivitiesImage().trim().equalsIgnoreCase("")) {
            homeData.getActivitiesImage().trim().equalsIgnoreCase("https://www.app-static.example/static/");
        }
        myActivityImage.setImageResource(R.drawable.new_my_activities_icon);

        //batch info
        if (homeData.getBatchInfo() != null) {
            if (!homeData.getBatchInfo().getTitle().equals("")) {
                AppUtils.showViews(batchInfoCard);
                batchTitleText.setText(homeData.getBatchInfo().getTitle());

                if (!homeData.getBatchInfo().getSubtitle().equals("")) {
                    AppUtils.showViews(batchSubtitleText);
                    batchSubtitleText.setText(homeData.getBatchInfo().getSubtitle());
                } else {
                    batchSubtitleText.setText("");
                    AppUtils.hideViews(batchSubtitleText);
                }

                // From API 24 the flags add line breaks after headings, list items, lists and
                // paragraphs in compact mode; older devices use the single-argument fromHtml.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppUtils.showViews(batchDescriptionText);
                    batchDescriptionText.setText(Html.fromHtml(homeData.getBatchInfo().getDescription(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                            | Html.FROM_HTML_MODE_COMPACT
                    ));

                } else {
                    AppUtils.showViews(batchDescriptionText);
                    batchDescriptionText.setText(Html.fromHtml(homeData.getBatchInfo().getDescription()));
                }
            } else AppUtils.hideViews(batchInfoCard);
        } else AppUtils.hideViews(batchInfoCard);

        // The transformation shortcut shows only for "1" (trimmed, case ignored). Otherwise the
        // activities shortcut takes the full-screen icon.
        if (homeData.getShowBtnTransformation() != null && homeData.getShowBtnTransformation().trim().equalsIgnoreCase("1")) {
            AppUtils.showViews(transformationLayout);
        } else {
            myActivityImage.setImageResource(R.drawable.new_my_activity_full_screen_icon);
            AppUtils.hideViews(transformationLayout);
        }

        // The community card appears when the response has a community object. Its background
        // image and member list come from that object, and its link is read when the card is
        // clicked.
        if (homeData.getCommunity() != null) {
            AppUtils.showViews(communityCard);
            AppUtils.loadRoundedImageAsDrawable(getActivity(), communityBgImage, homeData.getCommunity().getBgImg());
            friendsList.setAdapter(new CommunityAdapter(getActivity(), homeData.getCommunity().getMembers()));
        } else {
            AppUtils.hideViews(communityCard);
        }

        //case for updating the app
        try {
            // A parsed app version greater than 1 shows the update banner, so "2" shows it and "1"
            // or "0" hides it. Text that is not an integer is caught and logged, and the banner
            // keeps its current visibility.
            if (Integer.parseInt(homeData.getAppVersion()) > 1) {
                AppUtils.showViews(appUpdateLayout);
            } else {
                AppUtils.hideViews(appUpdateLayout);
            }
        } catch (Exception e) {
            ErrorLogger.logDebug(e.getLocalizedMessage());
        }

        //campaign
        if (homeData.getCampaign() == null) {
            AppUtils.hideViews(campaignCard, campaignBlockLayout);
            ApiConfig.campaignId = "";
        } else {
            if (homeData.getCampaign().getCampaignId() != null && !homeData.getCampaign().getCampaignId().equalsIgnoreCase("")) {
                AppUtils.showViews(campaignBlockLayout);

                ApiConfig.campaignId = (homeData.getCampaign().getCampaignId() != null && !homeData.getCampaign().getCampaignId().equalsIgnoreCase("") ? homeData.getCampaign().getCampaignId() : "");

                // The campaign card shows when it has an image or button text, and is hidden when it
                // has neither. Points default to "0" and rank to "--".
                if ((homeData.getCampaign().getImage() != null && !homeData.getCampaign().getImage().equalsIgnoreCase("")) || (homeData.getCampaign().getButtonText() != null && !homeData.getCampaign().getButtonText().equalsIgnoreCase(""))) {
                    AppUtils.showViews(campaignCard);
                    if (homeData.getCampaign().getButtonText() != null && !homeData.getCampaign().getButtonText().equalsIgnoreCase("")) {
                        AppUtils.showViews(campaignButtonText);
                        campaignButtonText.setText(homeData.getCampaign().getButtonText());
                    } else AppUtils.hideViews(campaignButtonText);

                    if (homeData.getCampaign().getImage() != null && !homeData.getCampaign().getImage().equalsIgnoreCase("")) {
                        AppUtils.showViews(campaignImage);
                        AppUtils.loadRoundedImageAsDrawable(getContext(), campaignImage, homeData.getCampaign().getImage());
                    } else {
                        AppUtils.hideViews(campaignImage);
                        campaignImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                } else {
                    AppUtils.hideViews(campaignCard);
                }

                if(homeData.getCampaign().getCampaignPoint() != null && !homeData.getCampaign().getCampaignPoint().equalsIgnoreCase("")) {
                    campaignPointsText.setText(homeData.getCampaign().getCampaignPoint());
                } else campaignPointsText.setText("0");
                if(homeData.getCampaign().getCampaignRank() != null && !homeData.getCampaign().getCampaignRank().equalsIgnoreCase("")) {
                    campaignRankText.setText(homeData.getCampaign().getCampaignRank());
                } else campaignRankText.setText("--");
            } else {
                AppUtils.hideViews(campaignCard, campaignBlockLayout);
                ApiConfig.campaignId = (homeData.getCampaign().getCampaignId() != null && !homeData.getCampaign().getCampaignId().equalsIgnoreCase("") ? homeData.getCampaign().getCampaignId() : "");
            }
        }

        //today task
        if (homeData.getDailyCheckList() == null || homeData.getDailyCheckList().size() <= 0) {
            AppUtils.hideViews(todayTaskLayout);
        } else {
            AppUtils.showViews(todayTaskLayout);
            todayTaskList.setLayoutManager(new LinearLayoutManager(getContext()));
            todayTaskList.setHasFixedSize(true);
            todayTaskList.setNestedScrollingEnabled(false);
            todayTaskList.setAdapter(new TodayTaskAdapter(getContext(), homeData.getDailyCheckList()));
        }

        // Show elements related to free version
        if(AppApplication.isFreeVersion){
            AppUtils.hideViews(
                    lastWoDetailsCard,
                    checkedInCard,
                    basicLayout,
                    thisWeekWorkoutLayout,
                    locationCard,
                    batchInfoCard,
                    liveTrainerLayout,
                    fcTrafficCard,
                    transformationLayout,
                    myActivityLayout,
                    titleText);
            AppUtils.showViews(gymLogoImage);
            gymLogoImage.setImageResource(R.drawable.bleedfit_logo);
        } else{
            AppUtils.hideViews(gymLogoImage);
            AppUtils.showViews(titleText);
        }
        // Workout-only and nutrition-only modes hide their cards here, after every section above
        // has chosen its own visibility, so these hides take effect.
        if (AppApplication.isWorkoutOnlyMode) {
            AppUtils.hideViews(fcTrafficCard, liveTrainerLayout, totalTimeCard, totalCheckInCard,
                    thisWeekWorkoutLayout, myActivityLayout, transformationLayout);
        }
        if (AppApplication.isNutritionOnlyMode) AppUtils.hideViews(stepCountCard, todayTaskLayout);

        // The upgrade banner is shown only in the free version and only when the user has no
        // membership.
        if (AppApplication.isFreeVersion && !AppApplication.hasMembership) {
            AppUtils.showViews(upgradeMembershipLayout);
        } else {
            AppUtils.hideViews(upgradeMembershipLayout);
        }


        // The all-trainers row uses the same adapter as the live-trainer row and is hidden for a
        // null or empty list.
        if(homeData.getAllTrainerDOS() == null || homeData.getAllTrainerDOS().size() <= 0){
            AppUtils.hideViews(allTrainersLayout);
        } else{
            AppUtils.showViews(allTrainersLayout);
            allTrainersList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
            allTrainersList.setAdapter(new StarTrainerAdapter(getActivity(),homeData.getAllTrainerDOS()));
        }
    }

    /**
     * Handles a tap on the notification at this position in homeData's list. Some link types do
     * their own work first: COMMUNITY_TAB switches tabs, TRAINER_FREE_TRIAL starts ScreenTracker,
     * and WEB builds the page details.
     */
    public static void openNotificationLink(HomeTabFragment fragment, int position) {
        Notifications notification = fragment.homeData.getNotifications().get(position);
        String link = notification.getLink();
        // Nothing happens for a null or empty link. For every other link AppUtils.getScreenIntent
        // still runs after the special branches, and its intent, when not null, is started as
        // well.
        if (link != null && !link.equalsIgnoreCase("")) {
            // Link types other than WEB pass this empty WebLinkDO to getScreenIntent.
            WebLinkDO webLink = new WebLinkDO();
            if (link.equalsIgnoreCase("COMMUNITY_TAB")) {
                fragment.listener.openCommunityTab();
            } else if (link.equalsIgnoreCase("TRAINER_FREE_TRIAL")) {
                ScreenTracker tracker = new ScreenTracker(fragment.getActivity());
                AppUtils.showWaitDialog(fragment.getActivity());
                tracker.openLink(notification.getLinkId() == null ? "" : notification.getLinkId(),
                        notification.getLinkSubId() != null ? notification.getLinkSubId() : "");
            } else if (link.equalsIgnoreCase("WEB")) {
                webLink = webLinkOf(notification);
            }
            Intent screenIntent = AppUtils.getScreenIntent(fragment.getActivity(), link, notification.getLinkId(),
                    notification.getLinkSubId(), notification.getCustomerUserType(), webLink);
            if (screenIntent != null) fragment.startActivity(screenIntent);
        }
    }

    /**
     * The page a WEB notification opens, wherever it is tapped: linkId is the URL and linkSubId
     * the blog id; the member's ids are appended and the page opens inside the app.
     */
    public static WebLinkDO webLinkOf(Notifications notification) {
        WebLinkDO webLink = new WebLinkDO();
        webLink.setBlogId(notification.getLinkSubId());
        webLink.setWebURL(notification.getLinkId());
        webLink.setBlogBody("");
        webLink.setBlogTitle("");
        webLink.setBlogSubTitle("");
        webLink.setAppendData("1");
        webLink.setIsExternalLink("0");
        return webLink;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK ) {
            if (requestCode == 4097) {
                subscribeStepCount();
            }
        }
    }

    /**
     * Computes yesterday by subtracting one day of the year, which also rolls back across month
     * and year boundaries. It then requests history with empty filters and hands yesterday's date
     * in both formats to HistoryDateListener.
     */
    public final void fetchYesterdayCheckins() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_YEAR, -1);

            // Both formats are built from the same instant, so the text shown and the value sent
            // always name the same day.
            String previousDate = AppUtils.formatDate(calendar.getTime(), "yyyy-MM-dd");
            String previousDateText = AppUtils.formatDate(calendar.getTime(), "dd/MM/yyyy");

            HistoryRequest historyRequest = new HistoryRequest(getActivity(), "", "", new HistoryDateListener(this, previousDate, previousDateText));
            historyRequest.fetch();
        }catch (Exception e){
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onSuccessEvent(LogSetepDO response) {
        AppUtils.dismissProgress(getContext());
    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO response) {
        try {
            AppUtils.dismissProgress(getActivity());

            if(physiotherapyPending == true){
                physiotherapyPending = false;
                startActivity(new Intent(getActivity(), PhysiotherapyAssessmentActivity.class));
            } else loadHomeData(true);

        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onError(ErrorResponse response) {
        if (response.getClassName().equals(HomeTabFragment.class.getName())) {
            ErrorLogger.logError("error in home");

            // Refresh is re-enabled here so a failed first load can still be retried by pulling
            // down.
            refreshLayout.setEnabled(true);
            AppUtils.dismissProgress(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        AppApplication.isFCOpen = false;
        elapsedSeconds = 0;
        loadHomeData(false);
    }

    public final void loadHomeData(boolean showLoader) {
        // Passing the class name to ApiClient tags the request, so its errors come back to
        // onError.
        if (showLoader) AppUtils.showWaitDialog(getActivity());
        new ApiClient(getActivity(), HomeTabFragment.class.getName()).fetchHomeData();
    }

    /**
     * Counts seconds since the timer started: startCheckinTimer adds 1 and onRefresh resets it to
     * 0.
     */
    public int elapsedSeconds = 0;
    public Handler timerHandler = new Handler();

    /**
     * The counter goes up before the runnable is posted, so the first call already counts 1. The
     * next tick is posted one second later on timerHandler, which onStop clears.
     */
    public final void startCheckinTimer() {
        elapsedSeconds++;
        timerHandler.postDelayed(new CheckinTimerRunnable(this), 1000);
    }

    @Override
    public void onClick(View button) {

        Intent intent;

        switch (button.getId()) {

            case R.id.linearThisWeekWorkout:
            case R.id.statsDaysRV:
                // 1 - Last x days workout statistics screen
                intent = new Intent(getActivity(), ProfileStatisticsActivity.class);
                pendingIntent = intent;
                startActivity(intent);
                break;

            // Opening profile completion also hides the location card and both of its inner views.
            case R.id.meterLayout:
                pendingIntent = new Intent(getActivity(), CompleteProfileActivity.class);
                startActivity(pendingIntent);
                AppUtils.hideViews(locationPermissionLayout, locationCard, locationDetectionLayout);
                break;

            case R.id.transformationLayout:
                intent = new Intent(getActivity(), ClientTestimonials.class);
                pendingIntent = intent;
                startActivity(intent);
                break;

            case R.id.myActivityLayout:
                intent = new Intent(getActivity(), MyActivitiesActivity.class);
                pendingIntent = intent;
                startActivity(intent);
                break;

            case R.id.notificationImg:
                // In the free-trial package the user confirms first, because leaving clears the
                // scrolling notifications. Otherwise the unread count from the badge, e.g. " 3 "
                // trimmed and parsed to 3, goes along as newCount when the badge is visible.
                if (getActivity().getApplicationContext().getPackageName().equals(AppApplication.freeTrialPackageName)){
                    AppUtils.showConfirmDialog(getActivity(),"If you go to notifications listing screen, scrolling notifications on homescreen will get cleared. Are you sure?","Alert!!!","Ok","Cancel",new NotificationsClearConfirmListener(this));

                }else {
                    pendingIntent = new Intent(getActivity(), NotificationsActivity.class);
                    try {
                        if (notificationCountText.getVisibility() == View.VISIBLE)
                            pendingIntent.putExtra("newCount", Integer.parseInt(notificationCountText.getText().toString().trim()));
                    }catch (Exception e){
                        ErrorLogger.logError(e.getLocalizedMessage());
                    }
                    startActivity(pendingIntent);
                }
                break;
            case R.id.rdUserImg:
                pendingIntent = new Intent(getContext(), CommunityProfileActivity.class);
                pendingIntent.putExtra("profileUserId", AppPrefs.getInstance().getString(AppPrefs.USER_ID, ""));
                pendingIntent.putExtra("profileUserType", "Customer");
                startActivity(pendingIntent);
                break;

            case R.id.checkoutL:
                // Checking out needs a confirmation; CheckoutConfirmListener handles the answer,
                // and the result arrives later as a CheckoutDO event.
                AppUtils.showConfirmDialogOptions(getActivity(), "Are you sure want to check out?", "Checkout", "Yes", "No", new CheckoutConfirmListener(this), true, false);
                break;

            case R.id.txtTrainerChange:
                intent = new Intent(getActivity(), FCListingActivity.class);
                intent.putExtra("goToHome", true);
                startActivity(intent);
                break;

            case R.id.startWorkoutLbl:
            case R.id.relativeStartWorkout:
                // Workout-only mode opens the workout day list, and every other mode opens the
                // activities screen.
                if (AppApplication.isWorkoutOnlyMode) intent = new Intent(getActivity(), WorkoutDaysActivity.class);
                else intent = new Intent(getActivity(), MyActivitiesActivity.class);
                pendingIntent = intent;
                startActivity(intent);
                break;

            case R.id.lastWO:
            case R.id.lastWODetailsCard:
                intent = new Intent(getActivity(), TotalCheckInsActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("type", "RECORDED_WORKOUTS");
                intent.putExtra("displayName", "recorded workouts");
                startActivity(intent);
                break;

            case R.id.totalTimeCV:
                intent = new Intent(getActivity(), ProfileStatisticsActivity.class);
                intent.putExtra("BodyPartsOnly", false);
                startActivity(intent);
                break;

            case R.id.totalCheckInCV:
                intent = new Intent(getActivity(), TotalCheckInsActivity.class);
                intent.putExtra("type", "TOTAL_CHECKINS");
                intent.putExtra("goToLastRecordDate", true);
                startActivity(intent);
                break;

            case R.id.stepCountCV:
            case R.id.stepCountLbl:
            case R.id.stepCountTxt:
            case R.id.newStepCountView:
                intent = new Intent(getActivity(), StepCountActivity.class);
                startActivity(intent);
                break;

            case R.id.fcTrafficCard:
                // The traffic screen opens only after traffic data has arrived; that data is sent
                // to it as JSON.
                if (trafficData != null) {
                    Gson gson = new Gson();
                    intent = new Intent(getActivity(), FCTrafficActivity.class);
                    intent.putExtra("data", gson.toJson(trafficData));
                    startActivity(intent);
                }
                break;

            case R.id.acEnableBtn:
                checkLocationPermission(true);
                break;

            case R.id.acPermissionDismissBtn:
                AppUtils.hideViews(locationPermissionLayout,locationCard,locationDetectionLayout);
                break;

            case R.id.appUpdateBtn:
                final String appPackageName = getActivity().getPackageName();
                try {
                    // Tries the store app through a market URI first, and falls back to the
                    // store's web page when no activity can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;

            case R.id.communityCard:
                // The link is upper-cased in the root locale, so "find_friends" in any case opens
                // the friend list and any other value opens the community tab. A null link throws
                // here.
                if (homeData.getCommunity().getLink().toUpperCase(Locale.ROOT).equals("FIND_FRIENDS")) {
                    intent = new Intent(getActivity(), FriendListActivity.class);
                    startActivity(intent);

                } else {
                    listener.openCommunityTab();
                }
                break;

            // Both campaign screens receive the campaign id and name, with "" used for nulls; the
            // rank screen also gets the leaderboard screen type.
            case R.id.campaignPointsLayout:
                pendingIntent = new Intent(getContext(), CoinBalanceActivity.class);
                pendingIntent.putExtra("campaignId", (homeData.getCampaign().getCampaignId() == null ? "" : homeData.getCampaign().getCampaignId()));
                pendingIntent.putExtra("campaignName", (homeData.getCampaign().getCampaignName() != null ? homeData.getCampaign().getCampaignName() : ""));
                startActivity(pendingIntent);
                break;

            case R.id.campaignRankLayout:
                pendingIntent = new Intent(getContext(), LeaderboardActivity.class);
                pendingIntent.putExtra("campaignId", (homeData.getCampaign().getCampaignId() == null ? "" : homeData.getCampaign().getCampaignId()));
                pendingIntent.putExtra("campaignName", (homeData.getCampaign().getCampaignName() != null ? homeData.getCampaign().getCampaignName() : ""));
                pendingIntent.putExtra("screenType", "leaderboard");
                startActivity(pendingIntent);
                break;

            case R.id.txtFreeTrialNotification:
                ScreenTracker tracker = new ScreenTracker(getActivity());
                AppUtils.showWaitDialog(getActivity());
                tracker.openLink("", "");
                break;

            case R.id.upgradeMembrshipLay:
                // The membership screen opens only in the free version and takes the global
                // trainer and category ids.
                if (AppApplication.isFreeVersion) {
                    intent = new Intent(getActivity(), FCMembershipsActivity.class);
                    intent.putExtra("trainerId", AppApplication.trainerId);
                    intent.putExtra("categoryId", AppApplication.categoryId);
                    intent.putExtra("isFromSignUp", true);
                    startActivity(intent);
                }
                break;

        }
    }

    @Subscribe
    public void onSuccessEvent(CheckinDO object) {
        try {
            AppUtils.dismissProgress(getActivity());

            AppApplication.checkedInId = object.getCheckedInId();
            AppApplication.isCheckedIn = true;
            AppApplication.checkInDate = new Date();

            loadHomeData(false);
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onCheckout(CheckoutDO object) {
        try {
            AppUtils.dismissProgress(getActivity());

            AppApplication.isCheckedIn = false;
            AppApplication.checkInDate = null;
            AppApplication.showCheckoutFeedback = true;
            AppApplication.isWorkoutInProgress = false;
            AppApplication.checkoutFeedback = "";
            AppApplication.sessionRecorded = object.getSessionRecorded();
            AppApplication.checkedInId = object.getCheckInId();
            AppUtils.hideViews(checkedInCard,startWorkoutLayout);

            Intent intent = new Intent(getActivity(), CheckoutActivity.class);
            intent.putExtra("checkInID", object.getCheckInId());
            getActivity().startActivity(intent);
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The tour's current step, from 1 to 5. showNextTip adds one before it picks a tip, and 0
     * means the tour has not started.
     */
    public int tipSequence = 0;

    public Handler uiHandler = new Handler();

    public FCTrafficDO trafficData;

    @Subscribe
    public void trafficReceived(FCTrafficDO response) {
        try {
            trafficData = response;
            showTrafficData();
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onTrainersRecieved(List<LiveTrainerDO> list) {
        try {
            if (list.size() <= 0) {
                AppUtils.hideViews(liveTrainerLayout);
                return;
            }
            AppUtils.showViews(liveTrainerLayout);
            liveTrainersList.setAdapter(new StarTrainerAdapter(getActivity(), list));
        } catch (Exception e) {
            ErrorLogger.logError(e.getLocalizedMessage());
        }
    }

    /**
     * The card is shown here, so showNextTip offers tip 5 once traffic has arrived. The
     * sequence resets to 0 so each traffic response restarts the tour from the first tip.
     */
    public final void showTrafficData() {
        AppUtils.showViews(fcTrafficCard);
        maleCountText.setText(trafficData.getTotalMaleCheckins());
        femaleCountText.setText(trafficData.getTotalFemaleCheckins());
        trafficDetailsText.setText("*" + trafficData.getTotalCheckins() + " people are working out now");
        trafficTimeText.setText(trafficData.getTimeNow());
        // The percent string is parsed as a float. Above 66 gives the high style, above 33 up to
        // and including 66 the medium style, and anything else the low style: "50" and "66" are
        // medium, "66.5" is high, "33" is low.
        Float percent = Float.parseFloat(trafficData.getGymMeterPercent());
        if (percent > 66.0) {
            fcTrafficLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.high_traffic_bg));
            trafficMeter.setStrokeColor(getActivity().getResources().getColor(R.color.graphHighColor));
        } else if (percent > 33.0 && percent <= 66.0) {
            fcTrafficLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.medium_traffic_bg));
            trafficMeter.setStrokeColor(getActivity().getResources().getColor(R.color.graphmedColor));
        } else {
            fcTrafficLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.low_traffic_bg));
            trafficMeter.setStrokeColor(getActivity().getResources().getColor(R.color.graphLowColor));
        }

        // Each meter value is passed to addValue in list order, and animate is then called on the
        // meter.
        List<Integer> meterValues = trafficData.getListGymMeter();
        for (int index = 0; index < meterValues.size(); index++) {
            trafficMeter.addValue(meterValues.get(index));
        }
        trafficMeter.animate();

        tipSequence = 0;
        showNextTip();
    }

    /**
     * The position of the banner that onPause looks up to pause its video.
     */
    public int currentAdPosition = 0;
    /**
     * The runnable is created once and reused, and each call posts it again to run after 5
     * seconds.
     */
    public final void startBannerAutoScroll() {
        if(bannerRunnable == null) bannerRunnable = new Home_BannerRunnable( this);
        bannerHandler.postDelayed(bannerRunnable, 5000);
    }

    public Handler bannerHandler = new Handler();
    public Runnable bannerRunnable ;

    public final void resetTipsSequence() {
        // With traffic disabled the card is hidden and the tour starts at once from tip 1. With
        // traffic enabled only the last visit is tracked, and showTrafficData starts the tour when
        // traffic data arrives.
        if(!AppApplication.isTrafficEnabled){
            AppUtils.hideViews(fcTrafficCard);
            tipSequence = 0;
            showNextTip();
        } else {
            new ScreenTracker(getActivity(),HomeTabFragment.class.getName()).trackLastVisit();
        }
    }

    public final void showNextTip() {
        // The tour ends when quick actions were already shown and traffic is disabled, because tip
        // 4 is then the last one. It also ends once the gym-busy tip has been shown.
        if(AppPrefs.getInstance().getBoolean(AppPrefs.tipQuickActionsShown,false) && !AppApplication.isTrafficEnabled) return;
        if(AppPrefs.getInstance().getBoolean(AppPrefs.tipGymBusyShown,false)) return;

        tipSequence++;

        View viewToPointTo;
        String description;
        String preferenceKey;

        // For example, with traffic disabled and no tips seen, steps 1 to 4 point at total time,
        // check-ins, steps and quick actions; step 5 returns because the traffic card is hidden.
        switch (tipSequence) {
            case 1:
                viewToPointTo = totalTimeCard;
                description = "Get to know how much time you have spent in the gym and track your activities.\n\nClick to view next tip";
                preferenceKey = AppPrefs.tipMeterShown;
                break;

            case 2:
                viewToPointTo = totalCheckInCard;
                description = "Get to know your check-in history.\n\nClick to view next tip";
                preferenceKey = AppPrefs.tipCheckInShown;
                break;

            case 3:
                viewToPointTo = stepCountLayout;
                description = "Track your daily steps by connecting app with Google Fit.\n\nClick to view next tip";
                preferenceKey = AppPrefs.tipStepsShown;
                break;

            case 4:
                // the quick actions tip is the last one when the traffic card is hidden
                viewToPointTo = quickActionsLayout;
                description = "All your important actions at one glance.\n\nClick to " +
                        (fcTrafficCard.getVisibility() == View.VISIBLE ? "view next tip" : "dismiss");
                preferenceKey = AppPrefs.tipQuickActionsShown;
                break;

            case 5:
                // Tip 5 runs only while the traffic card is visible; otherwise the tour stops
                // without showing anything.
                if (fcTrafficCard.getVisibility() == View.VISIBLE) {
                    viewToPointTo = fcTrafficCard;
                    description = "Check how busy the gym is before you go.\n\nClick to dismiss tip";
                    preferenceKey = AppPrefs.tipGymBusyShown;

                } else return;
                break;

            default:
                return;

        }

        scrollToTip(description, viewToPointTo, preferenceKey);
    }

    public final void scrollToTip(String description, View viewToPointTo, String preferenceKey) {
        // A tip already marked in its preference key is skipped by calling showNextTip at once.
        // That chain ends within five steps because the default case returns.
        if (!AppPrefs.getInstance().getBoolean(preferenceKey, false)) {
            // getTop is measured in the view's parent, so the scroll matches the card's position
            // only when the card sits directly in the scroll view's content.
            int target = viewToPointTo.getTop(); //get the y position
            scrollView.smoothScrollTo(0, target);

            // show the tip after a short delay so the scroll view can scroll first
            new Handler().postDelayed(new ShowTipRunnable(HomeTabFragment.this, viewToPointTo, description, preferenceKey), 150);
        } else {
            showNextTip(); // go to next tip if this is already shown
        }
    }

    /**
     * start checkin elapsed time updates
     */
    public final void startCheckinElapsedUpdates() {
        // Both times are formatted with the same pattern and passed as strings to
        // ElapsedTimeRunnable; checkInDate must already be set, or format throws.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeNowString = dt.format(calendar.getTime());
        String checkinTimeString = dt.format(AppApplication.checkInDate);

        // The runnable is posted a single time, one second from now, and only when the check-in
        // time text is visible.
        if (checkInTimeText.getVisibility() == View.VISIBLE) {    // now update elapsed time
            new Handler().postDelayed(new ElapsedTimeRunnable(HomeTabFragment.this, dt, timeNowString, checkinTimeString), 1000);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

}
