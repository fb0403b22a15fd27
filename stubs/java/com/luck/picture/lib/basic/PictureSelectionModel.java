package com.luck.picture.lib.basic;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's gallery request: its options, then {@link #forResult}.
 */
public class PictureSelectionModel {
    private final Context context;
    private final int selectMimeType;
    private int selectionMode = 2;
    private int maxSelectNum = 9;
    private int maxVideoSelectNum = 1;
    private boolean withSelectVideoImage = true;
    private final List<LocalMedia> selectedData = new ArrayList<>();
    private CropFileEngine cropEngine;

    PictureSelectionModel(Context context, int selectMimeType) {
        this.context = context;
        this.selectMimeType = selectMimeType;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        // The engine is ignored because no gallery is shown; PictureSelector loads its thumbnails
        // with it.
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        cropEngine = engine;
        return this;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        return this;
    }

    /** 1 picks one file, 2 several. */
    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMaxVideoSelectNum(int maxVideoSelectNum) {
        this.maxVideoSelectNum = maxVideoSelectNum;
        return this;
    }

    public PictureSelectionModel isWithSelectVideoImage(boolean withSelectVideoImage) {
        this.withSelectVideoImage = withSelectVideoImage;
        return this;
    }

    /** Files already chosen: they stay in the answer, ahead of the new picks. */
    public PictureSelectionModel setSelectedData(List<LocalMedia> data) {
        selectedData.clear();
        if (data != null) {
            selectedData.addAll(data);
        }
        return this;
    }

    /** Answers with the chosen files within the limits, or cancels when none are chosen. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        int max = selectionMode == 1 ? 1 : maxSelectNum;
        // Files chosen before always stay in the answer here, while PictureSelector's gallery lets
        // the user unselect them.
        ArrayList<LocalMedia> result = new ArrayList<>(selectedData);
        ArrayList<LocalMedia> picks = Picks.read("pictureselector.picks", selectMimeType, max);
        int videos = 0;
        for (LocalMedia media : result) {
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                videos++;
            }
        }
        for (LocalMedia media : picks) {
            if (result.size() >= max) {
                break;
            }
            boolean video = PictureMimeType.isHasVideo(media.getMimeType());
            if (video && videos >= maxVideoSelectNum) {
                continue;
            }
            if (!withSelectVideoImage && !result.isEmpty()
                    && video != PictureMimeType.isHasVideo(result.get(0).getMimeType())) {
                continue;
            }
            if (video) {
                videos++;
            }
            result.add(media);
        }
        if (picks.isEmpty()) {
            listener.onCancel();
        } else {
            CropHost.answer(context, cropEngine, result, listener);
        }
    }
}
