/*
 * The settings tab screen. onCreateView builds the list from the settings_items string array,
 * wires the three text links, and asks the server for the gym's info. The answer comes back as an
 * FCInfoDO event, and onGymInfo copies its contact e-mails into the emails list that was handed to
 * the adapter. The fragment is registered on EventBus only between onStart and onStop, so events
 * only reach it in that window. An answer arriving while the fragment is stopped is not delivered
 * to it.
 */
package app.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.network.api.ApiClient;
import app.ui.helpers.AppUtils;

/**
 * The settings tab: one row per screen SettingsItemClickListener opens, the member's own community
 * profile, reset data and terms. The gym's contact e-mails come from the server.
 */
public class SettingsFragment extends Fragment {
    public SettingsAdapter adapter;
    /**
     * The same list object is given to SettingsAdapter, so refilling it in onGymInfo is visible
     * there without building a new adapter.
     */
    public final List<String> emails = new ArrayList<>();

    /** The activity that hosts this fragment. */
    public interface InteractionListener {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        Context context = getActivity();
        RecyclerView recycler = view.findViewById(R.id.recyclerSettings);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        List<String> items = Arrays.asList(getResources().getStringArray(R.array.settings_items));
        // The cast requires the hosting activity to implement InteractionListener; any other host
        // throws ClassCastException here.
        adapter = new SettingsAdapter(items, context, (InteractionListener) context, emails);
        recycler.setAdapter(adapter);
        view.findViewById(R.id.txtProfile).setOnClickListener(new CommunityProfileClickListener(this));
        view.findViewById(R.id.txtResetData).setOnClickListener(new ResetDataClickListener(this));
        view.findViewById(R.id.txtTerms).setOnClickListener(new TermsClickListener(this));
        // The fetch runs each time the view is created; its FCInfoDO answer reaches onGymInfo only
        // once onStart has registered the fragment.
        new ApiClient(context, getClass().getName()).fetchGymInfo();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keep the two calls paired, so the
        // fragment never stays subscribed after it stops.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onGymInfo(FCInfoDO info) {
        // Clearing first stops a repeated answer from duplicating addresses; addAll throws if
        // getContactEmails returns null.
        emails.clear();
        emails.addAll(info.getContactEmails());
    }

    /** The answer to the reset: the wait dialog goes and the message shows. */
    @Subscribe
    public void onResponse(BaseResponseDO response) {
        // Every BaseResponseDO posted while the fragment is started lands here, whichever request
        // it answers.
        AppUtils.dismissProgress(getActivity());
        AppUtils.showToast(getActivity(), response.getMessage());
    }
}
