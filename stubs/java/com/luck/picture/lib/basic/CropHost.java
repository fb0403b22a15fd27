package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the selector's crop step: as PictureSelector does for one picked picture, it hands
 * the caller's crop engine the picture and a destination, and answers with the crop as the item's
 * cut path (a failed or cancelled crop cancels the pick).
 */
public class CropHost extends Fragment {
    private LocalMedia media;
    private ArrayList<LocalMedia> result;
    private OnResultCallbackListener<LocalMedia> listener;

    /** Crops when an engine is set and the answer is one picture; else answers at once. */
    static void answer(Context context, CropFileEngine engine, ArrayList<LocalMedia> result,
                       OnResultCallbackListener<LocalMedia> listener) {
        // PictureSelector also crops when several pictures are picked; this stub skips the crop
        // for any answer other than a single picture.
        if (engine == null || result.size() != 1 || !PictureMimeType.isHasImage(result.get(0).getMimeType())
                || !(context instanceof FragmentActivity)) {
            listener.onResult(result);
            return;
        }
        CropHost host = new CropHost();
        host.media = result.get(0);
        host.result = result;
        host.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(host, "CropHost").commitNow();
        File out = new File(context.getCacheDir(), "CROP_" + System.currentTimeMillis() + ".jpg");
        engine.onStartCrop(host, Uri.fromFile(new File(host.media.getPath())), Uri.fromFile(out), new ArrayList<>(), 69);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        Uri output = data == null ? null : data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        if (resultCode != Activity.RESULT_OK || output == null) {
            listener.onCancel();
            return;
        }
        media.setCut(true);
        media.setCutPath(output.getPath());
        media.setCropImageWidth(MediaUtils.getImageSize(null, output.getPath()).getWidth());
        media.setCropImageHeight(MediaUtils.getImageSize(null, output.getPath()).getHeight());
        listener.onResult(result);
    }
}
