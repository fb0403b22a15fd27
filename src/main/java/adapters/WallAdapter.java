/*
 * Shows WallBean thumbnails as rounded images and marks one chosen position with a colored border.
 * The selection lives in this adapter and is read on every bind. Callers set it with setSelection,
 * and it starts at 0.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.main.bean.WallBean;

public final class WallAdapter extends BaseRecyclerAdapter<WallBean> {

    /**
     * This defaults to 0, so the first item has the border until setSelection is called.
     */
    private int selectedPosition;

    public WallAdapter(Context context) {
        super(context);
    }

    /**
     * This only stores the index. Rows already on screen keep their old border until they bind
     * again.
     */
    public void setSelection(int selection) {
        selectedPosition = selection;
    }

    @NonNull
    @Override
    public WallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WallViewHolder();
    }

    private final class WallViewHolder extends BaseItemHolder {

        private final RoundedImageView image;

        private WallViewHolder() {
            super(R.layout.guide_item);
            // The root view of guide_item itself is used as the image, so that root must be a
            // RoundedImageView or this cast throws.
            image = (RoundedImageView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            ImgLoader.display(getContext(), getItem(position).getThumb(), image);
            // The selected position gets the FF4BAA border color, and every other row gets
            // transparent, which clears any border a recycled view had.
            image.setBorderColor(getColor(position == selectedPosition ? R.color.color_FF4BAA : R.color.transparent));
        }
    }
}
