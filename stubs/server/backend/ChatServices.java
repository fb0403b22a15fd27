// Stand-in for the app's backend: the chat services (send check, IM user profiles, system notices, reports).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Im.CheckIm lets a message through when the sender can pay the config's "im_coin" per message (coins
 * are taken), else code 900; Im.GetImUserInfo answers the peers' public profiles and the banner slides; Message.GetList the
 * system notices, newest first; Im.GoReport keeps a report (type and text required; its pictures' keys stored as their URLs); Fans.GetFansList
 * the close friends (mutual follows).
 */
public final class ChatServices {
    private static final Map<BackendServer, ChatServices> BY_SERVER = new WeakHashMap<BackendServer, ChatServices>();
    private final BackendServer s;
    private final List<JSONObject> notices = new ArrayList<JSONObject>();
    private final List<JSONObject> reports = new ArrayList<JSONObject>();

    private ChatServices(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        ChatServices c = new ChatServices(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, c);
        }
        s.config().put("im_coin", "0");
        s.on("Im.CheckIm", false, p -> c.checkIm(BackendServer.str(p, "uid"), BackendServer.str(p, "touid")));
        s.on("Im.GetImUserInfo", false, p -> c.imUsers(BackendServer.str(p, "uids")));
        s.on("Message.GetList", false, p -> c.notices(BackendServer.str(p, "p")));
        s.on("Im.GoReport", false, p -> c.report(BackendServer.str(p, "uid"), BackendServer.str(p, "touid"),
                BackendServer.str(p, "type_text"), BackendServer.str(p, "content"), BackendServer.str(p, "image")));
        s.on("Fans.GetFansList", false, p -> c.closeFriends(BackendServer.str(p, "uid"), BackendServer.str(p, "p")));
    }

    private JSONObject checkIm(String uid, String touid) throws BackendServer.Reply {
        if (isService(touid)) return BackendServer.ok("", new JSONArray());
        if (!s.users.containsKey(touid) || touid.equals(uid)) throw new BackendServer.Reply(1001, "用户不存在");
        JSONObject me = s.users.get(uid);
        long price = s.config().getLongValue("im_coin");
        long coin = me.getLongValue("coin");
        if (coin < price) throw new BackendServer.Reply(900, "余额不足，请充值后再发消息");
        me.put("coin", String.valueOf(coin - price));
        return BackendServer.ok("", new JSONArray());
    }

    private JSONObject imUsers(String uids) {
        JSONArray list = new JSONArray();
        for (String id : uids.split(",")) {
            JSONObject u = s.users.get(id.trim());
            if (u != null) list.add(BackendServer.publicUser(u));
        }
        JSONObject o = new JSONObject(true);
        o.put("list", list);
        o.put("slide", PostServices.slides(s));
        return BackendServer.ok("", BackendServer.one(o));
    }

    /** uid's close friends: the users uid and they follow each other, latest friends first. */
    private JSONObject closeFriends(String uid, String p) {
        Map<String, Long> mine = s.follows.containsKey(uid) ? s.follows.get(uid) : new HashMap<String, Long>();
        List<Object[]> friends = new ArrayList<Object[]>();
        for (Map.Entry<String, Long> e : mine.entrySet()) {
            Map<String, Long> theirs = s.follows.get(e.getKey());
            if (theirs == null || !theirs.containsKey(uid) || !s.users.containsKey(e.getKey())) continue;
            friends.add(new Object[]{e.getKey(), Math.max(e.getValue(), theirs.get(uid))});
        }
        friends.sort((x, y) -> Long.compare((Long) y[1], (Long) x[1]));
        int page = p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
        Map<String, String> remarks = s.remarks.get(uid);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * BackendServer.PAGE_SIZE; i < Math.min(friends.size(), page * BackendServer.PAGE_SIZE); i++) {
            String id = (String) friends.get(i)[0];
            JSONObject u = BackendServer.publicUser(s.users.get(id));
            u.put("isattent", 1);
            u.put("u2t", 1);
            u.put("is_hufen", 1);
            u.put("isblack", 0);
            u.put("remarks", remarks != null && remarks.containsKey(id) ? remarks.get(id) : "");
            list.add(u);
        }
        JSONObject o = new JSONObject(true);
        o.put("list", list);
        return BackendServer.ok("", BackendServer.one(o));
    }

    private JSONObject notices(String p) {
        int page = p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
        JSONArray info = new JSONArray();
        for (int i = notices.size() - 1 - (page - 1) * BackendServer.PAGE_SIZE, n = 0;
             i >= 0 && n < BackendServer.PAGE_SIZE; i--, n++) {
            info.add(notices.get(i).clone());
        }
        return BackendServer.ok("", info);
    }

    private JSONObject report(String uid, String touid, String type, String content, String image) throws BackendServer.Reply {
        if (!s.users.containsKey(touid)) throw new BackendServer.Reply(1001, "用户不存在");
        if (type.isEmpty()) throw new BackendServer.Reply(1002, "请选择举报类型");
        if (content.isEmpty()) throw new BackendServer.Reply(1003, "请填写举报内容");
        JSONObject r = new JSONObject(true);
        r.put("uid", uid);
        r.put("touid", touid);
        r.put("type", type);
        r.put("content", content);
        // The pictures come as storage keys joined with "|"; the report keeps their URLs.
        List<String> urls = new ArrayList<String>();
        for (String key : image.split("\\|")) {
            if (!key.isEmpty()) urls.add(key.startsWith("http") ? key : "http://127.0.0.1:" + s.port() + "/files/" + key);
        }
        r.put("image", String.join("|", urls));
        reports.add(r);
        s.addLog("report " + uid + " -> " + touid + ": " + type);
        return BackendServer.ok("举报成功", BackendServer.one(r.clone()));
    }

    /** The chat services of server (tests: notices, reports). */
    public static ChatServices of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    /** The reports received, oldest first (copies). */
    public List<JSONObject> reports() {
        synchronized (s) {
            List<JSONObject> copy = new ArrayList<JSONObject>();
            for (JSONObject r : reports) copy.add(r.clone());
            return copy;
        }
    }

    /** Adds a system notice, as the operators would; returns its id. */
    public String addNotice(String content) {
        synchronized (s) {
        JSONObject n = new JSONObject(true);
        n.put("id", String.valueOf(notices.size() + 1));
        n.put("content", content);
        n.put("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date(s.now())));
        notices.add(n);
        return n.getString("id");
        }
    }

    private static boolean isService(String uid) {
        return "admin".equals(uid) || uid.startsWith("dsp_admin_");
    }
}
