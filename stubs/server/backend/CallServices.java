// Stand-in for the backend's one-to-one call, speed-match and gift services.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.ok;
import static backend.BackendServer.one;
import static backend.BackendServer.str;

/**
 * Calls are sessions (showid) between a payer and a payee: the payer's coins pay the payee's price
 * per started minute, credited to the payee's points (votes). Call signals travel as "livehandle"
 * custom IM messages sent on behalf of the user who acted: action 0 incoming call, 1 / 3 cancelled,
 * 4 answered (then 15 connected), 8 / 9 hung up; each with the call's type and its chat row's text.
 * A gift costs its price times the count and credits the receiver.
 */
final class CallServices {
    static final int VIDEO_PRICE = 30;
    static final int VOICE_PRICE = 20;
    static final int BALANCE_LOW = 400;
    static final int GIFT_BALANCE_LOW = 1001;

    private final BackendServer s;
    private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>(); // showid -> session
    private final List<JSONObject> gifts = new ArrayList<JSONObject>();
    private final Set<String> introSeen = new HashSet<String>();
    private int nextShowId = 1;

    private CallServices(BackendServer s) {
        this.s = s;
        gift("1", "玫瑰", 10, 0);
        gift("2", "爱心", 50, 0);
        gift("3", "钻戒", 520, 1);
        gift("4", "跑车", 1314, 2);
    }

    static void register(BackendServer s) {
        CallServices c = new CallServices(s);
        s.on("Live.Checklive", false, p -> c.start(str(p, "uid"), str(p, "liveuid"), str(p, "uid"), p));
        s.on("Live.AnchorLaunch", false, p -> c.start(str(p, "uid"), str(p, "touid"), str(p, "touid"), p));
        s.on("Live.getCalling", false, p -> {
            JSONObject o = new JSONObject(true);
            o.put("status", c.session(str(p, "showid"), str(p, "uid")).getIntValue("status"));
            return ok("", one(o));
        });
        s.on("Live.AudienceAccept", false, p -> c.accept(str(p, "uid"), str(p, "showid")));
        s.on("Live.timeCharge", false, p -> c.charge(str(p, "uid"), str(p, "showid")));
        s.on("Live.audienceHang", false, p -> c.hang(str(p, "uid"), str(p, "showid"), false));
        s.on("Live.anchorHang", false, p -> c.hang(str(p, "uid"), str(p, "showid"), "1".equals(str(p, "isend"))));
        s.on("Live.getGiftList", false, p -> {
            JSONArray list = new JSONArray();
            for (JSONObject g : c.gifts) list.add(g.clone());
            JSONArray info = new JSONArray();
            info.add(list);
            return ok("", info);
        });
        s.on("Live.sendGift", false, c::sendGift);
        s.on("Match.getMatchingIntroduction", false, p -> c.introduction(str(p, "uid")));
        s.on("Match.StartSpeedMatch", false, p -> c.startMatch(str(p, "uid"), "2".equals(str(p, "type")) ? 2 : 1));
        s.on("Match.FemaleUserAnswerList", false, p -> c.answerList(str(p, "uid"), str(p, "p")));
        s.on("Match.CloseSpeedMatch", false, p -> {
            s.matching.remove(str(p, "uid"));
            return ok("", new JSONArray());
        });
        for (String stat : new String[]{"chatMateStart", "chatWhiteStart", "chatCancel", "chatUnanswered", "chatAccept"}) {
            s.on("Stat." + stat, false, p -> {
                s.addLog("stat " + stat + " " + str(p, "uid") + " -> " + str(p, "touid"));
                return ok("", new JSONArray());
            });
        }
    }

    /** Shown once per user (status 1), then only on request; lines split by "|". */
    private JSONObject introduction(String uid) {
        JSONObject o = new JSONObject(true);
        o.put("status", introSeen.add(uid) ? 1 : 0);
        o.put("text", "系统为你匹配在线的异性|接通后按对方价格每分钟计费|余额不足时通话自动结束");
        JSONArray avatars = new JSONArray();
        for (JSONObject u : s.users.values()) if (!u.getString("id").equals(uid)) avatars.add(u.getString("avatar"));
        o.put("avatar", avatars);
        return ok("", one(o));
    }

    /**
     * Speed matching of one call type: women must be verified (660), a man needs the coins of one
     * minute with the cheapest candidate (400); the candidates are the free users of the other sex,
     * each to be called in turn (a woman invites, the man pays). None free: the server keeps
     * matching (909088) and the home tab shows it.
     */
    private JSONObject startMatch(String uid, int type) throws BackendServer.Reply {
        JSONObject me = s.users.get(uid);
        boolean woman = me.getIntValue("sex") == 2;
        if (woman && me.getIntValue("isauth") != 1) throw new BackendServer.Reply(660, "速配前请先完成真人认证");
        JSONArray info = new JSONArray();
        int cheapest = Integer.MAX_VALUE;
        for (JSONObject u : s.users.values()) {
            int sex = u.getIntValue("sex");
            if (sex == 0 || sex == me.getIntValue("sex") || busy(u.getString("id"))) continue;
            JSONObject bean = new JSONObject(true);
            bean.put("id", u.getString("id"));
            bean.put("avatar", u.getString("avatar"));
            bean.put("user_nicename", u.getString("user_nickname"));
            bean.put("level_anchor", u.getIntValue("level"));
            bean.put("isanchors", !woman);
            info.add(bean);
            cheapest = Math.min(cheapest, price(u, type));
        }
        if (info.isEmpty()) cheapest = type == 1 ? VIDEO_PRICE : VOICE_PRICE;
        if (!woman && me.getIntValue("coin") < cheapest) {
            throw new BackendServer.Reply(BALANCE_LOW, "余额不足，请先充值");
        }
        if (info.isEmpty()) {
            JSONObject status = new JSONObject(true);
            status.put("voice", type == 2 ? "1" : "0");
            status.put("video", type == 1 ? "1" : "0");
            s.matching.put(uid, status);
            throw new BackendServer.Reply(909088, "正在为你匹配，请稍候");
        }
        return ok("", info);
    }

    /** For women: the free men the server is matching (waiting to be answered), one page. */
    private JSONObject answerList(String uid, String p) throws BackendServer.Reply {
        if (s.users.get(uid).getIntValue("sex") != 2) throw new BackendServer.Reply(1001, "仅限女用户");
        List<JSONObject> waiting = new ArrayList<JSONObject>();
        for (Map.Entry<String, JSONObject> e : s.matching.entrySet()) {
            JSONObject u = s.users.get(e.getKey());
            if (u == null || u.getIntValue("sex") != 1 || busy(e.getKey())) continue;
            JSONObject item = BackendServer.publicUser(u);
            item.put("type", "1".equals(e.getValue().getString("video")) ? 1 : 2);
            waiting.add(item);
        }
        int page = p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
        JSONArray result = new JSONArray();
        int size = BackendServer.PAGE_SIZE;
        for (int i = (page - 1) * size; i < Math.min(waiting.size(), page * size); i++) result.add(waiting.get(i));
        JSONObject o = new JSONObject(true);
        o.put("result", result);
        return ok("", one(o));
    }

    private boolean busy(String uid) {
        for (JSONObject other : sessions.values()) {
            if (other.getIntValue("status") < 2 && (other.getString("caller").equals(uid) || other.getString("callee").equals(uid))) {
                return true;
            }
        }
        return false;
    }

    private void gift(String id, String name, int coin, int type) {
        JSONObject g = new JSONObject(true);
        g.put("id", id);
        g.put("giftname", name);
        g.put("gifticon", "");
        g.put("needcoin", String.valueOf(coin));
        g.put("type", type);
        gifts.add(g);
    }

    /** The payee's price per minute of this call type (1 video, 2 voice). */
    private static int price(JSONObject payee, int type) {
        String key = type == 1 ? "video_value" : "voice_value";
        return payee.containsKey(key) ? payee.getIntValue(key) : type == 1 ? VIDEO_PRICE : VOICE_PRICE;
    }

    private JSONObject start(String uid, String toUid, String payerId, Map<String, String> p) throws BackendServer.Reply {
        JSONObject to = s.users.get(toUid);
        if (to == null || toUid.equals(uid)) throw new BackendServer.Reply(1001, "用户不存在");
        int type = "2".equals(str(p, "type")) ? 2 : 1;
        String payeeId = payerId.equals(uid) ? toUid : uid;
        int price = price(s.users.get(payeeId), type);
        if (s.users.get(payerId).getIntValue("coin") < price) {
            throw new BackendServer.Reply(BALANCE_LOW, payerId.equals(uid) ? "余额不足，请先充值" : "对方余额不足");
        }
        if (busy(toUid)) throw new BackendServer.Reply(1002, "对方忙，请稍后再试");
        JSONObject session = new JSONObject(true);
        String showid = String.valueOf(nextShowId++);
        session.put("showid", showid);
        session.put("caller", uid);
        session.put("callee", toUid);
        session.put("payer", payerId);
        session.put("payee", payeeId);
        session.put("type", type);
        session.put("total", price);
        session.put("status", 0);
        session.put("answertotal", 0);
        session.put("gifttotal", 0);
        sessions.put(showid, session);
        JSONObject me = s.users.get(uid);
        JSONObject signal = signal(0, session, uid);
        signal.put("total", String.valueOf(price));
        signal.put("isanchor", payeeId.equals(toUid) ? 1 : 0);
        signal.put("avatar", me.getString("avatar_thumb"));
        signal.put("user_nickname", me.getString("user_nickname"));
        send(uid, toUid, signal);
        s.addLog("call " + showid + " " + uid + " -> " + toUid + " type " + type + " price " + price);
        JSONObject o = new JSONObject(true);
        o.put("showid", showid);
        o.put("type", type);
        o.put("total", String.valueOf(price));
        return ok("", one(o));
    }

    /** The session, if uid takes part in it. */
    private JSONObject session(String showid, String uid) throws BackendServer.Reply {
        JSONObject session = sessions.get(showid);
        if (session == null || !(uid.equals(session.getString("caller")) || uid.equals(session.getString("callee")))) {
            throw new BackendServer.Reply(1003, "通话不存在");
        }
        return session;
    }

    private JSONObject accept(String uid, String showid) throws BackendServer.Reply {
        JSONObject session = session(showid, uid);
        if (!uid.equals(session.getString("callee")) || session.getIntValue("status") != 0) {
            throw new BackendServer.Reply(1004, "通话已结束");
        }
        session.put("status", 1);
        session.put("started", s.now());
        send(uid, session.getString("caller"), signal(4, session, uid));
        send(uid, session.getString("caller"), signal(15, session, uid));
        s.matching.remove(uid);
        s.matching.remove(session.getString("caller"));
        s.addLog("call " + showid + " accepted");
        return ok("", one(session.clone()));
    }

    /** One minute of a connected call: the payer pays the price, the payee's points get it. */
    private JSONObject charge(String uid, String showid) throws BackendServer.Reply {
        JSONObject session = session(showid, uid);
        if (session.getIntValue("status") != 1 || !uid.equals(session.getString("payer"))) {
            throw new BackendServer.Reply(1004, "通话已结束");
        }
        JSONObject payer = s.users.get(uid);
        int price = session.getIntValue("total");
        int coin = payer.getIntValue("coin");
        if (coin < price) {
            end(session, uid);
            throw new BackendServer.Reply(1005, "余额不足，通话已结束");
        }
        coin -= price;
        payer.put("coin", String.valueOf(coin));
        JSONObject payee = s.users.get(session.getString("payee"));
        payee.put("votes", String.valueOf(payee.getIntValue("votes") + price));
        session.put("answertotal", session.getIntValue("answertotal") + price);
        s.addLog("charge " + showid + " " + uid + " -" + price + " coin " + coin);
        JSONObject o = new JSONObject(true);
        o.put("coin", String.valueOf(coin));
        o.put("level", payer.getIntValue("level"));
        o.put("istips", coin < price ? 1 : 0);
        o.put("tips", coin < price ? "余额不足一分钟，请及时充值" : "");
        return ok("", one(o));
    }

    /** Ends the call if it still runs; settle asks for the payee's settlement of it. */
    private JSONObject hang(String uid, String showid, boolean settle) throws BackendServer.Reply {
        JSONObject session = session(showid, uid);
        if (session.getIntValue("status") < 2) end(session, uid);
        if (!settle) return ok("", new JSONArray());
        JSONObject o = new JSONObject(true);
        o.put("length", length(session));
        o.put("answertotal", session.getString("answertotal"));
        o.put("gifttotal", session.getString("gifttotal"));
        return ok("", one(o));
    }

    /** Ends the session and tells the other side: cancelled before the answer, hung up after. */
    private void end(JSONObject session, String by) {
        boolean connected = session.getIntValue("status") == 1;
        session.put("status", 2);
        if (connected) session.put("length", (s.now() - session.getLongValue("started")) / 1000);
        boolean caller = by.equals(session.getString("caller"));
        String peer = caller ? session.getString("callee") : session.getString("caller");
        send(by, peer, signal(connected ? (caller ? 8 : 9) : (caller ? 1 : 3), session, by));
        s.addLog("call " + session.getString("showid") + " ended by " + by);
    }

    private JSONObject sendGift(Map<String, String> p) throws BackendServer.Reply {
        String uid = str(p, "uid"), toUid = str(p, "liveuid");
        JSONObject to = s.users.get(toUid);
        if (to == null || toUid.equals(uid)) throw new BackendServer.Reply(1003, "用户不存在");
        JSONObject gift = null;
        for (JSONObject g : gifts) if (g.getString("id").equals(str(p, "giftid"))) gift = g;
        if (gift == null) throw new BackendServer.Reply(1006, "礼物不存在");
        int count = str(p, "giftcount").isEmpty() ? 1 : Integer.parseInt(str(p, "giftcount"));
        if (count < 1) throw new BackendServer.Reply(1007, "数量错误");
        int cost = gift.getIntValue("needcoin") * count;
        JSONObject me = s.users.get(uid);
        int coin = me.getIntValue("coin");
        if (coin < cost) throw new BackendServer.Reply(GIFT_BALANCE_LOW, "余额不足，请先充值");
        me.put("coin", String.valueOf(coin - cost));
        to.put("votes", String.valueOf(to.getIntValue("votes") + cost));
        // A gift reaches the receiver's chat, and in a call the call screen, as a "sendgift" message.
        JSONObject data = new JSONObject(true);
        data.put("method", "sendgift");
        data.put("uid", uid);
        data.put("giftid", gift.getString("id"));
        data.put("giftname", gift.getString("giftname"));
        data.put("gifticon", gift.getString("gifticon"));
        data.put("giftcount", count);
        JSONObject session = sessions.get(str(p, "showid"));
        if (session != null && session.getIntValue("status") == 1 && toUid.equals(session.getString("payee"))) {
            session.put("gifttotal", session.getIntValue("gifttotal") + cost);
            data.put("showid", session.getString("showid"));
        }
        send(uid, toUid, data);
        s.addLog("gift " + uid + " -> " + toUid + " " + gift.getString("giftname") + " x" + count);
        JSONObject o = new JSONObject(true);
        o.put("coin", String.valueOf(coin - cost));
        return ok("", one(o));
    }

    /** A call signal sent by the user who acted, with the call type and the text the chat's call row shows. */
    private JSONObject signal(int action, JSONObject session, String by) {
        JSONObject o = new JSONObject(true);
        o.put("method", "livehandle");
        o.put("action", action);
        o.put("showid", session.getString("showid"));
        o.put("type", session.getIntValue("type"));
        String name = s.users.get(by).getString("user_nickname"), call = session.getIntValue("type") == 1 ? "视频通话" : "语音通话";
        String[] done = {"发起了", "取消了", "", "拒绝了", "接听了"}; // 0 called, 1 / 3 cancelled by caller / callee, 4 answered
        o.put("content", action < done.length ? name + done[action] + call : action == 15 ? call + "已接通" : "通话时长：" + length(session));
        return o;
    }

    /** The connected call's length, mm:ss. */
    private static String length(JSONObject session) {
        long seconds = session.getLongValue("length");
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The server's IM send on behalf of from (the IM service of this server). */
    private void send(String from, String to, JSONObject data) {
        ImServices.sendCustom(s, from, to, data.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
