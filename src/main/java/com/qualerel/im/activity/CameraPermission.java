/*
 * Permission-granted callback that opens the activity's camera capture, whose photo is then sent
 * as an image message.
 */
package com.qualerel.im.activity;

import app.media.util.ResultCallback;

class CameraPermission extends ResultCallback {
    final CustomerServiceActivityText activity;

    CameraPermission(CustomerServiceActivityText activity) {
        this.activity = activity;
    }

    @Override
    public void succeed() {
        this.activity.OpenPictures();
    }
}
