/*
 * Groups bitmap helpers. A lazily created shared instance decodes raw resources with fixed
 * options. A static method rasterizes a Drawable, and saveBitmap writes a bitmap as a JPEG into
 * the app image directory and returns its path. The instance takes the app Resources from
 * CommonAppContext.sInstance, so that context must exist before the first getInstance call.
 */
package app.media.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.qualerel.common.CommonAppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

import app.config.AppConfig;
import stream.StreamUtil;

/**
 * Bitmap的工具类
 *
 */

public class BitmapUtil {
    private static BitmapUtil instance;

    private Resources resources;
    private BitmapFactory.Options decodeOptions;

    public static BitmapUtil getInstance() {
        if (instance == null) {
            synchronized (BitmapUtil.class) {
                if (instance == null) {
                    instance = new BitmapUtil();
                }
            }
        }

        return instance;
    }
    //需要时再初始化
    private BitmapUtil() {
        this.resources = CommonAppContext.sInstance.getResources();
        decodeOptions = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and drops alpha, and inSampleSize 1 decodes at full size;
        // every decodeBitmap call shares these options.
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        decodeOptions.inDither = true;
        decodeOptions.inSampleSize = 1;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = null;
        // A drawable without intrinsic size, such as a plain color, reports -1 or 0; both
        // return null here.
        if (w <= 0 || h <= 0) {
            return bitmap;
        }
        // A drawable that does not report OPAQUE keeps its alpha in ARGB_8888; an opaque 100x50
        // drawable gets RGB_565 and takes 10,000 bytes instead of 20,000.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole bitmap, so the drawable fills the canvas at its intrinsic
        // size.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 图片解码 加软引用
     */
    public Bitmap decodeBitmap(int resid) {
        Bitmap bitmapCache = null;
        try {
            InputStream inputStream = resources.openRawResource(resid);
            // The whole resource is read into memory before decoding; an IOException leaves the
            // result null, and data that BitmapFactory cannot decode also yields null.
            byte[] data = StreamUtil.toByteArray(inputStream);
            bitmapCache = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);

        } catch (IOException e) {
            e.printStackTrace();
        }

        SoftReference<Bitmap> softCache = new SoftReference<Bitmap>(bitmapCache);
        return (Bitmap) softCache.get();
    }


    /**
     * 保存bitmap到本地
     */
    public String saveBitmap(Bitmap bm) {
        // 首先保存图片
        String imgPath = null;
        File appDir = new File(AppConfig.imageDir);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name comes from the current time string, so two saves that produce the same string
        // write to one file, and the later save replaces the earlier one.
        String fileName = TimeFormatUtil.getCurTimeString() + ".jpg";

        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // 通过io流的方式来压缩保存图片
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Set only after compress and flush succeed; any failure returns null.
            imgPath = file.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return imgPath;
    }


}
