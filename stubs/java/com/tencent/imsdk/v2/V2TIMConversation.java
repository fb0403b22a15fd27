// Part of the IM service replacement (the Tencent IM SDK is not served): one conversation.
package com.tencent.imsdk.v2;

import com.alibaba.fastjson.JSONObject;

/**
 * A snapshot of one one-to-one conversation of a user.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String userID;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;
    private final boolean pinned;

    V2TIMConversation(String userID, int unreadCount, V2TIMMessage lastMessage, boolean pinned) {
        this.userID = userID;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.pinned = pinned;
    }

    /** A conversation from the service, as owner's app holds it. */
    static V2TIMConversation of(JSONObject c, String owner) {
        JSONObject last = c.getJSONObject("last");
        return new V2TIMConversation(c.getString("peer"), c.getIntValue("unread"),
                last == null ? null : V2TIMMessage.of(last, owner), c.getBooleanValue("pinned"));
    }

    public int getType() {
        // This is always one-to-one here, unlike the real SDK, which returns V2TIM_GROUP for group
        // conversations; this stub never builds those.
        return V2TIM_C2C;
    }

    /** "c2c_" followed by the peer's id. */
    public String getConversationID() {
        return V2TIMManager.C2C_PREFIX + userID;
    }

    public String getUserID() {
        return userID;
    }

    /** The name shown for the conversation: the peer's id (no nickname or remark is stored). */
    public String getShowName() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public boolean isPinned() {
        return pinned;
    }
}
