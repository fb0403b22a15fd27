/*
 * Receives the media list and a completion flag when an upload ends.
 */
package app.media.upload;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface UploadCallback {
    void onFinish(List<LocalMedia> images, boolean finish);
}
