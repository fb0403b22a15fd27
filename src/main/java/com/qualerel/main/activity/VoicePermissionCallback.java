/*
 * Same flow as the video permission callback, but checks chat status for the shown user with type
 * 2.
 */
package com.qualerel.main.activity;

import app.media.util.ResultCallback;
import app.chat.ChatHelper;

class VoicePermissionCallback extends ResultCallback {
    final UserHomeActivity userHomeActivity;

    VoicePermissionCallback(UserHomeActivity userHomeActivity) {
        this.userHomeActivity = userHomeActivity;
    }

    @Override
    public void succeed(){
        if (userHomeActivity.chatHelper == null) {
			userHomeActivity.chatHelper = new ChatHelper(userHomeActivity);
		}
        userHomeActivity.chatHelper.checkChatStatus(userHomeActivity.userBean.getId(), 2, userHomeActivity.userBean);
    }
}
