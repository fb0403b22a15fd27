/*
 * Receives the single result of an upload batch.
 */
package app.upload;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface UploadCallback {
    void onFinish(List<LocalMedia> uploadMediaList, boolean callSuccess);
}
