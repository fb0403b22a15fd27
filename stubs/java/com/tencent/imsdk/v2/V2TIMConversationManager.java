// Part of the IM service replacement (the Tencent IM SDK is not served): conversations of the
// signed-in user.
package com.tencent.imsdk.v2;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists, reads, pins and clears the signed-in user's conversations, kept by the IM service.
 */
public class V2TIMConversationManager {
    private final V2TIMManager manager;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        getConversationListByFilter(new V2TIMConversationListFilter(), nextSeq, count, callback);
    }

    /** The conversations pinned first, then newest first; a page of count from nextSeq. */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = manager.getLoginUser();
        ask("conversations", null, callback, r -> {
            List<V2TIMConversation> all = new ArrayList<>();
            for (Object o : r.getJSONArray("conversations")) {
                V2TIMConversation c = V2TIMConversation.of((JSONObject) o, me);
                if (filter == null || !filter.isHasUnreadCount() || c.getUnreadCount() > 0) {
                    all.add(c);
                }
            }
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
            return new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size());
        });
    }

    /** The conversation "c2c_peer"; an empty one when nothing was exchanged yet. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String peer = V2TIMManager.peerOf(conversationID);
        String me = manager.getLoginUser();
        ask("conversation", peer, callback, r -> r.getJSONObject("conversation") == null
                ? new V2TIMConversation(peer, 0, null, false)
                : V2TIMConversation.of(r.getJSONObject("conversation"), me));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        JSONObject body = V2TIMManager.body(manager.getLoginUser(), V2TIMManager.peerOf(conversationID));
        body.put("pin", isPinned);
        manager.callDone("pin", body, null, callback);
    }

    /** Deletes the conversation "c2c_peer" and its messages so far, on the signed-in user's side only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        manager.callDone("delete", V2TIMManager.body(manager.getLoginUser(), V2TIMManager.peerOf(conversationID)), null, callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        ask("total", null, callback, r -> r.getLong("total"));
    }

    /** Asks the service op about the signed-in user's conversations; callback gets the value read from the reply. */
    private <T> void ask(String op, String peer, V2TIMValueCallback<T> callback, java.util.function.Function<JSONObject, T> read) {
        String me = manager.getLoginUser();
        if (me == null) {
            V2TIMManager.fail(callback::onError, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            manager.call(op, V2TIMManager.body(me, peer), r -> callback.onSuccess(read.apply(r)), callback::onError);
        }
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        manager.addConversationListener(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        manager.removeConversationListener(listener);
    }
}
