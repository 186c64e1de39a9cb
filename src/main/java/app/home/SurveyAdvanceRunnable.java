/*
 * Runnable that hides HomeFragment's survey view.
 */
package app.home;

import app.ui.helpers.AppUtils;

/**
 * Hides the survey once its last question has been answered.
 */
public class SurveyAdvanceRunnable implements Runnable {
    public final HomeFragment fragment;

    public SurveyAdvanceRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Only the view is hidden here; nothing is sent or reset.
        AppUtils.hideViews(fragment.surveyView);
    }
}
