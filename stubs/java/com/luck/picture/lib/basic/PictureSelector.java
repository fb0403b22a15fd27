package com.luck.picture.lib.basic;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for PictureSelector 3.x's entry point (io.github.lucksiege:pictureselector). It shows
 * no gallery or camera: the files a "user" picks come from settings (system properties
 * {@code pictureselector.picks}, comma-separated paths, for the gallery; {@code
 * pictureselector.camera}, one path, for the camera). With nothing set, a pick is cancelled.
 */
public final class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public static PictureSelector create(Fragment fragment) {
        // Only the fragment's context is kept, while PictureSelector keeps the fragment itself and
        // starts its screens from it.
        return new PictureSelector(fragment.requireContext());
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(context, selectMimeType);
    }

    public PictureSelectionCameraModel openCamera(int selectMimeType) {
        return new PictureSelectionCameraModel(context, selectMimeType);
    }

    public PictureSelectionPreviewModel openPreview() {
        return new PictureSelectionPreviewModel(context);
    }
}
