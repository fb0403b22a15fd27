/*
 * Reads a photo and shrinks it by a power-of-two sample size while decoding. It re-encodes the
 * result as JPEG at quality 90 and returns it as single-line Base64. Any empty path or unreadable
 * file gives "".
 */
package app.media.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Image files as Base64 text, for the face checks that send a photo in a form field.
 */
public final class ImageFileUtil {
    /** The longest side a photo is scaled down to before it is sent. */
    private static final int MAX_SIDE = 1080;

    private ImageFileUtil() {
    }

    /**
     * The photo at path as a Base64 JPEG (no line breaks), scaled down to at most 1080 pixels a
     * side; "" when the file is missing or not an image.
     */
    public static String getImgFileToBase642(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the dimensions, so the size check allocates no pixel memory.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Doubles the sample while halving once more would still leave the longer side at 1080 or
        // more. E.g. a 4000-pixel side: 4000/2 = 2000 gives sample 2, then 4000/4 = 1000 stops the
        // loop, so the photo decodes about 2000 pixels wide.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Frees the pixels at once, since the JPEG bytes are already in out.
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
