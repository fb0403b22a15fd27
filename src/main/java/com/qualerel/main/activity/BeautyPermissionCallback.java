/*
 * Camera-permission callback for the chat settings screen; when succeed() is called it opens
 * DefaultBeautyActivity from that activity.
 */
package com.qualerel.main.activity;

import app.media.util.ResultCallback;

/**
 * 美颜 权限
 */

class BeautyPermissionCallback extends ResultCallback {
    final SettingsChatActivity activity;

    BeautyPermissionCallback(SettingsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void succeed() {
        DefaultBeautyActivity.forward(activity);
    }
}
