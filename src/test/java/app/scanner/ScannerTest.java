/*
 * Robolectric tests for the QRScanner activity and the ScannerFragment it hosts. setUp builds the
 * activity and locates the fragment, and each test answers the camera permission request through
 * Permissions.answer before it scans. scan() feeds a code straight to the fragment's decoder and
 * waits for the screen that the check-in's redirect opens, or for the activity result that some
 * codes set instead.
 */
package app.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ServerRule.until;

import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.Result;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.MyActivitiesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Permissions;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    @Rule
    public ServerRule server = new ServerRule();
    private ActivityController<QRScanner> controller;
    private ScannerFragment fragment;

    @Before
    public void setUp() {
        // The permission library's content provider is set up before the activity is built,
        // because the activity asks for the camera permission while it is being created.
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        controller = Robolectric.buildActivity(QRScanner.class).setup();
        fragment = (ScannerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.scannerFragment);
    }

    @After
    public void tearDown() {
        controller.close();
    }

    private TextView snackbar(String text) {
        // Waits for the snackbar to appear, then asserts its text and returns the view.
        until(() -> controller.get().findViewById(R.id.snackbar_text) != null);
        TextView view = controller.get().findViewById(R.id.snackbar_text);
        assertEquals(text, view.getText().toString());
        return view;
    }

    /** Scans code after a tap restarts the preview, and waits for the screen the scan opens. */
    private Intent scan(String code) {
        fragment.scannerView.performClick();
        // The spaces around the code check that the decoder trims its input. decode returns true
        // once the code is accepted.
        assertTrue(fragment.scanner.decode(new Result(" " + code + " ", null, null, null)));
        ShadowActivity activity = shadowOf(controller.get());
        // Some codes start no screen and set result 45 instead, as the TC-COACH scan shows. In
        // that case the helper returns null.
        until(() -> activity.peekNextStartedActivity() != null || activity.getResultCode() == 45);
        return activity.getNextStartedActivity();
    }

    @Test
    public void grantedCameraStartsPreview() {
        // The preview stays off until the camera permission is granted.
        assertFalse(fragment.scanner.isPreviewActive());
        Permissions.answer(true);
        assertTrue(fragment.scanner.isPreviewActive());
    }

    @Test
    public void deniedCameraShowsRationale() {
        Permissions.answer(false);
        snackbar(controller.get().getString(R.string.permission_camera_rationale));
        assertFalse(fragment.scanner.isPreviewActive());
    }

    @Test
    public void scanChecksInAndRoutesByRedirect() {
        Permissions.answer(true);
        // The first scan is made while checked out, and the scanner records the server's visit id
        // as checkedInId.
        AppApplication.isCheckedIn = false;
        assertEquals(UserSubscriptionsActivity.class.getName(), scan("TC-PLANS").getComponent().getClassName());
        String visit = server.gym.state.getAsJsonObject("member").getAsJsonObject("checkedIn").get("id").getAsString();
        assertEquals(visit, AppApplication.checkedInId);

        Intent exercises = scan("TC-CHEST");
        assertEquals(ExercisesActivity.class.getName(), exercises.getComponent().getClassName());
        assertEquals("1", exercises.getStringExtra("bodyPartId"));
        assertFalse(exercises.getBooleanExtra("makeSilentCall", true));
        // Later scans pass that same visit id on to the screen they open.
        assertEquals(visit, exercises.getStringExtra("checkInID"));
        assertEquals("Chest", exercises.getStringExtra("title"));

        Intent exercise = scan("TC-BENCH");
        assertEquals(WorkoutDetailsActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("11", exercise.getStringExtra("excerciseId"));

        Intent blog = scan("TC-BLOG");
        assertEquals(ArcWebViewActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("https://takecharge.example/blog/warm-up", blog.getStringExtra("url"));

        // The scans before this one set checkedInId but never isCheckedIn. Only TC-ENTRY sets the
        // flag and the check-in date.
        assertFalse(AppApplication.isCheckedIn);
        assertEquals(MyActivitiesActivity.class.getName(), scan("TC-ENTRY").getComponent().getClassName());
        assertTrue(AppApplication.isCheckedIn);
        assertNotNull(AppApplication.checkInDate);
        ShadowActivity scanner = shadowOf(controller.get());
        // After TC-ENTRY the scanner finishes itself with result 0 and a result intent.
        assertTrue(controller.get().isFinishing());
        assertEquals(0, scanner.getResultCode());
        assertNotNull(scanner.getResultIntent());

        assertEquals(null, scan("TC-COACH"));
        assertEquals(45, scanner.getResultCode());
    }

    @Test
    public void rejectedCodeShowsError() {
        Permissions.answer(true);
        // Decodes without tapping first. The code the server rejects only produces the generic
        // snackbar.
        fragment.scanner.decode(new Result("NO-SUCH-CODE", null, null, null));
        snackbar("Something went wrong!. Try again.");
    }

    @Test
    public void hostMustBeScannerListener() {
        MyActivitiesActivity other = Robolectric.buildActivity(MyActivitiesActivity.class).setup().get();
        // Attaching the fragment to an activity that is not a scanner listener throws while the
        // fragment attaches.
        assertThrows(RuntimeException.class,
                () -> other.getSupportFragmentManager().beginTransaction().add(new ScannerFragment(), null).commitNow());
    }
}
