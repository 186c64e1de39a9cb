/*
 * Drives HomeFragment under Robolectric against the gym state held by ServerRule. Each test first
 * edits that JSON, because the fragment reads it on its first load. It then starts the fragment
 * inside Host and waits with until for the asynchronous answers. Finally it checks the views,
 * AppApplication's check-in fields, the events the rule recorded and the intents that were
 * started. Changes made after loading take effect only after onRefresh, as relink shows.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ServerRule.until;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.AutoCheckoutDO;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.model.home.SurveyDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.FCTrafficActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.CheckoutActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.api.ApiClient;
import app.network.api.BlogsCallback;
import app.ui.helpers.ApiConfig;
import app.ui.helpers.AppPrefs;
import app.ui.helpers.AppUtils;
import testsupport.ServerRule;

/**
 * Robolectric builds a new application for each test, but static fields such as AppApplication's
 * survive between tests, which is why tearDown resets them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * A new rule for each test: its gym.state JSON is what the server answers from, and events
     * holds the objects it has recorded, which tests count by type.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Set by start(); it stays null in the test that builds the real launcher instead, which is
     * why tearDown checks for null.
     */
    private ActivityController<Host> controller;
    private HomeFragment fragment;

    /** Stands in for the real host, AppHomePageActitvity, and records the tab switches asked of it. */
    public static class Host extends AppCompatActivity implements HomeFragment.OnFragmentInteractionListener {
        /**
         * Compared through toString, so order matters: "[chatBot, workoutTab]" means the chat bot
         * was opened first.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle state) {
            // Called before super.onCreate, so the fragment's AppCompat views inflate under the
            // app's theme.
            setTheme(R.style.AppTheme);
            super.onCreate(state);
            // commitNow attaches the fragment before setup() goes on to start and resume, so the
            // fragment's lifecycle follows the activity's from the beginning.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        }

        public void openChatBot() {
            calls.add("chatBot");
        }

        public void openWorkoutTab() {
            calls.add("workoutTab");
        }
    }

    private void start() {
        // setup() runs create, start and resume and makes the window visible; the fragment is the
        // only one added, hence index 0.
        controller = Robolectric.buildActivity(Host.class).setup();
        fragment = (HomeFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private void loaded() {
        start();
        // homeData is set once the first home answer has been handled, and every later assertion
        // depends on it.
        until(() -> fragment.homeData != null);
    }

    private JsonObject gym(String key) {
        // Returns the live object, so a change made here, for example under gym("home") or
        // gym("blogs"), shapes the server's next answer.
        return server.gym.state.getAsJsonObject("gym").getAsJsonObject(key);
    }

    private JsonObject member() {
        return server.gym.state.getAsJsonObject("member");
    }

    private void checkedInSince(LocalDateTime time) {
        JsonObject in = new JsonObject();
        in.addProperty("id", "77");
        // Written as yyyy-MM-dd HH:mm:ss; the id 77 reappears later as AppApplication.checkedInId
        // and as the checkout screen's checkInID extra.
        in.addProperty("in", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        member().add("checkedIn", in);
    }

    private void extraNotification(String link) {
        JsonObject extra = new JsonObject();
        extra.addProperty("notifTxt", "Pay today");
        // #FF0000 comes back from the fragment as the opaque ARGB value 0xFFFF0000 that the first
        // test checks.
        extra.addProperty("colorCode", "#FF0000");
        // The link picks the target screen: DIET_PLAN, WORKOUT_TAB or MEMBERSHIP in these tests.
        extra.addProperty("link", link);
        gym("home").add("extraNotifications", extra);
    }

    private void relink(String link) {
        extraNotification(link);
        fragment.onRefresh();
        // Waits for the refreshed homeData, because onRefresh answers asynchronously and the old
        // data would still carry the old link.
        until(() -> fragment.homeData.getExtraNotifications().getLink().equals(link));
    }

    private Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when nothing was started, which tests assert for
        // taps that only switch tabs.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @After
    public void tearDown() {
        // Ends the activity, and with it the fragment's lifecycle; this runs only when start() was
        // called.
        if (controller != null) controller.pause().stop().destroy();
        // Check-in and check-out write these statics, and without this reset they would carry into
        // the next test.
        AppApplication.isCheckedIn = false;
        AppApplication.checkedInId = "";
        AppApplication.showCheckoutFeedback = false;
    }

    @Test
    public void homeDataFillsSectionsAndAsksForMore() {
        // The end date is three days away, so the expiry alert card shows.
        member().addProperty("subscriptionEnd", LocalDate.now().plusDays(3).toString());
        // One hour in the past, so the label reads Check-Out and checkInTime shows this time as
        // hh:mm:ss a.
        LocalDateTime in = LocalDateTime.now().minusHours(1).withNano(0);
        checkedInSince(in);
        extraNotification("MEMBERSHIP");
        loaded();
        assertEquals(View.VISIBLE, fragment.subscriptionExpireAlertCard.getVisibility());
        assertEquals(View.VISIBLE, fragment.personalizeWOCard.getVisibility());
        assertEquals("Check-Out", text(fragment.checkInQABtn));
        assertTrue(AppApplication.isCheckedIn);
        assertEquals("77", AppApplication.checkedInId);
        assertEquals(in.format(DateTimeFormatter.ofPattern("hh:mm:ss a")), text(fragment.checkInTime));
        // The remaining expected texts and counts come from the rule's default gym state.
        assertEquals("2 new notifications!", text(fragment.notificationTxt));
        assertEquals("You have been working out for 4 days", text(fragment.checkInTitle));
        assertEquals("Take Charge Fitness is Open Now!", text(ShadowToast.getLatestToast().getView().findViewById(R.id.toastMsg)));
        assertEquals("62", text(fragment.currentWeightTxt));
        assertEquals("+", text(fragment.userGoalTxt));
        assertEquals(7, fragment.statsDaysRV.getAdapter().getItemCount());
        assertEquals(0xFFFF0000, ((ColorDrawable) fragment.extraNotificationTxt.getBackground()).getColor());
        assertEquals("Trainer: Asha Rao", text(fragment.batchDescription));
        assertEquals("Know more", text(fragment.offerBtn));
        assertEquals(View.GONE, fragment.appUpdateLayout.getVisibility());
        assertEquals(1, fragment.starPerformerRV.getAdapter().getItemCount());
        assertEquals(View.GONE, fragment.scanQRCard.getVisibility());
        // Loading home also fetches a survey and an auto-checkout; the rule records both, the
        // auto-checkout with ischeckedOut "1".
        assertNotNull(server.event(SurveyDO.class));
        assertEquals("1", server.event(AutoCheckoutDO.class).getIscheckedOut());
    }

    @Test
    public void answeringTheSurveyShowsTheNextQuestionThenHidesIt() {
        loaded();
        until(() -> fragment.surveyView.getVisibility() == View.VISIBLE);
        assertEquals("How was your workout today?", text(fragment.txtSurveyTitle));
        // A positive answer moves straight to the next question, which offers no neutral choice.
        fragment.positiveTxt.performClick();
        assertEquals("Is the gym clean?", text(fragment.txtSurveyTitle));
        assertEquals(View.GONE, fragment.neutralTxt.getVisibility());
        // Takes the answer's BaseResponseDO from the rule, then idles so its handling runs; one
        // question remains after that.
        server.event(BaseResponseDO.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.survey.getSurvey().size());
        fragment.negativeTxt.performClick();
        // The survey view hides after a delay, which two seconds of idling cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, fragment.surveyView.getVisibility());
        until(() -> member().getAsJsonArray("surveyAnswers").size() == 2);
        // Two answers reach the server; the second, from the negative choice, has choiceId c5.
        assertEquals("c5", member().getAsJsonArray("surveyAnswers").get(1).getAsJsonObject().get("choiceId").getAsString());
    }

    @Test
    public void blogsAndFeedsFillTheirListsOtherScreensAreIgnored() {
        loaded();
        until(() -> fragment.verticalRV.getAdapter() != null);
        assertEquals(View.VISIBLE, fragment.blogsHeader.getVisibility());
        until(() -> fragment.sponsoredFeedRV.getAdapter() != null);
        assertEquals("Sponsored", text(fragment.sponsoredFeedTitle));
        assertEquals(1, fragment.sponsoredFeedRV.getAdapter().getItemCount());
        ApiClient client = new ApiClient(controller.get(), "test");
        Object blogs = fragment.verticalRV.getAdapter(), feeds = fragment.sponsoredFeedRV.getAdapter();
        // Copies the home blogs under Workouts, so a request for that screen gets content.
        gym("blogs").add("Workouts", gym("blogs").get("HomePage"));
        // A blogs request for the Workouts screen rather than the home screen.
        ApiClient.apiService.getBlogs(ApiConfig.authToken, ApiClient.FORM, "0", "Workouts").enqueue(new BlogsCallback(client));
        until(() -> server.events.stream().filter(e -> e instanceof SponsoredFeedDO).count() == 3);
        // The adapters are the same objects as before, so the fragment ignored the blogs and feeds
        // meant for the Workouts screen.
        assertSame(blogs, fragment.verticalRV.getAdapter());
        assertSame(feeds, fragment.sponsoredFeedRV.getAdapter());
    }

    @Test
    public void checkInTapChecksOutWhileCheckedIn() {
        // Checked in for thirty minutes, so the button checks out instead of opening the scanner.
        checkedInSince(LocalDateTime.now().minusMinutes(30));
        loaded();
        fragment.checkInQABtn.performClick();
        until(() -> !AppApplication.isCheckedIn);
        Intent checkout = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The checkout screen receives the check-in id, and the server's checkedIn record is
        // removed.
        assertEquals("77", checkout.getStringExtra("checkInID"));
        assertFalse(member().has("checkedIn"));
    }

    @Test
    public void checkInTapScansAndTheResultOpensItsTab() {
        loaded();
        Intent scan = tap(fragment.checkInQABtn);
        assertEquals(QRScanner.class.getName(), scan.getComponent().getClassName());
        // Code 45 with null data leads only to openChatBot.
        shadowOf(controller.get()).receiveResult(scan, 45, null);
        assertEquals("[chatBot]", controller.get().calls.toString());
        scan = tap(fragment.checkInQAImg);
        // Code 0 with an Intent is QRScanner's completed check-in: the label turns to CHECK OUT,
        // spelled differently from the Check-Out that loading gives, and the workout tab opens.
        shadowOf(controller.get()).receiveResult(scan, 0, new Intent());
        assertTrue(AppApplication.isCheckedIn);
        assertEquals("CHECK OUT", text(fragment.checkInQABtn));
        assertEquals("[chatBot, workoutTab]", controller.get().calls.toString());
    }

    @Test
    public void locationWithinTheRadiusChecksIn() {
        loaded();
        // A location inside the gym's radius in the rule's state; the test calls the callback
        // directly rather than through a location provider.
        Location at = new Location("gps");
        at.setLatitude(12.9716);
        at.setLongitude(77.5946);
        fragment.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(at)));
        // A second HomePageDO shows that the home data was reloaded after the check-in.
        until(() -> server.events.stream().filter(e -> e instanceof HomePageDO).count() == 2);
        assertTrue(AppApplication.isCheckedIn);
        assertEquals("Check-Out", text(fragment.checkInQABtn));
        assertTrue(member().has("checkedIn"));
        assertEquals("[workoutTab]", controller.get().calls.toString());
    }

    @Test
    public void bannersSlideAgainWhenTheScreenReturns() {
        loaded();
        // Leaves the screen and returns to it; the return reloads home, which shows up as a second
        // HomePageDO.
        controller.pause().stop().start().resume();
        until(() -> server.events.stream().filter(e -> e instanceof HomePageDO).count() == 2);
        // Seven seconds of idling let the banner slider advance once, to position 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(1, fragment.currentPosition);
    }

    @Test
    public void trafficShowsCountsAndBandAndRefreshesWhileVisible() {
        loaded();
        until(() -> fragment.fcTrafficCard.getVisibility() == View.VISIBLE);
        // From the default state: 2 counted in maleCount, 3 people working out in all, and the low
        // band colour.
        assertEquals("2", text(fragment.maleCount));
        assertEquals("*3 people are working out now", text(fragment.trafficDetails));
        assertEquals(controller.get().getColor(R.color.graphLowColor), fragment.trafficMeter.paint.getColor());
        JsonArray others = server.gym.state.getAsJsonObject("gym").getAsJsonArray("othersCheckedIn");
        // Adds 25 more copies of the first entry, so after a refresh maleCount goes from 2 to 27
        // and the band turns high.
        for (int i = 0; i < 25; i++) others.add(others.get(0));
        // Sixty-one seconds of idling let the traffic refresh run while the card is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        until(() -> text(fragment.maleCount).equals("27"));
        assertEquals(controller.get().getColor(R.color.graphHighColor), fragment.trafficMeter.paint.getColor());
        assertEquals(70f, fragment.trafficMeter.values.get(fragment.trafficMeter.values.size() - 1), 0);
    }

    @Test
    public void postedWorkStopsOnceAnotherTabReplacesIt() {
        gym("home").addProperty("showToolTip", "1");
        // Uses the real launcher here, because the fragment must be replaced by another tab.
        AppHomePageActitvity launcher = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        launcher.findViewById(R.id.tabClassicHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment classic = (HomeFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
        until(() -> classic.trafficData != null);
        launcher.findViewById(R.id.tabSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The app's own base URL, as on a device: a request built without an activity throws.
        ApiConfig.setBaseUrl(null);
        // Idling 61 seconds would run any work the replaced fragment had posted; the assertions
        // show it is detached and never created its prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(classic.isAdded());
        assertNull(classic.healthScorePrompt);
    }

    @Test
    public void firstRunShowsHealthScorePromptAndItsDismissalTheTrafficPrompt() {
        // showToolTip "1" turns the prompts on, and the new prefs of this test make it a first
        // run.
        gym("home").addProperty("showToolTip", "1");
        loaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(fragment.healthScorePrompt);
        assertNull(fragment.trafficPrompt);
        // Dismissing the health score prompt is what brings up the traffic prompt a second later.
        fragment.healthScorePrompt.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(fragment.trafficPrompt);
    }

    @Test
    public void laterRunsShowTheTrafficPromptOnce() {
        AppPrefs.getInstance().putBoolean(AppPrefs.HOME_PROMPT_SHOWN, true);
        AppPrefs.getInstance().putBoolean(AppPrefs.WORKOUTS_PROMPT_SHOWN, true);
        gym("home").addProperty("showToolTip", "1");
        loaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(fragment.healthScorePrompt);
        Object prompt = fragment.trafficPrompt;
        assertNotNull(prompt);
        // Cleared so that the wait below sees the refreshed answer rather than the old one.
        fragment.homeData = null;
        fragment.onRefresh();
        until(() -> fragment.homeData != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same prompt object, so the refresh did not show the prompt again.
        assertSame(prompt, fragment.trafficPrompt);
    }

    @Test
    public void extraNotificationLinkOpensItsScreen() {
        extraNotification("DIET_PLAN");
        loaded();
        Intent diet = tap(fragment.extraNotificationTxt);
        assertEquals(DietPlanActivity.class.getName(), diet.getComponent().getClassName());
        assertEquals("home", diet.getStringExtra("screen"));
        relink("WORKOUT_TAB");
        // WORKOUT_TAB starts no activity and switches tabs through Host instead.
        assertNull(tap(fragment.extraNotificationTxt));
        assertEquals("[workoutTab]", controller.get().calls.toString());
        relink("MEMBERSHIP");
        Intent plans = tap(fragment.extraNotificationTxt);
        assertEquals(UserSubscriptionsActivity.class.getName(), plans.getComponent().getClassName());
    }

    @Test
    public void cardTapsOpenTheirScreens() {
        loaded();
        // Waits for the traffic data, which the traffic card passes on as a JSON string extra.
        until(() -> fragment.trafficData != null);
        assertEquals(SubscriptionCategoryActivity.class.getName(), tap(fragment.offerLayout).getComponent().getClassName());
        assertEquals(NotificationsActivity.class.getName(), tap(fragment.notificationsCard).getComponent().getClassName());
        Intent traffic = tap(fragment.fcTrafficCard);
        assertEquals(FCTrafficActivity.class.getName(), traffic.getComponent().getClassName());
        assertTrue(traffic.getStringExtra("data").contains("\"totalCheckins\":\"3\""));
        Intent workouts = tap(fragment.linearMyWorkout);
        assertEquals(WorkoutDaysActivity.class.getName(), workouts.getComponent().getClassName());
        assertEquals("homeFragment", workouts.getStringExtra("screenType"));
        // The last check-in label starts nothing and opens the workout tab.
        assertNull(tap(fragment.lastCheckInTimeLbl));
        assertEquals("[workoutTab]", controller.get().calls.toString());
    }

    @Test
    public void onlyErrorsForThisClassReenableRefresh() {
        // With USER_ID 999, the load ends without home data, as the final assertion shows.
        AppPrefs.getInstance().putString(AppPrefs.USER_ID, "999");
        // Holds server.gym's lock while the fragment starts and an error for another class is
        // reported.
        synchronized (server.gym) {
            start();
            AppUtils.reportApiError("boom", "some.OtherClass");
            assertFalse(fragment.refreshLayout.isEnabled());
        }
        // After the lock is released, refresh is enabled again while homeData stays null, so the
        // re-enabling came from the load ending without data, not from the other class's error.
        until(() -> fragment.refreshLayout.isEnabled());
        assertNull(fragment.homeData);
    }
}
