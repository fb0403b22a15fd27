// Part of the IM service replacement (the Tencent IM SDK is not served): one message.
package com.tencent.imsdk.v2;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One message as the app of one user (its owner) holds it: "self" and the peer are judged from
 * that user's side. The service gives a sent message its seq, id, sender, receiver and time.
 */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    private static final AtomicLong LOCAL_ID = new AtomicLong();

    private final int elemType;
    private final V2TIMElem elem;
    private final String owner;
    private String msgID = "local_" + LOCAL_ID.incrementAndGet();
    private long seq;
    private String sender;
    private String userID;
    private long timestamp = System.currentTimeMillis() / 1000;
    private int status = V2TIM_MSG_STATUS_SENDING;
    private boolean peerRead;
    private int localCustomInt;

    V2TIMMessage(int elemType, V2TIMElem elem, String owner) {
        this.elemType = elemType;
        this.elem = elem;
        this.owner = owner;
        this.sender = owner;
    }

    /** A stored message from the service, as owner's app holds it. */
    static V2TIMMessage of(JSONObject m, String owner) {
        int type = m.getIntValue("type");
        V2TIMElem elem = type == V2TIMElem.V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(m.getString("text"))
                : type == V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM ? new V2TIMCustomElem(Base64.getDecoder().decode(m.getString("data")))
                : type == V2TIMElem.V2TIM_ELEM_TYPE_IMAGE ? new V2TIMImageElem(m.getString("path"))
                : type == V2TIMElem.V2TIM_ELEM_TYPE_SOUND ? new V2TIMSoundElem(m.getString("path"), m.getIntValue("duration"))
                : new V2TIMLocationElem(m.getString("desc"), m.getDoubleValue("longitude"), m.getDoubleValue("latitude"));
        V2TIMMessage msg = new V2TIMMessage(type, elem, owner);
        msg.sent(m);
        msg.peerRead = m.getBooleanValue("read");
        return msg;
    }

    /** The content fields the service stores. */
    JSONObject content() {
        JSONObject m = new JSONObject();
        m.put("type", elemType);
        if (elem instanceof V2TIMTextElem) {
            m.put("text", getTextElem().getText());
        } else if (elem instanceof V2TIMCustomElem) {
            m.put("data", Base64.getEncoder().encodeToString(getCustomElem().getData()));
        } else if (elem instanceof V2TIMImageElem) {
            m.put("path", getImageElem().getPath());
        } else if (elem instanceof V2TIMSoundElem) {
            m.put("path", getSoundElem().getPath());
            m.put("duration", getSoundElem().getDuration());
        } else if (elem instanceof V2TIMLocationElem) {
            m.put("desc", getLocationElem().getDesc());
            m.put("longitude", getLocationElem().getLongitude());
            m.put("latitude", getLocationElem().getLatitude());
        }
        return m;
    }

    /** Takes the identity the service gave the message. */
    void sent(JSONObject m) {
        seq = m.getLongValue("seq");
        msgID = m.getString("msgID");
        sender = m.getString("sender");
        userID = m.getString("receiver");
        timestamp = m.getLongValue("timestamp");
        status = V2TIM_MSG_STATUS_SEND_SUCC;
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

    /** The peer of a one-to-one message, seen from its owner. */
    public String getUserID() {
        if (owner != null && owner.equals(userID)) {
            return sender;
        }
        return userID;
    }

    public boolean isSelf() {
        return owner != null && owner.equals(sender);
    }

    /** The sender's avatar: not kept by the service. */
    public String getFaceUrl() {
        return null;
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

    /**
     * Kept only in this object: the same message fetched again from history has 0, unlike the SDK,
     * which stores the value with the message on the device.
     */
    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    long getSeq() {
        return seq;
    }

    void setStatus(int status) {
        this.status = status;
    }
}
