/*
 * Receives the outcome of MediaClickListener's storage-and-camera permission request and, in
 * succeed(), turns the chosen source index into a call on the ReportActivity it reaches through
 * listener.activity.
 */
package com.qualerel.im.activity;

import app.media.util.ResultCallback;

import com.luck.picture.lib.config.SelectMimeType;

class CameraPermissionCallback extends ResultCallback {
    final int index;
    final MediaClickListener listener;

    CameraPermissionCallback(final MediaClickListener mediaClickListener, final int index){
        super();
        this.listener = mediaClickListener;
        this.index = index;
    }

    /**
     * 获得权限后，0 打开相机，其他打开相册
     */
    @Override
    public void succeed() {
        if (this.index == 0) {
            this.listener.activity.OpenPictures();
        } else {
            this.listener.activity.OpenPicture(SelectMimeType.ofImage());
        }
    }

}
