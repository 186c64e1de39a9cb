/*
 * Tests that call the app's network-facing classes directly, without any UI, and read the
 * responses they post through the server rule. ScreenTracker.checkIn turns a scanned code into
 * either a CheckinDO or an ErrorResponse, and ReportPresenter fetches a workout report for a date
 * range.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.model.profile.WorkoutReportDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.main.mvp.report.presenter.ReportPresenter;
import app.network.tracking.ScreenTracker;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkInPostsTheCodesRedirect() {
        new ScreenTracker(app).checkIn("TC-CHEST");
        CheckinDO checkin = server.event(CheckinDO.class);
        // The TC-CHEST code's check-in carries the EXERCISES redirect and body part 1, which the
        // scanner uses to route to the exercises screen.
        assertEquals("EXERCISES", checkin.getRedirectLink());
        assertEquals("1", checkin.getScanBodyPartId());
    }

    @Test
    public void unknownCodePostsErrorForCaller() {
        // The caller name given to ScreenTracker comes back as the error's className, so only the
        // screen that asked acts on the error.
        new ScreenTracker(app, "some.Caller").checkIn("NO-SUCH-CODE");
        ErrorResponse error = server.event(ErrorResponse.class);
        assertEquals("some.Caller", error.getClassName());
        assertEquals("Invalid QR code", error.getMessage());
    }

    @Test
    public void reportSumsOnlyTheSessionsInRange() {
        new ReportPresenter(app).fetchWorkoutReport("2024-05-07", "2024-05-31", "");
        WorkoutReportDO.BodyPartSession chest = server.event(WorkoutReportDO.class).getBodyPartSession().get(0);
        assertEquals(1, (int) chest.getCustomerSessions());
        assertEquals(3f, chest.getTotalSets(), 0);
        assertEquals(1080f, chest.getTotalVolume(), 0);
    }
}
