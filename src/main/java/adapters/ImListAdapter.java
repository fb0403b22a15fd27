/*
 * Shows the message list. Each row binds an IM user's avatar, nickname with VIP styling, last
 * message and time, intimacy text, unread count and a checkbox state, and its swipe menu offers
 * delete and pin/unpin. ImListHolder fills the views in onBindView and wires three click targets
 * that forward to the shared ImListActionListener. The adapter itself changes no data; it only
 * reports the action and the affected item.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.StringUtils;
import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.main.R;

public class ImListAdapter extends BaseRecyclerAdapter<ImUserBean> {

    /**
     * Null until setActionListener runs; every click handler skips the call while it is null.
     */
    private ImListActionListener listener;

    /**
     * Delete and topping receive the item with its adapter position, while a plain row tap
     * receives only the item.
     */
    public interface ImListActionListener {
        void onItemDelete(ImUserBean item, int index);

        void onItemTopping(ImUserBean item, int index);

        void onItemClicks(ImUserBean item);
    }

    public void setActionListener(ImListActionListener listener) {
        this.listener = listener;
    }

    public ImListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImListHolder();
    }

    private final class ImListHolder extends BaseItemHolder {
        /**
         * Initializers run after super(R.layout.item_im_list) returns, so each lookup targets the
         * row built by the base holder.
         */
        View swipeMenu = findViewById(R.id.swipeMenuLayout);
        ImageView avatar = findViewById(R.id.avatar);
        DrawableTextView name = findViewById(R.id.name);
        ImageView vip = findViewById(R.id.vip);
        TextView lastMessage = findViewById(R.id.msg);
        TextView lastTime = findViewById(R.id.time);
        TextView redPoint = findViewById(R.id.red_point);
        TextView toppingButton = findViewById(R.id.btn_toppings);
        View deleteButton = findViewById(R.id.btn_delete);

        private DrawableTextView intimacy = findViewById(R.id.intimacy);
        private CheckBox checkBox = findViewById(R.id.CheckBox);


        private ImListHolder() {
            super(R.layout.item_im_list);
        }

        @Override
        public void onBindView(int position) {
            // Pinned chats get a tinted background and others white. It is set on every bind so a
            // recycled row loses the tint of its previous chat.
            swipeMenu.setBackgroundColor(getColor(getItem(position).isPinned() ?
                    R.color.color_FFFFF1F9 : R.color.color_FFFFFF));
            ImgLoader.displayAvatar(getContext(), getItem(position).getAvatar(), avatar);
            name.setText(getItem(position).getUserNiceName());
            //vip
            if (getItem(position).isVip()) {
                if (vip.getVisibility() != View.VISIBLE) {
                    vip.setVisibility(View.VISIBLE);
                }
            } else {
                if (vip.getVisibility() == View.VISIBLE) {
                    vip.setVisibility(View.INVISIBLE);
                }
            }

            name.setTextColor(getColor(getItem(position).isVip() ? R.color.red : R.color.color_131313));
            name.setTypeface(Typeface.defaultFromStyle(getItem(position).isVip() ? Typeface.BOLD : Typeface.NORMAL));
            name.setRightDrawable(getItem(position).getAuthDr());
            lastMessage.setText(getItem(position).getLastMessage());
            lastTime.setText(getItem(position).getLastTime());
            intimacy.setText(getItem(position).getDensity());
            // With no density text the intimacy view is GONE, giving its space to neighbouring
            // views.
            intimacy.setVisibility(StringUtils.isEmpty(getItem(position).getDensity()) ? View.GONE : View.VISIBLE);
            // The swipe button label follows the pinned flag: cancel-topping for a pinned chat,
            // toppings otherwise.
            toppingButton.setText(getString(getItem(position).isPinned() ? R.string.cancel_topping : R.string.toppings));
            checkBox.setChecked(getItem(position).isCustomStatus());
            // 有未读消息
            if (getItem(position).getUnReadCount() > 0) {
                if (redPoint.getVisibility() != View.VISIBLE) {
                    redPoint.setVisibility(View.VISIBLE);
                }
                redPoint.setText(String.valueOf(getItem(position).getUnReadCount()));
            } else {
                if (redPoint.getVisibility() == View.VISIBLE) {
                    redPoint.setVisibility(View.INVISIBLE);
                }
            }
            // Each listener captures the bound position; rebinding the row replaces all three.
            deleteButton.setOnClickListener(v -> onDeleteClick(position, v));
            toppingButton.setOnClickListener(v -> onToppingClick(position, v));
            swipeMenu.setOnClickListener(v -> onItemClick(position, v));
        }

        private void onDeleteClick(int position, View v) {
            if (listener != null) {
                listener.onItemDelete(getItem(position), position);
            }
        }

        private void onToppingClick(int position, View v) {
            if (listener != null) {
                listener.onItemTopping(getItem(position), position);
            }
        }

        private void onItemClick(int position, View v) {
            if (listener != null) {
                listener.onItemClicks(getItem(position));
            }
        }
    }
}
