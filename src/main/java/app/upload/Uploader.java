/*
 * A contract for uploading lists of picked media, with an optional report mode and option to keep
 * names, ending in one UploadCallback result.
 */
package app.upload;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface Uploader {
    void upload(List<LocalMedia> selectMediaList, boolean syncUpload, UploadCallback callback);
    void upload(List<LocalMedia> selectMediaList, boolean syncUpload, int reportMode, UploadCallback callback);
    void upload(List<LocalMedia> waterMediaList, boolean syncUpload, boolean keepFileName, int reportMode, UploadCallback callback);
    void cancelUpload();
}
