// Part of the IM service replacement (the Tencent IM SDK is not served): creating, sending,
// reading and recalling one-to-one messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of the signed-in user. A sent message is stored once; the receiver's unread count for
 * the sender goes up, and the receiver's listeners hear of it when the receiver is signed in.
 */
public class V2TIMMessageManager {
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID = 6017;
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMElem.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMElem.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMElem.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return new V2TIMMessage(V2TIMElem.V2TIM_ELEM_TYPE_LOCATION, new V2TIMLocationElem(desc, longitude, latitude));
    }

    /** Sends msg from the signed-in user to receiver. */
    public void sendMessage(V2TIMMessage msg, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (receiver == null || receiver.isEmpty()) {
            msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            callback.onError(ERR_INVALID, "receiver is empty");
            return;
        }
        msg.markSent(me, receiver, null);
        manager.store(msg);
        callback.onSuccess(msg);
        manager.notifyConversation(me, receiver);
        manager.notifyReceived(msg);
    }

    /**
     * Up to count messages with userID older than lastMsg (the newest when lastMsg is null), newest
     * first, as the SDK returns them.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> all = manager.history(me, userID);
        int end = all.size();
        if (lastMsg != null) {
            end = 0;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getSeq() < lastMsg.getSeq()) {
                    end = i + 1;
                }
            }
        }
        int start = count <= 0 ? 0 : Math.max(0, end - count);
        List<V2TIMMessage> page = new ArrayList<>(all.subList(start, end));
        Collections.reverse(page);
        callback.onSuccess(page);
    }

    /** Clears the signed-in user's unread count with userID. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            if (callback != null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        manager.markRead(me, userID);
        if (callback != null) {
            callback.onSuccess();
        }
        manager.notifyConversation(me, userID);
    }

    /** Recalls a message the signed-in user sent. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (me == null || msg == null || !me.equals(msg.getSender()) || !manager.revoke(msg.getMsgID())) {
            if (callback != null) {
                callback.onError(ERR_INVALID, "message can not be recalled");
            }
            return;
        }
        msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
        if (callback != null) {
            callback.onSuccess();
        }
        manager.notifyRevoked(msg);
        manager.notifyConversation(me, msg.getReceiver());
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        manager.addMsgListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        manager.removeMsgListener(listener);
    }
}
