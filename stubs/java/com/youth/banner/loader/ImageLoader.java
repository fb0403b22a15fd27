// Stand-in for youth banner 1.x's ImageLoader (the code calls the 1.x API; Maven serves only 2.x).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * A banner page is an ImageView, filled by displayImage with the page's item.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
