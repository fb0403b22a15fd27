package com.luck.picture.lib.basic;

import android.content.Context;

import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's camera request: the "shot" is the file the camera setting names.
 */
public class PictureSelectionCameraModel {
    private final Context context;
    private final int selectMimeType;
    private CropFileEngine cropEngine;

    PictureSelectionCameraModel(Context context, int selectMimeType) {
        this.context = context;
        this.selectMimeType = selectMimeType;
    }

    public PictureSelectionCameraModel setCropEngine(CropFileEngine engine) {
        cropEngine = engine;
        return this;
    }

    /**
     * Opens no camera, unlike PictureSelector: the shot is the file the pictureselector.camera
     * system property names, else onCancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        ArrayList<LocalMedia> shot = Picks.read("pictureselector.camera", selectMimeType, 1);
        if (shot.isEmpty()) {
            listener.onCancel();
        } else {
            CropHost.answer(context, cropEngine, shot, listener);
        }
    }
}
