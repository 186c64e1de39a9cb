/*
 * Each instance carries one step of HomeTabFragment's tip tour. run builds a tap-target prompt on
 * target with description, and the same object listens to that prompt. When the prompt ends, the
 * listener records preferenceKey and calls advanceTips for the next step.
 */
package app.home;

import android.graphics.Color;
import android.view.View;

import app.ui.helpers.AppPrefs;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Shows one tip of the tour on its view. Once the member dismisses it, the tip is marked seen
 * and the tour moves on.
 */
public class ShowTipRunnable implements Runnable, MaterialTapTargetPrompt.PromptStateChangeListener {

    public final HomeTabFragment fragment;
    public final View target;
    public final String description;
    /**
     * AppPrefs key that is set to true once this tip ends; a true value marks the tip as seen.
     */
    public final String preferenceKey;

    public ShowTipRunnable(HomeTabFragment fragment, View target, String description, String preferenceKey) {
        this.fragment = fragment;
        this.target = target;
        this.description = description;
        this.preferenceKey = preferenceKey;
    }

    @Override
    public void run() {
        // A detached fragment has no activity to build on, so the tip is skipped and the tour does
        // not advance.
        if (fragment.getActivity() == null) return;
        // The shown prompt is kept in fragment.tipPrompt.
        fragment.tipPrompt = new MaterialTapTargetPrompt.Builder(fragment.getActivity())
                .setTarget(target)
                .setPrimaryText(description)
                .setBackgroundColour(Color.BLACK)
                .setPromptStateChangeListener(this)
                .show();
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
            // The flag is written before the tour advances, so a later tour, for example one
            // restarted by ResumeTipsRunnable, skips this tip.
            AppPrefs.getInstance().putBoolean(preferenceKey, true);
            HomeTabFragment.advanceTips(fragment);
        }
    }
}
