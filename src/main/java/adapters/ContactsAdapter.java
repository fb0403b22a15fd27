/*
 * Renders a contact list in which each row shows an avatar, a nickname and a signature, and
 * forwards row taps to the base class's item click listener. Each bind stores the row's UserBean
 * as the view tag, so one shared click listener can recover the bean without tracking positions.
 * updateItem finds a contact by id, stores the new value through setAttent2 and asks RecyclerView
 * to rebind only that row.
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

import app.viewpager.BaseListAdapter;

import com.qualerel.common.bean.UserBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

public class ContactsAdapter extends BaseListAdapter<UserBean> {

    public ContactsAdapter(Context context) {
        super(context);
    }

    /**
     * One instance serves every row and is attached in each holder's constructor. The base class's
     * canClick gate is checked first. An untagged view has not been bound yet and is ignored. The
     * position passed is always 0, whatever the row's real index, so listeners must identify the
     * contact by the bean.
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
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick((UserBean) tag, 0);
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(inflater.inflate(R.layout.item_contacts, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ContactViewHolder vh = (ContactViewHolder) viewHolder;
        vh.bindItem(list.get(i), i);
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView signView;
        View lineView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            signView = itemView.findViewById(R.id.sign);
            lineView = itemView.findViewById(R.id.line);
            itemView.setOnClickListener(itemClickListener);
        }

        void bindItem(UserBean bean, int i) {
            // The tag must be set on every bind, because recycled views would otherwise report the
            // contact they showed before.
            itemView.setTag(bean);
            ImgLoader.displayAvatar(context, bean.getAvatarThumb(), avatarView);
            nameView.setText(bean.getUserNiceName());
            signView.setText(bean.getSignature());
            // The divider is hidden only on the last row. For example, with 5 items, index 4 hides
            // it and indices 0 to 3 show it. INVISIBLE keeps the divider's space. Checking the
            // visibility first skips redundant calls, and both branches reset recycled holders.
            if (i == getItemCount() - 1) {
                if (lineView.getVisibility() == View.VISIBLE) {
                    lineView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (lineView.getVisibility() != View.VISIBLE) {
                    lineView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Ignores a null or empty id, skips null entries and stops at the first bean whose id matches.
     * Only that row is rebound through notifyItemChanged.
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
                bean.setAttent2(hufen);
                notifyItemChanged(i, "payload");
                break;
            }
        }
    }

}
