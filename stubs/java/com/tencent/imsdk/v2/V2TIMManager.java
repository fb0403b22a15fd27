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
 * sides; each user's conversations keep their own unread count and pin flag. A listener belongs to
 * the user signed in when it was added (that user's app), and hears of that user's messages and
 * conversations even after another user of this process has signed in.
 */
public class V2TIMManager {
    static final String C2C_PREFIX = "c2c_";
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMMessage> messages = new ArrayList<>();
    /** owner -> peer -> unread count. */
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    /** owner -> pinned peers. */
    private final Map<String, Set<String>> pinned = new HashMap<>();
    /** Each entry is {owner, listener}. */
    private final List<Object[]> conversationListeners = new ArrayList<>();
    private final List<Object[]> msgListeners = new ArrayList<>();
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
    }

    /**
     * The server's send on behalf of sender (the IM REST API the backend uses for call signals):
     * a custom message from sender to receiver, stored and delivered like any other.
     */
    public void sendServerMessage(String sender, String receiver, byte[] data) {
        V2TIMMessage msg = messageManager.createCustomMessage(data);
        msg.markSent(sender, receiver, null);
        store(msg);
        Runnable deliver = () -> {
            notifyConversation(sender, receiver);
            notifyReceived(msg);
        };
        try {
            // The SDK calls its listeners on the app's main thread.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(deliver);
        } catch (LinkageError noAndroid) {
            deliver.run(); // the backend run on its own, without the app: nobody listens
        }
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Empties the store and drops every listener and the login (tests start from nothing). */
    public static void resetForTests() {
        synchronized (INSTANCE) {
            INSTANCE.messages.clear();
            INSTANCE.unread.clear();
            INSTANCE.pinned.clear();
            INSTANCE.conversationListeners.clear();
            INSTANCE.msgListeners.clear();
            INSTANCE.loginUser = null;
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
        add(conversationListeners, l);
    }

    synchronized void removeConversationListener(V2TIMConversationListener l) {
        remove(conversationListeners, l);
    }

    synchronized void addMsgListener(V2TIMAdvancedMsgListener l) {
        add(msgListeners, l);
    }

    synchronized void removeMsgListener(V2TIMAdvancedMsgListener l) {
        remove(msgListeners, l);
    }

    private void add(List<Object[]> list, Object l) {
        if (l == null || loginUser == null) {
            return;
        }
        for (Object[] e : list) {
            if (e[1] == l && loginUser.equals(e[0])) {
                return;
            }
        }
        list.add(new Object[]{loginUser, l});
    }

    private static void remove(List<Object[]> list, Object l) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i)[1] == l) {
                list.remove(i);
            }
        }
    }

    /** Tells each side's listeners that their conversation with the other changed. */
    void notifyConversation(String a, String b) {
        notifyConversationOf(a, b);
        if (b != null && !b.equals(a)) {
            notifyConversationOf(b, a);
        }
    }

    private void notifyConversationOf(String owner, String peer) {
        List<V2TIMConversationListener> ls = new ArrayList<>();
        V2TIMConversation c;
        long total;
        synchronized (this) {
            if (owner == null || peer == null) {
                return;
            }
            c = conversation(owner, peer);
            total = totalUnread(owner);
            for (Object[] e : conversationListeners) {
                if (owner.equals(e[0])) {
                    ls.add((V2TIMConversationListener) e[1]);
                }
            }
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

    /** Hands a message to the listeners of the user it is addressed to. */
    void notifyReceived(V2TIMMessage msg) {
        List<V2TIMAdvancedMsgListener> ls = new ArrayList<>();
        synchronized (this) {
            for (Object[] e : msgListeners) {
                if (e[0].equals(msg.getReceiver())) {
                    ls.add((V2TIMAdvancedMsgListener) e[1]);
                }
            }
        }
        for (V2TIMAdvancedMsgListener l : ls) {
            l.onRecvNewMessage(msg);
        }
    }

    /** Tells the listeners of both sides of the message that it was recalled. */
    void notifyRevoked(V2TIMMessage msg) {
        List<V2TIMAdvancedMsgListener> ls = new ArrayList<>();
        synchronized (this) {
            for (Object[] e : msgListeners) {
                if (e[0].equals(msg.getReceiver()) || e[0].equals(msg.getSender())) {
                    ls.add((V2TIMAdvancedMsgListener) e[1]);
                }
            }
        }
        for (V2TIMAdvancedMsgListener l : ls) {
            l.onRecvMessageRevoked(msg.getMsgID());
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
