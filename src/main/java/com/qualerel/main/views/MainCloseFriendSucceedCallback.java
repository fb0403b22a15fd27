/*
 * Continues a video request after permissions are granted: succeed creates the holder's shared
 * ChatHelper on first use, then checks the chat status for the chosen user, passing the user's id,
 * 1 and the bean.
 */
package com.qualerel.main.views;

import com.qualerel.im.bean.ImUserBean;

import app.chat.ChatHelper;
import app.media.util.ResultCallback;

class MainCloseFriendSucceedCallback extends ResultCallback {

    final ImUserBean user;
    final MainCloseFriendItemListener itemListener;

    MainCloseFriendSucceedCallback(MainCloseFriendItemListener itemListener, ImUserBean imUserBean) {
        this.itemListener = itemListener;
        user = imUserBean;
    }

    @Override
    public void succeed() {
        // Lazy creation means every later video request from the same list reuses one ChatHelper.
        if (itemListener.holder.chatPresenter == null) {
            itemListener.holder.chatPresenter = new ChatHelper(itemListener.holder.context);
        }
        itemListener.holder.chatPresenter.checkChatStatus(user.getId(), 1, user);
    }
}
