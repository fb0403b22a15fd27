package com.luck.picture.lib.basic;

import android.content.Context;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's preview request. The stand-in has no preview screen: it keeps
 * what would be shown, and shows nothing.
 */
public class PictureSelectionPreviewModel {
    private int position;
    private final List<LocalMedia> data = new ArrayList<>();

    PictureSelectionPreviewModel(Context context) {
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionPreviewModel setSelectorUIStyle(PictureSelectorStyle style) {
        return this;
    }

    public PictureSelectionPreviewModel isAutoVideoPlay(boolean value) {
        return this;
    }

    public PictureSelectionPreviewModel isLoopAutoVideoPlay(boolean value) {
        return this;
    }

    public PictureSelectionPreviewModel isPreviewFullScreenMode(boolean value) {
        return this;
    }

    public PictureSelectionPreviewModel isVideoPauseResumePlay(boolean value) {
        return this;
    }

    public PictureSelectionPreviewModel isUseSystemVideoPlayer(boolean value) {
        return this;
    }

    /**
     * isDisplayDelete is ignored; PictureSelector shows a delete button in its preview when it is
     * true.
     */
    public void startActivityPreview(int position, boolean isDisplayDelete, List<LocalMedia> list) {
        this.position = position;
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }
}
