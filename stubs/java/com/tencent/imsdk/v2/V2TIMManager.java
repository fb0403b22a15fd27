// Part of the IM service replacement (the Tencent IM SDK is not served): the signed-in IM user and
// the in-memory message store all users of this process share.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Entry point of the IM service. Messages sent by one user are stored once and read by both
 * sides; each user's conversations keep their own unread count and pin flag.
 */
public class V2TIMManager {
    static final String C2C_PREFIX = "c2c_";
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMMessage> messages = new ArrayList<>();
    /** owner -> peer -> unread count. */
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    /** owner -> pinned peers. */
    private final Map<String, Set<String>> pinned = new HashMap<>();
    private final List<V2TIMConversationListener> conversationListeners = new ArrayList<>();
    private final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            if (callback != null) {
                callback.onError(6017, "userID is empty");
            }
            return;
        }
        loginUser = userID;
        if (callback != null) {
            callback.onSuccess();
        }
        // Messages that arrived while the user was signed out are handed over after sign-in.
        final List<V2TIMMessage> offline = new ArrayList<>();
        for (V2TIMMessage m : messages) {
            if (userID.equals(m.getReceiver()) && !m.isDelivered()) {
                offline.add(m);
            }
        }
        if (!offline.isEmpty()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                for (V2TIMMessage m : offline) {
                    notifyReceived(m);
                }
            });
        }
    }

    /**
     * The server's send on behalf of sender (the IM REST API the backend uses for call signals):
     * a custom message from sender to receiver, stored and delivered like any other.
     */
    public void sendServerMessage(String sender, String receiver, byte[] data) {
        V2TIMMessage msg = messageManager.createCustomMessage(data);
        msg.markSent(sender, receiver, null);
        store(msg);
        notifyConversation(sender);
        notifyReceived(msg);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    // ---- store, used by the two managers ----

    synchronized void store(V2TIMMessage msg) {
        messages.add(msg);
        String receiver = msg.getReceiver();
        Map<String, Integer> counts = unreadOf(receiver);
        Integer n = counts.get(msg.getSender());
        counts.put(msg.getSender(), n == null ? 1 : n + 1);
    }

    synchronized List<V2TIMMessage> history(String owner, String peer) {
        List<V2TIMMessage> list = new ArrayList<>();
        for (V2TIMMessage m : messages) {
            if (between(m, owner, peer)) {
                list.add(m);
            }
        }
        return list;
    }

    synchronized boolean revoke(String msgID) {
        for (int i = 0; i < messages.size(); i++) {
            V2TIMMessage m = messages.get(i);
            if (m.getMsgID().equals(msgID)) {
                messages.remove(i);
                Map<String, Integer> counts = unreadOf(m.getReceiver());
                Integer n = counts.get(m.getSender());
                if (n != null && n > 0 && !m.isPeerRead()) {
                    counts.put(m.getSender(), n - 1);
                }
                return true;
            }
        }
        return false;
    }

    /** Drops the messages between owner and peer, and owner's unread count and pin for peer. */
    synchronized void deleteConversation(String owner, String peer) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (between(messages.get(i), owner, peer)) {
                messages.remove(i);
            }
        }
        unreadOf(owner).remove(peer);
        unreadOf(peer).remove(owner);
        setPinned(owner, peer, false);
    }

    synchronized void markRead(String owner, String peer) {
        unreadOf(owner).put(peer, 0);
        for (V2TIMMessage m : messages) {
            if (peer.equals(m.getSender()) && owner.equals(m.getReceiver())) {
                m.setPeerRead(true);
            }
        }
    }

    synchronized void setPinned(String owner, String peer, boolean pin) {
        Set<String> set = pinned.get(owner);
        if (set == null) {
            set = new HashSet<>();
            pinned.put(owner, set);
        }
        if (pin) {
            set.add(peer);
        } else {
            set.remove(peer);
        }
    }

    /** The owner's conversation with peer, or null when they have exchanged nothing. */
    synchronized V2TIMConversation conversation(String owner, String peer) {
        V2TIMMessage last = null;
        for (V2TIMMessage m : messages) {
            if (between(m, owner, peer)) {
                last = m;
            }
        }
        if (last == null) {
            return null;
        }
        Integer n = unreadOf(owner).get(peer);
        Set<String> set = pinned.get(owner);
        return new V2TIMConversation(peer, n == null ? 0 : n, last, set != null && set.contains(peer));
    }

    /** The owner's conversations: pinned first, then newest first. */
    synchronized List<V2TIMConversation> conversations(String owner) {
        List<String> peers = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            V2TIMMessage m = messages.get(i);
            String peer = owner.equals(m.getSender()) ? m.getReceiver()
                    : owner.equals(m.getReceiver()) ? m.getSender() : null;
            if (peer != null && !peers.contains(peer)) {
                peers.add(peer);
            }
        }
        List<V2TIMConversation> pinnedList = new ArrayList<>();
        List<V2TIMConversation> others = new ArrayList<>();
        for (String peer : peers) {
            V2TIMConversation c = conversation(owner, peer);
            (c.isPinned() ? pinnedList : others).add(c);
        }
        pinnedList.addAll(others);
        return pinnedList;
    }

    synchronized long totalUnread(String owner) {
        long total = 0;
        for (Integer n : unreadOf(owner).values()) {
            total += n;
        }
        return total;
    }

    synchronized void addConversationListener(V2TIMConversationListener l) {
        if (l != null && !conversationListeners.contains(l)) {
            conversationListeners.add(l);
        }
    }

    synchronized void removeConversationListener(V2TIMConversationListener l) {
        conversationListeners.remove(l);
    }

    synchronized void addMsgListener(V2TIMAdvancedMsgListener l) {
        if (l != null && !msgListeners.contains(l)) {
            msgListeners.add(l);
        }
    }

    synchronized void removeMsgListener(V2TIMAdvancedMsgListener l) {
        msgListeners.remove(l);
    }

    /** Tells the signed-in user's listeners that their conversation with peer changed. */
    void notifyConversation(String peer) {
        List<V2TIMConversationListener> ls;
        V2TIMConversation c;
        long total;
        synchronized (this) {
            if (loginUser == null || peer == null) {
                return;
            }
            c = conversation(loginUser, peer);
            total = totalUnread(loginUser);
            ls = new ArrayList<>(conversationListeners);
        }
        if (c == null) {
            return;
        }
        List<V2TIMConversation> changed = new ArrayList<>();
        changed.add(c);
        for (V2TIMConversationListener l : ls) {
            l.onConversationChanged(changed);
            l.onTotalUnreadMessageCountChanged(total);
        }
    }

    /** Hands a message to the signed-in user's listeners when it is addressed to them. */
    void notifyReceived(V2TIMMessage msg) {
        List<V2TIMAdvancedMsgListener> ls;
        synchronized (this) {
            if (loginUser == null || !loginUser.equals(msg.getReceiver()) || msg.isDelivered()) {
                return;
            }
            msg.setDelivered();
            ls = new ArrayList<>(msgListeners);
        }
        for (V2TIMAdvancedMsgListener l : ls) {
            l.onRecvNewMessage(msg);
        }
    }

    void notifyRevoked(String msgID) {
        List<V2TIMAdvancedMsgListener> ls;
        synchronized (this) {
            ls = new ArrayList<>(msgListeners);
        }
        for (V2TIMAdvancedMsgListener l : ls) {
            l.onRecvMessageRevoked(msgID);
        }
    }

    static String peerOf(String conversationID) {
        if (conversationID != null && conversationID.startsWith(C2C_PREFIX)) {
            return conversationID.substring(C2C_PREFIX.length());
        }
        return conversationID;
    }

    private Map<String, Integer> unreadOf(String owner) {
        Map<String, Integer> counts = unread.get(owner);
        if (counts == null) {
            counts = new HashMap<>();
            unread.put(owner, counts);
        }
        return counts;
    }

    private static boolean between(V2TIMMessage m, String a, String b) {
        return (a.equals(m.getSender()) && b.equals(m.getReceiver()))
                || (b.equals(m.getSender()) && a.equals(m.getReceiver()));
    }
}
