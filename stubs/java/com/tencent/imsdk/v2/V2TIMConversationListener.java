// Part of the IM service replacement (the Tencent IM SDK is not served): conversation change events.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Told when conversations of the signed-in user change (new message, read, pin).
 */
public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
