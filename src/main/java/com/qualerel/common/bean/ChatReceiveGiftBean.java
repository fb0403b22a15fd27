/*
 * fastjson fills it through the annotated accessors, each mapped to a lower-case key such as
 * giftid or showid. Strings stay null and giftCount stays 0 when their key is missing, so a count
 * of 0 may only mean the key was absent.
 */
package com.qualerel.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A gift received in a chat or call: the "sendgift" custom IM message, with the sender, the gift
 * and the call session it was sent in.
 */
public class ChatReceiveGiftBean {
    private String uid;
    private String giftId;
    private String giftName;
    private String giftIcon;
    /**
     * An int, unlike the other fields; it stays 0 when giftcount is missing.
     */
    private int giftCount;
    /**
     * Named sessionId here but read and written under showid, so code handling the JSON must use
     * that key.
     */
    private String sessionId;

    @JSONField(name = "uid")
    public String getUid() {
        return uid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "giftid")
    public String getGiftId() {
        return giftId;
    }

    @JSONField(name = "giftid")
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @JSONField(name = "giftname")
    public String getGiftName() {
        return giftName;
    }

    @JSONField(name = "giftname")
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @JSONField(name = "gifticon")
    public String getGiftIcon() {
        return giftIcon;
    }

    @JSONField(name = "gifticon")
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    @JSONField(name = "giftcount")
    public int getGiftCount() {
        return giftCount;
    }

    @JSONField(name = "giftcount")
    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * The call session (showid) the gift was sent in; empty for a gift sent in a chat.
     */
    @JSONField(name = "showid")
    public String getSessionId() {
        return sessionId;
    }

    @JSONField(name = "showid")
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
