/*
 * Splits the picked media into batches of countPerTime and uploads them one batch after another,
 * each through a new QiniuUploader, starting the next batch only after the previous one succeeds.
 * It calls onFinish once: true after the last batch, false on a null or empty list or on the first
 * failed batch. After cancelUpload no callback comes at all.
 */
package app.media.upload;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.upload.QiniuUploader;

/**
 * Uploads picked pictures, videos and voice files to the app's file storage (through
 * QiniuUploader, in batches of countPerTime) and reports once, with the files' stored names.
 */
public class ImageUploader implements MediaUploader {
    private final Context context;
    private QiniuUploader uploader;
    private boolean cancelled;

    public ImageUploader(Context context) {
        this.context = context;
    }

    @Override
    public void upload(List<LocalMedia> images, boolean isOneToOne, UploadCallback callback) {
        upload(images, isOneToOne, images == null ? 0 : images.size(), callback);
    }

    @Override
    public void upload(List<LocalMedia> images, boolean isOneToOne, int countPerTime, UploadCallback callback) {
        cancelled = false;
        if (images == null || images.isEmpty()) {
            callback.onFinish(images, false);
            return;
        }
        // Example: 7 files with countPerTime 3 go up as files 0-2, 3-5, then 6; a value of 0 or
        // less sends all 7 in one batch.
        int batch = countPerTime <= 0 ? images.size() : countPerTime;
        uploadBatch(images, 0, batch, isOneToOne, callback);
    }

    private void uploadBatch(List<LocalMedia> images, int from, int batch, boolean isOneToOne,
                             UploadCallback callback) {
        int to = Math.min(images.size(), from + batch);
        // subList is copied so the batch is a list of its own rather than a view backed by images.
        List<LocalMedia> part = new ArrayList<>(images.subList(from, to));
        // The current uploader is kept so cancelUpload reaches the batch in flight.
        uploader = new QiniuUploader(context);
        uploader.upload(part, isOneToOne, (uploaded, success) -> {
            if (cancelled) {
                return;
            }
            if (!success) {
                callback.onFinish(images, false);
            } else if (to < images.size()) {
                uploadBatch(images, to, batch, isOneToOne, callback);
            } else {
                callback.onFinish(images, true);
            }
        });
    }

    @Override
    public void cancelUpload() {
        cancelled = true;
        if (uploader != null) {
            uploader.cancelUpload();
        }
    }
}
