/*
 * Shows user search results from the list as rows with an avatar, a name with an auth drawable,
 * the ID, the fan count and a VIP badge. One shared click listener reads the UserBean that bind
 * stores in each row's tag and passes it to the inherited onItemClickListener. The ID and fans
 * labels are read once from resources in the constructor and joined with the values on each bind.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.FileNameUtil;
import app.media.util.ResourceUtil;
import app.viewpager.BaseListAdapter;

import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

public class UserSearchAdapter extends BaseListAdapter<UserBean> {

    private String idLabel;
    private String fansLabel;

    /**
     * Returns early when canClick() is false or when the row has no tag yet. The listener always
     * receives position 0, so only the bean identifies the row.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            UserBean item = (UserBean) tag;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, 0);
            }
        }
    };

    public UserSearchAdapter(Context context) {
        super(context);
        idLabel = ResourceUtil.getString(R.string.search_id);
        fansLabel = ResourceUtil.getString(R.string.search_fans);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds UserViewHolder instances.
        UserViewHolder heroViewHolder = (UserViewHolder) holder;
        heroViewHolder.bind(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.item_search, parent, false));
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        DrawableTextView nameView;
        TextView idView;
        TextView fansView;
        View vipView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            idView = itemView.findViewById(R.id.id_val);
            fansView = itemView.findViewById(R.id.fans);
            vipView = itemView.findViewById(R.id.vip);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(UserBean item) {
            // Storing the bean itself, not the position, lets the shared click listener hand over
            // the item without an index.
            itemView.setTag(item);
            ImgLoader.displayAvatar(context, item.getAvatar(), avatarView);
            nameView.setText(item.getUserNiceName());
            nameView.setRightDrawable(item.getAuthDr());
            idView.setText(FileNameUtil.contact(idLabel, item.getId()));
            // The fan count goes through FileNameUtil.toWan before it is joined to its label.
            fansView.setText(FileNameUtil.contact(fansLabel, FileNameUtil.toWan(item.getFans())));
            // Visibility changes only when it differs from the target. Hiding uses INVISIBLE, so
            // the badge keeps its space in the row.
            if (item.isVip()) {
                if (vipView.getVisibility() != View.VISIBLE) {
                    vipView.setVisibility(View.VISIBLE);
                }
            } else {
                if (vipView.getVisibility() == View.VISIBLE) {
                    vipView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
