/*
 * Routes a tap on a home-screen feature tile to the matching activity. The click reads the tile's
 * label text from the view holder and maps that text to an integer code. It then maps the code to
 * an Intent with its extras and starts it with the adapter's context. The Intent is stored in the
 * adapter's shared launchIntent field, so each tap overwrites whatever the previous tap left
 * there. Labels that match no case, and codes with no branch, start nothing.
 */
package app.dashboard.home.feature;

import android.content.Intent;
import android.view.View;

import app.ui.helpers.AppPrefs;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.dashboard.community.TimelinePostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.CalorieGoalActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietDaysActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.MyRecipesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.FitnessToolsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.BodyPartAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.ExerciseGraphActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.personalRecords.PersonalRecordsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.physiotherapy.PhysiotherapyAssessmentActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;

/**
 * HomeFeatureAdapter creates one instance on each bind, holding that adapter and the holder it was
 * attached to. The holder's current label decides where the tap goes, so a recycled holder routes
 * by whatever label it shows at click time.
 */
public class FeatureClickListener implements View.OnClickListener {

    public final HomeFeatureAdapter homeAdapter;
    public final HomeFeatureAdapter.FeatureViewHolder holder;

    public FeatureClickListener(HomeFeatureAdapter homeAdapter, HomeFeatureAdapter.FeatureViewHolder holder) {
        this.homeAdapter = homeAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Added to the Intent as the "screen" extra only when a branch below sets it to a
        // non-empty value.
        String screenStr = "";
        // -1 marks an unmatched label; the second switch has no case for it, so it falls to
        // default and returns.
        int featureCode = -1;

        // Matching is exact and case-sensitive after trimming, so "Workout Plan " still matches
        // but "workout plan" does not.
        String title = holder.labelView.getText().toString().trim();

        // These codes are not the icon numbers HomeFeatureAdapter uses for the same titles: "Body
        // Measurement" is 7 here but 6 there, and "Measurement" is 6 here but 7 there.
        switch (title) {
            case "Check-In Reports":
                featureCode = 0;
                break;
            case "Weight Training Analysis":
                featureCode = 1;
                break;
            case "Workout Analysis":
                featureCode = 2;
                break;
            case "Cardio Analysis":
                featureCode = 3;
                break;
            case "Personal Records":
                featureCode = 4;
                break;
            case "Exercise Volume Graphs":
                featureCode = 5;
                break;
            case "Body Measurement":
                featureCode = 7;
                break;
            case "Measurement":
                featureCode = 6;
                break;
            case "Workout Plan":
                featureCode = 8;
                break;
            case "Yoga Plan":
                featureCode = 9;
                break;
            case "Classes":
                featureCode = 10;
                break;
            case "Diet Plan":
                featureCode = 11;
                break;
            case "Diet Plan Analysis":
                featureCode = 12;
                break;
            case "Weekly Diet Analysis":
                featureCode = 13;
                break;
            case "Subscription":
                featureCode = 14;
                break;
            case "Subscriptions":
                featureCode = 15;
                break;
            case "Offers":
                featureCode = 16;
                break;
            case "Fitness Goals":
                featureCode = 17;
                break;
            case "Log Weight":
                featureCode = 18;
                break;
            case "Goals":
                featureCode = 19;
                break;
            case "Fitness Tools":
                featureCode = 20;
                break;
            case "My Timeline":
                featureCode = 21;
                break;
            case "Form":
                featureCode = 22;
                break;
            case "Recipes":
                featureCode = 23;
                break;
            case "Vegan Recipes":
                featureCode = 24;
                break;
        }

        // Several codes share a branch: 1 and 2 open the same analysis screen, 6 and 7 the same
        // measurement list, and 8 to 10 the same workout days screen; 12 and 13, 14 and 15, and 23
        // and 24 are paired the same way.
        switch (featureCode) {
            case 0:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, ProfileStatisticsActivity.class);
                homeAdapter.launchIntent.putExtra("BodyPartsOnly", false);
                break;

            case 5:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, ExerciseGraphActivity.class);
                break;
            case 1:
            case 2:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, BodyPartAnalysisActivity.class);
                // The customer id comes from AppPrefs with an empty string as the default, so the
                // extra is present even when no id was stored.
                homeAdapter.launchIntent.putExtra("customerUserId", AppPrefs.getInstance().getString(AppPrefs.CUSTOMER_USER_ID, ""));
                homeAdapter.launchIntent.putExtra("BodyPartsOnly", true);
                // Codes 1 and 2 differ from 3 only in this screen value, "wtAnalysis" versus
                // "cardioAnalysis", which is added later as the "screen" extra.
                screenStr = "wtAnalysis";
                break;
            case 4:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, PersonalRecordsActivity.class);
                break;
            case 3:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, BodyPartAnalysisActivity.class);
                homeAdapter.launchIntent.putExtra("customerUserId", AppPrefs.getInstance().getString(AppPrefs.CUSTOMER_USER_ID, ""));
                homeAdapter.launchIntent.putExtra("BodyPartsOnly", true);
                screenStr = "cardioAnalysis";
                break;
            case 6:
            case 7:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, MeasurementsListActivity.class);
                screenStr = "homeFeatureAdapter";
                break;
            case 8:
            case 9:
            case 10:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, WorkoutDaysActivity.class);
                // AppApplication.checkedInId is read at tap time, so the extra reflects the
                // check-in current when the tile is tapped, not when it was bound.
                homeAdapter.launchIntent.putExtra("checkInID", AppApplication.checkedInId);
                homeAdapter.launchIntent.putExtra("makeSilentCall", true);
                homeAdapter.launchIntent.putExtra("screenType", "homeFeatureAdapter");
                break;
            case 11:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, DietDaysActivity.class);
                screenStr = "home";
                break;
            case 12:
            case 13:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, DietAnalysisActivity.class);
                break;

            case 14:
            case 15:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, UserSubscriptionsActivity.class);
                break;
            case 16:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, OffersActivity.class);
                break;
            case 17:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, GoalListsActivity.class);
                break;
            case 18:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, WeightListsActivity.class);
                // This branch uses the "screenType" extra, not "screen"; screenStr stays empty
                // here, so no "screen" extra is added.
                homeAdapter.launchIntent.putExtra("screenType", "weight");
                break;
            // With fitnessToolsOpensCalorieGoal set, Fitness Tools opens CalorieGoalActivity
            // directly instead of the tools list.
            case 20:
                if (AppApplication.fitnessToolsOpensCalorieGoal) {
                    homeAdapter.launchIntent = new Intent(homeAdapter.context, CalorieGoalActivity.class);
                    homeAdapter.launchIntent.putExtra("screenType", "homeCalculate");
                    homeAdapter.launchIntent.putExtra("saveApiCall", false);
                } else {
                    homeAdapter.launchIntent = new Intent(homeAdapter.context, FitnessToolsListActivity.class);
                }
                break;
            case 21:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, TimelinePostActivity.class);
                break;
            case 22:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, PhysiotherapyAssessmentActivity.class);
                break;
            case 23:
            case 24:
                homeAdapter.launchIntent = new Intent(homeAdapter.context, MyRecipesActivity.class);
                break;
            // Reached by -1 and by any code without a branch above, such as 19. Returning here
            // skips both the screen extra and startActivity, and launchIntent keeps its previous
            // value.
            default:
                return;
        }

        // Skipped when no branch set screenStr, as for codes 0, 5 and 8, so those Intents carry no
        // "screen" extra at all rather than an empty one.
        if (!screenStr.equals(""))
            homeAdapter.launchIntent.putExtra("screen", screenStr);

        // Uses the Intent just stored on the adapter; every path that reaches this line assigned
        // it in the switch above.
        homeAdapter.context.startActivity(homeAdapter.launchIntent);
    }

}
