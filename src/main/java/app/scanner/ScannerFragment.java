/*
 * Runs the code-scanning check-in screen. It builds a CodeScanner on the inflated view, asks for
 * camera permission, and hands decoded text through ResultListener and ActivityTask to a check-in
 * request. Results come back as EventBus events, received only between onStart and onStop: a
 * CheckinDO picks the next screen from its redirect link, and an ErrorResponse shows a snackbar.
 * The hosting context must implement ScannerListener, which is told when a plain check-in
 * completes. The container and scanner fields are public so the helper listener classes in this
 * package can reach them.
 */
package app.scanner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.MyActivitiesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.snackbar.Snackbar;
import com.ydl.takecharge.R;

import java.util.Date;
import java.util.Locale;

import app.ui.helpers.AppUtils;
import app.ui.helpers.ErrorLogger;
import com.budiyev.android.codescanner.CodeScanner;
import com.gun0912.tedpermission.normal.TedPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScannerFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    public ScannerListener listener;
    public RelativeLayout container;
    public CodeScannerView scannerView;
    /**
     * Created for each view in onCreateView and released in onDestroyView; the permission, click
     * and decode listeners all reach it through this field.
     */
    public CodeScanner scanner;

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            android.os.Bundle bundle)
    {
        View view =
                layoutInflater.inflate(R.layout.fragment_scanner, viewGroup, false);
        container =
                (RelativeLayout)view.findViewById(R.id.topLayout);
        scannerView =
                (CodeScannerView)view.findViewById(R.id.scanner_view);
        scanner = new CodeScanner(
                getActivity(),
                scannerView);
        scanner.startPreview();
        // Decoded results go to ResultListener, which moves them onto the UI thread before the
        // check-in starts.
        scanner.setDecodeCallback(new ResultListener(this));
        scannerView.setOnClickListener(new ScanViewClickListener(this));
        // Any exception from building or running the permission request is swallowed, so the view
        // is still returned.
        try
        {
            PermissionListener permissionListener =
                    new PermissionListener(this);
            TedPermission.Builder request =
                    TedPermission.create();
            request.setPermissionListener(permissionListener);
            request.setDeniedTitle("Permission denied");
            request.setDeniedMessage("If you reject this permission,you will be unable to use this service\n\nPlease turn on permissions in Settings");
            request.setGotoSettingButtonText("Go To Settings");
            // Only the camera permission is requested; PermissionListener reacts to the grant or
            // denial.
            request.setPermissions(new String[]{Manifest.permission.CAMERA});
            request.check();
        }
        catch (Exception ignored) { }
        return view;
    }


    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with the unregister in onStop; registering the same subscriber twice without it
        // makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Attaching to a context that does not implement ScannerListener fails at once with a
        // RuntimeException.
        if (context instanceof ScannerListener)
        {
            listener = (ScannerListener)context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Errors while releasing the camera are logged, not rethrown, so tearing down the view
        // goes on.
        try
        {
            this.scanner.releaseResources();
        }
        catch (Exception exception)
        {
            ErrorLogger.log(exception.getLocalizedMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse errorResponse) {
        // Any ErrorResponse posted while the fragment is started lands here: the progress dialog
        // is closed and a generic retry message is shown.
        AppUtils.dismissProgress(getActivity());
        AppUtils.showSnackbar(container, "Something went wrong!. Try again.", Snackbar.LENGTH_LONG);
    }

    @Subscribe
    public void onSuccessEvent(CheckinDO checkin)
    {
        AppUtils.dismissProgress(getActivity());
        // The checked-in id is stored globally before branching, so every redirect target can read
        // it.
        AppApplication.checkedInId = checkin.getCheckedInId();
        // Upper-casing with Locale.ROOT makes the match ignore case whatever the device locale, so
        // "checkin" selects CHECKIN; the redirect link must not be null.
        String redirectLink =
                checkin.getRedirectLink().toUpperCase(Locale.ROOT);
        // Stays -1 for any link not listed and leads to the default branch. Example: "Exercises"
        // becomes EXERCISES, giving target 3 and opening ExercisesActivity.
        int target = -1;
        switch (redirectLink)
        {
            case "SINGLE_EXERCISE":
                target = 4;
                break;
            case "SUBSCRIPTION":
                target = 2;
                break;
            case "CHECKIN":
                target = 0;
                break;
            case "PERSONALIZE":
                target = 1;
                break;
            case "EXERCISES":
                target = 3;
                break;
        }
        Intent intent;
        switch (target)
        {
            case 0:
                // A plain check-in records the flag and the current time globally, tells the host
                // through the listener, then opens MyActivitiesActivity.
                AppApplication.isCheckedIn = true;
                AppApplication.checkInDate = new Date();
                listener.onCheckinComplete();
                intent = new Intent(
                        getActivity(),
                        MyActivitiesActivity.class);
                startActivity(intent);
                return;
            case 1:
                // PERSONALIZE only sets result code 45 with an empty intent on the host activity;
                // nothing is started and the activity is not finished here.
                getActivity().setResult(45, new Intent());
                return;
            case 2:
                intent = new Intent(
                        getActivity(),
                        UserSubscriptionsActivity.class);
                startActivity(intent);
                return;
            case 3:
                intent = new Intent(
                        getActivity(),
                        ExercisesActivity.class);
                // The scanned body part id, the check-in id and today's workout title travel as
                // extras; makeSilentCall is false on this path.
                intent.putExtra("bodyPartId", checkin.getScanBodyPartId());
                intent.putExtra("makeSilentCall", false);
                intent.putExtra("checkInID", checkin.getCheckedInId());
                intent.putExtra("title", checkin.getTodaysBodyPartWorkout());
                startActivity(intent);
                return;
            case 4:
                intent = new Intent(
                        getActivity(),
                        WorkoutDetailsActivity.class);
                // SINGLE_EXERCISE reuses the scan body part id as the exercise id for the details
                // screen.
                intent.putExtra("excerciseId", checkin.getScanBodyPartId());
                startActivity(intent);
                return;

            default:
                // Any unmatched redirect link falls back to a web view that shows the check-in's
                // blog URL.
                intent = new Intent(getActivity(), ArcWebViewActivity.class);
                intent.putExtra("url", checkin.getBlogWebURL());
                startActivity(intent);
        }

    }

    /**
     * Implemented by the host context; onCheckinComplete is called only on the CHECKIN redirect.
     */
    public interface ScannerListener {
        void onCheckinComplete();
    }


}
