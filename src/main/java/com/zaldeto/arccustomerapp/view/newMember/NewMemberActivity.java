/*
 * Loads the join options when created and shows them in a two-column grid once they arrive on
 * EventBus. The confirm button opens a dialog whose listener sends the join request; the success
 * and error handlers then close the progress indicator and show the server's message. Both
 * handlers filter what they handle, because events from other screens share the default bus.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.newMember.ActionsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.network.response.ErrorResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import app.network.api.ApiClient;
import app.ui.dashboard.options.NewMemberDialogListener;
import app.ui.dashboard.options.OptionsAdapter;
import app.ui.helpers.AppUtils;

/**
 * The screen of a visitor who is not a member yet: the gym's options as tiles, and a button that
 * asks to join, which the gym then follows up.
 */
public class NewMemberActivity extends AppCompatActivity {
    public RecyclerView optionsList;
    public TextView confirmButton;
    /** Set once the request to join has been sent. */
    public boolean requestSubmitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_member);
        optionsList = findViewById(R.id.optionsRV);
        confirmButton = findViewById(R.id.confirmBtn);
        optionsList.setLayoutManager(new GridLayoutManager(this, 2));
        confirmButton.setOnClickListener(new ConfirmAction(this));
        // Sent before onStart registers the subscriber, so the grid fills only if the options are
        // posted after registration.
        new ApiClient(this).fetchNewMemberOptions();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onOptionsReceived(List<ActionsDO> options) {
        optionsList.setAdapter(new OptionsAdapter(this, options));
    }

    @Subscribe
    public void onSuccessEvent(BaseResponseDO response) {
        // Every BaseResponseDO on the bus reaches this method, so without the flag another
        // request's success would show a toast here.
        if (requestSubmitted) {
            AppUtils.dismissProgress(this);
            AppUtils.showToast(this, response.getMessage());
        }
    }

    @Subscribe
    public void onErrorEvent(ErrorResponse error) {
        // Each error carries the name of the class that made the request, and only errors that
        // name this activity are shown.
        if (error.getClassName().equals(NewMemberActivity.class.getName())) {
            AppUtils.dismissProgress(this);
            AppUtils.showToast(this, error.getMessage());
        }
    }

    /** Asks the visitor to confirm the request to join; NewMemberDialogListener sends it. */
    public static class ConfirmAction implements View.OnClickListener {
        public final NewMemberActivity activity;

        public ConfirmAction(NewMemberActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The message comes first, then the title, then the Yes and No labels; the listener
            // receives this action and, through it, the activity.
            AppUtils.showConfirmDialog(activity, activity.getString(R.string.new_member_confirm_message),
                    activity.getString(R.string.new_member_confirm_title), "Yes", "No", new NewMemberDialogListener(this));
        }
    }
}
