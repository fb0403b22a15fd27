// Part of the IM service replacement (the Tencent IM SDK is not served): which conversations to list.
package com.tencent.imsdk.v2;

/**
 * Filter for V2TIMConversationManager.getConversationListByFilter.
 */
public class V2TIMConversationListFilter {
    private boolean hasUnreadCount;

    public void setHasUnreadCount(boolean hasUnreadCount) {
        this.hasUnreadCount = hasUnreadCount;
    }

    boolean isHasUnreadCount() {
        return hasUnreadCount;
    }
}
