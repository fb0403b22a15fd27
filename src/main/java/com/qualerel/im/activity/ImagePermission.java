/*
 * Permission-granted callback that opens the activity's multi-select gallery to send the picked
 * images.
 */
package com.qualerel.im.activity;

import app.media.util.ResultCallback;

class ImagePermission extends ResultCallback {
    final CustomerServiceActivityText activity;

    ImagePermission(CustomerServiceActivityText activity) {
        this.activity = activity;
    }

    @Override
    public void succeed() {
        this.activity.openGallery2();
    }
}
