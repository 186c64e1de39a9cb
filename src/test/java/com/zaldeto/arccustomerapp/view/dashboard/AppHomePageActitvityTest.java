/*
 * Drives AppHomePageActitvity through its bottom tabs and the goal and level sheets against the
 * ServerRule test server, whose in-memory state tests edit before acting and read back afterwards.
 * Each test gets a fully set up activity and tears it down in lifecycle order. Asynchronous loads
 * are awaited with ServerRule.until conditions on the fragment in homeContainer, not fixed waits.
 * The personalisation test ends by clearing GoalLevelSheet's static fields and recreating the
 * activity to check what a restored sheet does.
 */
package com.zaldeto.arccustomerapp.view.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ServerRule.until;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.view.dashboard.community.TimelinePostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.home.HomeFragment;
import app.home.HomeTabFragment;
import app.settings.SettingsFragment;
import app.ui.dashboard.options.GoalLevelSheet;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppHomePageActitvityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private ActivityController<AppHomePageActitvity> controller;
    private AppHomePageActitvity activity;

    @Before
    public void setUp() {
        // setup runs create, start and resume, so the tabs and the first fragment exist before
        // each test.
        controller = Robolectric.buildActivity(AppHomePageActitvity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Pausing, stopping and destroying in order keeps one test's activity from outliving it.
        controller.pause().stop().destroy();
    }

    /**
     * Returns the fragment currently in homeContainer, or null if there is none.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    /**
     * Comparing against the fragment shown before the click makes a repeated call wait for the new
     * HomeFragment instance with loaded data instead of returning the old one.
     */
    private HomeFragment classicHome() {
        Fragment before = shown();
        activity.findViewById(R.id.tabClassicHome).performClick();
        until(() -> shown() != before && shown() instanceof HomeFragment && ((HomeFragment) shown()).homeData != null);
        return (HomeFragment) shown();
    }

    /** The rows of the goal or level sheet now showing. */
    private RecyclerView sheetRows(String tag) {
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((GoalLevelSheet) activity.getSupportFragmentManager().findFragmentByTag(tag)).recyclerView != null);
        RecyclerView rows = ((GoalLevelSheet) activity.getSupportFragmentManager().findFragmentByTag(tag)).recyclerView;
        // Measuring and laying out at a fixed size makes the list bind its child views, so
        // getChildAt returns rows that can be clicked.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    @Test
    public void startsOnTheHomeTabAndTheBottomBarSwitchesTabs() {
        // The first tab shown is HomeTabFragment, and its header is visible once its data has
        // loaded.
        until(() -> shown() instanceof HomeTabFragment && ((HomeTabFragment) shown()).homeData != null);
        assertEquals(View.VISIBLE, ((HomeTabFragment) shown()).headerLayout.getVisibility());
        classicHome();
        activity.findViewById(R.id.tabSettings).performClick();
        until(() -> shown() instanceof SettingsFragment);
    }

    @Test
    public void workoutAndCommunityTabsOpenTheirScreens() {
        // Workout and community tabs start activities instead of swapping fragments; the workout
        // intent sets makeSilentCall.
        activity.openWorkoutTab();
        Intent workout = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutDaysActivity.class.getName(), workout.getComponent().getClassName());
        assertTrue(workout.getBooleanExtra("makeSilentCall", false));
        activity.openCommunityTab();
        assertEquals(TimelinePostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personalisingThroughTheGoalAndLevelSheets() {
        // A goal with a blank name is added on the server; the sheet then shows one row fewer than
        // the list, so blank names are left out.
        JsonArray goals = server.gym.state.getAsJsonObject("gym").getAsJsonArray("workoutGoals");
        JsonObject blank = new JsonObject();
        blank.addProperty("workoutGoalId", "99");
        blank.addProperty("workoutGoalName", " ");
        goals.add(blank);
        HomeFragment home = classicHome();
        assertEquals(View.VISIBLE, home.personalizeWOCard.getVisibility());
        home.personalizeWOCard.performClick();
        RecyclerView goalRows = sheetRows("goal");
        assertEquals(goals.size() - 1, goalRows.getAdapter().getItemCount());
        // The second row's title is kept to compare with the goal the server stores.
        View secondGoal = goalRows.getChildAt(1);
        String goalName = ((TextView) secondGoal.findViewById(R.id.titleTxt)).getText().toString();
        secondGoal.performClick();
        RecyclerView levelRows = sheetRows("level");
        levelRows.getChildAt(0).performClick();
        JsonObject member = server.gym.state.getAsJsonObject("member");
        // Picking a level sends the choice to the server; waiting on isPersonalized keeps the
        // asserts from racing that request.
        until(() -> "1".equals(member.get("isPersonalized").getAsString()));
        assertEquals(goalName, member.get("goal").getAsString());
        // The first level row is Beginner.
        assertEquals("Beginner", member.get("level").getAsString());
        // Once personalised, a freshly loaded home hides the personalise card.
        assertEquals(View.GONE, classicHome().personalizeWOCard.getVisibility());

        while (goals.size() > 1) goals.remove(1);
        // With only the first goal left on the server, the goal sheet shows no rows at all.
        home = classicHome();
        home.personalizeWOCard.performClick();
        assertEquals(0, sheetRows("goal").getAdapter().getItemCount());
        // Calling onSelected directly moves from the goal sheet to the level sheet, which here has
        // two rows.
        activity.onSelected("g1", "Lose weight", "goal");
        assertEquals(2, sheetRows("level").getAdapter().getItemCount());

        // After the process was killed, the system restores the sheets without their plan.
        GoalLevelSheet.plan = null;
        GoalLevelSheet.sheetType = null;
        // Recreating with the statics cleared must not bring the level sheet back.
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("level"));
    }
}
