/*
 * Links the health score prompt to the next step of HomeFragment's prompt chain, which
 * ToolTipRunnable starts.
 */
package app.home;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Moves on to the traffic prompt once the health score prompt is dismissed or finished.
 */
public class HealthScoreActionListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final HomeFragment fragment;

    public HealthScoreActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        // Both end states continue the chain, so the traffic prompt follows whether the member
        // taps the target or dismisses it. Other states are ignored.
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
            HomeFragment.showTrafficPrompt(fragment);
        }
    }
}
