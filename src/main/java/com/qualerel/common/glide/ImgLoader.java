/*
 * Static helpers that each check the context and view with canLoad and then start one Glide
 * request bound to that context, differing only in the model type and the transformations applied;
 * the blur is a private BitmapTransformation that works on a shrunken copy of the image.
 */
package com.qualerel.common.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Loads images into image views with Glide. A null context or view, or an activity already
 * destroyed, loads nothing; a null model clears the view.
 */
public final class ImgLoader {

    private ImgLoader() {
    }

    public static void display(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public static void display(Context context, File file, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(file).into(imageView);
        }
    }

    public static void display(Context context, int resId, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    /**
     * Fills the view, cropping the centre; the view itself (a rounded or oval image view) gives
     * the avatar its shape.
     */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }

    /**
     * A banner image: fills its frame, cropping the centre.
     */
    public static void displayBean(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }

    /**
     * Crops the centre and rounds the corners by radiusDp density-independent pixels.
     */
    public static void displayRadius(Context context, String url, ImageView imageView, int radiusDp) {
        if (canLoad(context, imageView)) {
            // Converted to pixels and kept at least 1, since RoundedCorners rejects a radius of 0:
            // 6 dp at density 3 gives 18 px, 0 dp gives 1.
            int radius = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
            Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
        }
    }

    /**
     * Shows the image blurred (frosted glass), as for a private photo or a backdrop.
     */
    public static void displayBlur(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            // Cropped first so the blur works on just the part that will be shown.
            Glide.with(context).load(url).transform(new CenterCrop(), new Blur()).into(imageView);
        }
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Application and other non-activity contexts always pass; a destroyed activity is refused
        // because Glide.with throws for one.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    /**
     * Shrinks the image eightfold and runs two box-blur passes over it; drawn back at full size,
     * the result is a soft blur.
     */
    private static final class Blur extends BitmapTransformation {
        /**
         * The cache key and equality rest on this fixed id, so every Blur yields the same key and
         * Glide can reuse blurred results.
         */
        private static final String ID = "com.qualerel.common.glide.ImgLoader.Blur";
        private static final int SAMPLING = 8;
        private static final int RADIUS = 4;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // An 800 by 600 image becomes 100 by 75; anything under 8 pixels on a side still gets
            // at least 1.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Each pass blurs rows from pixels into buffer, then columns from buffer back into
            // pixels, so after both passes the result is in pixels again.
            for (int pass = 0; pass < 2; pass++) {
                boxBlur(pixels, buffer, width, height, true);
                boxBlur(buffer, pixels, width, height, false);
            }
            // The small bitmap is returned as is and the image view stretches it when drawing;
            // setPixels overwrites whatever a reused pool bitmap held.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            // createScaledBitmap can hand back the source itself when the size is unchanged, and
            // that one Glide still owns, so only a new copy is recycled.
            if (small != toTransform) {
                small.recycle();
            }
            return result;
        }

        /** Averages each pixel with its RADIUS neighbours on either side, along rows or columns. */
        private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0;
                    int r = 0;
                    int g = 0;
                    int b = 0;
                    int count = 0;
                    // The window is clipped at the edges and count follows it: i = 0 averages
                    // positions 0 to 4 (count 5), an inner pixel averages 9.
                    for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                        int pixel = in[horizontal ? line * width + k : k * width + line];
                        // The unsigned shift keeps alpha in 0..255; a signed shift would make it
                        // negative for opaque pixels.
                        a += pixel >>> 24;
                        r += (pixel >> 16) & 0xff;
                        g += (pixel >> 8) & 0xff;
                        b += pixel & 0xff;
                        count++;
                    }
                    out[horizontal ? line * width + i : i * width + line] =
                            (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
                }
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
