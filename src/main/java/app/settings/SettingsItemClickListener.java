/*
 * Routes a tap on a settings row to where it leads. The clicked view's Integer tag is the row
 * position in the adapter, and the label at that position picks a branch by exact, case-sensitive
 * string match. Most branches start an activity from the adapter's context, some with extras taken
 * from global application state. Contact rows may instead compose an email. Logout, and any label
 * that matches nothing, opens a confirmation dialog handled by LogoutConfirmListener.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zaldeto.arccustomerapp.RemindersActivity;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.view.dashboard.community.TimelinePostActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietDaysActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCInfoActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.FCRulesNoticesActivity;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MeasurementsListActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.MedicalHistoryActivity;
import com.zaldeto.arccustomerapp.view.dashboard.profile.NotificationsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.AboutUsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ChangePasswordActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.ContactActivity;
import com.zaldeto.arccustomerapp.view.dashboard.settings.FeedbackActivity;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.UserSubscriptionsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.WorkoutDaysActivity;
import com.zaldeto.arccustomerapp.view.starter.FCListingActivity;

import androidx.appcompat.app.AlertDialog;

import app.ui.helpers.AppUtils;

public class SettingsItemClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;

    @Override
    public void onClick(View view) {
        String[] emails;
        // The view must carry the Integer position tag set in SettingsAdapter.onBindViewHolder.
        int position = (Integer) view.getTag();
        Intent intent;

        switch (adapter.items.get(position)) {
            case "View My Trainer":
                intent = new Intent(adapter.context, TrainerProfileActivity.class);
                // The trainer id comes from global application state, not from the row.
                intent.putExtra("TrainerId", AppApplication.trainerId);
                adapter.context.startActivity(intent);
                return;
            case "Notifications":
                intent = new Intent(adapter.context, NotificationsActivity.class);
                adapter.context.startActivity(intent);
                return;
            case "My Subscriptions":
                intent = new Intent(adapter.context, UserSubscriptionsActivity.class);
                intent.putExtra("from", "Settings");
                adapter.context.startActivity(intent);
                return;
            case "My Timeline":
                intent = new Intent(adapter.context, TimelinePostActivity.class);
                adapter.context.startActivity(intent);
                return;
            case "My Workout Plan":
                intent = new Intent(adapter.context, WorkoutDaysActivity.class);
                // Opens the workout plan for the stored check-in id with makeSilentCall true,
                // while the scanner flow sends false.
                intent.putExtra("checkInID", AppApplication.checkedInId);
                intent.putExtra("makeSilentCall", true);
                intent.putExtra("screenType", "settingAdapter");
                adapter.context.startActivity(intent);
                return;
            case "My Diet Plan":
                intent = new Intent(adapter.context, DietDaysActivity.class);
                intent.putExtra("screen", "settingAdapter");
                adapter.context.startActivity(intent);
                return;
            case "Body Measurements":
                intent = new Intent(adapter.context, MeasurementsListActivity.class);
                intent.putExtra("screen","settingAdapter");
                adapter.context.startActivity(intent);
                return;
            case "Medical History":
                intent = new Intent(adapter.context, MedicalHistoryActivity.class);
                intent.putExtra("Type", "");
                adapter.context.startActivity(intent);
                return;
            case "Reminders":
                intent = new Intent(adapter.context, RemindersActivity.class);
                adapter.context.startActivity(intent);
                return;
            case "Fitness Center Info":
                intent = new Intent(adapter.context, FCInfoActivity.class);
                adapter.context.startActivity(intent);
                return;
            case "Contact Us":
            case "Contact":
                // Branded apps with a contact address compose mail directly, and all others open
                // ContactActivity.
                if (AppApplication.brandedApp && !adapter.emails.isEmpty()) {
                    // Several addresses open a list dialog; the array keeps the list's order, so a
                    // picked index maps back to its address.
                    if (adapter.emails.size() > 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                        builder.setTitle("Email");
                        emails = adapter.emails.toArray(new String[adapter.emails.size()]);
                        builder.setItems(emails, new ContactEmailChooserListener(this, emails));
                        builder.show();
                        return;
                    }

                    // With a single address it is used directly.
                    emails = adapter.emails.toArray(new String[adapter.emails.size()]);
                    // ACTION_SENDTO with a bare mailto: URI offers only email apps, and the
                    // address goes in EXTRA_EMAIL.
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                    mailIntent.setData(Uri.parse("mailto:"));
                    mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emails[0]});
                    adapter.context.startActivity(Intent.createChooser(mailIntent, "Send mail"));
                    return;
                }
                intent = new Intent(adapter.context, ContactActivity.class);
                adapter.context.startActivity(intent);
                return;

            case "Rules":
                intent = new Intent(adapter.context, FCRulesNoticesActivity.class);
                // Rules and Notices share one screen and differ only in the type extra, RULES or
                // NOTICES.
                intent.putExtra("type", "RULES");
                adapter.context.startActivity(intent);
                return;

            case "Notices":
                intent = new Intent(adapter.context, FCRulesNoticesActivity.class);
                intent.putExtra("type", "NOTICES");
                adapter.context.startActivity(intent);
                return;

            case "Change Trainer":
                intent = new Intent(adapter.context, FCListingActivity.class);
                // Opens the fitness center listing with goToHome true.
                intent.putExtra("goToHome", true);
                adapter.context.startActivity(intent);
                return;

            case "Change Password":
                intent = new Intent(adapter.context, ChangePasswordActivity.class);
                adapter.context.startActivity(intent);
                return;

            case "About Us":
                // Only a non-branded app with showAboutUs off goes to the fitness center info
                // screen; if either flag is set, AboutUsActivity opens. Example: brandedApp false
                // and showAboutUs true give AboutUsActivity.
                if (!AppApplication.brandedApp && !AppApplication.showAboutUs) {
                    intent = new Intent(adapter.context, FCInfoActivity.class);
                    adapter.context.startActivity(intent);
                } else {
                    intent = new Intent(adapter.context, AboutUsActivity.class);
                    adapter.context.startActivity(intent);
                }
                return;

            case "Write Us":
            case "Feedback or Complaints":
                intent = new Intent(adapter.context, FeedbackActivity.class);
                adapter.context.startActivity(intent);
                return;
            // Logout and any label that matches nothing share the same confirm dialog, so a new
            // label without its own case here asks to log out.
            case "Logout":
            default:
                AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Logout", "YES", "NO", new LogoutConfirmListener(this));
                return;
        }
    }

    public SettingsItemClickListener(SettingsAdapter settingsAdapter) {
        adapter = settingsAdapter;
    }
}
