/*
 * Turns a tap on an option row into a screen launch. The row's position, read back from the view
 * tag, selects an ActionsDO from the adapter's items, and its link string picks the target
 * activity and its extras. The intent is stored in the adapter's launchIntent field and started
 * with the adapter's context. "Goals" and any link no case matches open nothing.
 */
package app.ui.dashboard.options;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.newMember.ActionsDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.TimelinePostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietDaysActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.FitnessToolsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.BodyPartAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.personalRecords.PersonalRecordsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.ProfileStatisticsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.AboutUsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.newMember.CompleteProfileActivity;

import app.ui.helpers.AppPrefs;

/**
 * Handles clicks on member options such as subscriptions, diet, workout, etc.
 * Depending on the selected option's link, it navigates to the appropriate screen.
 */
public class OptionClickListener implements View.OnClickListener {
    /**
     * A new listener is built on each bind; it reaches items, context and launchIntent through
     * this adapter.
     */
    public final OptionsAdapter adapter;

    public OptionClickListener(final OptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        // The tag is the Integer position set in OptionsAdapter.onBindViewHolder; a view without
        // such a tag makes this unboxing throw.
        final int position = (int) view.getTag();
        ActionsDO actionsDO = adapter.items.get(position);

        // Cases are compared against the link as the server sends it. A null link throws before
        // any case is tried.
        switch (actionsDO.getLink()) {
            // Matching is exact and case-sensitive, so "diet plan" misses "Diet Plan" and falls to
            // default, opening nothing.
            case "MEMBERSHIP":
                adapter.launchIntent = new Intent(adapter.context, SubscriptionCategoryActivity.class);
                adapter.launchIntent.putExtra("from", "signup");
                adapter.launchIntent.putExtra("isFromSignUp", true);
                break;

            case "FITNESS_CENTER":
                // Either AppApplication flag sends the user to AboutUsActivity instead; only the
                // fitness-center branch adds the showMembershipBtn extra.
                if(AppApplication.hideMembershipOption || AppApplication.showAboutUsInstead) {
                    adapter.launchIntent = new Intent(adapter.context, AboutUsActivity.class);
                } else {
                    adapter.launchIntent = new Intent(adapter.context, FCInfoActivity.class);
                    adapter.launchIntent.putExtra("showMembershipBtn", true);
                }
                break;

            case "OTHER_APPS":
                // linkId is parsed as a URI and opened with ACTION_VIEW, so the system picks the
                // handling app; startActivity throws ActivityNotFoundException if no app can
                // handle it.
                adapter.launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionsDO.getLinkId()));
                break;

            case "CONTACT":
                adapter.launchIntent = new Intent(adapter.context, ContactActivity.class);
                break;

            case "COMPLETE_PROFILE":
                adapter.launchIntent = new Intent(adapter.context, CompleteProfileActivity.class);
                break;

            case "Check-In Reports":
                adapter.launchIntent = new Intent(adapter.context, ProfileStatisticsActivity.class);
                adapter.launchIntent.putExtra("BodyPartsOnly", false);
                break;

            // Several options accept two link spellings through stacked cases, here "Workout
            // Analysis" and "Weight Training Analysis".
            case "Workout Analysis":
            case "Weight Training Analysis":
                adapter.launchIntent = new Intent(adapter.context, BodyPartAnalysisActivity.class);
                // The user id is read from preferences with an empty default, so an unset id
                // reaches the activity as an empty string.
                adapter.launchIntent.putExtra("customerUserId", AppPrefs.getInstance().getString(AppPrefs.CUSTOMER_USER_ID, ""));
                adapter.launchIntent.putExtra("BodyPartsOnly", true);
                adapter.launchIntent.putExtra("screen", "wtAnalysis");
                break;

            case "Cardio Analysis":
                // Cardio and weight analysis open the same activity and differ only in the screen
                // extra, cardioAnalysis versus wtAnalysis.
                adapter.launchIntent = new Intent(adapter.context, BodyPartAnalysisActivity.class);
                adapter.launchIntent.putExtra("customerUserId", AppPrefs.getInstance().getString(AppPrefs.CUSTOMER_USER_ID, ""));
                adapter.launchIntent.putExtra("BodyPartsOnly", true);
                adapter.launchIntent.putExtra("screen", "cardioAnalysis");
                break;

            case "Personal Report":
                adapter.launchIntent = new Intent(adapter.context, PersonalRecordsActivity.class);
                break;

            case "Measurements":
            case "Body Measurement":
                adapter.launchIntent = new Intent(adapter.context, MeasurementsListActivity.class);
                adapter.launchIntent.putExtra("screen", "homeFeatureAdapter");
                break;

            case "Workout Plan":
                adapter.launchIntent = new Intent(adapter.context, WorkoutDaysActivity.class);
                // The check-in id is read from AppApplication at click time, so it is the current
                // value, not the one when the row was bound.
                adapter.launchIntent.putExtra("checkInID", AppApplication.checkedInId);
                adapter.launchIntent.putExtra("makeSilentCall", true);
                adapter.launchIntent.putExtra("screenType", "homeFeatureAdapter");
                break;

            case "Diet Plan":
                adapter.launchIntent = new Intent(adapter.context, DietDaysActivity.class);
                adapter.launchIntent.putExtra("screen", "home");
                break;

            case "Subscriptions":
            case "Subscription":
                adapter.launchIntent = new Intent(adapter.context, UserSubscriptionsActivity.class);
                break;

            case "Offers":
                adapter.launchIntent = new Intent(adapter.context, OffersActivity.class);
                break;

            case "Fitness Goals":
                adapter.launchIntent = new Intent(adapter.context, GoalListsActivity.class);
                break;

            case "Goals":
                // No screen is opened for this option
                return;

            case "Log Weight":
                adapter.launchIntent = new Intent(adapter.context, WeightListsActivity.class);
                adapter.launchIntent.putExtra("screenType", "weight");
                break;

            case "Fitness Tools":
                adapter.launchIntent = new Intent(adapter.context, FitnessToolsListActivity.class);
                break;

            case "My Timeline":
                adapter.launchIntent = new Intent(adapter.context, TimelinePostActivity.class);
                break;

            // Returning skips startActivity, so an intent left in launchIntent by an earlier click
            // is never relaunched for an unknown link.
            default:
                return;
        }

        // Every case that breaks reaches this line with launchIntent freshly assigned inside that
        // case.
        adapter.context.startActivity(adapter.launchIntent);
    }
}
