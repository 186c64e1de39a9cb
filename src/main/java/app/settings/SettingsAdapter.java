/*
 * Binds a list of settings labels to the rows of a RecyclerView. Each row shows its label, an icon
 * chosen from the label and the global brandedApp flag, and a click listener on the row container.
 * The row position is stored as the container's tag, and SettingsItemClickListener reads it back
 * to look up the same label in items and decide what to open. The emails list is read by that
 * listener for the contact rows.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.ydl.takecharge.R;

import java.util.List;

import app.ui.helpers.AppUtils;

public class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Labels double as keys: the icon switch here and the click switch in
     * SettingsItemClickListener both match these exact strings, so renaming a label changes both.
     */
    public List<String> items;
    public Context context;
    /**
     * Contact addresses read by SettingsItemClickListener for the "Contact Us" and "Contact" rows.
     */
    public List<String> emails;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SettingsViewHolder settingsViewHolder = (SettingsViewHolder) viewHolder;
        settingsViewHolder.title.setText(items.get(i));
        // Branded apps get an icon for each listed label; non-branded apps, and any label not
        // listed, get the gray chevron. "View My Trainer" and "Notifications" share the same icon.
        switch (items.get(i)) {
            case "View My Trainer":
                if (AppApplication.brandedApp) {
                    settingsViewHolder.icon.setImageResource(R.drawable.notification_icon);
                } else {
                    settingsViewHolder.icon.setImageResource(R.drawable.chevron_right_gray);
                }
                break;
            case "Contact Us":
            case "Contact":
                if (AppApplication.brandedApp) {
                    settingsViewHolder.icon.setImageResource(R.drawable.new_contactus_icon);
                } else {
                    settingsViewHolder.icon.setImageResource(R.drawable.chevron_right_gray);
                }
                break;
            case "Logout":
                if (AppApplication.brandedApp) {
                    settingsViewHolder.icon.setImageResource(R.drawable.new_logout_icon);
                } else {
                    settingsViewHolder.icon.setImageResource(R.drawable.chevron_right_gray);
                }
                break;
            case "Write Us":
            case "Feedback or Complaints":
                if (AppApplication.brandedApp) {
                    settingsViewHolder.icon.setImageResource(R.drawable.new_writeus_icon);
                } else {
                    settingsViewHolder.icon.setImageResource(R.drawable.chevron_right_gray);
                }
                break;
            case "My Subscriptions":
                if (AppApplication.brandedApp) {
                    settingsViewHolder.icon.setImageResource(R.drawable.transparent_memership_icon);
                } else {
                    settingsViewHolder.icon.setImageResource(R.drawable.chevron_right_gray);
                }
                break;
            case "Notifications":
                if (AppApplication.brandedApp) {
                    settingsViewHolder.icon.setImageResource(R.drawable.notification_icon);
                } else {
                    settingsViewHolder.icon.setImageResource(R.drawable.chevron_right_gray);
                }
                break;
            case "About Us":
                if (AppApplication.brandedApp) {
                    settingsViewHolder.icon.setImageResource(R.drawable.new_aboutus_icon);
                } else {
                    settingsViewHolder.icon.setImageResource(R.drawable.chevron_right_gray);
                }
                break;
            default:
                settingsViewHolder.icon.setImageResource(R.drawable.chevron_right_gray);
                break;
        }
        // The position is stored as a tag because one listener class serves every row and reads
        // the tag to find the label.
        settingsViewHolder.container.setTag(i);
        // Clearing the icon's listener leaves the row container as the only click target, also on
        // recycled holders.
        settingsViewHolder.icon.setOnClickListener(null);
        settingsViewHolder.container.setOnClickListener(new SettingsItemClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SettingsViewHolder(common.ui.ViewInflater.inflate(viewGroup, R.layout.settings_list_item, viewGroup, false));
    }

    /**
     * The lists are kept by reference, so later changes to them appear once the adapter is
     * notified.
     */
    public SettingsAdapter(List<String> items, Context context, SettingsFragment.InteractionListener listener, List<String> emails) {
        this.items = items;
        this.context = context;
        this.emails = emails;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the title, icon and clickable container of one row; it is an inner class so it can use
     * the adapter's context to set the regular typeface.
     */
    public class SettingsViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public RelativeLayout container;

        public SettingsViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtTitle);
            icon = view.findViewById(R.id.img);
            container = view.findViewById(R.id.container);
            AppUtils.setRegularTypeface(context, title);
        }
    }
}
