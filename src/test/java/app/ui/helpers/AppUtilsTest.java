/*
 * Exercises the static helpers of AppUtils under Robolectric, with a started OffersActivity as the
 * context for intents, dialogs, toasts, snackbars and image loads. Each test calls a helper and
 * then inspects the Android result it left behind: the built Intent and its extras, the latest
 * dialog or toast recorded by Robolectric's shadows, or the drawable in an ImageView. For each
 * test the instance subscribes itself to the default EventBus, so the error and result helpers are
 * checked by reading the events list in posting order. Preferences and ApiConfig.authToken are set
 * inside the tests that need them, right before the helper that reads them.
 */
package app.ui.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.generic.CheckList;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.OffersActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Built fresh and fully set up for every test; the helpers that show dialogs or finish on an
     * activity act on this one.
     */
    private OffersActivity activity;
    /**
     * Every object posted on the default EventBus during a test, in arrival order; the bus test
     * reads it by position, so any extra post would shift those indexes.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(OffersActivity.class).setup().get();
        // Registration is undone in tearDown so the default bus singleton does not keep delivering
        // to a finished test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribing to Object receives every posted event, since EventBus matches subscribers by the
     * event's class hierarchy by default.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void getScreenIntentRoutesByLinkType() {
        // The id arguments mean different things per link type: for SUBSCRIPTION_DETAILS the first
        // is membershipPlanId and the third trainerId; TRAINER_PROFILE and SUBSCRIPTIONS take
        // categoryId from the second; SERVICES takes categoryId from the first and trainerId from
        // the second.
        Intent summary = AppUtils.getScreenIntent(activity, "SUBSCRIPTION_DETAILS", "7", "3", "11", null);
        assertEquals(SubscriptionSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("7", summary.getStringExtra("membershipPlanId"));
        assertEquals("11", summary.getStringExtra("trainerId"));
        // With an empty plan id the same link type routes to the subscriptions list instead of the
        // summary.
        Intent list = AppUtils.getScreenIntent(activity, "SUBSCRIPTION_DETAILS", "", "3", "", null);
        assertEquals(UserSubscriptionsActivity.class.getName(), list.getComponent().getClassName());
        // A whitespace-only id for PTSUBSCRIPTION yields null, as do COMMUNITY_TAB and unknown
        // types, so callers must handle a null Intent.
        assertNull(AppUtils.getScreenIntent(activity, "PTSUBSCRIPTION", " ", "", "", null));
        assertEquals("4", AppUtils.getScreenIntent(activity, "TRAINER_PROFILE", "t1", "4", "", null).getStringExtra("categoryId"));
        Intent services = AppUtils.getScreenIntent(activity, "SERVICES", "4", "t1", "", null);
        assertEquals("4", services.getStringExtra("categoryId"));
        assertEquals("t1", services.getStringExtra("trainerId"));
        // MEMBERSHIP with empty ids carries no categoryId extra at all.
        assertFalse(AppUtils.getScreenIntent(activity, "MEMBERSHIP", "", "", "", null).hasExtra("categoryId"));
        assertEquals("4", AppUtils.getScreenIntent(activity, "SUBSCRIPTIONS", "t1", "4", "", null).getStringExtra("categoryId"));
        assertNull(AppUtils.getScreenIntent(activity, "COMMUNITY_TAB", "", "", "", null));
        assertNull(AppUtils.getScreenIntent(activity, "NO_SUCH_SCREEN", "", "", "", null));

        // WEB links read the user id from AppPrefs and the token from ApiConfig, so both are set
        // before the URL is built.
        AppPrefs.getInstance().putString(AppPrefs.CUSTOMER_USER_ID, "42");
        ApiConfig.authToken = "tok";
        WebLinkDO link = new WebLinkDO();
        link.setWebURL("https://gym.example/blog");
        link.setBlogId("5");
        link.setAppendData("1");
        link.setIsExternalLink("0");
        link.setBlogTitle("Title");
        Intent web = AppUtils.getScreenIntent(activity, "WEB", "", "", "", link);
        assertEquals(ArcWebViewActivity.class.getName(), web.getComponent().getClassName());
        // With appendData "1" the query gets CustomerUserId, then Id from blogId, then Auth from
        // the token; the expected string fixes that order.
        assertEquals("https://gym.example/blog?CustomerUserId=42&Id=5&Auth=tok", web.getStringExtra("url"));
        // isExternalLink "1" switches to an ACTION_VIEW intent, and appendData "0" keeps the query
        // parameters off its URL.
        link.setIsExternalLink("1");
        link.setAppendData("0");
        Intent external = AppUtils.getScreenIntent(activity, "WEB", "", "", "", link);
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://gym.example/blog", external.getDataString());
    }

    @Test
    public void dateHelpersAndDaysBetweenAcrossYearEnd() {
        // Calendar dates are compared, not elapsed time: late evening to early morning three dates
        // later gives 3 though only 50 hours pass, and swapping the arguments gives -3.
        assertEquals(3, AppUtils.daysBetween(Timestamp.valueOf("2025-12-30 23:00:00"), Timestamp.valueOf("2026-01-02 01:00:00")));
        assertEquals(-3, AppUtils.daysBetween(Timestamp.valueOf("2026-01-02 01:00:00"), Timestamp.valueOf("2025-12-30 23:00:00")));
        // Only 47 hours pass here, yet the result is 2, confirming the time of day is ignored.
        assertEquals(2, AppUtils.daysBetween(Timestamp.valueOf("2026-03-01 10:00:00"), Timestamp.valueOf("2026-03-03 09:00:00")));
        assertEquals("2026-03-01", AppUtils.formatDate(AppUtils.parseDate("01/03/2026", "dd/MM/yyyy"), "yyyy-MM-dd"));
        // Unparseable text returns null instead of throwing, and reformatDate turns such input
        // into an empty string.
        assertNull(AppUtils.parseDate("not a date", "dd/MM/yyyy"));
        assertEquals("", AppUtils.reformatDate("x", "dd/MM/yyyy"));
    }

    @Test
    public void textRules() {
        // The id is the text after v= up to the next &, or after the short link's slash; a URL
        // matching neither returns the literal "error", not null.
        assertEquals("abc123", AppUtils.extractYoutubeId("https://www.youtube.com/watch?v=abc123&t=4"));
        assertEquals("xyz", AppUtils.extractYoutubeId("https://youtu.be/xyz"));
        assertEquals("error", AppUtils.extractYoutubeId("https://gym.example/video"));
        // Spaces and apostrophes are allowed in names, digits are not.
        assertTrue(AppUtils.isValidName("Anna Maria O'Neil"));
        assertFalse(AppUtils.isValidName("R2D2"));
        assertTrue(AppUtils.isNumeric("0123"));
        assertFalse(AppUtils.isNumeric("12a"));
        // An empty string is not numeric, while leading zeros are accepted.
        assertFalse(AppUtils.isNumeric(""));
        // The login type is read from preferences on each call, so changing it flips the answer
        // with no other reset.
        AppPrefs.getInstance().putString(SessionManager.LOGIN_TYPE, "MEMBER_ID_LOGIN");
        assertTrue(AppUtils.isMemberIdLogin());
        AppPrefs.getInstance().putString(SessionManager.LOGIN_TYPE, "EMAIL_LOGIN");
        assertFalse(AppUtils.isMemberIdLogin());
    }

    @Test
    public void dialogsOpenWithTheirTexts() {
        CheckList blocked = new CheckList();
        blocked.setIsCenterActive("1");
        blocked.setIsYDmembership("1");
        blocked.setIsCustomerBlocked("1");
        blocked.setBlockedMsg("Your account is on hold");
        // All three flags are set to 1; the dialog's description shows the check list's blocked
        // message.
        AppUtils.showBlockedDialog(activity, blocked);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your account is on hold", ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString());
        // The finish is checked only after idling the main looper, so work queued by the dismissal
        // has run.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // SERVER_ERROR maps to a fixed connection message in the status text.
        AppUtils.showErrorDialog(activity, ErrorType.SERVER_ERROR);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Unable to connect with server", ((TextView) dialog.findViewById(R.id.statusTxt)).getText().toString());

        // With these arguments, null listeners and the value 1, the payment details button is gone
        // and the go back button visible.
        AppUtils.showPaymentDialog(activity, R.drawable.offers, "Paid", "Thanks", "RETRY", null, null, null, 1, null);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Paid", ((TextView) dialog.findViewById(R.id.statusTxt)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.viewPaymentDetailsBtn).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gobackBtn).getVisibility());
    }

    @Test
    public void confirmDialogCallsListenerWithPositiveButton() {
        // A one-element array lets the lambda record which button value it received.
        int[] clicked = {0};
        AppUtils.showConfirmDialog(activity, "Sure?", "Title", "Yes", "No", (d, which) -> clicked[0] = which);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is not called for the negative button, so the value stays 0.
        assertEquals(0, clicked[0]);
        // A second dialog is shown for the positive click, since the first one closed after its
        // button was pressed.
        AppUtils.showConfirmDialog(activity, "Sure?", "Title", "Yes", "No", (d, which) -> clicked[0] = which);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
    }

    @Test
    public void toastsAndSnackbar() {
        AppUtils.showToast(activity, "Checked in");
        Toast toast = ShadowToast.getLatestToast();
        // The toast uses a custom layout, so its text is read from the toastMsg view inside it.
        assertEquals("Checked in", ((TextView) toast.getView().findViewById(R.id.toastMsg)).getText().toString());
        // A blank message shows no toast: the latest toast is still the earlier one.
        AppUtils.showColoredToast(activity, "   ", Toast.LENGTH_LONG, 0);
        assertEquals(toast, ShadowToast.getLatestToast());

        FrameLayout root = activity.findViewById(android.R.id.content);
        // The snackbar attaches to the content frame; its text view is found through the activity
        // after the looper has run.
        AppUtils.showSnackbar(root, "Saved", Snackbar.LENGTH_LONG);
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Saved", text.getText().toString());
        // The helper styles the text opaque white and centres it horizontally.
        assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
        assertEquals(Gravity.CENTER_HORIZONTAL, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void errorsAndResultsArePostedOnEventBus() {
        // The posted ErrorResponse carries the caller's class name and a message with ':' replaced
        // by '_' and each double quote by '.', so the input becomes "timeout_ .x.".
        AppUtils.reportApiError("timeout: \"x\"", "HomeFragment");
        ErrorResponse error = (ErrorResponse) events.get(0);
        assertEquals("HomeFragment", error.getClassName());
        assertEquals("timeout_ .x.", error.getMessage());

        BaseResponseDO failed = new BaseResponseDO();
        failed.setStatus("error");
        failed.setStatus_code("404");
        // A failed response is reported with its status code and the caller's class name.
        AppUtils.reportResponseError(failed, "ScannerFragment");
        error = (ErrorResponse) events.get(1);
        assertEquals("ScannerFragment", error.getClassName());
        assertEquals("404", error.getStatus_code());

        // The map is converted into the given class and the result posted, so each key fills the
        // matching field.
        AppUtils.publishEvent(BaseResponseDO.class, Map.of("status", "success", "message", "ok"));
        assertEquals("ok", ((BaseResponseDO) events.get(2)).getMessage());

        // The objectsArray entry is turned into a list of the TypeToken's element type and posted,
        // keeping element order.
        AppUtils.publishArrayEvent(new TypeToken<List<WebLinkDO>>() { }.getType(),
                Map.of("objectsArray", Arrays.asList(Map.of("blogId", "1"), Map.of("blogId", "2"))));
        List<?> links = (List<?>) events.get(3);
        assertEquals("2", ((WebLinkDO) links.get(1)).getBlogId());
    }

    @Test
    public void imageLoadersPutTheImageIntoTheView() throws Exception {
        ImageView fromResource = new ImageView(activity);
        // Loading is asynchronous, so awaitImage polls until a real drawable replaces the empty or
        // progress state.
        AppUtils.loadImageResource(activity, fromResource, R.drawable.offers);
        assertTrue(awaitImage(fromResource) instanceof BitmapDrawable);

        File file = new File(activity.getCacheDir(), "member.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // These bytes must decode as a bitmap, since the loaded result is expected to be a
            // BitmapDrawable.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R',
                    0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0, (byte) 0x90, 'w', 'S', (byte) 0xde, 0, 0, 0, 12, 'I', 'D', 'A', 'T',
                    8, (byte) 0xd7, 99, (byte) 0xf8, (byte) 0xcf, (byte) 0xc0, 0, 0, 3, 1, 1, 0, 24, (byte) 0xdd, (byte) 0x8d, (byte) 0xb0,
                    0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 'B', '`', (byte) 0x82});
        }
        ImageView fromFile = new ImageView(activity);
        // The target view is attached as the activity's content before the load starts.
        activity.setContentView(fromFile);
        // A local file path is passed where a URL would usually go.
        AppUtils.loadImageUrl(activity, fromFile, file.getAbsolutePath());
        assertTrue(awaitImage(fromFile) instanceof BitmapDrawable);
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, while the view has no drawable or a
     * CircularProgressDrawable placeholder, idling the main looper each round so posted results
     * are applied; it returns whatever is there at the end, even if loading never finished.
     */
    private static Object awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && (view.getDrawable() == null || view.getDrawable() instanceof CircularProgressDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }
}
