/*
 * Renders a view into a bitmap and saves bitmaps as PNG images through MediaStore, showing a toast
 * once the bitmap has been compressed into the stream. saveShotView draws the view at its current
 * size and hands the bitmap to saveImageToGallery2. That method first inserts an image row with
 * name, type and dates, then streams the compressed bytes into the returned URI and closes the
 * stream in every case.
 */
package app.media.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 把图片以流的形式写入到MediaStore中---保存到系统相册中去
 */
public class GalleryImageSaver {

    @SuppressLint("SimpleDateFormat")
    public static void saveImageToGallery2(Context context, Bitmap bitmap) {
        // 把图片以流的形式写入到MediaStore中---保存到系统相册中去

        // 声明输出流
        OutputStream outputStream = null;

        // 插入图片信息
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String curTimeStr = sdf.format(new Date(currentTimeMillis));

        // The name has only second resolution, so two saves within the same second get the same
        // display name.
        String fileName = String.format("plvlive_%s.png", curTimeStr);
        ContentValues contentValues = new ContentValues();

        // RELATIVE_PATH is only set on R and later, so earlier versions use the default MediaStore
        // location for images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ///storage/emulated/0/Pictures/plvlive/
            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,  Environment.DIRECTORY_PICTURES + File.separator+"plvlive");
        }
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        // MediaStore date columns hold seconds, so the millisecond clock is divided by 1000.
        contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTimeMillis/1000);
        contentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTimeMillis/1000);

        ContentResolver cr = context.getContentResolver();
        // insert may return null, and nothing is written in that case.
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (uri == null) {
            return;
        }
        try{
            //往空的文件里写入数据
            outputStream = cr.openOutputStream(uri);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            //确定插入成功时做想要的操作
            Toast.makeText(context, "图片已保存至相册~", Toast.LENGTH_SHORT).show();
        }catch(IOException e){
            e.printStackTrace();
                // The inserted row is removed after a write failure only on R and later.
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.R){
                    //删除图片
                    cr.delete(uri, null);
                }
        }finally {
            //包括所有异常情况下的善后处理
            // 关闭流
            try {
                // openOutputStream may throw before assignment, so the stream can still be null
                // here.
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }



    /**
     * 保存View到相册
     */
    public static void saveShotView(Context context, View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        saveImageToGallery2(context, bitmap);
    }


}
