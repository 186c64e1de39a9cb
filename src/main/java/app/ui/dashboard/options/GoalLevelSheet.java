/*
 * Shows a bottom sheet listing either a plan's workout goals or its workout levels, depending on
 * the type passed to newInstance, and hands that list to LevelAdapter for display. newInstance
 * stores the plan and type in static fields, so it must run before the sheet's view is created,
 * and a later call replaces both values for every instance. onAttach picks the selection listener.
 * onCreateView fills the parallel names and ids lists. onViewCreated then gives those same lists
 * to the adapter.
 */
package app.ui.dashboard.options;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaldeto.arccustomerapp.model.profile.GoalLevelWorkoutPlanDO;
import com.ydl.takecharge.R;

import java.util.ArrayList;

import app.ui.helpers.AppUtils;

public class GoalLevelSheet extends BottomSheetDialogFragment {

    public RecyclerView recyclerView;
    public Button submitButton;
    /**
     * names and ids are parallel: index i in both refers to the same goal or level, so they are
     * always cleared and filled together.
     */
    public ArrayList<String> names = new ArrayList<>(), ids = new ArrayList<>();
    public SelectionListener listener;
    public static String sheetType;
    public static GoalLevelWorkoutPlanDO plan;

    /**
     * No arguments bundle is used; the type and plan exist only in the static fields, so they last
     * only as long as the process.
     */
    public static GoalLevelSheet newInstance(GoalLevelWorkoutPlanDO goal, String type) {

        sheetType = type;
        plan = goal;
        return new GoalLevelSheet();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A sheet shown from a fragment reports to that fragment, otherwise to the host activity;
        // whichever it is must implement SelectionListener or the cast throws ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {

            listener = (SelectionListener) parentFragment;
        } else {
            listener = (SelectionListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.days_bottom_sheet_view, container, false);
        recyclerView = view.findViewById(R.id.list);
        submitButton = view.findViewById(R.id.btnSubmit);
        TextView titleTxt = view.findViewById(R.id.titleTxt);

        // A sheet the system restores after the process was killed has no sheetType or plan, so
        // it closes.
        if (sheetType == null || plan == null) {
            dismissAllowingStateLoss();
            return null;
        }

        // Clearing first stops a second view creation of the same instance from listing every
        // entry twice.
        names.clear();
        ids.clear();

        // Any type other than "goal", compared ignoring case, builds the level list.
        if (sheetType.equalsIgnoreCase("goal")) {
            titleTxt.setText("Select fitness goal");

            // A plan with exactly one goal is skipped, leaving the list empty; names blank after
            // trimming are dropped with their ids, so goals "Lose fat", " ", "Build muscle" give
            // two rows.
            if (plan.getWorkoutGoals().size() > 1)
                for (int i = 0; i < plan.getWorkoutGoals().size(); i++) {
                    if(!plan.getWorkoutGoals().get(i).getWorkoutGoalName().trim().equalsIgnoreCase("")) {
                        names.add(plan.getWorkoutGoals().get(i).getWorkoutGoalName().trim());
                        ids.add(plan.getWorkoutGoals().get(i).getWorkoutGoalId().trim());
                    }
                }
        } else {
            titleTxt.setText("Select fitness level");

            // The same rules apply to levels: one level yields no rows, and blank names are
            // skipped along with their ids.
            if (plan.getWorkoutLevels().size() > 1)
                for (int i = 0; i < plan.getWorkoutLevels().size(); i++) {
                    if (!plan.getWorkoutLevels().get(i).getWorkoutLevelName().trim().equalsIgnoreCase("")) {
                        names.add(plan.getWorkoutLevels().get(i).getWorkoutLevelName().trim());
                        ids.add(plan.getWorkoutLevels().get(i).getWorkoutLevelId().trim());
                    }
                }
        }

        AppUtils.hideViews(submitButton);
        return view;
    }

    @Override
    public void onDetach() {
        // Dropping the listener on detach releases the reference to the host once the sheet leaves
        // it.
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // When onCreateView dismissed early and returned null, the fragment framework does not
        // call this method, so recyclerView is set here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new LevelAdapter(this, names, ids, sheetType));
    }

    public interface SelectionListener {
        /**
         * The type is passed back so one host can tell a goal choice from a level choice.
         */
        void onSelected(String id, String name, String type);
    }
}
