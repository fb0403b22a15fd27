/*
 * Shows invited users as rows with an avatar, a nickname, an ID line and the time they were added.
 * Each holder inflates its layout through BaseRecyclerAdapter's BaseItemHolder and looks up its
 * bean by position on each bind. VIP users get a red, bold name with an auth icon; other users get
 * a dark name in normal weight.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.media.util.FileNameUtil;
import app.viewpager.BaseRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.main.R;

public class InvitationAdapter extends BaseRecyclerAdapter<ImUserBean> {

    public InvitationAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public InvitationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InvitationViewHolder();
    }

    private final class InvitationViewHolder extends BaseItemHolder {

        private RoundedImageView coverView;
        private DrawableTextView nameView;
        private TextView idNumberView;
        private TextView timeView;

        private InvitationViewHolder() {
            super(R.layout.item_my_invitation);
            coverView = findViewById(R.id.cover);
            nameView = findViewById(R.id.name);
            idNumberView = findViewById(R.id.id_number);
            timeView = findViewById(R.id.createtime);
        }

        @Override
        public void onBindView(int position) {
            // Every getItem(position) call in this method refers to the same bean for the row
            // being bound.
            ImgLoader.displayAvatar(getContext(), getItem(position).getAvatar(), coverView);
            timeView.setText(getItem(position).getAddtime());
            nameView.setText(getItem(position).getUserNiceName());
            // The color and the typeface are set on every bind, in both cases, so a row recycled
            // from a VIP user does not keep the red, bold styling.
            nameView.setTextColor(getColor(getItem(position).isVip() ? R.color.red : R.color.color_131313));
            nameView.setTypeface(Typeface.defaultFromStyle(getItem(position).isVip() ? Typeface.BOLD : Typeface.NORMAL));
            nameView.setRightDrawable(getItem(position).getAuthDr());
            idNumberView.setText(FileNameUtil.contact("ID:", getItem(position).getId()));
        }
    }

}
