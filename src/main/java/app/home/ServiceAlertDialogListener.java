/*
 * Click handler of the service question dialog. It maps the pressed button to a service type and
 * passes it to HomeTabFragment.sendServiceAlert.
 */
package app.home;

import android.content.DialogInterface;

/**
 * The answer to "What kind of service are you looking for?": physiotherapy (1) or fitness
 * training (2) goes to the server; after physiotherapy the assessment form opens. The question
 * is asked once.
 */
public class ServiceAlertDialogListener implements DialogInterface.OnClickListener {

    /**
     * These codes are the values handed to sendServiceAlert, and from there the serviceType form
     * field of the serviceAlert call.
     */
    public static final int PHYSIOTHERAPY = 1;
    public static final int FITNESS_TRAINING = 2;

    public final HomeTabFragment fragment;

    public ServiceAlertDialogListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set before either branch, so any answer marks the question as shown.
        fragment.serviceAlertShown = true;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Only the positive button sets this flag. Every other button counts as fitness
            // training.
            fragment.physiotherapyPending = true;
            HomeTabFragment.sendServiceAlert(fragment, PHYSIOTHERAPY);
        } else {
            HomeTabFragment.sendServiceAlert(fragment, FITNESS_TRAINING);
        }
    }
}
