/*
 * Feeds the home screen's feature grid: each row shows one title from featureTitles with a
 * matching icon, plus a loading indicator when activeFeatures names that feature. Binding maps the
 * title to an icon number and picks the drawable and the indicator rule from that number. It then
 * writes the label back and attaches a FeatureClickListener, which later reads that same label to
 * choose the activity to open. launchIntent is shared with those listeners, which overwrite it on
 * each tap. Flags on AppApplication change the icon tint and the workout icon.
 */
package app.dashboard.home.feature;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.AppUtils;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.github.ybq.android.spinkit.SpinKitView;
import com.ydl.takecharge.R;

import java.util.List;

public class HomeFeatureAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating rows and resolving colours and images, and by FeatureClickListener to
     * build and start Intents.
     */
    public Context context;
    /**
     * Written by FeatureClickListener on each tap; the adapter itself never reads it.
     */
    public Intent launchIntent;
    /**
     * One row per entry, in list order; it must not be null because getItemCount calls size() on
     * it.
     */
    public List<String> featureTitles;
    /**
     * May be null, in which case no row shows its indicator. Each check is an exact,
     * case-sensitive contains() against strings that do not always equal the row title, for
     * example "Personal Record" for the "Personal Records" row.
     */
    public List<String> activeFeatures;

    public HomeFeatureAdapter(Context context, List<String> featureTitles, List<String> activeFeatures) {
        this.context = context;
        this.featureTitles = featureTitles;
        this.activeFeatures = activeFeatures;
    }

    @Override
    public int getItemCount() {
        // The row count follows featureTitles alone; the size of activeFeatures plays no part.
        return featureTitles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own LayoutParams are kept.
        View view = inflater.inflate(R.layout.home_feature_list, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeatureViewHolder featureViewHolder = (FeatureViewHolder) holder;
        // Holders are recycled, so the indicator is hidden first and shown again only by a
        // matching activeFeatures check below; without this, a reused row could keep another row's
        // indicator.
        AppUtils.hideViews(featureViewHolder.loadingView);

        // The tint is applied only when AppApplication.useDarkNotificationBackground is set, and it is never cleared here.
        if (AppApplication.useDarkNotificationBackground) {
            featureViewHolder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }

        // -1 stays for unlisted titles, which skip every icon branch below and keep whatever image
        // the holder last showed.
        int iconType = -1;
        String title = featureTitles.get(position);

        // This switch uses its own numbering, which does not line up with FeatureClickListener's
        // codes; "Diet Plan Analysis" and "Weekly Diet Analysis" both become 12.
        switch (title) {
            case "Check-In Reports":
                iconType = 0;
                break;
            case "Weight Training Analysis":
                iconType = 1;
                break;
            case "Workout Analysis":
                iconType = 2;
                break;
            case "Cardio Analysis":
                iconType = 3;
                break;
            case "Personal Records":
                iconType = 4;
                break;
            case "Exercise Volume Graphs":
                iconType = 5;
                break;
            case "Body Measurement":
                iconType = 6;
                break;
            case "Measurement":
                iconType = 7;
                break;
            case "Workout Plan":
                iconType = 8;
                break;
            case "Yoga Plan":
                iconType = 9;
                break;
            case "Classes":
                iconType = 10;
                break;
            case "Diet Plan":
                iconType = 11;
                break;
            case "Diet Plan Analysis":
            case "Weekly Diet Analysis":
                iconType = 12;
                break;
            case "Subscription":
                iconType = 13;
                break;
            case "Subscriptions":
                iconType = 14;
                break;
            case "Offers":
                iconType = 15;
                break;
            case "Fitness Goals":
                iconType = 16;
                break;
            case "Log Weight":
                iconType = 17;
                break;
            case "Goals":
                iconType = 18;
                break;
            case "Fitness Tools":
                iconType = 19;
                break;
            case "My Timeline":
                iconType = 20;
                break;
            case "Form":
                iconType = 21;
                break;
            case "Recipes":
                iconType = 22;
                break;
            case "Vegan Recipes":
                iconType = 23;
                break;
        }
        // Every branch sets an icon, and all but case 0 also show the indicator when
        // activeFeatures contains that branch's key.
        switch (iconType) {
            case 0:
                featureViewHolder.iconView.setImageResource(R.drawable.workout_report);
                break;
            case 1:
            case 2:
                // Both analysis rows show the indicator if either "Weight Training Analysis" or
                // "Workout Analysis" is active.
                if (activeFeatures != null && (activeFeatures.contains("Weight Training Analysis") || activeFeatures.contains("Workout Analysis")))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_workout_analysis_icon);
                break;
            case 3:
                if (activeFeatures != null && activeFeatures.contains("Cardio Analysis"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_cardio_analysis_icon);
                break;
            case 4:
                if (activeFeatures != null && activeFeatures.contains("Personal Record"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_exercise_graph_icon);
                break;
            case 5:
                if (activeFeatures != null && activeFeatures.contains("Exercise Graphs"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_exercise_graph_icon);
                break;
            // Case 6 has no break and falls into case 7: "Body Measurement" rows run both the
            // "Body Measurement" and the "Measurements" checks and end with the measurement icon,
            // while "Measurement" rows run only the second check.
            case 6:
                if (activeFeatures != null && activeFeatures.contains("Body Measurement"))
                    AppUtils.showViews(featureViewHolder.loadingView);
            case 7:
                if (activeFeatures != null && activeFeatures.contains("Measurements"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_measurement_icon);
                break;
            case 8:
            case 9:
            case 10:
                // The Workout Plan, Yoga Plan and Classes rows all key the indicator on "Workout
                // Plan".
                if (activeFeatures != null && activeFeatures.contains("Workout Plan"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_workout_plan_icon);
                // For all three of these rows, the yoga drawable replaces the workout icon just
                // set when any of AppApplication.j0, k0 or l0 is true.
                if (AppApplication.j0 || AppApplication.k0 || AppApplication.l0) {
                    featureViewHolder.iconView.setImageResource(R.drawable.new_yoga_icon);
                }
                break;
            case 11:
                if (activeFeatures != null && activeFeatures.contains("Diet Plan"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_diet_plan_icon);
                break;
            case 12:
                // Both diet analysis rows share this check, so "Diet Plan Analysis" shows the
                // indicator only when "Weekly Diet Analysis" is active.
                if (activeFeatures != null && activeFeatures.contains("Weekly Diet Analysis"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_diet_plan_analysis_icon);
                break;
            // This is the same fall-through as 6 into 7: "Subscription" rows check both
            // "Subscription" and "Subscriptions", then take the subscriptions icon.
            case 13:
                if (activeFeatures != null && activeFeatures.contains("Subscription"))
                    AppUtils.showViews(featureViewHolder.loadingView);
            case 14:
                if (activeFeatures != null && activeFeatures.contains("Subscriptions"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_subscriptions_icon);
                break;
            case 15:
                if (activeFeatures != null && activeFeatures.contains("Offers"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.offers);
                break;
            case 16:
                if (activeFeatures != null && activeFeatures.contains("Fitness Goals"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.fitness_goals);
                break;
            case 17:
                if (activeFeatures != null && activeFeatures.contains("Log Weight"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_log_weight_icon);
                break;
            case 19:
                if (activeFeatures != null && activeFeatures.contains("Fitness Tools"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_fitness_tools_icon);
                break;
            case 18:
                if (activeFeatures != null && activeFeatures.contains("Goals"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                AppUtils.loadImageResource(context, featureViewHolder.iconView, R.drawable.goals);
                featureViewHolder.iconView.setImageResource(R.drawable.new_log_weight_icon);
                break;
            case 20:
                if (activeFeatures != null && activeFeatures.contains("My Timeline"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_my_timeline_icon);
                break;
            case 21:
                if (activeFeatures != null && activeFeatures.contains("My Timeline"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.timeline_icon);
                break;
            // Both recipe rows check "Recipes" only, so a "Vegan Recipes" row shows the indicator
            // only when plain "Recipes" is active.
            case 23:
            case 22:
                if (activeFeatures != null && activeFeatures.contains("Recipes"))
                    AppUtils.showViews(featureViewHolder.loadingView);

                featureViewHolder.iconView.setImageResource(R.drawable.new_recipe_icon);
                break;
        }
        // unknown titles leave the label untouched
        if (iconType != -1)
            featureViewHolder.labelView.setText(featureTitles.get(position));

        //section click triggers
        featureViewHolder.container.setOnClickListener(new FeatureClickListener(this, featureViewHolder));
    }

    /**
     * An inner (non-static) class, so it can reach the adapter. It caches the four views looked up
     * once per inflated row; loadingView is the SpinKitView toggled by the active-feature checks.
     */
    public class FeatureViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public LinearLayout container;
        public SpinKitView loadingView;
        public TextView labelView;

        public FeatureViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.mainContainer);
            iconView = view.findViewById(R.id.featureImg);
            loadingView = view.findViewById(R.id.notificationFeatureImg);
            labelView = view.findViewById(R.id.featureLbl);
        }
    }
}
