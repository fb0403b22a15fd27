/*
 * Renders chat users as rows with an avatar, name, time and a buttons view, and sends taps either
 * to a chat room or to the user's home page. Binding styles the name from the item: VIP users get
 * red bold text, and others get the plain colour and normal weight. A right-hand drawable from
 * getAuthDr is also added to the name. Taps on the buttons view open ChatRoomActivity with the
 * user's follow and block flags. Taps on the swipe layout open the profile through RouteUtil.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;
import app.media.util.RouteUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.views.CustomButtonsView;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.main.R;

public class ImUserAdapter extends BaseRecyclerAdapter<ImUserBean> {

    public ImUserAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImUserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImUserHolder();
    }

    private final class ImUserHolder extends BaseItemHolder {

        private RoundedImageView cover = findViewById(R.id.cover);
        /**
         * The swipe layout is used here only as a click target, and its tap opens the user's home
         * page.
         */
        View swipeLayout = findViewById(R.id.swipeMenuLayout);
        private DrawableTextView name = findViewById(R.id.name);
        private TextView createTime = findViewById(R.id.createtime);
        private CustomButtonsView buttonsView = findViewById(R.id.customButtonsView);

        private ImUserHolder() {
            super(R.layout.item_tempting_me);
        }

        @Override
        public void onBindView(final int position) {
            ImgLoader.displayAvatar(getContext(), getItem(position).getAvatar(), cover);
            createTime.setText(getItem(position).getCreatetime());
            name.setText(getItem(position).getUserNiceName());
            // Colour and typeface are set on every bind because a recycled row may have shown a
            // VIP user before. Setting them only for VIPs would leave red bold names on regular
            // users.
            name.setTextColor(getColor(getItem(position).isVip() ? R.color.red : R.color.color_131313));
            name.setTypeface(Typeface.defaultFromStyle(getItem(position).isVip() ? Typeface.BOLD : Typeface.NORMAL));
            // Called on every bind for the same reason, so a recycled row takes this item's
            // drawable rather than the previous item's.
            name.setRightDrawable(getItem(position).getAuthDr());
            buttonsView.setOnClickListener(v -> onChatClick(position, v));
            swipeLayout.setOnClickListener(v -> onHomeClick(position, v));
        }

        /**
         * 私聊
         *
         * @param position 位置
         */
        private void onChatClick(final int position, final View v) {
            // 跳转到私聊界面
            ChatRoomActivity.forward(getContext(), getItem(position), getItem(position).isFollowing(), getItem(position).isBlacking(), false);
        }

        /**
         * 主页
         *
         * @param position 位置
         */
        private void onHomeClick(final int position, final View v) {
            // Only the user id is passed, and the bound position decides which item's id is sent.
            RouteUtil.forwardUserHome(getItem(position).getId());
        }

    }
}
