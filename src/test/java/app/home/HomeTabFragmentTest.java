/*
 * Robolectric tests for HomeTabFragment, checking what its views show and which activity, dialog
 * or callback a tap leads to. Each test adds the fragment to Host through open(), which blocks
 * until both homeData and trafficData have arrived from the server the rule serves. Tests that
 * need an active check-in call checkIn() first, so the home data fetched afterwards reflects it.
 * Static state in AppApplication and the GoogleSignIn test grant outlive a single test, so
 * tearDown resets them. The remaining helpers advance the paused main looper, lay out RecyclerView
 * rows and press dialog buttons.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import app.dashboard.home.feature.HomeFeatureAdapter;
import app.network.tracking.ScreenTracker;
import app.ui.helpers.AppPrefs;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeTabFragmentTest {
    /**
     * The rule serves the app's requests from the JSON in server.gym.state and records what the
     * app sends back into that state. Its events collect the responses the app receives, and
     * event(type) hands back one of the given type.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Every test must assign controller, through open() or directly, because tearDown dereferences
     * it without a null check.
     */
    private ActivityController<Host> controller;
    private Host host;
    private HomeTabFragment tab;

    /**
     * The fragment's host has to implement HomeTabListener. This one only counts openCommunityTab
     * calls, so a test can assert that a tap went to the listener and did not start an activity.
     */
    public static class Host extends AppCompatActivity implements HomeTabFragment.HomeTabListener {
        int communityTabs;

        @Override
        public void openCommunityTab() {
            communityTabs++;
        }
    }

    @After
    public void tearDown() {
        // Drives the activity to destroy so that the fragment's callbacks and timers stop before
        // the next test builds a new host.
        controller.pause().stop().destroy();
        // These fields are static and survive across tests in the same process, so each test
        // starts checked out, on the full version and outside workout-only mode.
        AppApplication.isCheckedIn = false;
        AppApplication.checkInDate = null;
        AppApplication.isFreeVersion = AppApplication.isWorkoutOnlyMode = false;
        // Withdraws the fitness grant that stepCountRecordsOnlyWithFitnessPermission gives, so
        // later tests see the step card as not yet enabled.
        GoogleSignIn.grantForTests(null);
    }

    /** Shows the home tab and waits for its data (and the traffic that follows). */
    private void open() {
        // setup() runs create, start and resume, so the host is resumed before the fragment is
        // added.
        controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
        tab = new HomeTabFragment();
        // commitNow attaches the fragment synchronously, so its views and its first load exist
        // before the wait below starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ServerRule.until(() -> tab.homeData != null && tab.trafficData != null);
    }

    /**
     * Checks in with the entry code and waits for the resulting CheckinDO, so the check-in is
     * recorded before open() fetches the home data.
     */
    private void checkIn() {
        new ScreenTracker(RuntimeEnvironment.getApplication()).checkIn("TC-ENTRY");
        server.event(CheckinDO.class);
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * starts. It returns null when nothing was started.
     */
    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Moves the paused main looper's clock forward, running delayed posts such as the check-in
     * clock ticks and the tip delays.
     */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * After scrolling, the 20 ms idle lets the layout manager lay out the row. findViewByPosition
     * returns null for a position that is not laid out.
     */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        later(20);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The cast assumes the latest dialog is a platform AlertDialog.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog. */
    private void press(int which) {
        dialog().getButton(which).performClick();
        // Idles the looper so that work the click handler posts runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeDataShowsItsCards() {
        // The saved name is padded with spaces, and the title expects it trimmed inside "Hi ".
        AppPrefs.getInstance().putString(AppPrefs.USER_NAME, " Riya ");
        checkIn();
        open();
        assertEquals("Hi Riya", text(tab.titleText));
        assertEquals(View.VISIBLE, tab.checkedInCard.getVisibility());
        assertTrue(text(tab.lastCheckInTimeLabel).startsWith("You checked in at "));
        // The clock is read after one second and again after another. Only the seconds field
        // (substring(6), after "00:00:") is compared, so a reading of 00:00:01 must become
        // 00:00:02.
        later(1000);
        String clock = text(tab.checkInTimeText);
        later(1000);
        assertTrue(clock.matches("00:00:\\d\\d"));
        assertEquals(Integer.parseInt(clock.substring(6)) + 1, Integer.parseInt(text(tab.checkInTimeText).substring(6)));
        // The total comes from the check-ins seeded in the server state.
        assertEquals("4", text(tab.totalCheckInText));
        // With the default appId the feature tiles appear in exactly this order. Later tests find
        // Workout Plan at index 2 and Diet Plan at index 3 in this list.
        assertEquals(Arrays.asList("Workout Analysis", "Cardio Analysis", "Workout Plan", "Diet Plan", "Weekly Diet Analysis",
                "Recipes", "Exercise Volume Graphs", "Subscriptions", "Offers", "Log Weight", "Measurement", "Fitness Tools"),
                ((HomeFeatureAdapter) tab.featuresList.getAdapter()).featureTitles);
        assertEquals(2, tab.friendsList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.campaignCard.getVisibility());
        assertEquals("View challenge", text(tab.campaignButtonText));
        assertEquals("120", text(tab.campaignPointsText));
        assertEquals("4", text(tab.campaignRankText));
        assertEquals(2, tab.todayTaskList.getAdapter().getItemCount());
        assertEquals(2, tab.allTrainersList.getAdapter().getItemCount());
        assertEquals("Trainer: Asha Rao", text(tab.batchDescriptionText));
        assertEquals("6 AM to 8 AM", text(tab.batchSubtitleText));
    }

    @Test
    public void modesAndAppIdReshapeTheCards() {
        open();
        // The mode flags are static, and populateHomeViews reads them again without refetching, so
        // each flag change is checked on the same homeData.
        AppApplication.isWorkoutOnlyMode = true;
        tab.populateHomeViews();
        assertEquals(View.GONE, tab.fcTrafficCard.getVisibility());
        assertEquals(View.GONE, tab.totalCheckInCard.getVisibility());
        AppApplication.isWorkoutOnlyMode = false;
        AppApplication.isFreeVersion = true;
        tab.populateHomeViews();
        assertEquals(View.GONE, tab.titleText.getVisibility());
        assertEquals(View.VISIBLE, tab.gymLogoImage.getVisibility());
        assertEquals(View.VISIBLE, tab.upgradeMembershipLayout.getVisibility());
        AppApplication.isFreeVersion = false;
        // appId is restored straight after the redraw so the change cannot leak into other tests.
        // For this appId the tile list starts with Workout Plan.
        String appId = AppApplication.appId;
        AppApplication.appId = "com.ydl.stayfit";
        tab.populateHomeViews();
        AppApplication.appId = appId;
        assertEquals("Workout Plan", ((HomeFeatureAdapter) tab.featuresList.getAdapter()).featureTitles.get(0));
    }

    @Test
    public void errorForThisClassReenablesRefresh() {
        // With user id 99 the server answers the home request with an error, and the fragment
        // never receives home data.
        AppPrefs.getInstance().putString(AppPrefs.USER_ID, "99");
        controller = Robolectric.buildActivity(Host.class).setup();
        tab = new HomeTabFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Refresh is disabled while the first load is in flight.
        assertFalse(tab.refreshLayout.isEnabled());
        // The error carries the fragment's class name, which is how the fragment recognises the
        // error as its own and turns refresh back on.
        assertEquals(HomeTabFragment.class.getName(), server.event(ErrorResponse.class).getClassName());
        assertTrue(tab.refreshLayout.isEnabled());
        assertNull(tab.homeData);
    }

    @Test
    public void quickActionTileShowsIconLoadingMarkAndOpensItsScreen() {
        JsonArray indicators = new JsonArray();
        indicators.add("Diet Plan");
        // Marks only Diet Plan in the gym's home state before open(), so that only its tile shows
        // the loading mark.
        server.gym.state.getAsJsonObject("gym").getAsJsonObject("home").add("notifIndicators", indicators);
        open();
        // Position 3 holds Diet Plan and position 2 holds Workout Plan in the default order.
        HomeFeatureAdapter.FeatureViewHolder diet = (HomeFeatureAdapter.FeatureViewHolder) tab.featuresList.getChildViewHolder(row(tab.featuresList, 3));
        HomeFeatureAdapter.FeatureViewHolder plan = (HomeFeatureAdapter.FeatureViewHolder) tab.featuresList.getChildViewHolder(row(tab.featuresList, 2));
        assertEquals("Diet Plan", text(diet.labelView));
        assertEquals(R.drawable.new_diet_plan_icon, shadowOf(diet.iconView.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, diet.loadingView.getVisibility());
        assertEquals(View.GONE, plan.loadingView.getVisibility());
        diet.container.performClick();
        Intent intent = started();
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.diet.DietDaysActivity", intent.getComponent().getClassName());
        assertEquals("home", intent.getStringExtra("screen"));

        HomeFeatureAdapter adapter = (HomeFeatureAdapter) tab.featuresList.getAdapter();
        // Renaming the tile at index 4 and rebinding it shows that the icon and the opened screen
        // follow the title text and not the position.
        adapter.featureTitles.set(4, "Diet Plan Analysis");
        adapter.notifyItemChanged(4);
        HomeFeatureAdapter.FeatureViewHolder analysis = (HomeFeatureAdapter.FeatureViewHolder) tab.featuresList.getChildViewHolder(row(tab.featuresList, 4));
        assertEquals("Diet Plan Analysis", text(analysis.labelView));
        assertEquals(R.drawable.new_diet_plan_analysis_icon, shadowOf(analysis.iconView.getDrawable()).getCreatedFromResId());
        analysis.container.performClick();
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.diet.DietAnalysisActivity", started().getComponent().getClassName());
    }

    @Test
    public void notificationsShowAndOpenTheirLinks() {
        open();
        // With three notifications the ticker is shown and the single-notification layout stays
        // hidden.
        assertEquals(View.VISIBLE, tab.notificationTicker.getVisibility());
        assertEquals(View.GONE, tab.singleNotificationLayout.getVisibility());
        assertEquals(3, tab.notificationList.getAdapter().getItemCount());
        // The third notification's link goes through HomeTabListener instead of starting an
        // activity.
        row(tab.notificationList, 2).performClick();
        assertEquals(1, host.communityTabs);
        row(tab.notificationList, 0).performClick();
        // Web links open with the member's CustomerUserId appended as a query parameter.
        assertTrue(started().getStringExtra("url").startsWith("https://takecharge.example/yoga?CustomerUserId="));
        // The ticker's first child is the container that holds one view per notification.
        ViewGroup tickers = (ViewGroup) tab.notificationTicker.getChildAt(0);
        tickers.getChildAt(0).performClick();
        assertTrue(started().getStringExtra("url").startsWith("https://takecharge.example/yoga?CustomerUserId="));
        tickers.getChildAt(1).performClick();
        // The server's answer reloads the home data.
        ServerRule.until(() -> server.events.stream().filter(HomePageDO.class::isInstance).count() == 2);
        // The second notification's action sent a request whose detail the server recorded as
        // "t1/".
        assertEquals("t1/", server.gym.state.getAsJsonObject("member").getAsJsonArray("requests").get(0).getAsJsonObject().get("detail").getAsString());
        // Cutting the list down to one notification and redrawing switches to the
        // single-notification layout.
        tab.homeData.getNotifications().subList(1, 3).clear();
        tab.populateHomeViews();
        assertEquals(View.VISIBLE, tab.singleNotificationLayout.getVisibility());
        assertEquals("New yoga batch from Monday", text(tab.notificationText));
    }

    @Test
    public void liveSessionJoinsWhenActiveAndOpensItsTrainer() {
        open();
        assertEquals(View.VISIBLE, tab.videoCallLayout.getVisibility());
        row(tab.liveSessionList, 0).performClick();
        // Confirming the join dialog for the first session starts the call with that session's
        // room and subject.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent call = started();
        assertEquals("room-hiit", call.getStringExtra("roomName"));
        assertEquals("Morning HIIT", call.getStringExtra("subject"));
        AlertDialog joinDialog = dialog();
        row(tab.liveSessionList, 1).performClick();
        // Tapping the second session leaves the latest dialog unchanged, so that session opens no
        // join dialog of its own.
        assertEquals(joinDialog, dialog());
        // The trainer text inside a session row opens that session's trainer and not the call.
        row(tab.liveSessionList, 1).findViewById(R.id.trainerTxt).performClick();
        assertEquals("t2", started().getStringExtra("TrainerId"));
    }

    @Test
    public void trafficShowsCountsBandAndMeterAndOpensDetails() {
        open();
        assertEquals(View.VISIBLE, tab.fcTrafficCard.getVisibility());
        // Two male and one female member add up to the three people in the details text.
        assertEquals("2", text(tab.maleCountText));
        assertEquals("1", text(tab.femaleCountText));
        assertEquals("*3 people are working out now", text(tab.trafficDetailsText));
        // At a meter value of 8 the paint uses the low colour, and the meter holds that value as
        // its only entry.
        assertEquals(host.getColor(R.color.graphLowColor), tab.trafficMeter.paint.getColor());
        assertEquals(Collections.singletonList(8f), tab.trafficMeter.values);
        tab.fcTrafficCard.performClick();
        Intent intent = started();
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.home.FCTrafficActivity", intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("data").contains("\"gymMeterPercent\":\"8\""));
        // Round-trips the traffic data through Gson so that only gymMeterPercent changes, to 66.
        // showTrafficData then redraws without a fetch and switches to the medium colour.
        JsonObject atTheBand = new Gson().toJsonTree(tab.trafficData).getAsJsonObject();
        atTheBand.addProperty("gymMeterPercent", "66");
        tab.trafficData = new Gson().fromJson(atTheBand, FCTrafficDO.class);
        tab.showTrafficData();
        assertEquals(host.getColor(R.color.graphmedColor), tab.trafficMeter.paint.getColor());
    }

    @Test
    public void tipsTourShowsFirstUnseenTipAndStopsAfterTheLast() {
        // The meter tip is marked as seen, so the tour starts from the next unseen tip, which is
        // sequence 2.
        AppPrefs.getInstance().putBoolean(AppPrefs.tipMeterShown, true);
        open();
        later(200);
        assertNotNull(tab.tipPrompt);
        assertEquals(2, tab.tipSequence);
        tab.tipPrompt.dismiss();
        later(1000);
        // Dismissing the prompt saves the check-in tip as seen and moves the tour to sequence 3.
        assertTrue(AppPrefs.getInstance().getBoolean(AppPrefs.tipCheckInShown, false));
        assertEquals(3, tab.tipSequence);
        AppPrefs.getInstance().putBoolean(AppPrefs.tipGymBusyShown, true);
        // With the gym-busy tip also seen, calling showNextTip from 0 leaves the sequence at 0, so
        // no further tip is shown.
        tab.tipSequence = 0;
        tab.showNextTip();
        assertEquals(0, tab.tipSequence);
    }

    @Test
    public void confirmedCheckoutOpensCheckoutAndClearsCheckIn() {
        checkIn();
        open();
        tab.checkoutLabel.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Waits for the checkout to clear the static flag before reading the started intent,
        // because the activity starts only after the server has answered.
        ServerRule.until(() -> !AppApplication.isCheckedIn);
        Intent intent = started();
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.workout.CheckoutActivity", intent.getComponent().getClassName());
        assertNotNull(intent.getStringExtra("checkInID"));
        assertNull(AppApplication.checkInDate);
        assertEquals(View.GONE, tab.checkedInCard.getVisibility());
    }

    @Test
    public void serviceAlertAnswersGoToTheServer() {
        open();
        // The service alert is showing as soon as the data loads, so the positive button is
        // pressed without any tap beforehand.
        press(DialogInterface.BUTTON_POSITIVE);
        ServerRule.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity", started().getComponent().getClassName());
        // Clearing the flag lets populateHomeViews show the alert again on the same data.
        tab.serviceAlertShown = false;
        tab.populateHomeViews();
        // The old reference lets the wait below detect the reload by identity.
        HomePageDO before = tab.homeData;
        press(DialogInterface.BUTTON_NEGATIVE);
        ServerRule.until(() -> tab.homeData != before);
        // A negative answer is sent to the server as "2", the home data reloads with the alert
        // turned off, and no screen opens.
        assertEquals("0", tab.homeData.getShowServiceAlert());
        assertNull(started());
        assertEquals("2", server.gym.state.getAsJsonObject("member").getAsJsonArray("requests").get(1).getAsJsonObject().get("detail").getAsString());
    }

    @Test
    public void autoCheckinChecksInOnlyWithinTheGymRadius() {
        // With location permission granted, the fragment shows the detection layout and registers
        // locationCallback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        assertEquals(View.VISIBLE, tab.locationDetectionLayout.getVisibility());
        // A point outside the gym radius yields an error response and no check-in. A point inside
        // it checks the member in, both locally and in the server state.
        tab.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(at(13.0, 77.6))));
        assertEquals("You are not at the fitness center", server.event(ErrorResponse.class).getMessage());
        assertFalse(AppApplication.isCheckedIn);
        tab.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(at(12.9716, 77.5947))));
        server.event(CheckinDO.class);
        assertTrue(AppApplication.isCheckedIn);
        assertTrue(server.gym.state.getAsJsonObject("member").has("checkedIn"));
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void stepCountRecordsOnlyWithFitnessPermission() {
        open();
        // Without a fitness grant the step card asks to be enabled.
        assertEquals("Enable", text(tab.stepCountText));
        // The grant is checked in onResume, so a pause and resume makes the fragment start
        // recording and show a count of 0.
        GoogleSignIn.grantForTests(tab.fitnessOptions);
        controller.pause().resume();
        later(10);
        assertEquals("0", text(tab.stepCountText));
        assertTrue(ShadowLog.getLogsForTag("TakeCharge").stream().anyMatch(log -> log.msg.equals("Step count recording started")));
    }

    @Test
    public void cardTapsOpenTheirScreens() {
        open();
        tab.totalCheckInCard.performClick();
        Intent intent = started();
        // The total check-in card opens its screen at the most recent record date.
        assertEquals("TOTAL_CHECKINS", intent.getStringExtra("type"));
        assertTrue(intent.getBooleanExtra("goToLastRecordDate", false));
        tab.campaignRankLayout.performClick();
        intent = started();
        // The campaign rank opens the leaderboard screen of campaign cp1.
        assertEquals("cp1", intent.getStringExtra("campaignId"));
        assertEquals("leaderboard", intent.getStringExtra("screenType"));
        tab.communityCard.performClick();
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.community.FriendListActivity", started().getComponent().getClassName());
        row(tab.advertisementList, 0).performClick();
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivity", started().getComponent().getClassName());
    }
}
