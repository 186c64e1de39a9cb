/*
 * Shows the home notifications as cards, each with a background colour, an image and text, and
 * makes each card open what its link points to. Binding sizes the card when there is more than one
 * notification and chooses colours and images with fallbacks. It then tags the card with its
 * position for NotificationClickListener, which reads the notification list and communityListener
 * back from this adapter.
 */
package app.dashboard.home.feature;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.AppUtils;
import app.ui.helpers.CommunityTabListener;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.Notifications;
import com.ydl.takecharge.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Notifications> notifications;
    /**
     * The pixel width the card sizing is derived from; it is used only when more than one
     * notification is shown.
     */
    public int screenWidth;
    public CommunityTabListener communityListener;

    public NotificationAdapter(Context context, List<Notifications> notifications, int screenWidth, CommunityTabListener communityListener) {
        this.context = context;
        this.notifications = notifications;
        this.screenWidth = screenWidth;
        this.communityListener = communityListener;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.home_notification_list_raw, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

        if (notifications.size() > 1) {
            // Integer division truncates before scaling: with screenWidth 1085, 1085 / 100 is 10,
            // and times 10 gives 100, so the card is 985 wide.
            int sepWidth = screenWidth / 100 * 10;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth - sepWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            // setMargins takes pixels, so these margins are not scaled for screen density.
            params.setMargins(16, 30, 8, 8);
            notificationViewHolder.card.setLayoutParams(params);
        }

        Notifications notification = notifications.get(position);

        // getColorCode() must be non-null and, when non-empty, a string Color.parseColor accepts,
        // such as "#RRGGBB"; anything else throws during binding. An empty value falls back to
        // black.
        if (!notification.getColorCode().equalsIgnoreCase(""))
            notificationViewHolder.mainLayout.setBackgroundColor(Color.parseColor(notification.getColorCode()));
        else
            notificationViewHolder.mainLayout.setBackgroundColor(Color.parseColor("#000000"));

        // Runs after the colour code is applied, so the background is always black when
        // AppApplication.useDarkNotificationBackground is set.
        if (AppApplication.useDarkNotificationBackground)
            notificationViewHolder.mainLayout.setBackgroundColor(Color.parseColor("#000000"));

        // A null or blank image uses the bundled notification icon; otherwise the value is loaded
        // as a rounded drawable.
        if (notification.getImage() != null && !notification.getImage().trim().equalsIgnoreCase(""))
            AppUtils.loadRoundedImageAsDrawable(context, notificationViewHolder.notificationImage, notification.getImage());
        else
            notificationViewHolder.notificationImage.setImageResource(R.drawable.notification_icon);

        notificationViewHolder.notificationText.setText(notification.getText());

        // NotificationClickListener reads this position tag to find the notification, so it is
        // reset on every bind as holders move between positions.
        notificationViewHolder.card.setTag(position);
        notificationViewHolder.card.setOnClickListener(new NotificationClickListener(this));
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public LinearLayout mainLayout;
        public ImageView notificationImage;
        public TextView notificationText;

        public NotificationViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.container);
            mainLayout = view.findViewById(R.id.linearMain);
            notificationImage = view.findViewById(R.id.notificationImg);
            notificationText = view.findViewById(R.id.txtNotification);

            // Needs the adapter's context, which is why the holder is an inner class; the typeface
            // is set once per inflated row.
            AppUtils.setRegularTypeface(context, notificationText);
        }
    }
}
