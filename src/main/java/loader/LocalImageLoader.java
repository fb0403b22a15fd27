/*
 * Queries the media store for JPEG and PNG files on one background thread and posts the list back
 * through a main-looper Handler. All requests queue on that single thread, so they answer in the
 * order they were made. The volatile released flag is read on the main thread just before the
 * callback, so an answer that was already posted when release ran is still dropped. After release,
 * getLocalImageList must not be called, because the executor is shut down.
 */
package loader;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.qualerel.common.CommonAppContext;
import com.qualerel.common.interfaces.CommonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media.upload.ImageBean;

/**
 * Lists the pictures on the device (the media store), newest first, off the main thread; the
 * answer arrives on the main thread unless released first.
 */
public class LocalImageLoader {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    public void getLocalImageList(CommonCallback<List<ImageBean>> callback) {
        executor.execute(() -> {
            List<ImageBean> list = query();
            handler.post(() -> {
                if (!released) {
                    callback.callback(list);
                }
            });
        });
    }

    private List<ImageBean> query() {
        List<ImageBean> list = new ArrayList<>();
        // Only the file path column is read, as column 0 below.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = CommonAppContext.sInstance.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    File file = path == null ? null : new File(path);
                    // Rows with no path, or whose file is gone from disk, are skipped, so the list
                    // can be shorter than the cursor.
                    if (file != null && file.exists()) {
                        list.add(new ImageBean(file));
                    }
                }
            }
        } catch (RuntimeException e) {
            // No readable media store: no pictures.
        }
        return list;
    }

    public void release() {
        released = true;
        // shutdownNow interrupts a running query; an answer that still gets posted is dropped by
        // the released check.
        executor.shutdownNow();
    }
}
