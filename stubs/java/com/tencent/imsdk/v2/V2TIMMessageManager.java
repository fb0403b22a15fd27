// Part of the IM service replacement (the Tencent IM SDK is not served): creating, sending,
// reading and recalling one-to-one messages.
package com.tencent.imsdk.v2;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Messages of the signed-in user, kept by the IM service: a sent message raises the receiver's
 * unread count and reaches the receiver's app.
 */
public class V2TIMMessageManager {
    private static final int ERR_INVALID = 6017;
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public V2TIMMessage createTextMessage(String text) {
        return create(V2TIMElem.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return create(V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return create(V2TIMElem.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return create(V2TIMElem.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return create(V2TIMElem.V2TIM_ELEM_TYPE_LOCATION, new V2TIMLocationElem(desc, longitude, latitude));
    }

    private V2TIMMessage create(int type, V2TIMElem elem) {
        return new V2TIMMessage(type, elem, manager.getLoginUser());
    }

    /** Sends msg from the signed-in user to receiver; msg takes the identity the service gives it. */
    public void sendMessage(V2TIMMessage msg, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        // Only one-to-one sending: unlike the SDK's sendMessage, which also takes a group ID,
        // priority, an online-only flag and offline push info and returns the message ID, this
        // takes none of them and returns nothing.
        String me = manager.getLoginUser();
        if (me == null || receiver == null || receiver.isEmpty()) {
            msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            V2TIMManager.fail(callback::onError, me == null ? V2TIMManager.ERR_NOT_LOGGED_IN : ERR_INVALID,
                    me == null ? "not logged in" : "receiver is empty");
            return;
        }
        JSONObject body = V2TIMManager.body(me, receiver);
        body.put("message", msg.content());
        manager.call("send", body, r -> {
            msg.sent(r.getJSONObject("message"));
            callback.onSuccess(msg);
        }, (code, desc) -> {
            msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            callback.onError(code, desc);
        });
    }

    /**
     * Up to count messages with userID older than lastMsg (the newest when lastMsg is null), newest
     * first, as the SDK returns them.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback::onError, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        JSONObject body = V2TIMManager.body(me, userID);
        body.put("count", count);
        body.put("before", lastMsg == null ? 0 : lastMsg.getSeq());
        manager.call("history", body, r -> callback.onSuccess(V2TIMManager.messages(r.getJSONArray("messages"), me)),
                callback::onError);
    }

    /** Clears the signed-in user's unread count with userID. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        manager.callDone("read", V2TIMManager.body(manager.getLoginUser(), userID), null, callback);
    }

    /** Recalls a message the signed-in user sent. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        JSONObject body = V2TIMManager.body(manager.getLoginUser(), null);
        body.put("msgID", msg == null ? null : msg.getMsgID());
        manager.callDone("revoke", body, () -> msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED), callback);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        manager.addMsgListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        manager.removeMsgListener(listener);
    }
}
