// Stand-in for the backend's profile services: user home, follows and fans, blocks, remarks, hearts received, video call records.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Who follows, blocks and renames whom, each user seeing the others through its own follows,
 * blocks and remarks. Blocking ends the follows both ways; no one follows across a block.
 */
final class ProfileServices {
    /** How many pictures of the newest posts a user's home page shows. */
    static final int LATEST_PICTURES = 4;
    private final BackendServer s;

    private ProfileServices(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        ProfileServices p = new ProfileServices(s);
        s.on("User.GetUserHome", false, q -> p.userHome(BackendServer.str(q, "uid"), BackendServer.str(q, "touid")));
        s.on("User.setAttent", false, q -> p.setAttent(BackendServer.str(q, "uid"), BackendServer.str(q, "touid")));
        s.on("User.GetFollowsList", false, q -> p.followList(BackendServer.str(q, "uid"), BackendServer.str(q, "touid"), BackendServer.str(q, "p")));
        s.on("User.GetFansList", false, q -> p.fansList(BackendServer.str(q, "uid"), BackendServer.str(q, "touid"), BackendServer.str(q, "p")));
        s.on("User.setBlack", false, q -> p.setBlack(BackendServer.str(q, "uid"), BackendServer.str(q, "touid")));
        s.on("User.getBlackList", false, q -> p.blackList(BackendServer.str(q, "uid")));
        s.on("Im.SetRemarks", false, q -> p.setRemarks(BackendServer.str(q, "uid"), BackendServer.str(q, "touid"), BackendServer.str(q, "nikcname")));
        s.on("Fans.GetBeckoningList", false, q -> p.beckoningList(BackendServer.str(q, "uid"), BackendServer.str(q, "p")));
        s.on("Live.VideoRecording", false, q -> p.videoRecording(BackendServer.str(q, "uid"), BackendServer.str(q, "p")));
    }

    private JSONObject target(String touid) throws BackendServer.Reply {
        JSONObject u = s.users.get(touid);
        if (u == null) throw new BackendServer.Reply(1001, "用户不存在");
        return u;
    }

    private JSONObject userHome(String uid, String touid) throws BackendServer.Reply {
        JSONObject home = seenBy(uid, target(touid));
        home.put("photos_list", ProfileEditServices.wall(s, touid));
        home.put("photo", ProfileEditServices.album(s, uid, touid));
        home.put("new_dynamics", PostServices.latestPictures(s, touid, LATEST_PICTURES));
        if (!home.containsKey("last_online_time")) home.put("last_online_time", "");
        return BackendServer.ok("", BackendServer.one(home));
    }

    private JSONObject setAttent(String uid, String touid) throws BackendServer.Reply {
        target(touid);
        if (touid.equals(uid)) throw new BackendServer.Reply(1002, "不能关注自己");
        Map<String, Long> mine = map(s.follows, uid);
        int isattent;
        if (mine.remove(touid) != null) {
            isattent = 0;
        } else {
            if (blocked(uid, touid)) throw new BackendServer.Reply(1003, "对方已被拉黑，无法关注");
            if (blocked(touid, uid)) throw new BackendServer.Reply(1004, "对方已将你拉黑，无法关注");
            mine.put(touid, s.now());
            isattent = 1;
        }
        count(uid);
        count(touid);
        s.addLog("follow " + uid + " -> " + touid + " " + isattent);
        JSONObject o = new JSONObject(true);
        o.put("isattent", isattent);
        return BackendServer.ok(isattent == 1 ? "关注成功" : "已取消关注", BackendServer.one(o));
    }

    private JSONObject followList(String uid, String touid, String p) throws BackendServer.Reply {
        target(touid);
        List<String> ids = new ArrayList<String>(map(s.follows, touid).keySet());
        Collections.reverse(ids);
        return page(uid, ids, p, null);
    }

    private JSONObject fansList(String uid, String touid, String p) throws BackendServer.Reply {
        target(touid);
        List<Object[]> fans = new ArrayList<Object[]>();
        for (Map.Entry<String, Map<String, Long>> e : s.follows.entrySet()) {
            Long when = e.getValue().get(touid);
            if (when != null) fans.add(new Object[]{e.getKey(), when});
        }
        fans.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        List<String> ids = new ArrayList<String>();
        for (Object[] f : fans) ids.add((String) f[0]);
        return page(uid, ids, p, null);
    }

    private JSONObject setBlack(String uid, String touid) throws BackendServer.Reply {
        target(touid);
        if (touid.equals(uid)) throw new BackendServer.Reply(1002, "不能拉黑自己");
        Set<String> mine = s.blacks.get(uid);
        if (mine == null) s.blacks.put(uid, mine = new LinkedHashSet<String>());
        int isblack;
        if (mine.remove(touid)) {
            isblack = 0;
        } else {
            mine.add(touid);
            map(s.follows, uid).remove(touid);
            map(s.follows, touid).remove(uid);
            count(uid);
            count(touid);
            isblack = 1;
        }
        s.addLog("black " + uid + " -> " + touid + " " + isblack);
        JSONObject o = new JSONObject(true);
        o.put("isblack", isblack);
        return BackendServer.ok(isblack == 1 ? "已拉黑" : "已解除拉黑", BackendServer.one(o));
    }

    private JSONObject blackList(String uid) {
        List<String> ids = new ArrayList<String>();
        if (s.blacks.containsKey(uid)) ids.addAll(s.blacks.get(uid));
        Collections.reverse(ids);
        JSONArray info = new JSONArray();
        for (String id : ids) info.add(seenBy(uid, s.users.get(id)));
        return BackendServer.ok("", info);
    }

    private JSONObject setRemarks(String uid, String touid, String name) throws BackendServer.Reply {
        target(touid);
        if (touid.equals(uid)) throw new BackendServer.Reply(1002, "不能给自己设置备注");
        if (name.length() > 20) throw new BackendServer.Reply(1005, "备注不能超过20个字");
        Map<String, String> mine = s.remarks.get(uid);
        if (mine == null) s.remarks.put(uid, mine = new HashMap<String, String>());
        if (name.isEmpty()) mine.remove(touid);
        else mine.put(touid, name);
        return BackendServer.ok("备注已保存", new JSONArray());
    }

    /** The users who sent uid a heart, newest users first, without those uid blocked. */
    private JSONObject beckoningList(String uid, String p) {
        List<String> ids = new ArrayList<String>();
        for (Map.Entry<String, Set<String>> e : s.beckons.entrySet()) {
            if (e.getValue().contains(uid) && !blocked(uid, e.getKey()) && s.users.containsKey(e.getKey())) ids.add(e.getKey());
        }
        ids.sort((a, b) -> Integer.compare(Integer.parseInt(b), Integer.parseInt(a)));
        return page(uid, ids, p, null);
    }

    /** uid's video calls, newest first: the other party, the length (mm:ss) and when. */
    private JSONObject videoRecording(String uid, String p) {
        List<String> ids = new ArrayList<String>();
        List<JSONObject> calls = new ArrayList<JSONObject>();
        for (int i = s.videoCalls.size() - 1; i >= 0; i--) {
            JSONObject call = s.videoCalls.get(i);
            String other = uid.equals(call.getString("uid")) ? call.getString("touid")
                    : uid.equals(call.getString("touid")) ? call.getString("uid") : null;
            if (other == null || !s.users.containsKey(other)) continue;
            ids.add(other);
            calls.add(call);
        }
        return page(uid, ids, p, calls);
    }

    /** One page of these users as uid sees them; with calls, each row also carries its call's length and time. */
    private JSONObject page(String uid, List<String> ids, String p, List<JSONObject> calls) {
        int page = p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
        JSONArray info = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (int i = (page - 1) * BackendServer.PAGE_SIZE; i < Math.min(ids.size(), page * BackendServer.PAGE_SIZE); i++) {
            JSONObject item = seenBy(uid, s.users.get(ids.get(i)));
            if (calls != null) {
                int length = calls.get(i).getIntValue("length");
                item.put("length", String.format(Locale.ROOT, "%02d:%02d", length / 60, length % 60));
                item.put("addtime", format.format(new Date(calls.get(i).getLongValue("addtime"))));
            }
            info.add(item);
        }
        return BackendServer.ok("", info);
    }

    /** What uid sees of user u: the public fields, its follow and block state towards u, its remark on u. */
    private JSONObject seenBy(String uid, JSONObject u) {
        JSONObject item = BackendServer.publicUser(u);
        String id = u.getString("id");
        int following = map(s.follows, uid).containsKey(id) ? 1 : 0;
        item.put("isattent", following);
        item.put("u2t", following);
        item.put("is_hufen", following == 1 && map(s.follows, id).containsKey(uid) ? 1 : 0);
        item.put("isblack", blocked(uid, id) ? 1 : 0);
        Map<String, String> mine = s.remarks.get(uid);
        item.put("remarks", mine != null && mine.containsKey(id) ? mine.get(id) : "");
        return item;
    }

    private boolean blocked(String uid, String touid) {
        Set<String> b = s.blacks.get(uid);
        return b != null && b.contains(touid);
    }

    /** Keeps the stored user's follows and fans counts in step with the follows. */
    private void count(String uid) {
        int fans = 0;
        for (Map<String, Long> f : s.follows.values()) if (f.containsKey(uid)) fans++;
        s.users.get(uid).put("follows", map(s.follows, uid).size());
        s.users.get(uid).put("fans", fans);
    }

    private static Map<String, Long> map(Map<String, Map<String, Long>> all, String uid) {
        Map<String, Long> m = all.get(uid);
        if (m == null) all.put(uid, m = new LinkedHashMap<String, Long>());
        return m;
    }
}
