/*
 * Robolectric tests for SettingsFragment inside Host, and for the About Us and Feedback
 * activities. Rows are found by their label through adapter.items, scrolled into view and then
 * tapped, and started intents are read from the host's shadow. Branding, the About Us switch,
 * checkedInId and AppPrefs are static or persisted, so tearDown resets them.
 */
package app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.view.dashboard.community.CommunityProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.general.ArcWebViewActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.AboutUsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.FeedbackActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.ui.helpers.ApiConfig;
import app.ui.helpers.AppPrefs;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private Host host;

    /** Stands in for AppHomePageActitvity, the real host. */
    public static class Host extends AppCompatActivity implements SettingsFragment.InteractionListener {
        /**
         * The fragment is created with the host, so tests can reach its adapter and its emails
         * list.
         */
        final SettingsFragment fragment = new SettingsFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow attaches the fragment synchronously, so its views exist as soon as setup()
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        AppApplication.brandedApp = false;
        AppApplication.showAboutUs = false;
        AppApplication.checkedInId = "";
        // Clearing the prefs removes the USER_ID values that some tests set.
        AppPrefs.getInstance().clear();
    }

    private View row(String label) {
        RecyclerView recycler = host.findViewById(R.id.recyclerSettings);
        // The position is the label's index in the adapter's items. After scrolling, an idle lets
        // the row be bound before its view holder is looked up.
        int position = host.fragment.adapter.items.indexOf(label);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent tap(String label) {
        row(label).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
    }

    private static void assertMailTo(String address, Intent chooser) {
        // The started intent is a chooser, and the mail intent sits inside it under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{address}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    private static void choose(int index) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowIconForBrandedAndOtherApps() {
        assertEquals("Logout", ((TextView) row("Logout").findViewById(R.id.txtTitle)).getText().toString());
        // Outside a branded app every row shows a chevron. After branding and a rebind, each row
        // shows its own icon.
        assertEquals(R.drawable.chevron_right_gray, icon(row("Logout")));
        AppApplication.brandedApp = true;
        host.fragment.adapter.notifyDataSetChanged();
        assertEquals(R.drawable.new_logout_icon, icon(row("Logout")));
        assertEquals(R.drawable.new_contactus_icon, icon(row("Contact")));
    }

    @Test
    public void rowTapOpensItsScreenWithExtras() {
        AppApplication.checkedInId = "77";
        Intent plan = tap("My Workout Plan");
        assertEquals(WorkoutDaysActivity.class.getName(), plan.getComponent().getClassName());
        // The plan screen receives the current checkedInId and is asked to load without a visible
        // call.
        assertEquals("77", plan.getStringExtra("checkInID"));
        assertTrue(plan.getBooleanExtra("makeSilentCall", false));
        assertEquals("NOTICES", tap("Notices").getStringExtra("type"));
        // About Us opens the fitness centre info unless showAboutUs is set.
        assertEquals(FCInfoActivity.class.getName(), tap("About Us").getComponent().getClassName());
        AppApplication.showAboutUs = true;
        assertEquals(AboutUsActivity.class.getName(), tap("About Us").getComponent().getClassName());
    }

    @Test
    public void contactOffersTheGymsAddressesOrComposesToTheOne() {
        AppApplication.brandedApp = true;
        // Waits until both of the gym's addresses have loaded from the server. With two addresses
        // Contact offers a list, and choosing item 1 composes a mail to the second address.
        ServerRule.until(() -> host.fragment.emails.size() == 2);
        row("Contact").performClick();
        choose(1);
        assertMailTo("care@takecharge.example", shadowOf(host).getNextStartedActivity());
        host.fragment.emails.remove(1);
        // With one address Contact composes straight to it, and with none it opens
        // ContactActivity.
        assertMailTo("info@takecharge.example", tap("Contact"));
        host.fragment.emails.clear();
        assertEquals(ContactActivity.class.getName(), tap("Contact").getComponent().getClassName());
    }

    @Test
    public void logoutAsksThenClearsAndSignsIn() {
        AppPrefs.getInstance().putString(AppPrefs.USER_ID, "42");
        row("Logout").performClick();
        // Declining the logout keeps the user signed in and starts nothing.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(host.isFinishing());
        row("Logout").performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming clears the stored user id, opens sign-in in sign-in mode and finishes the
        // host.
        Intent signIn = shadowOf(host).getNextStartedActivity();
        assertEquals(ArcSignIn.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.getBooleanExtra("isSignIn", false));
        assertTrue(host.isFinishing());
        assertEquals("", AppPrefs.getInstance().getString(AppPrefs.USER_ID, ""));
    }

    @Test
    public void confirmedResetEmptiesTheMembersHistory() {
        host.findViewById(R.id.txtResetData).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // The server confirms the reset and empties the member's sessions and check-ins.
        assertEquals("Your data has been reset.", server.event(BaseResponseDO.class).getMessage());
        assertEquals(0, server.gym.state.getAsJsonObject("member").getAsJsonArray("sessions").size());
        assertEquals(0, server.gym.state.getAsJsonObject("member").getAsJsonArray("checkins").size());
    }

    @Test
    public void termsAndOwnCommunityProfileOpen() {
        AppPrefs.getInstance().putString(AppPrefs.USER_ID, "42");
        host.findViewById(R.id.txtTerms).performClick();
        Intent terms = shadowOf(host).getNextStartedActivity();
        assertEquals(ArcWebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(ApiConfig.TERMS_URL, terms.getStringExtra("url"));
        host.findViewById(R.id.txtProfile).performClick();
        Intent profile = shadowOf(host).getNextStartedActivity();
        assertEquals(CommunityProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Own profile opens the community profile for the stored USER_ID.
        assertEquals("42", profile.getStringExtra("profileUserId"));
    }

    @Test
    public void aboutUsLinkOpensAndFeedbackMailsTheChosenAddress() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Waits for the two links to load, and the second one opens through an ACTION_VIEW intent.
        ServerRule.until(() -> about.recyclerLinks.getChildCount() == 2);
        about.recyclerLinks.getChildAt(1).performClick();
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://instagram.example/takecharge", link.getDataString());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Waits for the two addresses, and choosing item 1 both sets emailIntent and starts the
        // mail to that address.
        ServerRule.until(() -> feedback.emails.size() == 2);
        feedback.findViewById(R.id.btnWriteUs).performClick();
        choose(1);
        assertArrayEquals(new String[]{"care@takecharge.example"}, feedback.emailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertMailTo("care@takecharge.example", shadowOf(feedback).getNextStartedActivity());
    }
}
