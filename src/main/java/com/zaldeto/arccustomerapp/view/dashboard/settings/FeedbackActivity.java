/*
 * Fetches the gym's contact addresses when created and keeps the latest list that arrives on
 * EventBus; the Write Us button reads that list when tapped. Until an answer arrives the list is
 * empty, and a tap does nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.network.api.ApiClient;
import app.settings.EmailChooserListener;

/** Feedback or complaints: a mail to one of the gym's contact addresses, which the server gives. */
public class FeedbackActivity extends AppCompatActivity {
    public Intent emailIntent;
    /**
     * Starts empty rather than null, so a tap before the server answers finds zero addresses and
     * falls through both branches.
     */
    public List<String> emails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.btnWriteUs).setOnClickListener(new EmailClickListener(this));
        new ApiClient(this).fetchGymInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onGymInfo(FCInfoDO info) {
        // Replaces the list outright; the next tap sees only the new addresses.
        emails = info.getContactEmails();
    }

    /** Asks which address when there are several; EmailChooserListener composes the mail. */
    public static class EmailClickListener implements View.OnClickListener {
        public final FeedbackActivity activity;

        public EmailClickListener(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The dialog's setItems needs an array, and the same array goes to
            // EmailChooserListener so the chosen index maps to the same address.
            String[] list = activity.emails.toArray(new String[0]);
            if (list.length > 1) {
                new AlertDialog.Builder(activity).setTitle("Email").setItems(list, new EmailChooserListener(this, list)).show();
            } else if (list.length == 1) {
                // With one address there is nothing to choose, so this calls the listener as if
                // item 0 had been picked, without a dialog.
                new EmailChooserListener(this, list).onClick(null, 0);
            }
        }
    }
}
