/*
 * Hands out one shared ImageEngine that loads every url with Glide, and crops grid cells to fill
 * their view.
 */
package app.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Gives the picture picker its image loader: Glide.
 */
public final class GlideEngineFactory {
    /**
     * Created on the first call and reused afterwards.
     */
    private static ImageEngine instance;

    private GlideEngineFactory() {
    }

    /**
     * Synchronized, so two first calls at once cannot build two engines.
     */
    public static synchronized ImageEngine createGlideEngine() {
        if (instance == null) {
            instance = new ImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    Glide.with(context).load(url).into(imageView);
                }

                @Override
                public void loadGridImage(Context context, String url, ImageView imageView) {
                    // centerCrop fills the whole cell and cuts off whatever does not fit.
                    Glide.with(context).load(url).centerCrop().into(imageView);
                }
            };
        }
        return instance;
    }
}
