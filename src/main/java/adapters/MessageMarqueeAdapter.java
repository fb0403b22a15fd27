/*
 * Feeds a vertically scrolling XMarqueeView with recent-chat entries, each showing an avatar, a
 * nickname and the last message. The library creates views through onCreateView and fills them in
 * onBindView with a position into mDatas, which holds the list passed to the constructor. Taps are
 * forwarded to the MarqueeItemClickListener with the bean at that position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.main.R;

import java.util.List;

public class MessageMarqueeAdapter extends XMarqueeViewAdapter<ImUserBean> {

    public interface MarqueeItemClickListener {
        void onItemClick(ImUserBean bean);
    }

    /**
     * Used for image loading; held for as long as the adapter lives.
     */
    private Context context;

    public MessageMarqueeAdapter(List<ImUserBean> beans, Context context) {
        super(beans);
        this.context = context;
    }

    private MarqueeItemClickListener clickListener;

    private void dispatchItemClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(mDatas.get(position));
        }
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated with a null parent, so the layout parameters on the layout's root are not
        // applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vertical_flipper, null);
    }

    @Override
    public void onBindView(View parent, View itemView, int position) {
        RoundedImageView avatarView = itemView.findViewById(R.id.avatar);
        TextView nameView = itemView.findViewById(R.id.name);
        TextView messageView = itemView.findViewById(R.id.message);
        // For an empty list or a null entry, the view keeps whatever it showed before and gets no
        // new click listener.
        if (mDatas.isEmpty() || mDatas.get(position) == null) {
            return;
        }
        ImgLoader.display(context, mDatas.get(position).getAvatar(), avatarView);
        nameView.setText(mDatas.get(position).getUserNiceName());
        messageView.setText(mDatas.get(position).getLastMessage());

        // The lambda captures the position, and the bean is looked up in mDatas only when the tap
        // happens, so a tap reports whatever entry is at that index at that moment.
        itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    public void setActionListener(MarqueeItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
