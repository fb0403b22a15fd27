// Stand-in for the app's backend (in-memory, JDK HttpServer + fastjson); used by the start command and the tests.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers {@code /appapi/?service=Name.method&...} with {@code {"code":..,"msg":..,"info":[..]}}.
 * A login code "SMS" is only written to {@link #log()} (and System.out) as {@code SMS to <mobile>: <code>}.
 * Each area's services live in their own class in this package, registered from the constructor.
 */
public class BackendServer {
    static final int CODE_RESEND_MS = 60 * 1000;
    static final int CODE_VALID_MS = 5 * 60 * 1000;
    public static final long TOKEN_VALID_MS = 7L * 24 * 60 * 60 * 1000;
    public static final String EXPIRED_MSG = "登录已过期，请重新登录";
    public static final int PAGE_SIZE = 20;

    final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final List<String> log = new ArrayList<String>();
    private final JSONObject config = new JSONObject(true);
    /**
     * Users, tokens, codes and every other table below live only in these in-memory maps, so all
     * accounts and sessions vanish when the process stops.
     */
    final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>(); // uid -> user
    private final Map<String, String> tokens = new HashMap<String, String>();              // token -> uid
    private final Map<String, Long> tokenIssued = new HashMap<String, Long>();             // token -> time
    private final Map<String, String> pendingRegs = new HashMap<String, String>();         // reg token -> mobile
    private final Map<String, String[]> codes = new HashMap<String, String[]>();           // mobile -> {code, issuedAtMs}
    private final Map<String, Service> services = new HashMap<String, Service>();          // lower-case name -> handler
    private final Set<String> openServices = new HashSet<String>();                        // no token needed
    final Map<String, Set<String>> beckons = new HashMap<String, Set<String>>();    // uid -> uids it sent a heart
    final Map<String, JSONObject> matching = new HashMap<String, JSONObject>();     // uid -> {"voice","video"}
    final Map<String, Map<String, Long>> follows = new HashMap<String, Map<String, Long>>(); // uid -> (uid it follows -> since)
    final Map<String, Set<String>> blacks = new HashMap<String, Set<String>>();     // uid -> uids it blocked
    final Map<String, Map<String, String>> remarks = new HashMap<String, Map<String, String>>(); // uid -> (touid -> remark)
    final List<JSONObject> videoCalls = new ArrayList<JSONObject>();               // ended video calls {"uid","touid","length" s,"addtime" ms}
    private int nextUid = 10001;
    private long clockOffsetMs;

    /** An error answer: {"code":code,"msg":msg,"info":[]}. */
    static class Reply extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        Reply(int code, String msg) { super(msg); this.code = code; }
    }

    /** One service; p holds the merged query/body parameters; returns the whole reply body. */
    interface Service {
        JSONObject call(Map<String, String> p) throws Reply;
    }

    private BackendServer(HttpServer http) {
        this.http = http;
        config.put("im_admin", "admin");
        config.put("gf_url", "");
        config.put("kefu_id", "10000");
        config.put("qiye_id", "");
        config.put("wx_opend_id", "");
        config.put("is_open_lottery", 0);
        config.put("im_tip", "");
        config.put("version", "1.0");
        config.put("coin_name", "金币");
        config.put("home_html_url", "");
        config.put("login_type", new JSONArray());
        on("Home.getConfig", true, p -> ok("", one(config.clone())));
        on("Login.getLoginCode", true, p -> getLoginCode(str(p, "mobile")));
        on("Login.userLogin", true, p -> userLogin(str(p, "mobile"), str(p, "code")));
        on("Login.enroll", true, this::enroll);
        on("Login.oneClickLogin", true, p -> oneClickLogin(str(p, "token")));
        on("User.getBaseInfo", false, p -> getBaseInfo(str(p, "uid")));
        on("Home.getNear", false, p -> page(str(p, "uid"), false, str(p, "p"), str(p, "sex"), str(p, "type")));
        on("Home.getNew", false, p -> page(str(p, "uid"), true, str(p, "p"), "0", "0"));
        on("User.setBeckoning", false, p -> setBeckoning(str(p, "uid"), str(p, "touid")));
        on("Match.getMatchStatus", false, p -> {
            JSONObject status = matching.get(str(p, "uid"));
            if (status == null) {
                status = new JSONObject(true);
                status.put("voice", "0");
                status.put("video", "0");
            }
            return ok("", one(status.clone()));
        });
        on("Ov.appRetrievingData", true, p -> {
            addLog("device type=" + str(p, "type") + " imei=" + str(p, "imei") + " oaid=" + str(p, "oaid"));
            return ok("", new JSONArray());
        });
        SettingsServices.register(this);
        WalletServices.register(this);
        ProfileServices.register(this);
        ProfileEditServices.register(this);
        ChatServices.register(this);
        PostServices.register(this);
        CallServices.register(this);
        ImServices.register(this);
    }

    void on(String name, boolean open, Service s) {
        String key = name.toLowerCase(Locale.ROOT);
        services.put(key, s);
        if (open) openServices.add(key);
    }

    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final BackendServer server = new BackendServer(http);
        http.createContext("/", exchange -> server.handle(exchange));
        http.setExecutor(server.executor);
        http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        BackendServer server = start(port);
        System.out.println("backend listening on http://127.0.0.1:" + server.port());
        new CountDownLatch(1).await();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized List<String> log() { return new ArrayList<String>(log); }

    /** The live config object answered by Home.getConfig; tests may change its values. */
    public synchronized JSONObject config() { return config; }

    /** Creates a user with this mobile and returns its uid. */
    public synchronized String addUser(String mobile) {
        String uid = String.valueOf(nextUid++);
        JSONObject u = new JSONObject(true);
        u.put("id", uid);
        u.put("user_nickname", "用户" + uid);
        u.put("avatar", "");
        u.put("avatar_thumb", "");
        u.put("sex", 0);
        u.put("birthday", "");
        u.put("signature", "");
        u.put("coin", "0");
        u.put("fans", 0);
        u.put("follows", 0);
        u.put("isvip", 0);
        u.put("isauth", 0);
        u.put("level", 1);
        u.put("city", "");
        u.put("mobile", mobile);
        u.put("invite_code", "");
        users.put(uid, u);
        addLog("user " + uid + " created");
        return uid;
    }

    /** Issues a new valid token for an existing user (a user may hold several). */
    public synchronized String issueToken(String uid) {
        if (!users.containsKey(uid)) throw new IllegalArgumentException("no user " + uid);
        String token = randomHex(16);
        tokens.put(token, uid);
        tokenIssued.put(token, now());
        return token;
    }

    /** Sets one field of a stored user, as the user's own edits would; for tests. */
    public synchronized void put(String uid, String key, Object value) {
        users.get(uid).put(key, value);
    }

    /** A copy of the stored user (null if none); for tests. */
    public synchronized JSONObject user(String uid) {
        JSONObject u = users.get(uid);
        return u == null ? null : u.clone();
    }

    /** Records an ended video call of uid to touid lasting seconds; for tests. */
    public synchronized void addVideoCall(String uid, String touid, int seconds) {
        JSONObject call = new JSONObject(true);
        call.put("uid", uid);
        call.put("touid", touid);
        call.put("length", seconds);
        call.put("addtime", now());
        videoCalls.add(call);
    }

    /** Moves the server's clock forward (tests: code resend limit / expiry). */
    public synchronized void advanceClock(long ms) { clockOffsetMs += ms; }

    synchronized long now() { return System.currentTimeMillis() + clockOffsetMs; }

    synchronized void addLog(String line) {
        log.add(line);
        System.out.println(line);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        JSONObject body;
        try {
            Map<String, String> p = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                String form = readAll(ex.getRequestBody());
                if (ct == null || ct.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) parseForm(form, p);
            }
            if (!ex.getRequestURI().getPath().startsWith("/appapi")) {
                throw new Reply(404, "unknown path " + ex.getRequestURI().getPath());
            }
            // A host path such as /appapi/Ov/appRetrievingData names the service Ov.appRetrievingData.
            String path = ex.getRequestURI().getPath().replaceAll("^/appapi/?", "");
            body = dispatch(path.isEmpty() ? str(p, "service") : path.replace('/', '.'), p);
        } catch (Reply r) {
            body = reply(r.code, r.getMessage(), new JSONArray());
        } catch (RuntimeException e) {
            addLog("error: " + e);
            body = reply(500, "server error: " + e, new JSONArray());
        }
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---- services ----

    private synchronized JSONObject dispatch(String service, Map<String, String> p) throws Reply {
        String name = service.toLowerCase(Locale.ROOT);
        addLog("request " + service);
        Service s = services.get(name);
        if (s == null) throw new Reply(404, "unknown service " + service);
        if (!openServices.contains(name)) {
            String uid = str(p, "uid");
            String token = str(p, "token");
            if (uid.isEmpty() || !uid.equals(tokens.get(token))) throw new Reply(700, EXPIRED_MSG);
            if (now() - tokenIssued.get(token) > TOKEN_VALID_MS) throw new Reply(700, EXPIRED_MSG);
        }
        return s.call(p);
    }

    private JSONObject getLoginCode(String mobile) throws Reply {
        if (!mobile.matches("\\d{11}")) throw new Reply(1001, "手机号码错误");
        String[] last = codes.get(mobile);
        if (last != null && now() - Long.parseLong(last[1]) < CODE_RESEND_MS) {
            throw new Reply(10022, "验证码已发送，请稍后再试");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(now())});
        addLog("SMS to " + mobile + ": " + code);
        return ok("验证码已发送", new JSONArray());
    }

    private JSONObject userLogin(String mobile, String code) throws Reply {
        String[] issued = codes.get(mobile);
        if (issued == null || code.isEmpty() || !issued[0].equals(code)) throw new Reply(1002, "验证码错误");
        if (now() - Long.parseLong(issued[1]) > CODE_VALID_MS) throw new Reply(1003, "验证码已过期");
        codes.remove(mobile);
        return loginMobile(mobile);
    }

    private JSONObject oneClickLogin(String opToken) throws Reply {
        // The operator token is only checked for the op-<11 digits> form that AuthSdk's login
        // builds, and its digits become the mobile; no operator service is asked to confirm it, as
        // it would be for a real one-click sign-in token.
        if (!opToken.matches("op-\\d{11}")) throw new Reply(1007, "一键登录失败");
        return loginMobile(opToken.substring(3));
    }

    /** Success branch shared by userLogin and oneClickLogin. */
    private JSONObject loginMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (mobile.equals(u.getString("mobile"))) return ok("", one(loggedIn(u.getString("id"), 0)));
        }
        String regToken = randomHex(16);
        pendingRegs.put(regToken, mobile);
        JSONObject reg = new JSONObject(true);
        reg.put("isNewreg", 1);
        reg.put("token", regToken);
        JSONObject o = new JSONObject(true);
        o.put("reg", reg);
        return ok("", one(o));
    }

    private JSONObject enroll(Map<String, String> p) throws Reply {
        String regToken = str(p, "token"), sex = str(p, "sex"), birthday = str(p, "birthday");
        String mobile = pendingRegs.get(regToken);
        if (mobile == null) throw new Reply(1004, "注册信息已失效");
        if (!sex.equals("1") && !sex.equals("2")) throw new Reply(1005, "请选择性别");
        if (birthday.isEmpty()) throw new Reply(1006, "请选择生日");
        String uid = addUser(mobile);
        JSONObject u = users.get(uid);
        u.put("sex", Integer.parseInt(sex));
        u.put("birthday", birthday);
        u.put("invite_code", str(p, "invite_code"));
        pendingRegs.remove(regToken);
        return ok("", one(loggedIn(uid, 1)));
    }

    private JSONObject getBaseInfo(String uid) throws Reply {
        JSONObject u = users.get(uid);
        if (u == null) throw new Reply(700, EXPIRED_MSG);
        JSONObject copy = u.clone();
        copy.remove("invite_code");
        return ok("", one(copy));
    }

    /**
     * The enrolled users other than the viewer, oldest first or (newest) newest first, one page;
     * of that sex unless sex is 0, and for type 1 or 2 only users whose video or voice calls are not off.
     */
    private JSONObject page(String viewer, boolean newest, String p, String sex, String type) {
        String typeKey = "1".equals(type) ? "isvideo" : "2".equals(type) ? "isvoice" : null;
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject u : users.values()) {
            if (!u.getString("id").equals(viewer) && u.getIntValue("sex") != 0
                    && ("0".equals(sex) || sex.equals(u.getString("sex")))
                    && (typeKey == null || !"0".equals(u.getString(typeKey)))) all.add(u);
        }
        if (newest) java.util.Collections.reverse(all);
        int page = p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
        JSONArray info = new JSONArray();
        Set<String> sent = beckons.get(viewer);
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            JSONObject item = publicUser(all.get(i));
            item.put("is_beckoning", sent != null && sent.contains(item.getString("id")) ? 1 : 0);
            info.add(item);
        }
        return ok("", info);
    }

    private JSONObject setBeckoning(String uid, String touid) throws Reply {
        if (!users.containsKey(touid) || touid.equals(uid)) throw new Reply(1001, "用户不存在");
        Set<String> sent = beckons.get(uid);
        if (sent == null) beckons.put(uid, sent = new HashSet<String>());
        sent.add(touid);
        addLog("heart " + uid + " -> " + touid);
        return ok("已心动", new JSONArray());
    }

    /** What another user may see of a user: no mobile, no invite code. */
    static JSONObject publicUser(JSONObject u) {
        JSONObject copy = u.clone();
        copy.remove("mobile");
        copy.remove("invite_code");
        return copy;
    }

    // ---- helpers ----

    private JSONObject loggedIn(String uid, int isreg) {
        JSONObject reg = new JSONObject(true);
        reg.put("isNewreg", 0);
        JSONObject info = new JSONObject(true);
        info.put("id", uid);
        info.put("token", issueToken(uid));
        // usersig is the fixed form sig-<uid>; a Tencent IM UserSig is a ticket signed with the
        // app's secret key, so the Tencent IM service would not accept this value.
        info.put("usersig", "sig-" + uid);
        info.put("isreg", isreg);
        JSONObject o = new JSONObject(true);
        o.put("reg", reg);
        o.put("userinfo", info);
        return o;
    }

    static JSONObject ok(String msg, JSONArray info) {
        return reply(0, msg, info);
    }

    static JSONObject reply(int code, String msg, JSONArray info) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        body.put("info", info);
        return body;
    }

    static JSONArray one(JSONObject o) {
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }

    static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
