// Part of the IM service replacement (the Tencent IM SDK is not served): the client of the backend
// stand-in's IM service (POST <im.baseUrl>/im/<op>, see backend.ImServices).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Entry point of the IM service. Calls go to the service one after another on a background thread
 * and are answered on the main thread. A listener belongs to the user signed in when it was added
 * (that user's app); one background thread long-polls the service for the events of every user
 * with listeners and hands each to its user's listeners on the main thread.
 */
public class V2TIMManager {
    static final String C2C_PREFIX = "c2c_";
    static final int ERR_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    /** Each entry is {owner, listener}. */
    private final List<Object[]> conversationListeners = new ArrayList<>();
    private final List<Object[]> msgListeners = new ArrayList<>();
    /** user -> seq of the last event handed out (from the user's login on). */
    private final Map<String, Long> cursors = new HashMap<>();
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private String loginUser;
    private volatile int generation;
    private boolean polling;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    /** Signs userID in; listeners added from now on are this user's. */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        // Only userID reaches the service: userSig is never checked, unlike the Tencent IM SDK,
        // whose login fails when the signature does not verify.
        if (userID == null || userID.isEmpty()) {
            fail(callback, 6017, "userID is empty");
            return;
        }
        loginUser = userID;
        if (!polling) {
            polling = true;
            int gen = generation;
            Thread poller = new Thread(() -> poll(gen), "im-poll");
            poller.setDaemon(true);
            poller.start();
        }
        // Events are handed out from the login on.
        call("login", body(userID, null), r -> cursors.putIfAbsent(userID, r.getLongValue("seq")), r -> {
            if (callback != null) {
                callback.onSuccess();
            }
        }, callback == null ? null : callback::onError);
    }

    public synchronized void logout(V2TIMCallback callback) {
        // Logout only forgets the user here; nothing is sent to the service, and the poller keeps
        // fetching events for every user with a cursor and listeners, so this user's listeners
        // still hear new messages, unlike the SDK, where logout ends delivery.
        loginUser = null;
        main(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** Drops the listeners, the login and the poller (each test has a new server). */
    public static void resetForTests() {
        synchronized (INSTANCE) {
            INSTANCE.conversationListeners.clear();
            INSTANCE.msgListeners.clear();
            INSTANCE.cursors.clear();
            INSTANCE.loginUser = null;
            INSTANCE.generation++;
            INSTANCE.polling = false;
            INSTANCE.executor.shutdownNow();
            INSTANCE.executor = Executors.newSingleThreadExecutor();
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    // ---- calls, used by the two managers ----

    /** {"user": user, "peer": peer}. */
    static JSONObject body(String user, String peer) {
        JSONObject o = new JSONObject();
        o.put("user", user);
        o.put("peer", peer);
        return o;
    }

    /** Runs on the main thread. */
    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(BiConsumer<Integer, String> onError, int code, String desc) {
        if (onError != null) {
            main(() -> onError.accept(code, desc));
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        fail(callback == null ? null : callback::onError, code, desc);
    }

    /** Sends op to the service; onReply runs on the main thread, or onError (when not null). */
    void call(String op, JSONObject body, Consumer<JSONObject> onReply, BiConsumer<Integer, String> onError) {
        call(op, body, null, onReply, onError);
    }

    /** As call; first hands the reply to inBackground on the background thread, before later calls. */
    synchronized void call(String op, JSONObject body, Consumer<JSONObject> inBackground, Consumer<JSONObject> onReply,
                           BiConsumer<Integer, String> onError) {
        int gen = generation;
        executor.execute(() -> {
            JSONObject r;
            try {
                r = post(op, body);
            } catch (IOException e) {
                r = new JSONObject();
                r.put("code", 6012);
                r.put("desc", String.valueOf(e));
            }
            synchronized (this) {
                if (gen == generation && r.getIntValue("code") == 0 && inBackground != null) {
                    inBackground.accept(r);
                }
            }
            JSONObject reply = r;
            main(() -> {
                if (gen != generation) {
                    return; // a call of the last test
                } else if (reply.getIntValue("code") == 0) {
                    onReply.accept(reply);
                } else if (onError != null) {
                    onError.accept(reply.getIntValue("code"), reply.getString("desc"));
                }
            });
        });
    }

    /** A call answered with success or failure only; done runs first on success. */
    void callDone(String op, JSONObject body, Runnable done, V2TIMCallback callback) {
        if (body.getString("user") == null) {
            fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        call(op, body, r -> {
            if (done != null) {
                done.run();
            }
            if (callback != null) {
                callback.onSuccess();
            }
        }, callback == null ? null : callback::onError);
    }

    private static JSONObject post(String op, JSONObject body) throws IOException {
        String base = System.getProperty("im.baseUrl", "http://127.0.0.1:8800");
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/im/" + op).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(in, StandardCharsets.UTF_8, JSONObject.class);
        } finally {
            c.disconnect();
        }
    }

    // ---- delivery ----

    private void poll(int gen) {
        while (true) {
            JSONObject users = new JSONObject();
            synchronized (this) {
                if (gen != generation) {
                    return;
                }
                for (List<Object[]> list : java.util.Arrays.asList(msgListeners, conversationListeners)) {
                    for (Object[] e : list) {
                        if (cursors.containsKey(e[0])) {
                            users.put((String) e[0], cursors.get(e[0]));
                        }
                    }
                }
            }
            try {
                if (users.isEmpty()) {
                    Thread.sleep(100);
                    continue;
                }
                JSONObject request = new JSONObject();
                request.put("users", users);
                for (Object o : post("poll", request).getJSONArray("events")) {
                    JSONObject e = (JSONObject) o;
                    synchronized (this) {
                        if (gen != generation) {
                            return;
                        }
                        cursors.put(e.getString("to"), e.getLongValue("seq"));
                    }
                    // Behind the calls already sent: a reply asked for before the event (a chat's
                    // history) is handed out first, as a client's local store answers at once.
                    executor.execute(() -> main(() -> deliver(gen, e)));
                }
            } catch (IOException | RuntimeException e) {
                try {
                    Thread.sleep(200); // the service is away: try again
                } catch (InterruptedException stop) {
                    return;
                }
            } catch (InterruptedException stop) {
                return;
            }
        }
    }

    /** Hands one event to the listeners of the user it is for. */
    private void deliver(int gen, JSONObject e) {
        String to = e.getString("to");
        List<Object> ls = new ArrayList<>();
        synchronized (this) {
            if (gen != generation) {
                return;
            }
            for (Object[] l : "conv".equals(e.getString("type")) ? conversationListeners : msgListeners) {
                if (to.equals(l[0])) {
                    ls.add(l[1]);
                }
            }
        }
        for (Object l : ls) {
            if ("msg".equals(e.getString("type"))) {
                ((V2TIMAdvancedMsgListener) l).onRecvNewMessage(V2TIMMessage.of(e.getJSONObject("message"), to));
            } else if ("revoke".equals(e.getString("type"))) {
                ((V2TIMAdvancedMsgListener) l).onRecvMessageRevoked(e.getString("msgID"));
            } else {
                List<V2TIMConversation> changed = new ArrayList<>();
                changed.add(V2TIMConversation.of(e.getJSONObject("conversation"), to));
                ((V2TIMConversationListener) l).onConversationChanged(changed);
                ((V2TIMConversationListener) l).onTotalUnreadMessageCountChanged(e.getJSONObject("conversation").getLongValue("total"));
            }
        }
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
        // A listener added while nobody is signed in is silently dropped, unlike the SDK, where
        // listeners may be added before login and then hear the signed-in user's events.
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

    static String peerOf(String conversationID) {
        if (conversationID != null && conversationID.startsWith(C2C_PREFIX)) {
            return conversationID.substring(C2C_PREFIX.length());
        }
        return conversationID;
    }

    static List<V2TIMMessage> messages(JSONArray list, String owner) {
        List<V2TIMMessage> out = new ArrayList<>();
        for (Object o : list) {
            out.add(V2TIMMessage.of((JSONObject) o, owner));
        }
        return out;
    }
}
