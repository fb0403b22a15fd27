/*
 * Declares an uploader for lists of picked media, with and without a per-batch count, reporting
 * through UploadCallback, plus cancellation.
 */
package app.media.upload;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 *  上传图片接口
 */
public interface MediaUploader {
    void upload(List<LocalMedia> images, boolean isOneToOne, int countPerTime, UploadCallback callback);

    void upload(List<LocalMedia> images, boolean isOneToOne, UploadCallback callback);

    void cancelUpload();
}
