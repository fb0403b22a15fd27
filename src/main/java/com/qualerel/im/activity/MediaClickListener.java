/*
 * Handles clicks in ReportActivity's picture grid. Tapping an item opens a full-screen preview of
 * the adapter's list. The add action shows a camera/album list dialog. The chosen index comes back
 * through MediaSourceSelectListener into onMediaSourceSelected, which requests storage and camera
 * permissions and leaves the opening step to CameraPermissionCallback.
 */
package com.qualerel.im.activity;

import android.content.Context;
import android.view.View;

import com.qualerel.im.R;

import app.dialog.BaseDialog;
import app.dialog.ListDialog;
import app.media.util.PermissionHelper2;
import app.media.util.ResourceUtil;

import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.Arrays;

import app.glide.GlideEngineFactory;
import media.MediaAdapter;

import com.luck.picture.lib.basic.PictureSelector;

class MediaClickListener implements MediaAdapter.OnItemClickListener2 {
    final ReportActivity activity;

    MediaClickListener(final ReportActivity myActivity){
        this.activity = myActivity;
    }

    @Override
    public void onItemClick(final View view, final int i) {
        // The preview starts at the tapped position i and pages through the same list the adapter
        // holds, so preview positions match grid positions.
        PictureSelector.create((Context) this.activity).openPreview()
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(true)
                .isPreviewFullScreenMode(true)
                .isUseSystemVideoPlayer(true)
                .startActivityPreview(i, true, this.activity.pictureAdapter.getData());
    }

    @Override
    public void DeletionComplete(int num) {

    }

    @Override
    public void openPicture() {
        // 选择拍照或相册
        new ListDialog(this.activity)
                .setList(Arrays.asList(ResourceUtil.getString(R.string.camera), ResourceUtil.getString(R.string.alumb))) // 定义Item列表
                .setListener(new MediaSourceSelectListener(this)) // 选中回调
                .show(); // 显示对话框
    }

    /**
     * Static entry point that lets MediaSourceSelectListener reach the private permission step.
     */
    public static void onMediaSourceSelected(final MediaClickListener mediaClickListener, BaseDialog baseDialog, int i, String str) {
        mediaClickListener.checkPermissionAndOpen(baseDialog, i, str);
    }

    private void checkPermissionAndOpen(final BaseDialog dia, final int i, final String s) {
        // Only the index is forwarded. It must follow the list order built in openPicture, camera
        // first, for CameraPermissionCallback's index 0 check to open the camera.
        new PermissionHelper2().getPermissions(this.activity, PermissionHelper2.STORAGE_CAMERA_PERMISSIONS, new CameraPermissionCallback(this, i));
    }
}
