/*
 * Click handler of the live-session join dialog. It launches VideoCallActivity for the chosen
 * session, carrying the session's room, name and id.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.view.dashboard.videocall.VideoCallActivity;

/**
 * The member confirmed joining a live session: the video call opens in the session's room.
 */
public class LiveSessionJoinListener implements DialogInterface.OnClickListener {

    public final LiveSessionFragment fragment;
    public final String liveSessionId;
    public final String roomName;
    public final String sessionName;

    public LiveSessionJoinListener(LiveSessionFragment fragment, String liveSessionId, String roomName, String sessionName) {
        this.fragment = fragment;
        this.liveSessionId = liveSessionId;
        this.roomName = roomName;
        this.sessionName = sessionName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is started through the wrapped HomeTabFragment, so host must be attached
        // for getActivity to return a context.
        Intent intent = new Intent(fragment.host.getActivity(), VideoCallActivity.class);
        // roomName, subject and liveSessionId are the keys the video call screen receives.
        // Renaming one here changes what arrives under that name.
        intent.putExtra("roomName", roomName);
        intent.putExtra("subject", sessionName);
        intent.putExtra("liveSessionId", liveSessionId);
        fragment.host.startActivity(intent);
    }
}
