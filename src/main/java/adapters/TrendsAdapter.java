/*
 * Shows a list of image strings, each row being a single rounded image loaded through ImgLoader.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;

public final class TrendsAdapter extends BaseRecyclerAdapter<String> {
    public TrendsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public TrendsAdapter.TrendsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrendsHolder();
    }

    private final class TrendsHolder extends BaseItemHolder {
        private final RoundedImageView mImage;

        private TrendsHolder() {
            super(R.layout.trends_item);
            // The row's root view is used as the image, so the root of trends_item must be a
            // RoundedImageView or this cast throws ClassCastException.
            mImage = (RoundedImageView) getItemView();
        }
        @Override
        public void onBindView(int position) {
            ImgLoader.display(getContext(), getItem(position), mImage);
        }
    }
}
