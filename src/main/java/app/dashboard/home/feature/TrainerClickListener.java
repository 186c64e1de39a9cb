/*
 * Opens the profile of the tapped live session's trainer, passing its trainer id as the
 * "TrainerId" extra.
 */
package app.dashboard.home.feature;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;

public class TrainerClickListener implements View.OnClickListener {

    public final LiveSessionAdapter adapter;

    public TrainerClickListener(LiveSessionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be the Integer position of the session in the adapter's liveSessions
        // list.
        int position = (int) v.getTag();
        Intent intent = new Intent(adapter.context, TrainerProfileActivity.class);
        intent.putExtra("TrainerId", adapter.liveSessions.get(position).getTrainerId());
        adapter.context.startActivity(intent);
    }
}
