/*
 * Shows each PhotoBean in the list as a thumbnail inside a rounded image tile. BaseRecyclerAdapter
 * holds the items and calls onCreateViewHolder and onBindView. The holder inflates album_item
 * through its super constructor and looks up the cover view once. Each bind loads the thumb of the
 * item at that position through ImgLoader.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.bean.PhotoBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

public final class AlbumAdapter extends BaseRecyclerAdapter<PhotoBean> {

    public AlbumAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumViewHolder();
    }

    /**
     * The holder takes no parent view. The layout id goes to BaseItemHolder, and cover is found
     * once here, so each later bind only reloads the image.
     */
    private final class AlbumViewHolder extends BaseItemHolder {

        private RoundedImageView cover;

        private AlbumViewHolder() {
            super(R.layout.album_item);
            cover = findViewById(R.id.cover);
        }

        @Override
        public void onBindView(int position) {
            if (getItem(position).isPrivate()) {
                ImgLoader.display(getContext(), getItem(position).getThumb(), cover);
            } else {
                ImgLoader.display(getContext(), getItem(position).getThumb(), cover);
            }
        }
    }
}
