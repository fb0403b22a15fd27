// Part of the IM service replacement (the Tencent IM SDK is not served): message events.
package com.tencent.imsdk.v2;

/**
 * Told when the signed-in user receives a message or a message is recalled.
 */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
