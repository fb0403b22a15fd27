// Stand-in for the backend's settings services: switches, prices, greetings, feedback, help articles.
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.one;
import static backend.BackendServer.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's answering and do-not-disturb switches and prices live on the stored user (so
 * User.getBaseInfo gives them back); greetings, feedback and cancellation requests are kept here.
 * Prices are set by women only, a step at a time between the bounds of their kind.
 */
final class SettingsServices {
    static final int MAX_TEXT_GREETINGS = 5;
    static final int MAX_TEXT_LENGTH = 30;
    static final int MAX_IMAGE_GREETINGS = 6;
    /** kind -> {title, min, max, interval, default, unit}. */
    static final Map<String, Object[]> FEES = new HashMap<String, Object[]>();

    static {
        FEES.put("video", new Object[]{"视频接听收费", 100, 1000, 50, 200, "分钟"});
        FEES.put("voice", new Object[]{"语音接听收费", 50, 500, 10, 100, "分钟"});
        FEES.put("text", new Object[]{"私信收费", 0, 50, 5, 10, "条"});
    }

    private final BackendServer server;
    private final Map<String, List<JSONObject>> greetings = new HashMap<String, List<JSONObject>>(); // uid -> greetings
    private int nextGreetingId = 1;

    private SettingsServices(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer s) {
        SettingsServices f = new SettingsServices(s);
        s.on("User.setDisturbSwitch", false, p -> f.setSwitch(p, "isdisturb"));
        s.on("User.setVideoSwitch", false, p -> f.setSwitch(p, "isvideo"));
        s.on("User.setVoiceSwitch", false, p -> f.setSwitch(p, "isvoice"));
        s.on("User.ObtainFeeConfig", false, f::feeConfig);
        s.on("User.setVideoValue", false, p -> f.setPrice(p, "video"));
        s.on("User.setVoiceValue", false, p -> f.setPrice(p, "voice"));
        s.on("User.setTextValue", false, p -> f.setPrice(p, "text"));
        s.on("User.GreetingList", false, p -> ok("", one(f.greetingData(str(p, "uid")))));
        s.on("User.GreetingText", false, f::addText);
        s.on("User.GreetingImage", false, f::addImages);
        s.on("User.DeleteGreeting", false, f::deleteGreeting);
        s.on("Home.SetFeedback", false, f::feedback);
        s.on("User.SetUserLogout", false, f::requestCancellation);
        s.on("Home.getArticleList", false, p -> ok("", one(f.articles())));
    }

    private JSONObject setSwitch(Map<String, String> p, String key) throws BackendServer.Reply {
        String value = str(p, key);
        if (!value.equals("0") && !value.equals("1")) throw new BackendServer.Reply(1001, "参数错误");
        server.users.get(str(p, "uid")).put(key, Integer.parseInt(value));
        return ok("设置成功", new JSONArray());
    }

    private JSONObject woman(Map<String, String> p) throws BackendServer.Reply {
        JSONObject u = server.users.get(str(p, "uid"));
        if (u.getIntValue("sex") != 2) throw new BackendServer.Reply(1002, "仅女性用户可设置收费");
        return u;
    }

    private static int price(JSONObject u, String kind) {
        Object[] fee = FEES.get(kind);
        return u.containsKey(kind + "_value") ? u.getIntValue(kind + "_value") : (Integer) fee[4];
    }

    private JSONObject feeConfig(Map<String, String> p) throws BackendServer.Reply {
        JSONObject u = woman(p);
        JSONObject all = new JSONObject(true);
        for (String kind : new String[]{"video", "voice", "text"}) {
            Object[] fee = FEES.get(kind);
            JSONObject range = new JSONObject(true);
            range.put("min", fee[1]);
            range.put("max", fee[2]);
            JSONObject bean = new JSONObject(true);
            bean.put("title", fee[0]);
            bean.put("range", range);
            bean.put("interval", fee[3]);
            bean.put("value", price(u, kind));
            bean.put("sumlenth", "");
            bean.put("describe", "收费范围" + fee[1] + "-" + fee[2] + server.config().getString("coin_name") + "/" + fee[5]
                    + "|每次调整" + fee[3]);
            bean.put("tipvalue", "0");
            all.put(kind, bean);
        }
        return ok("", one(all));
    }

    private JSONObject setPrice(Map<String, String> p, String kind) throws BackendServer.Reply {
        JSONObject u = woman(p);
        Object[] fee = FEES.get(kind);
        int min = (Integer) fee[1], max = (Integer) fee[2], interval = (Integer) fee[3];
        int value;
        try {
            value = Integer.parseInt(str(p, "value"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Reply(1001, "请输入正确的价格");
        }
        if (value < min || value > max) throw new BackendServer.Reply(1003, "价格需在" + min + "到" + max + "之间");
        if ((value - min) % interval != 0) throw new BackendServer.Reply(1004, "价格需按" + interval + "调整");
        u.put(kind + "_value", value);
        return ok("设置成功", new JSONArray());
    }

    private List<JSONObject> greetingsOf(String uid) {
        List<JSONObject> list = greetings.get(uid);
        if (list == null) greetings.put(uid, list = new ArrayList<JSONObject>());
        return list;
    }

    private List<JSONObject> ofType(String uid, String type) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject g : greetingsOf(uid)) {
            if (g.getString("type").equals(type)) found.add(g);
        }
        return found;
    }

    /** The GreetingDataBean: texts, images; textshow while more texts fit, imageshow the image cap. */
    private JSONObject greetingData(String uid) {
        List<JSONObject> texts = ofType(uid, "1"), images = ofType(uid, "3");
        JSONObject o = new JSONObject(true);
        o.put("text", new JSONArray(new ArrayList<Object>(texts)));
        o.put("voice", new JSONArray());
        o.put("image", new JSONArray(new ArrayList<Object>(images)));
        o.put("textshow", texts.size() < MAX_TEXT_GREETINGS);
        o.put("voiceshow", false);
        o.put("imageshow", MAX_IMAGE_GREETINGS);
        return o;
    }

    private JSONObject greeting(String uid, String type, String content) {
        JSONObject g = new JSONObject(true);
        g.put("id", String.valueOf(nextGreetingId++));
        g.put("uid", uid);
        g.put("type", type);
        g.put("content", content);
        g.put("remarks", "");
        g.put("status", 1);
        g.put("createtime", String.valueOf(server.now() / 1000));
        greetingsOf(uid).add(g);
        return g;
    }

    private JSONObject addText(Map<String, String> p) throws BackendServer.Reply {
        String uid = str(p, "uid"), content = str(p, "content");
        if (content.isEmpty()) throw new BackendServer.Reply(1001, "招呼内容不能为空");
        if (content.length() > MAX_TEXT_LENGTH) throw new BackendServer.Reply(1002, "招呼最多" + MAX_TEXT_LENGTH + "个字");
        if (ofType(uid, "1").size() >= MAX_TEXT_GREETINGS) throw new BackendServer.Reply(1003, "文字招呼已达上限");
        greeting(uid, "1", content);
        return ok("添加成功", new JSONArray());
    }

    private JSONObject addImages(Map<String, String> p) throws BackendServer.Reply {
        String uid = str(p, "uid");
        List<String> names = new ArrayList<String>();
        for (String name : str(p, "image").split(",")) {
            if (!name.trim().isEmpty()) names.add(name.trim());
        }
        if (names.isEmpty()) throw new BackendServer.Reply(1001, "请选择图片");
        if (ofType(uid, "3").size() + names.size() > MAX_IMAGE_GREETINGS) {
            throw new BackendServer.Reply(1003, "图片招呼最多" + MAX_IMAGE_GREETINGS + "张");
        }
        for (String name : names) {
            greeting(uid, "3", name.startsWith("http") ? name : "http://127.0.0.1:" + server.port() + "/files/" + name);
        }
        return ok("上传成功", new JSONArray());
    }

    private JSONObject deleteGreeting(Map<String, String> p) throws BackendServer.Reply {
        List<JSONObject> list = greetingsOf(str(p, "uid"));
        for (JSONObject g : list) {
            if (g.getString("id").equals(str(p, "id"))) {
                list.remove(g);
                return ok("删除成功", new JSONArray());
            }
        }
        throw new BackendServer.Reply(1001, "招呼不存在");
    }

    private JSONObject feedback(Map<String, String> p) throws BackendServer.Reply {
        String content = str(p, "content");
        if (content.isEmpty()) throw new BackendServer.Reply(1001, "请输入反馈内容");
        server.addLog("feedback " + str(p, "uid") + ": " + content);
        return ok("反馈成功", new JSONArray());
    }

    private JSONObject requestCancellation(Map<String, String> p) throws BackendServer.Reply {
        String content = str(p, "content");
        JSONObject u = server.users.get(str(p, "uid"));
        if (content.isEmpty()) throw new BackendServer.Reply(1001, "请输入注销原因");
        if (u.getIntValue("logout_pending") == 1) throw new BackendServer.Reply(1002, "注销申请审核中");
        u.put("logout_pending", 1);
        server.addLog("cancellation " + str(p, "uid") + ": " + content);
        return ok("注销申请已提交，等待审核", new JSONArray());
    }

    /** The help page: FAQ sections of articles, and the service contacts from the config. */
    private JSONObject articles() {
        String[][][] sections = {
                {{"账号问题"}, {"1", "如何修改资料"}, {"2", "如何注销账号"}},
                {{"充值与收益"}, {"3", "充值未到账怎么办"}, {"4", "如何提现"}}};
        JSONArray article = new JSONArray();
        for (String[][] section : sections) {
            JSONArray list = new JSONArray();
            for (int i = 1; i < section.length; i++) {
                JSONObject item = new JSONObject(true);
                item.put("id", section[i][0]);
                item.put("post_title", section[i][1]);
                list.add(item);
            }
            JSONObject s = new JSONObject(true);
            s.put("title", section[0][0]);
            s.put("list", list);
            article.add(s);
        }
        JSONObject conf = new JSONObject(true);
        for (String key : new String[]{"gf_url", "kefu_id", "qiye_id", "wx_opend_id"}) {
            conf.put(key, server.config().getString(key));
        }
        JSONObject o = new JSONObject(true);
        o.put("article", article);
        o.put("conf", conf);
        return o;
    }
}
