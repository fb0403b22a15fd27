/*
 * After chat permissions are granted, it creates the activity's shared ChatHelper if needed and
 * checks chat status for the shown user with type 1.
 */
package com.qualerel.main.activity;

import app.media.util.ResultCallback;
import app.chat.ChatHelper;

class VideoPermissionCallback extends ResultCallback {
    final UserHomeActivity userHomeActivity;

    VideoPermissionCallback(UserHomeActivity userHomeActivity) {
        this.userHomeActivity = userHomeActivity;
    }

    @Override
    public void succeed(){
        if (userHomeActivity.chatHelper == null) {
			userHomeActivity.chatHelper = new ChatHelper(userHomeActivity);
		}
        userHomeActivity.chatHelper.checkChatStatus(userHomeActivity.userBean.getId(), 1, userHomeActivity.userBean);
    }
}
