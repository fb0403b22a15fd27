/*
 * Shows IM users as close-friend rows, with the user's avatar thumbnail, nickname, intimacy text
 * and VIP styling, and passes taps to a CloseFriendActionListener. onCreateViewHolder makes one
 * CloseFriendHolder per row, and onBindView fills it from getItem(position). Both click paths read
 * the shared listener field, so taps do nothing until setActionListener has been called.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.main.R;

public class CloseFriendAdapter extends BaseRecyclerAdapter<ImUserBean> {
    /**
     * Null until setActionListener runs; each click handler checks it before calling out.
     */
    private CloseFriendActionListener listener;

    /**
     * Callbacks for the two tappable areas: the say-hello button reports the item and its index,
     * while a tap on the row reports only the item.
     */
    public interface CloseFriendActionListener {
        void onItemVideo(ImUserBean item, int index);

        void onItemClicks(ImUserBean item);
    }

    public void setActionListener(CloseFriendActionListener listener) {
        this.listener = listener;
    }

    public CloseFriendAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CloseFriendAdapter.CloseFriendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CloseFriendAdapter.CloseFriendHolder();
    }

    private final class CloseFriendHolder extends BaseItemHolder {
        /**
         * Field initializers run after the constructor's super(...) call returns, so these lookups
         * happen once the base holder has been built with item_close_friend.
         */
        View swipeMenu = findViewById(R.id.swipeMenuLayout);
        private RoundedImageView avatar = findViewById(R.id.avatar);
        private DrawableTextView name = findViewById(R.id.name);
        private ImageView vip = findViewById(R.id.vip);
        private DrawableTextView intimacy = findViewById(R.id.intimacy);
        private LinearLayout sayHello = findViewById(R.id.say_hello);

        private CloseFriendHolder() {
            super(R.layout.item_close_friend);
        }

        @Override
        public void onBindView(int position) {
            ImgLoader.displayAvatar(getContext(), getItem(position).getAvatarThumb(), avatar);
            name.setText(getItem(position).getUserNiceName());
            intimacy.setText(getItem(position).getDensity());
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

            // VIP users get a red, bold name and others the regular colour and weight, so a
            // recycled row never keeps the previous user's styling.
            name.setTextColor(getColor(getItem(position).isVip() ? R.color.red : R.color.color_131313));
            name.setTypeface(Typeface.defaultFromStyle(getItem(position).isVip() ? Typeface.BOLD : Typeface.NORMAL));
            name.setRightDrawable(getItem(position).getAuthDr());


            // The lambdas capture the position bound here; rebinding the row replaces both
            // listeners with ones for the new position.
            sayHello.setOnClickListener(v -> onVideoClick(position, v));
            swipeMenu.setOnClickListener(v -> onItemClick(position, v));
        }

        private void onVideoClick(int position, View v) {
            if (listener != null) {
                listener.onItemVideo(getItem(position), position);
            }
        }

        private void onItemClick(int position, View v) {
            if (listener != null) {
                listener.onItemClicks(getItem(position));
            }
        }
    }
}
