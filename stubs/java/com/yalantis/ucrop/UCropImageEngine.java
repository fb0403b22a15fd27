package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for uCrop's UCropImageEngine (io.github.lucksiege:ucrop): how the crop screen loads
 * pictures.
 */
public interface UCropImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    /**
     * Receives a loaded picture (null when none).
     */
    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
