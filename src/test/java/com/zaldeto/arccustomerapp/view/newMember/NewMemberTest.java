/*
 * Robolectric tests for the new-member screen and the profile-completion step, each run against
 * the local gym server that ServerRule starts. The server's JSON state is edited before the
 * activity opens, so the options list it loads includes extra tiles. The tests then click tiles
 * and dialog buttons and check the intent each click starts, the flags and toasts that follow, and
 * the requests the server recorded. Asynchronous work is driven by idling the main looper, either
 * directly or through ServerRule.until.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ServerRule.until;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.home.BodyPartAnalysisActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.UserProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.AboutUsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionCategoryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.helpers.AppPrefs;
import testsupport.Permissions;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class NewMemberTest {
    /**
     * A fresh server and EventBus subscription is made for every test, so state edited in one test
     * does not reach the next.
     */
    @Rule
    public ServerRule server = new ServerRule();
    private ActivityController<NewMemberActivity> controller;
    private NewMemberActivity activity;

    @After
    public void tearDown() {
        // The option flag is static and the first test sets it to true, so it is put back here;
        // otherwise a later test would get the About screen from tile 1 instead of the centre
        // info.
        AppApplication.hideMembershipOption = false;
        if (controller != null) controller.close();
    }

    /**
     * setup() runs create, start and resume, so the activity has begun loading its options when
     * this returns; callers still wait for the list to be bound.
     */
    private NewMemberActivity open() {
        controller = Robolectric.buildActivity(NewMemberActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /**
     * Clicks the bound tile at this adapter position and returns the next intent the activity
     * started, or null when the click started none. The position must already be bound, since
     * findViewHolderForAdapterPosition gives null otherwise.
     */
    private Intent tap(int position) {
        activity.optionsList.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The app's toasts use a custom view, so the text is read from its toastMsg label.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastMsg)).getText().toString();
    }

    @Test
    public void optionsShowAsTilesThatOpenTheirScreens() {
        // Edited before open() so the list fetched from the server carries two more options: one
        // with a known link and one whose link nothing handles.
        JsonArray options = server.gym.state.getAsJsonObject("gym").getAsJsonArray("newMemberOptions");
        options.add(JsonParser.parseString("{name: Goals, img: '', link: Goals, linkId: ''}"));
        options.add(JsonParser.parseString("{name: Soon, img: '', link: NO_SUCH_LINK, linkId: ''}"));
        // The analysis tile passes this stored id on as the customerUserId extra, which is checked
        // below.
        AppPrefs.getInstance().putString(AppPrefs.CUSTOMER_USER_ID, "C100");
        open();
        // Loading is asynchronous, and waiting until position 5 is bound makes sure the list
        // reaching the added options is on screen before any tap.
        until(() -> activity.optionsList.findViewHolderForAdapterPosition(5) != null);
        TextView label = activity.optionsList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.featureLbl);
        assertEquals("About the gym", label.getText().toString());

        Intent membership = tap(0);
        assertEquals(SubscriptionCategoryActivity.class.getName(), membership.getComponent().getClassName());
        assertEquals("signup", membership.getStringExtra("from"));
        assertTrue(membership.getBooleanExtra("isFromSignUp", false));
        Intent center = tap(1);
        assertEquals(FCInfoActivity.class.getName(), center.getComponent().getClassName());
        assertTrue(center.getBooleanExtra("showMembershipBtn", false));
        // Flipped mid-test to show that tile 1 reads the flag on each click: the same tile now
        // opens the About screen.
        AppApplication.hideMembershipOption = true;
        assertEquals(AboutUsActivity.class.getName(), tap(1).getComponent().getClassName());
        Intent apps = tap(2);
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertEquals("https://play.example/store/apps/dev?id=takecharge", apps.getDataString());
        Intent analysis = tap(3);
        assertEquals(BodyPartAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("C100", analysis.getStringExtra("customerUserId"));
        assertEquals("wtAnalysis", analysis.getStringExtra("screen"));
        // The two added options start nothing when tapped, so no intent follows.
        assertNull(tap(4));
        assertNull(tap(5));
    }

    @Test
    public void confirmSendsTheRequestOnlyWhenPositive() {
        // Taken before the clicks; the size of this array after confirming shows how many requests
        // the server received.
        JsonArray requests = server.gym.state.getAsJsonObject("member").getAsJsonArray("requests");
        open().confirmButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main thread before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.requestSubmitted);

        activity.confirmButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.requestSubmitted);
        // The request goes to the server over HTTP, so the looper is idled until its result toast
        // appears.
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Your request has been sent.", toast());
        assertEquals(1, requests.size());
        assertEquals("membership", requests.get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void completeProfileGoesOnOnlyWithTheCamera() {
        // TedPermission's content provider is set up before the activity makes its camera request.
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        CompleteProfileActivity denied = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();
        Permissions.answer(false);
        assertEquals("Permission denied!", toast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        assertFalse(denied.isFinishing());

        // A second activity makes a fresh request, because answer() consumed the started intent of
        // the first.
        CompleteProfileActivity granted = Robolectric.buildActivity(CompleteProfileActivity.class).setup().get();
        Permissions.answer(true);
        assertEquals(UserProfileActivity.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(granted.isFinishing());
    }
}
