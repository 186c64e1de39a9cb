/*
 * Asks for confirmation before joining a tapped live session, and only when that session is marked
 * active. The LiveSessionJoinListener passed to the dialog carries the fragment, session id, room
 * name and session name.
 */
package app.dashboard.home.feature;

import android.view.View;

import com.zaldeto.arccustomerapp.model.home.LiveSessionDO;

import app.home.LiveSessionFragment;
import app.home.LiveSessionJoinListener;
import app.ui.helpers.AppUtils;

public class LiveSessionClickListener implements View.OnClickListener {

    public final LiveSessionAdapter adapter;

    public LiveSessionClickListener(LiveSessionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Expects the tapped view's tag to hold its Integer list position; a missing tag fails
        // when unboxed.
        int position = (int) v.getTag();
        LiveSessionDO liveSession = adapter.liveSessions.get(position);
        // Only the exact string "1" counts as active; null or any other value ignores the tap.
        if (liveSession.getIsSessionActive() != null && liveSession.getIsSessionActive().equals("1")) {
            LiveSessionFragment fragment = adapter.fragment;
            String roomName = liveSession.getRoomName();
            String sessionName = liveSession.getSessionName();
            String liveSessionId = liveSession.getLiveSessionId();
            AppUtils.showConfirmDialog(fragment.host.getActivity(), "Are you sure about joining this live session?", "Alert", "Yes", "No",
                    new LiveSessionJoinListener(fragment, liveSessionId, roomName, sessionName));
        }

    }
}
