/*
 * Delayed starter for HomeFragment's prompt chain.
 */
package app.home;

/**
 * Starts the home prompt chain with the health score prompt, while the fragment is still added.
 */
public class ToolTipRunnable implements Runnable {
    public final HomeFragment fragment;

    public ToolTipRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Because the runnable is posted, the fragment may be removed before it runs, and then no
        // prompt is built.
        if (!fragment.isAdded()) return;
        HomeFragment.showHealthScorePrompt(fragment);
    }
}
