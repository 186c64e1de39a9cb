/*
 * Binds each LiveTrainerDO to a star_trainer_list_item with the trainer's name and rounded
 * picture. The adapter is the single click listener for all rows: each row is tagged with its
 * position, and onClick reads the tag back to start TrainerProfileActivity with that trainer's id.
 */
package app.dashboard.home.feature;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.AppUtils;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainerProfileActivity;

import java.util.List;

/**
 * A row of trainers (star trainers, trainers on the floor, all trainers); a tap opens the
 * trainer's profile.
 */
public class StarTrainerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public List<LiveTrainerDO> trainers;

    public StarTrainerAdapter(Context context, List<LiveTrainerDO> trainers) {
        this.context = context;
        this.trainers = trainers;
    }

    @Override
    public int getItemCount() {
        return trainers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.star_trainer_list_item, parent, false);
        return new TrainerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrainerViewHolder trainerViewHolder = (TrainerViewHolder) holder;
        LiveTrainerDO trainer = trainers.get(position);

        trainerViewHolder.nameText.setText(trainer.getTrainerName());
        // A null, empty or blank image URL falls back to ic_user_color, which also replaces a
        // recycled row's earlier picture.
        if (trainer.getTrainerImage() != null && !trainer.getTrainerImage().trim().equals(""))
            AppUtils.loadRoundedImage(context, trainerViewHolder.trainerImage, trainer.getTrainerImage());
        else
            trainerViewHolder.trainerImage.setImageResource(R.drawable.ic_user_color);

        // Rebinding updates the tag, so after a recycle the row points at its new trainer.
        trainerViewHolder.itemView.setTag(position);
        trainerViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, TrainerProfileActivity.class);
        // Unboxes the position stored at bind time, so tag 2 opens trainers.get(2); the id goes
        // under the extra key "TrainerId".
        intent.putExtra("TrainerId", trainers.get((int) v.getTag()).getTrainerId());
        context.startActivity(intent);
    }

    /**
     * Caches the picture and name views of one row.
     */
    public class TrainerViewHolder extends RecyclerView.ViewHolder {

        public ImageView trainerImage;
        public TextView nameText;

        public TrainerViewHolder(View view) {
            super(view);
            trainerImage = view.findViewById(R.id.trainerImg);
            nameText = view.findViewById(R.id.trainerName);
        }
    }
}
