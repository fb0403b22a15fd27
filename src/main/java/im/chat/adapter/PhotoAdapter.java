/*
 * Shows one thumbnail per PhotoBean on top of BaseRecyclerAdapter, whose getItem the holder reads
 * for its position. This class only supplies a holder that inflates item_chat_photo and loads the
 * photo's getThumb() into its image view on bind.
 */
package im.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.qualerel.common.bean.PhotoBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.im.R;

import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

/**
 * The peer's photo strip in a chat: one thumbnail per photo; a tap goes to the item click
 * listener.
 */
public class PhotoAdapter extends BaseRecyclerAdapter<PhotoBean> {

    public PhotoAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter2<?>.BaseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type: every row is a PhotoHolder, which inflates its own layout in its
        // constructor.
        return new PhotoHolder();
    }

    private final class PhotoHolder extends BaseItemHolder {
        private final ImageView imageView;

        PhotoHolder() {
            super(R.layout.item_chat_photo);
            imageView = findViewById(R.id.img);
        }

        @Override
        public void onBindView(int position) {
            ImgLoader.display(getContext(), getItem(position).getThumb(), imageView);
        }
    }
}
