/*
 * Shows video recording entries, one row per ImUserBean with avatar, nickname, length and add
 * time, plus VIP styling on the name. RecordingHolder fills the views in onBindView and wires the
 * say-hello button and the row itself to the shared RecordingActionListener. Both click paths read
 * that listener field, so taps are ignored until setActionListener is called.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.main.R;

public class RecordingAdapter extends BaseRecyclerAdapter<ImUserBean> {
    /**
     * Null until setActionListener runs; both click handlers skip the call while it is null.
     */
    private RecordingActionListener listener;

    /**
     * The say-hello button reports the item with its position; a tap on the row reports only the
     * item.
     */
    public interface RecordingActionListener {
        void onItemVideo(ImUserBean item, int index);

        void onItemClicks(ImUserBean item);
    }

    public void setActionListener(RecordingActionListener listener) {
        this.listener = listener;
    }

    public RecordingAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecordingAdapter.RecordingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordingAdapter.RecordingHolder();
    }

    private final class RecordingHolder extends BaseItemHolder {
        /**
         * These initializers run after super(R.layout.item_video_recording) returns, so every
         * lookup targets the built row.
         */
        View swipeMenu = findViewById(R.id.swipeMenuLayout);
        private RoundedImageView avatar = findViewById(R.id.avatar);
        private DrawableTextView name = findViewById(R.id.name);
        private ImageView vip = findViewById(R.id.vip);
        private TextView length = findViewById(R.id.length);
        private TextView addtime = findViewById(R.id.addtime);
        private LinearLayout sayHello = findViewById(R.id.say_hello);

        private RecordingHolder() {
            super(R.layout.item_video_recording);
        }

        @Override
        public void onBindView(int position) {
            ImgLoader.displayAvatar(getContext(), getItem(position).getAvatar(), avatar);
            name.setText(getItem(position).getUserNiceName());
            length.setText(getItem(position).getLength());
            addtime.setText(getItem(position).getAddtime());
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

            // VIP names are red and bold and others use the regular colour and weight, reset on
            // every bind so recycled rows do not carry over styling.
            name.setTextColor(getColor(getItem(position).isVip() ? R.color.red : R.color.color_131313));
            name.setTypeface(Typeface.defaultFromStyle(getItem(position).isVip() ? Typeface.BOLD : Typeface.NORMAL));
            name.setRightDrawable(getItem(position).getAuthDr());


            // Both lambdas capture the bound position and are replaced when the row is rebound.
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
