// Stand-in for the IM service (the Tencent IM cloud): one-to-one messages, conversations and their delivery.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * POST /im/&lt;op&gt; with a JSON body ("user": the signed-in user, "peer": the other side), answering
 * {"code":0,...} or {"code":..,"desc":..}. Messages get a growing seq; each user has unread counts
 * per peer, pinned peers and an event log (new message, recall, conversation changed) that
 * /im/poll {"users":{uid: last seq}} hands out, waiting up to a second for one.
 */
public final class ImServices {
    private static final Map<BackendServer, ImServices> BY_SERVER = new java.util.WeakHashMap<BackendServer, ImServices>();
    private final BackendServer s;
    private final List<JSONObject> messages = new ArrayList<JSONObject>();
    private final Map<String, Map<String, Integer>> unread = new HashMap<String, Map<String, Integer>>(); // owner -> peer -> count
    private final Map<String, Set<String>> pinned = new HashMap<String, Set<String>>();                  // owner -> peers
    private final Map<String, Map<String, Long>> cleared = new HashMap<String, Map<String, Long>>(); // owner -> peer -> last seq deleted
    private final Map<String, List<JSONObject>> events = new HashMap<String, List<JSONObject>>();         // user -> events
    private long seq;

    private ImServices(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        ImServices im = new ImServices(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, im);
        }
        s.http.createContext("/im/", im::handle);
    }

    private static ImServices of(BackendServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** Tests: a text message from one user to another, as if sent from the sender's app. */
    public static void sendText(BackendServer s, String from, String to, String text) {
        JSONObject m = new JSONObject();
        m.put("type", 1);
        m.put("text", text);
        ImServices im = of(s);
        long now = s.now();
        synchronized (im) {
            im.send(from, to, m, now);
        }
    }

    /** The server's own send of a custom message on behalf of from (call signals). */
    static void sendCustom(BackendServer s, String from, String to, byte[] data) {
        JSONObject m = new JSONObject();
        m.put("type", 2);
        m.put("data", Base64.getEncoder().encodeToString(data));
        ImServices im = of(s);
        long now = s.now();
        synchronized (im) {
            im.send(from, to, m, now);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject out;
        try {
            JSONObject in = JSON.parseObject(ex.getRequestBody(), StandardCharsets.UTF_8, JSONObject.class);
            out = answer(ex.getRequestURI().getPath().substring("/im/".length()), in == null ? new JSONObject() : in);
            out.put("code", 0);
        } catch (BackendServer.Reply r) {
            out = new JSONObject();
            out.put("code", r.code);
            out.put("desc", r.getMessage());
        } catch (InterruptedException | RuntimeException e) {
            out = new JSONObject();
            out.put("code", 500);
            out.put("desc", String.valueOf(e));
        }
        byte[] bytes = out.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream body = ex.getResponseBody()) {
            body.write(bytes);
        }
    }

    private JSONObject answer(String op, JSONObject in) throws BackendServer.Reply, InterruptedException {
        long now = s.now(); // taken before this service's lock: the server's lock is never awaited under it
        synchronized (this) {
            if ("poll".equals(op)) {
                return poll(in.getJSONObject("users"));
            }
            String me = in.getString("user");
            String peer = String.valueOf(in.getOrDefault("peer", ""));
            if (me == null || me.isEmpty()) throw new BackendServer.Reply(6014, "not logged in");
            JSONObject o = new JSONObject();
            switch (op) {
                case "login":
                    o.put("seq", seq);
                    return o;
                case "send":
                    if (peer == null || peer.isEmpty()) throw new BackendServer.Reply(6017, "receiver is empty");
                    o.put("message", send(me, peer, in.getJSONObject("message"), now));
                    return o;
                case "history":
                    o.put("messages", history(me, peer, in.getIntValue("count"), in.getLongValue("before")));
                    return o;
                case "read":
                    unreadOf(me).put(peer, 0);
                    for (JSONObject m : messages) {
                        if (peer.equals(m.getString("sender")) && me.equals(m.getString("receiver"))) m.put("read", true);
                    }
                    changed(me, peer);
                    return o;
                case "revoke":
                    revoke(me, in.getString("msgID"));
                    return o;
                case "pin":
                    Set<String> set = pinned.computeIfAbsent(me, k -> new HashSet<String>());
                    if (in.getBooleanValue("pin")) set.add(peer); else set.remove(peer);
                    changed(me, peer);
                    return o;
                case "delete": // the owner's side only: the messages so far, its unread count and pin
                    cleared.computeIfAbsent(me, k -> new HashMap<String, Long>()).put(peer, seq);
                    unreadOf(me).remove(peer);
                    pinned.computeIfAbsent(me, k -> new HashSet<String>()).remove(peer);
                    return o;
                case "conversation":
                    o.put("conversation", conversation(me, peer));
                    return o;
                case "conversations":
                    o.put("conversations", conversations(me));
                    return o;
                case "total":
                    o.put("total", total(me));
                    return o;
                default:
                    throw new BackendServer.Reply(404, "unknown op " + op);
            }
        }
    }

    /** Stores message (its content fields) from sender to receiver; both sides hear of it. */
    private JSONObject send(String sender, String receiver, JSONObject message, long now) {
        JSONObject m = message == null ? new JSONObject() : message.clone();
        m.put("seq", ++seq);
        m.put("msgID", "msg_" + seq);
        m.put("sender", sender);
        m.put("receiver", receiver);
        m.put("timestamp", now / 1000);
        m.put("read", false);
        messages.add(m);
        unreadOf(receiver).merge(sender, 1, Integer::sum);
        event(receiver, "msg", "message", m);
        changed(sender, receiver);
        changed(receiver, sender);
        return m;
    }

    /**
     * A sender can recall any of its own messages here, however old, whereas Tencent Cloud IM by
     * default lets a sender recall a message only within two minutes of sending it.
     */
    private void revoke(String me, String msgID) throws BackendServer.Reply {
        for (JSONObject m : messages) {
            if (m.getString("msgID").equals(msgID) && me.equals(m.getString("sender"))) {
                messages.remove(m);
                String receiver = m.getString("receiver");
                Map<String, Integer> counts = unreadOf(receiver);
                if (!m.getBooleanValue("read") && counts.getOrDefault(me, 0) > 0) counts.merge(me, -1, Integer::sum);
                event(me, "revoke", "msgID", msgID);
                event(receiver, "revoke", "msgID", msgID);
                changed(me, receiver);
                changed(receiver, me);
                return;
            }
        }
        throw new BackendServer.Reply(6017, "message can not be recalled");
    }

    /** Up to count messages between me and peer older than seq before (0: the newest), newest first. */
    private JSONArray history(String me, String peer, int count, long before) {
        JSONArray page = new JSONArray();
        for (int i = messages.size() - 1; i >= 0 && (count <= 0 || page.size() < count); i--) {
            JSONObject m = messages.get(i);
            if (shown(m, me, peer) && (before <= 0 || m.getLongValue("seq") < before)) page.add(m);
        }
        return page;
    }

    /** The owner's conversation with peer, or null when they have exchanged nothing. */
    private JSONObject conversation(String owner, String peer) {
        JSONObject last = null;
        for (JSONObject m : messages) {
            if (shown(m, owner, peer)) last = m;
        }
        if (last == null) return null;
        JSONObject c = new JSONObject();
        c.put("peer", peer);
        c.put("unread", unreadOf(owner).getOrDefault(peer, 0));
        c.put("pinned", pinned.containsKey(owner) && pinned.get(owner).contains(peer));
        c.put("last", last);
        return c;
    }

    /** The owner's conversations: pinned first, then newest first. */
    private JSONArray conversations(String owner) {
        List<String> peers = new ArrayList<String>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JSONObject m = messages.get(i);
            String peer = owner.equals(m.getString("sender")) ? m.getString("receiver")
                    : owner.equals(m.getString("receiver")) ? m.getString("sender") : null;
            if (peer != null && !peers.contains(peer)) peers.add(peer);
        }
        JSONArray list = new JSONArray();
        for (String peer : peers) {
            JSONObject c = conversation(owner, peer);
            if (c != null) list.add(c);
        }
        list.sort((x, y) -> Boolean.compare(((JSONObject) y).getBooleanValue("pinned"), ((JSONObject) x).getBooleanValue("pinned")));
        return list;
    }

    private long total(String owner) {
        long n = 0;
        for (int c : unreadOf(owner).values()) n += c;
        return n;
    }

    /** Tells the owner's app that its conversation with peer changed (with its unread total). */
    private void changed(String owner, String peer) {
        JSONObject c = conversation(owner, peer);
        if (c != null) {
            c.put("total", total(owner));
            event(owner, "conv", "conversation", c);
        }
    }

    private void event(String user, String type, String key, Object value) {
        JSONObject e = new JSONObject();
        e.put("seq", ++seq);
        e.put("to", user);
        e.put("type", type);
        e.put(key, value);
        events.computeIfAbsent(user, k -> new ArrayList<JSONObject>()).add(e);
        notifyAll();
    }

    /** The events of the given users after their last seq; waits up to 1 s for any new event. */
    private JSONObject poll(JSONObject users) throws InterruptedException {
        long start = seq;
        long end = System.currentTimeMillis() + 1000;
        JSONArray found = pending(users);
        for (long left; found.isEmpty() && seq == start && (left = end - System.currentTimeMillis()) > 0; ) {
            wait(left);
            found = pending(users);
        }
        JSONObject o = new JSONObject();
        o.put("events", found);
        return o;
    }

    private JSONArray pending(JSONObject users) {
        JSONArray found = new JSONArray();
        for (String user : users == null ? new HashSet<String>() : users.keySet()) {
            for (JSONObject e : events.getOrDefault(user, new ArrayList<JSONObject>())) {
                if (e.getLongValue("seq") > users.getLongValue(user)) found.add(e);
            }
        }
        return found;
    }

    private Map<String, Integer> unreadOf(String owner) {
        return unread.computeIfAbsent(owner, k -> new HashMap<String, Integer>());
    }

    /** A message between owner and peer that owner has not deleted. */
    private boolean shown(JSONObject m, String owner, String peer) {
        Map<String, Long> gone = cleared.get(owner);
        return between(m, owner, peer) && m.getLongValue("seq") > (gone == null ? 0 : gone.getOrDefault(peer, 0L));
    }

    private static boolean between(JSONObject m, String a, String b) {
        return (a.equals(m.getString("sender")) && b.equals(m.getString("receiver")))
                || (b.equals(m.getString("sender")) && a.equals(m.getString("receiver")));
    }
}
