/*
 * Renders a followers list in which each row shows an avatar, a nickname with an auth icon, an
 * introduction, a VIP badge and a follow button styled by mutual state. Row taps and button taps
 * go to two shared listeners. These read the UserBean from view tags set during bind and pass it
 * to the FanActionListener. The button's backgrounds and colors are loaded once in the constructor
 * and reused by bindFollowButton. After a follow change, updateItem maps the hufen value to the
 * bean's is_hufen flag through setFollowState and rebinds that row, which restyles its button.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.ResourceUtil;
import app.viewpager.BaseListAdapter;

import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

public class FansAdapter extends BaseListAdapter<UserBean> {

    /**
     * Null until setActionListener is called; taps made before then are dropped.
     */
    private FanActionListener actionListener;

    private Drawable unfollowBackground;
    private Drawable followBackground;
    private int unfollowTextColor;
    private int followTextColor;
    /**
     * Field initializers run before the constructor body, so these labels are ready before any row
     * is bound.
     */
    private String unfollowText = ResourceUtil.getString(R.string.return_to_close);
    private String followText = ResourceUtil.getString(R.string.mutual_attention);

    public FansAdapter(Context context) {
        super(context);
        // Looked up once here and reused by every row's follow button, so binding does no resource
        // lookups for backgrounds or colors.
        unfollowBackground = ContextCompat.getDrawable(context, R.drawable.btn_follow_1);
        followBackground = ContextCompat.getDrawable(context, R.drawable.btn_follow_0);
        unfollowTextColor = ContextCompat.getColor(context, R.color.color_FFFFFF);
        followTextColor = ContextCompat.getColor(context, R.color.color_787373);
    }

    /**
     * Single instances attached in each holder's constructor; they identify the row only through
     * the tag set in bindItem.
     */
    private View.OnClickListener itemClickListener = view -> handleItemClick(view);

    private View.OnClickListener followClickListener = view -> handleFollowClick(view);

    /**
     * The base class's canClick gate is checked first. A view without a tag has not been bound and
     * is ignored.
     */
    private void handleItemClick(View view) {
        if (!canClick()) {
            return;
        }
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        UserBean bean = (UserBean) tag;
        if (actionListener != null) {
            actionListener.onItemClick(bean);
        }
    }

    /**
     * Same guards as handleItemClick, but it reports onFollowClick. The adapter does not change
     * follow state itself; the new state arrives later through updateItem.
     */
    private void handleFollowClick(View view) {
        if (!canClick()) {
            return;
        }
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        UserBean bean = (UserBean) tag;
        if (actionListener != null) {
            actionListener.onFollowClick(bean);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FansViewHolder(inflater.inflate(R.layout.item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((FansViewHolder) viewHolder).bindItem(list.get(i));
    }

    public void setActionListener(FanActionListener actionListener) {
        this.actionListener = actionListener;
    }

    class FansViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        DrawableTextView nameView;
        DrawableTextView introView;
        DrawableTextView followButton;
        View vipBadge;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            introView = itemView.findViewById(R.id.introduce);
            followButton = itemView.findViewById(R.id.btn_follow);
            vipBadge = itemView.findViewById(R.id.vip);
            followButton.setOnClickListener(followClickListener);
            itemView.setOnClickListener(itemClickListener);
        }

        void bindItem(UserBean bean) {
            // Both views get the bean, because each has its own listener and that listener reads
            // its own view's tag.
            itemView.setTag(bean);
            followButton.setTag(bean);
            ImgLoader.displayAvatar(context, bean.getAvatar(), avatarView);
            nameView.setText(bean.getUserNiceName());
            nameView.setRightDrawable(bean.getAuthDr());
            introView.setText(bean.getIntroduce());
            // The icon is shown only when getSexInt() is 1. Any other value clears it, so a
            // recycled row cannot keep an earlier row's icon.
            introView.setRightDrawable(bean.getSexInt() == 1 ? ContextCompat.getDrawable(context, R.mipmap.icon_coin) : null);
            bindFollowButton(followButton, bean);
            // The badge is hidden as INVISIBLE, keeping its space. Visibility is checked before it
            // is set, to skip redundant calls.
            if (bean.isVip()) {
                if (vipBadge.getVisibility() != View.VISIBLE) {
                    vipBadge.setVisibility(View.VISIBLE);
                }
            } else {
                if (vipBadge.getVisibility() == View.VISIBLE) {
                    vipBadge.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * The row's follow button: mutual or not.
     */
    protected void bindFollowButton(DrawableTextView followButton, UserBean bean) {
        // Both branches set the text, the left icon, the background and the text color, so a
        // recycled button never keeps part of the other state's styling.
        if (bean.isHuFen()) {
            followButton.setText(followText);
            followButton.setLeftDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_mutual_attention));
            followButton.setBackground(followBackground);
            followButton.setTextColor(followTextColor);
        } else {
            followButton.setText(unfollowText);
            followButton.setLeftDrawable(null);
            followButton.setBackground(unfollowBackground);
            followButton.setTextColor(unfollowTextColor);
        }
    }

    /**
     * The row's follow state after a follow change: mutual when hufen is 1 or 2.
     */
    protected void setFollowState(UserBean bean, int hufen) {
        // For example, a hufen of 1 or 2 stores is_hufen 1 and gives the mutual-style button; 0 or
        // 3 stores 0. The method is protected, so subclasses can change the mapping.
        if (hufen == 1 || hufen == 2) {
            bean.setIs_hufen(1);
        } else {
            bean.setIs_hufen(0);
        }
    }

    /**
     * Ignores a null or empty id, skips null entries and updates only the first bean whose id
     * matches. The rebind lets bindFollowButton restyle the button from the new flag.
     */
    public void updateItem(String targetUid, int hufen) {
        if (TextUtils.isEmpty(targetUid)) {
            return;
        }
        int num = list.size();
        for (int i = 0; i < num; i++) {
            UserBean bean = list.get(i);
            if (bean == null) {
                continue;
            }
            if (targetUid.equals(bean.getId())) {
                setFollowState(bean, hufen);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }

    public interface FanActionListener {

        void onItemClick(UserBean bean);

        void onFollowClick(UserBean bean);
    }

}
