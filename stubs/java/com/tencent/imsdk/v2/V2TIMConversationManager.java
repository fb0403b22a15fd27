// Part of the IM service replacement (the Tencent IM SDK is not served): conversations of the
// signed-in user.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists, reads, pins and clears the signed-in user's conversations in the shared store.
 */
public class V2TIMConversationManager {
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        getConversationListByFilter(new V2TIMConversationListFilter(), nextSeq, count, callback);
    }

    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        for (V2TIMConversation c : manager.conversations(me)) {
            if (filter == null || !filter.isHasUnreadCount() || c.getUnreadCount() > 0) {
                all.add(c);
            }
        }
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    /** The conversation "c2c_peer"; an empty one when nothing was exchanged yet. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        String peer = V2TIMManager.peerOf(conversationID);
        V2TIMConversation c = manager.conversation(me, peer);
        callback.onSuccess(c != null ? c : new V2TIMConversation(peer, 0, null, false));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            if (callback != null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        String peer = V2TIMManager.peerOf(conversationID);
        manager.setPinned(me, peer, isPinned);
        if (callback != null) {
            callback.onSuccess();
        }
        manager.notifyConversation(me, peer);
    }

    /** Deletes the conversation "c2c_peer" and its messages for both sides. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            if (callback != null) {
                callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        manager.deleteConversation(me, V2TIMManager.peerOf(conversationID));
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String me = manager.getLoginUser();
        if (me == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        callback.onSuccess(manager.totalUnread(me));
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        manager.addConversationListener(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        manager.removeConversationListener(listener);
    }
}
