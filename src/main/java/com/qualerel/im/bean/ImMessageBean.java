/*
 * Wraps one IM-service message with the local state a chat list needs: whether it is still
 * sending, whether sending failed, and the cached image or voice file with its length. Most reads
 * are derived from the wrapped message on each call: its kind, who sent it, its read flag, and the
 * gift or call record in a custom message. A custom message's kind depends on its "method" field,
 * parsed from the element's UTF-8 JSON payload. A bean with no wrapped message reads as kind 0,
 * not from self, and read.
 */
package com.qualerel.im.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.bean.ChatReceiveGiftBean;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * One chat message as the lists show it: the IM service's message plus local state (sending,
 * failed, cached image/voice file).
 */
public class ImMessageBean {
    /**
     * TYPE_ values are the app's own numbering. getType maps the SDK element types and custom
     * "method" values onto them, and uses 0 for anything unmapped.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_LOCATION = 4;
    public static final int TYPE_GIFT = 5;
    public static final int TYPE_CALL = 6;
    public static final int TYPE_CUSTOM = 7;

    /**
     * The conversation peer's id. It is the same for messages in both directions, so it does not
     * identify the sender.
     */
    private String uid;
    private V2TIMMessage timRawMessage;
    /**
     * Set while the message is being sent. It lives only in this bean, not in the wrapped message.
     */
    private boolean loading;
    private boolean sendFail;
    /**
     * Transient, so a serialized copy of the bean carries no cached files.
     */
    private transient File imageFile;
    private transient File voiceFile;
    private int voiceDuration;

    public ImMessageBean() {
    }

    /**
     * @param uid the peer of the conversation the message belongs to
     */
    public ImMessageBean(String uid, V2TIMMessage timRawMessage) {
        this.uid = uid;
        this.timRawMessage = timRawMessage;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public V2TIMMessage getTimRawMessage() {
        return timRawMessage;
    }

    public void setTimRawMessage(V2TIMMessage timRawMessage) {
        this.timRawMessage = timRawMessage;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isSendFail() {
        return sendFail;
    }

    public void setSendFail(boolean sendFail) {
        this.sendFail = sendFail;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getVoiceFile() {
        return voiceFile;
    }

    public void setVoiceFile(File voiceFile) {
        this.voiceFile = voiceFile;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    /** True when the signed-in user sent it. */
    public boolean isFromSelf() {
        // Without a wrapped message this gives false, so the bean counts as received.
        return timRawMessage != null && timRawMessage.isSelf();
    }

    /** The message kind, one of the TYPE_ constants (0 without a message). */
    public int getType() {
        if (timRawMessage == null) {
            return 0;
        }
        switch (timRawMessage.getElemType()) {
            case V2TIMElem.V2TIM_ELEM_TYPE_TEXT:
                return TYPE_TEXT;
            case V2TIMElem.V2TIM_ELEM_TYPE_IMAGE:
                return TYPE_IMAGE;
            case V2TIMElem.V2TIM_ELEM_TYPE_SOUND:
                return TYPE_VOICE;
            case V2TIMElem.V2TIM_ELEM_TYPE_LOCATION:
                return TYPE_LOCATION;
            case V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM:
                // A payload that is missing or not valid JSON gives a null method, which falls
                // through to TYPE_CUSTOM. customJson parses the payload again on every call.
                String method = customJson() == null ? null : customJson().getString("method");
                if ("sendgift".equals(method)) {
                    return TYPE_GIFT;
                }
                // Both "call" and "livehandle" payloads map to one kind, and getChatInfoBean reads
                // either one as a ChatInfoBean.
                if ("call".equals(method) || "livehandle".equals(method)) {
                    return TYPE_CALL;
                }
                return TYPE_CUSTOM;
            default:
                return 0;
        }
    }

    /** The gift of a "sendgift" custom message, or null. */
    public ChatReceiveGiftBean getGiftBean() {
        if (getType() != TYPE_GIFT) {
            return null;
        }
        // getType has already confirmed a parsable payload with method "sendgift", so customJson
        // is not null here.
        return JSON.toJavaObject(customJson(), ChatReceiveGiftBean.class);
    }

    /** The call record of a "call"/"livehandle" custom message, or null. */
    public ChatInfoBean getChatInfoBean() {
        if (getType() != TYPE_CALL) {
            return null;
        }
        return JSON.toJavaObject(customJson(), ChatInfoBean.class);
    }

    /** False only for a received voice message not yet played. */
    public boolean isRead() {
        // Counts as read when there is no message, when the user sent it, or when the message's
        // local custom int is 1. Any other value on a received message gives false.
        return timRawMessage == null || timRawMessage.isSelf() || timRawMessage.getLocalCustomInt() == 1;
    }

    private JSONObject customJson() {
        V2TIMCustomElem elem = timRawMessage == null ? null : timRawMessage.getCustomElem();
        if (elem == null) {
            return null;
        }
        try {
            // A parse failure returns null instead of throwing, so every caller treats a malformed
            // payload like a missing one.
            return JSON.parseObject(new String(elem.getData(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }
}
