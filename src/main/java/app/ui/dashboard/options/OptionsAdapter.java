/*
 * Binds a list of ActionsDO options to rows, each showing the option's rounded image and name.
 * Each row's container gets its own OptionClickListener, which finds the option from the row's
 * position tag. The listener uses the public items and context fields directly and stores each
 * intent it builds in launchIntent, so the field holds the last intent built by a click.
 */
package app.ui.dashboard.options;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.model.newMember.ActionsDO;
import com.github.ybq.android.spinkit.SpinKitView;
import com.ydl.takecharge.R;

import java.util.List;

import app.ui.helpers.AppUtils;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {
    public Intent launchIntent;
    public Context context;
    public List<ActionsDO> items;

    public OptionsAdapter(Context context, List<ActionsDO> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_member_options_item, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        // The loader is hidden on every bind, so a recycled row never keeps it visible.
        AppUtils.hideViews(holder.loader);

        ActionsDO actionsDO = items.get(position);
        // The image comes from the option's img value and is drawn rounded by the shared helper.
        AppUtils.loadRoundedImageAsDrawable(context, holder.featureImage, actionsDO.getImg());
        holder.label.setText(actionsDO.getName());

        // OptionClickListener casts this tag back to int to find the item, so it must stay the
        // adapter position.
        holder.container.setTag(position);
        holder.container.setOnClickListener(new OptionClickListener(this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView featureImage;
        public TextView label;
        public SpinKitView loader;

        public OptionViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.mainContainer);
            featureImage = itemView.findViewById(R.id.featureImg);
            loader = itemView.findViewById(R.id.notificationFeatureImg);
            label = itemView.findViewById(R.id.featureLbl);
            // The label typeface is set once per holder, not per bind, because a recycled holder
            // keeps its font.
            AppUtils.setRegularTypeface(context, label);
        }
    }
}
