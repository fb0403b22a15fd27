package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

import app.viewpager.BaseListAdapter;

/**
 * The users someone follows: avatar, name with badge, introduction and a follow button that shows
 * "following" while followed (u2t 1) and "follow" once unfollowed.
 */
public class FollowAdapter extends BaseListAdapter<UserBean> {

    /**
     * Hears taps on a row and on its follow button.
     */
    public interface FollowActionListener {

        void onItemClick(UserBean bean);

        void onFollowClick(UserBean bean);
    }

    private FollowActionListener actionListener;
    private final String followingText;
    private final String followText;

    public FollowAdapter(Context context) {
        super(context);
        followingText = context.getString(R.string.following);
        followText = context.getString(R.string.follow);
    }

    public void setActionListener(FollowActionListener actionListener) {
        this.actionListener = actionListener;
    }

    private final View.OnClickListener itemClickListener = view -> {
        if (canClick() && view.getTag() != null && actionListener != null) {
            actionListener.onItemClick((UserBean) view.getTag());
        }
    };

    private final View.OnClickListener followClickListener = view -> {
        if (canClick() && view.getTag() != null && actionListener != null) {
            actionListener.onFollowClick((UserBean) view.getTag());
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowViewHolder(inflater.inflate(R.layout.item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((FollowViewHolder) viewHolder).bindItem(list.get(i));
    }

    /**
     * The follow state of targetUid changed (isAttention 1 following, 0 not): its row shows it.
     */
    public void updateItem(String targetUid, int isAttention) {
        if (TextUtils.isEmpty(targetUid)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            UserBean bean = list.get(i);
            if (bean != null && targetUid.equals(bean.getId())) {
                bean.setAttent(isAttention == 1 ? 1 : 0);
                bean.setAttent2(isAttention == 1 ? 1 : 0);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        DrawableTextView nameView;
        DrawableTextView introView;
        DrawableTextView followButton;
        View vipBadge;

        FollowViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            introView = itemView.findViewById(R.id.introduce);
            followButton = itemView.findViewById(R.id.btn_follow);
            vipBadge = itemView.findViewById(R.id.vip);
            itemView.setOnClickListener(itemClickListener);
            followButton.setOnClickListener(followClickListener);
        }

        void bindItem(UserBean bean) {
            itemView.setTag(bean);
            followButton.setTag(bean);
            ImgLoader.displayAvatar(context, bean.getAvatar(), avatarView);
            nameView.setText(bean.getUserNiceName());
            nameView.setRightDrawable(bean.getAuthDr());
            introView.setText(bean.getIntroduce());
            boolean following = bean.isFollowing();
            followButton.setText(following ? followingText : followText);
            followButton.setBackground(ContextCompat.getDrawable(context, following ? R.drawable.btn_follow_1 : R.drawable.btn_follow_0));
            followButton.setTextColor(ContextCompat.getColor(context, following ? R.color.color_787373 : R.color.color_FFFFFF));
            vipBadge.setVisibility(bean.isVip() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
