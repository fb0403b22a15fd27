package com.luck.picture.lib.basic;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds the stand-in picker's answer from the paths a setting names.
 */
final class Picks {
    private Picks() {
    }

    /**
     * Unlike PictureSelector, which takes media from the device's media store, these picks come
     * from the comma-separated paths in the named system property.
     */
    static ArrayList<LocalMedia> read(String property, int selectMimeType, int max) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        String value = System.getProperty(property, "");
        for (String path : value.split(",")) {
            path = path.trim();
            if (path.isEmpty() || !new File(path).isFile() || result.size() >= max) {
                continue;
            }
            String mimeType = PictureMimeType.getMimeType(path);
            if (!accepts(selectMimeType, mimeType)) {
                continue;
            }
            LocalMedia media = LocalMedia.generateLocalMedia(path, mimeType);
            MediaExtraInfo info = PictureMimeType.isHasVideo(mimeType)
                    ? MediaUtils.getVideoSize(null, path) : MediaUtils.getImageSize(null, path);
            media.setWidth(info.getWidth());
            media.setHeight(info.getHeight());
            media.setDuration(info.getDuration());
            media.setPosition(result.size());
            result.add(media);
        }
        return result;
    }

    private static boolean accepts(int selectMimeType, String mimeType) {
        switch (selectMimeType) {
            case SelectMimeType.TYPE_IMAGE:
                return PictureMimeType.isHasImage(mimeType);
            case SelectMimeType.TYPE_VIDEO:
                return PictureMimeType.isHasVideo(mimeType);
            case SelectMimeType.TYPE_AUDIO:
                return PictureMimeType.isHasAudio(mimeType);
            default:
                return !PictureMimeType.isHasAudio(mimeType);
        }
    }
}
