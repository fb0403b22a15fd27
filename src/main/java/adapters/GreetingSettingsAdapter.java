/*
 * Binds a grid of GreetingBean images in which the last entry with status -1 acts as an add
 * button, and forwards add, open and delete taps to an optional ActionListener. Each row is an
 * ImageViewHolder inflated from item_greeting_image_settings. Its onBindView chooses either the
 * add-placeholder look or the image-with-status look, then wires click lambdas that capture the
 * bound position. If no listener is set, every tap is ignored.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.views.RatioImageView;
import com.qualerel.main.R;
import com.qualerel.main.bean.GreetingBean;

public class GreetingSettingsAdapter extends BaseRecyclerAdapter<GreetingBean>  {

    /**
     * May stay null, so each click handler checks it before calling.
     */
    private ActionListener actionListener;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public GreetingSettingsAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public GreetingSettingsAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder();
    }


    /**
     * Callbacks for the three taps. The position given to onAddItemClick is the item count, not
     * the placeholder's index.
     */
    public interface ActionListener {
        void onAddItemClick(int position);
        void onItemClick(GreetingBean bean,int position);
        void onItemDelete(GreetingBean bean,int position);
    }


    private final class ImageViewHolder extends BaseRecyclerAdapter2<BaseRecyclerAdapter2<?>.BaseItemHolder>.BaseItemHolder {

        private RatioImageView imageView;
        private ImageView deleteView;
        private TextView statusView;

        private ImageViewHolder() {
            super(R.layout.item_greeting_image_settings);
            imageView = findViewById(R.id.image);
            deleteView = findViewById(R.id.delete);
            statusView = findViewById(R.id.greeting_audit_status);
        }

        /**
         * Passes getItemCount(), which also counts the placeholder: with three images and the
         * placeholder, the listener receives 4.
         */
        private void onAddClick(View view){
            if(actionListener != null){
                actionListener.onAddItemClick(getItemCount());
            }
        }

        private void onImageClick(int position,View view){
            if(actionListener != null){
                actionListener.onItemClick(getItem(position),position);
            }
        }

        private void onDeleteClick(int position,View view){
            if(actionListener != null){
                actionListener.onItemDelete(getItem(position),position);
            }
        }

        @Override
        public void onBindView(int position) {
            // The last item with status -1 is the "add image" placeholder
            if(position == getItemCount() - 1 && ( getItem(position).getStatus() == -1)){
                deleteView.setVisibility(View.GONE);
                ImgLoader.display(getContext(), R.mipmap.ic_add_image, imageView);
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackground(getDrawable(R.drawable.bg_greeting_audit_status_add));
                // The placeholder caption depends on its index. Positions 0, 1 and 2 give
                // 增加100%曝光, 增加200%曝光 and 增加300%曝光. Position 3 gives 再来1张美美哒, and later positions
                // give 再来1张曝光起飞.
                String status_text=position < 3 ? "增加" + (position + 1) + "00%曝光" : position == 3 ? "再来1张美美哒" : "再来1张曝光起飞";
                statusView.setText(status_text);
                statusView.setTextColor(getColor(R.color.color_FFB264));
                // In this branch a tap on the image means add, so it goes to onAddClick instead of
                // onImageClick.
                imageView.setOnClickListener(view -> onAddClick(view));
            }else {
                deleteView.setVisibility(View.VISIBLE);
                // Stays null for status 1 and for any status other than 3, 0 or 2, which clears a
                // background left by an earlier bind when the holder is reused.
                Drawable background = null;
                if(getItem(position).getStatus() == 3){
                    background = getDrawable(R.drawable.bg_greeting_audit_status_add1);
                }else if(getItem(position).getStatus() == 0){
                    background = getDrawable(R.drawable.bg_greeting_audit_status1);
                }else if(getItem(position).getStatus() == 2){
                    background = getDrawable(R.drawable.bg_greeting_audit_status_refuse1);
                }
                statusView.setBackground(background);
                // Status 1 hides the label, so the text set below is never seen for it. Among
                // visible labels, every status other than 3 and 0, such as 2, shows 已拒绝.
                statusView.setVisibility(getItem(position).getStatus() == 1 ? View.GONE : View.VISIBLE);
                statusView.setText(getItem(position).getStatus() == 3 ? "待上传" : getItem(position).getStatus() == 0 ? "审核中" : "已拒绝");
                statusView.setTextColor(getColor(R.color.color_FFFFFF));
                ImgLoader.display(getContext(), getItem(position).getContent() , imageView);
                // Both lambdas capture this bind's position and look the bean up again through
                // getItem when tapped.
                imageView.setOnClickListener(view -> onImageClick(position,view));
                deleteView.setOnClickListener(view -> onDeleteClick(position,view));
            }
        }
    }
}
