/*
 * Inflates a community_list_item for each member. Each row gets the member's name and either a
 * rounded picture loaded from its URL or the placeholder user icon.
 */
package app.dashboard.home.feature;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.AppUtils;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;

import java.util.List;

/**
 * The member's friends on the community card: picture and name.
 */
public class CommunityAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<HomePageDO.Community.Member> members;

    public CommunityAdapter(Context context, List<HomePageDO.Community.Member> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return members == null ? 0 : members.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row's layout params come from the
        // list.
        View view = LayoutInflater.from(context).inflate(R.layout.community_list_item, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
        HomePageDO.Community.Member member = members.get(position);

        memberViewHolder.nameText.setText(member.getName());
        // A null, empty or blank image falls back to ic_user_color. Setting it in that branch also
        // replaces the picture a recycled row held from an earlier member.
        if (member.getImage() != null && !member.getImage().trim().equals(""))
            AppUtils.loadRoundedImage(context, memberViewHolder.memberImage, member.getImage());
        else
            memberViewHolder.memberImage.setImageResource(R.drawable.ic_user_color);
    }

    /**
     * Holds the row's views, found once per inflated row so binding doesn't search for them again.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {

        public ImageView memberImage;
        public TextView nameText;

        public MemberViewHolder(View view) {
            super(view);
            memberImage = view.findViewById(R.id.memberImg);
            nameText = view.findViewById(R.id.memberName);
        }
    }
}
