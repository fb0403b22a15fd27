/*
 * Shows ChatLiveBean users as cards with an avatar, nickname, distance text, label, signature,
 * online check box and a heart action button. A column count chosen at construction sets the
 * button's bottom margin and the argument passed to getText. Each bind stores the row position as
 * a tag on the card and on the button. Two listeners, made in an instance initializer, read those
 * tags. They forward the bean and position to the LiveActionListener set by setActionListener, so
 * taps are ignored until one is set.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.DensityUtil;
import app.viewpager.BaseListAdapter;

import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.one.bean.ChatLiveBean;

public class LiveAdapter extends BaseListAdapter<ChatLiveBean> {

    /**
     * This may be null. Both click listeners check it before calling it.
     */
    private LiveActionListener listener;

    public LiveAdapter(Context context) {
        this(context, 0);
    }

    /**
     * The one-argument constructor passes 0, which takes the same 8dp margin as any value other
     * than 1.
     */
    public LiveAdapter(Context context, int columns) {
        super(context);
        this.columns = columns;
    }

    /**
     * Read by every LiveViewHolder constructor and by every bind. Changing it would need a new
     * adapter, because there is no setter.
     */
    private int columns;

    public void setActionListener(LiveActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position){
        // Even positions return 2 and odd positions return 1. onCreateViewHolder ignores the type,
        // so both use the same layout, but RecyclerView keeps their holders in separate pools.
        return (position%2 == 0) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveViewHolder) {
            LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
            liveViewHolder.bind(list.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets item_main_home_lives, so the instanceof check in onBindViewHolder
        // always passes.
        return new LiveViewHolder(inflater.inflate(R.layout.item_main_home_lives, parent, false));
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        DrawableTextView name;
        TextView distance;
        TextView label;
        TextView signature;
        CheckBox checkBox;
        DrawableTextView actionButton;

        public LiveViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);
            distance = itemView.findViewById(R.id.distance);
            label = itemView.findViewById(R.id.label);
            signature = itemView.findViewById(R.id.signature);
            checkBox = itemView.findViewById(R.id.CheckBox);
            actionButton = itemView.findViewById(R.id.customButtonsView);
            // The margin is set once per holder. With columns == 1 the bottom margin is 28dp; with
            // any other value it is 8dp. The layout params must be ConstraintLayout params, or the
            // cast fails.
            actionButton.setOnClickListener(heartClickListener);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) actionButton.getLayoutParams();
            params.setMargins(0, 0, 0, DensityUtil.dp2px(columns == 1 ? 28 : 8));
            actionButton.setLayoutParams(params);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ChatLiveBean bean, int position) {
            // The card and the button both carry the bound position. The click listeners use it to
            // fetch the bean again from list at tap time.
            itemView.setTag(position);
            actionButton.setTag(position);
            ImgLoader.displayAvatar(context, bean.getAvatar(), cover);
            name.setText(bean.getUserNiceName());
            // VIP users get a red nickname and others the 131313 color. Both branches set a color,
            // so a recycled holder never keeps the previous user's color.
            name.setTextColor(ContextCompat.getColor(context, bean.isVip()?R.color.red:R.color.color_131313));
            distance.setText(bean.getText(columns));
            // getText(columns) is called a second time to decide visibility. An empty or null
            // result hides the distance view instead of leaving an empty gap.
            distance.setVisibility(TextUtils.isEmpty(bean.getText(columns)) ?View.GONE:View.VISIBLE);
            label.setText(bean.getInformation());
            signature.setText(bean.getSignature());
            checkBox.setChecked(bean.isOnLineStatus());
            name.setRightDrawable(bean.getAuthDr());
            // isBeckoning switches all three button images together: the bottom text image, the
            // top heart image and the background.
            actionButton.setBottomDrawable(ContextCompat.getDrawable(context, bean.isBeckoning() ? R.mipmap.icon_heart_text1 : R.mipmap.icon_heart_text));
            actionButton.setTopDrawable(ContextCompat.getDrawable(context, bean.isBeckoning() ? R.mipmap.icon_heart1 : R.mipmap.icon_heart));
            actionButton.setBackground(ContextCompat.getDrawable(context,bean.isBeckoning()?R.drawable.bg_btn_ff6_ffb1:R.drawable.bg_btn_ffe6f5));
        }
    }

    private View.OnClickListener itemClickListener;
    private View.OnClickListener heartClickListener;

    {
        // The listeners are assigned in an instance initializer. It runs before the constructor
        // body, so the fields are set before any holder constructor attaches them.
        itemClickListener = v -> {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            // The position comes from the last bind. If the list shrinks after binding and before
            // the tap, list.get can go out of range.
            int position = (int) tag;
            if (listener != null) {
                listener.onItemClick(list.get(position), position);
            }
        };

        heartClickListener = v -> {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            if (listener != null) {
                listener.onHeartClick(list.get(position), position);
            }
        };
    }

    /**
     * Both callbacks receive the tapped bean and its position in list. The card calls the first
     * and the heart button calls the second.
     */
    public interface LiveActionListener {
        void onItemClick(ChatLiveBean bean, int position);

        void onHeartClick(ChatLiveBean bean, int position);
    }
}
