// Part of the IM service replacement (the Tencent IM SDK is not served): one message.
package com.tencent.imsdk.v2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One stored message. "Self" is judged against the user signed in now, so the same stored message
 * reads as sent by one side and received by the other.
 */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    private static final AtomicLong SEQ = new AtomicLong();

    private final String msgID;
    private final int elemType;
    private final V2TIMElem elem;
    private final long seq;
    private String sender;
    private String userID;
    private String faceUrl;
    private long timestamp;
    private int status = V2TIM_MSG_STATUS_SENDING;
    private boolean peerRead;
    private int localCustomInt;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.seq = SEQ.incrementAndGet();
        this.msgID = "msg_" + seq + "_" + Long.toHexString(System.nanoTime());
        this.elemType = elemType;
        this.elem = elem;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMLocationElem getLocationElem() {
        return elem instanceof V2TIMLocationElem ? (V2TIMLocationElem) elem : null;
    }

    /** The user who sent the message. */
    public String getSender() {
        return sender;
    }

    /** The peer of a one-to-one message, seen from the signed-in user. */
    public String getUserID() {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me != null && me.equals(userID)) {
            return sender;
        }
        return userID;
    }

    public boolean isSelf() {
        String me = V2TIMManager.getInstance().getLoginUser();
        return me != null && me.equals(sender);
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    long getSeq() {
        return seq;
    }

    String getReceiver() {
        return userID;
    }

    void markSent(String sender, String receiver, String faceUrl) {
        this.sender = sender;
        this.userID = receiver;
        this.faceUrl = faceUrl;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.status = V2TIM_MSG_STATUS_SEND_SUCC;
    }

    void setStatus(int status) {
        this.status = status;
    }

    void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }
}
