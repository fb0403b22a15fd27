/*
 * Lists users as rows with avatar, nickname and id, below one fixed empty header row at adapter
 * position 0. Because of that header, every adapter position is one more than the matching index
 * in list. getItemCount, getItemViewType, onBindViewHolder and removeItem all keep this offset.
 * Each row's cancel button carries its UserBean as a tag. The shared click listener reads that tag
 * and sends the user's id to CommonHttpUtil.setBlack.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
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
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.main.R;

public class BlackListAdapter extends BaseListAdapter<UserBean> {

    /**
     * Resolved once in the constructor and put before each user's id in bind, so the string lookup
     * does not repeat for every row.
     */
    private String idLabel;

    public BlackListAdapter(Context context) {
        super(context);
        idLabel = ResourceUtil.getString(R.string.search_id);
    }

    /**
     * Adds one for the header row. An empty list still shows the header, so the count is never
     * below 1.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    /**
     * Returns the number of users only, without the header, unlike getItemCount.
     */
    public int getListSize() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header holder has nothing to bind. A user row at adapter position p shows list entry
        // p - 1, so position 1 shows list index 0.
        if (holder instanceof BlackUserViewHolder) {
            BlackUserViewHolder userEvaViewHolder = (BlackUserViewHolder) holder;
            userEvaViewHolder.bind(list.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The value -1 comes from getItemViewType for position 0, so only the header row gets the
        // item_empty_head layout.
        if (viewType == -1) {
            return new EmptyHeadViewHolder(inflater.inflate(R.layout.item_empty_head, parent, false));
        }
        return new BlackUserViewHolder(inflater.inflate(R.layout.item_black, parent, false));
    }

    public void removeItem(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The value -1 means no match yet. Only the first user with an equal id is taken, and an
        // id with no match leaves the list and the view unchanged.
        int position = -1;
        int count = list.size();
        UserBean userBean;
        for (int i = 0; i < count; i++) {
            userBean = list.get(i);
            if (id.equals(userBean.getId())) {
                position = i;
                break;
            }
        }
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            // The list index becomes an adapter position by adding one for the header. Removing
            // index 2, for example, notifies position 3.
            int pustion = position + 1;
            notifyItemRemoved(pustion);
            notifyItemRangeChanged(pustion, getItemCount());
        }
    }
    /**
     * Position 0 is always the header. Every other position uses type 0, which onCreateViewHolder
     * maps to the item_black layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }
        return 0;
    }

    class EmptyHeadViewHolder extends RecyclerView.ViewHolder {

        public EmptyHeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    class BlackUserViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView idVal;
        View cancelButton;

        public BlackUserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            idVal = itemView.findViewById(R.id.id_val);
            cancelButton = itemView.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(clickListener);
        }

        void bind(UserBean bean) {
            // Storing the bean on the button lets the single shared clickListener know which user
            // was tapped without keeping a position.
            cancelButton.setTag(bean);
            ImgLoader.displayAvatar(context, bean.getAvatarThumb(), avatar);
            name.setText(bean.getUserNiceName());
            idVal.setText(FileNameUtil.contact(idLabel, bean.getId()));
        }
    }

    /**
     * The listener does not change the list. removeItem is the method that drops a row.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // canClick() from the base adapter can reject the tap. The listener also stops when no
            // bean has been bound to the button yet.
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            UserBean bean = (UserBean) tag;
            CommonHttpUtil.setBlack(bean.getId());
        }
    };
}
