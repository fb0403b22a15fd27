/*
 * A RecyclerView adapter whose data is a list of picture urls. Each cell loads its url with
 * ImgLoader. A tap opens ImagePreviewActivity with the whole list and the tapped index.
 */
package app.dynamic.feed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.qualerel.common.activity.ImagePreviewActivity;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.dynamic.R;

import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

/**
 * The picture grid of a post: one square cell per picture url; a tap opens the pictures in the
 * preview at that one.
 */
public class DynamicImageAdapter extends BaseRecyclerAdapter<String> {

    public DynamicImageAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter2<?>.BaseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder();
    }

    private final class ImageHolder extends BaseItemHolder {
        private final ImageView imageView;

        ImageHolder() {
            // Each cell is inflated from item_dynamic_grid_img, with the picture in its img view.
            super(R.layout.item_dynamic_grid_img);
            imageView = findViewById(R.id.img);
        }

        @Override
        public void onBindView(int position) {
            ImgLoader.display(getContext(), getItem(position), imageView);
            // Passes the whole list and this index, so the preview can page through every picture,
            // starting at the one tapped.
            imageView.setOnClickListener(v -> ImagePreviewActivity.start(getContext(), getData(), position));
        }
    }
}
