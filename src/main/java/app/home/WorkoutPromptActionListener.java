/*
 * Links the workouts prompt to HomeFragment's traffic prompt, the same step
 * HealthScoreActionListener takes.
 */
package app.home;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Moves on to the traffic prompt once the workouts prompt is dismissed or finished.
 */
public class WorkoutPromptActionListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final HomeFragment fragment;

    public WorkoutPromptActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        // Dismissal and completion both continue the chain, so skipping the workouts tip still
        // shows the traffic one.
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
            HomeFragment.showTrafficPrompt(fragment);
        }
    }
}
