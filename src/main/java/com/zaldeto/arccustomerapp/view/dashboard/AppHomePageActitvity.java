/*
 * Wires three bottom-bar views so that each one replaces the fragment in homeContainer with a new
 * instance; HomeTabFragment is shown on a fresh start. The activity is registered on the default
 * EventBus only between onStart and onStop. openChatBot starts a plan fetch, the plan arrives in
 * onPlanReceived, and onSelected then steps from the goal sheet to the level sheet. After the
 * second choice it sends both ids.
 */
package com.zaldeto.arccustomerapp.view.dashboard;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.profile.GoalLevelWorkoutPlanDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.TimelinePostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.application.AppApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.home.HomeFragment;
import app.home.HomeTabFragment;
import app.network.api.ApiClient;
import app.settings.SettingsFragment;
import app.ui.dashboard.options.GoalLevelSheet;

/**
 * The app's start: hosts the home fragments above a plain bottom bar (home tab, classic home,
 * settings) and serves their callbacks, personalising the plan through GoalLevelSheet.
 */
public class AppHomePageActitvity extends AppCompatActivity implements HomeTabFragment.HomeTabListener,
        HomeFragment.OnFragmentInteractionListener, SettingsFragment.InteractionListener, GoalLevelSheet.SelectionListener {

    /**
     * Set by the goal selection and read by the level selection, so the goal sheet must be
     * answered first.
     */
    private String goalId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_home_page);
        // Each tap builds a new fragment, so tapping the current tab again rebuilds it from
        // scratch.
        findViewById(R.id.tabHome).setOnClickListener(v -> showTab(new HomeTabFragment()));
        findViewById(R.id.tabClassicHome).setOnClickListener(v -> showTab(new HomeFragment()));
        findViewById(R.id.tabSettings).setOnClickListener(v -> showTab(new SettingsFragment()));
        // Skipped on recreation because the FragmentManager restores the last shown fragment
        // itself.
        if (savedInstanceState == null) {
            showTab(new HomeTabFragment());
        }
    }

    private void showTab(Fragment fragment) {
        // commit() schedules the replacement on the main thread instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means that a plain event posted while the
        // activity is stopped never reaches onPlanReceived.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void openWorkoutTab() {
        Intent intent = new Intent(this, WorkoutDaysActivity.class);
        // Reads the static AppApplication.checkedInId at tap time, so the extra carries whatever
        // that field holds at that moment.
        intent.putExtra("checkInID", AppApplication.checkedInId);
        intent.putExtra("makeSilentCall", true);
        intent.putExtra("screenType", "homeFragment");
        startActivity(intent);
    }

    @Override
    public void openCommunityTab() {
        startActivity(new Intent(this, TimelinePostActivity.class));
    }

    @Override
    public void openChatBot() {
        // Returns nothing here; the plan can reach this activity only through onPlanReceived, when
        // a GoalLevelWorkoutPlanDO is posted on the default EventBus.
        new ApiClient(this).fetchGoalLevelPlan();
    }

    /**
     * With the default thread mode, this runs on whichever thread posts the event.
     */
    @Subscribe
    public void onPlanReceived(GoalLevelWorkoutPlanDO plan) {
        GoalLevelSheet.newInstance(plan, "goal").show(getSupportFragmentManager(), "goal");
    }

    @Override
    public void onSelected(String id, String name, String type) {
        // Only "goal", in any case, is treated as the first step, and any other type falls to the
        // else branch. For example, goal "3" followed by level "2" leads to sendGoalLevel("3",
        // "2").
        if (type.equalsIgnoreCase("goal")) {
            goalId = id;
            // Reads the static GoalLevelSheet.plan rather than the plan passed to onPlanReceived,
            // so the level sheet depends on that static field still holding the plan.
            GoalLevelSheet.newInstance(GoalLevelSheet.plan, "level").show(getSupportFragmentManager(), "level");
        } else {
            new ApiClient(this).sendGoalLevel(goalId, id);
        }
    }
}
