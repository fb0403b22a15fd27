package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for PictureSelector's ImageEngine: how the picker loads pictures into views.
 */
public interface ImageEngine {
    /**
     * Only two loaders are declared here; the library's ImageEngine also requires loadAlbumCover,
     * pauseRequests and resumeRequests.
     */
    void loadImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);
}
