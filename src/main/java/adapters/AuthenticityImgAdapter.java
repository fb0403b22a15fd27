/*
 * Fills a grid of square example images, each with a caption, from AuthenticityBean.ExampleBean
 * items. BaseRecyclerAdapter creates one holder per visible row through onCreateViewHolder. That
 * holder inflates authenticity_img_item and caches its image and text views. It then binds the
 * item at each position.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.custom.SquareImageView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.main.bean.AuthenticityBean;

/**
 * 真人认证防骗图片适配器
 * */
public class AuthenticityImgAdapter extends BaseRecyclerAdapter<AuthenticityBean.ExampleBean> {

    public AuthenticityImgAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AuthenticityImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuthenticityImgViewHolder();
    }

    private final class AuthenticityImgViewHolder extends BaseItemHolder {
        private SquareImageView image;
        private TextView caption;

        private AuthenticityImgViewHolder() {
            super(R.layout.authenticity_img_item);
            image = findViewById(R.id.img);
            caption = findViewById(R.id.text);
        }

        @Override
        public void onBindView(int position) {
            // The image is loaded with corners rounded to radius 4 by ImgLoader.displayRadius.
            // Image and caption both come from the same item, so they stay paired when the holder
            // is recycled.
            ImgLoader.displayRadius(getContext(),getItem(position).getImg(),image, 4);
            caption.setText(getItem(position).getText());
        }
    }
}
