// Stand-in for the backend's profile editing, file storage and real-person verification services.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Profile edits (User.GetUserInfos / User.SetUserInfos), the upload storage the uploader's tokens
 * are for (POST /upload as a form: token, key, file; GET /files/&lt;key&gt; serves the bytes back),
 * the face comparison of a new avatar and the real-person verification order.
 */
public final class ProfileEditServices {
    static final int NICKNAME_MAX = 10;
    static final int POSITION_MAX = 8;
    static final int SIGNATURE_MAX = 30;
    private static final String[] EDITABLE = {"birthday", "province", "city", "district", "height", "weight",
            "yueshouru", "xueli", "ganqinggaikuang", "hobby"};

    private static final Map<BackendServer, ProfileEditServices> BY_SERVER = new java.util.WeakHashMap<BackendServer, ProfileEditServices>();
    private final BackendServer s;
    private boolean refuseUploads;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();          // key -> bytes
    private final Map<String, String[]> uploadTokens = new HashMap<String, String[]>(); // token -> {uid, key or ""}
    private final Map<String, java.util.List<JSONObject>> photos = new HashMap<String, java.util.List<JSONObject>>(); // uid -> album
    private final Map<String, java.util.List<JSONObject>> walls = new HashMap<String, java.util.List<JSONObject>>();  // uid -> wall
    private int nextId = 1;
    private final Map<String, String[]> faceOrders = new HashMap<String, String[]>();   // order -> {uid, sign, name, idNo}

    private ProfileEditServices(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        ProfileEditServices e = new ProfileEditServices(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, e);
        }
        s.http.createContext("/upload", e::upload);
        s.http.createContext("/files/", e::download);
        s.on("User.GetUserInfos", false, p -> BackendServer.ok("", BackendServer.one(e.editable(BackendServer.str(p, "uid")))));
        s.on("User.SetUserInfos", false, e::setUserInfos);
        s.on("Upload.GetQiniuToken", false, p -> e.uploadToken(BackendServer.str(p, "uid"), ""));
        s.on("Upload.getTokens", false, p -> e.uploadToken(BackendServer.str(p, "uid"), BackendServer.str(p, "key")));
        s.on("User.FaceContrast", false, e::faceContrast);
        s.on("Home.getAuthData", false, p -> BackendServer.ok("", BackendServer.one(authData())));
        s.on("Home.getAuthIsPossible", false, p -> {
            if (s.users.get(BackendServer.str(p, "uid")).getIntValue("isauth") == 1) throw new BackendServer.Reply(1001, "您已完成真人认证");
            return BackendServer.ok("", new JSONArray());
        });
        s.on("Home.SetIaiSignArr", false, e::faceOrder);
        s.on("Home.FaceImages", false, e::faceImages);
        s.on("Photo.GetHomePhoto", false, e::album);
        s.on("Photo.SetPhoto", false, p -> {
            JSONObject photo = e.item(BackendServer.str(p, "uid"), BackendServer.str(p, "thumb"));
            photo.put("isprivate", "1".equals(BackendServer.str(p, "isprivate")) ? 1 : 0);
            photo.put("views", "0");
            photo.put("status", 1);
            e.list(e.photos, BackendServer.str(p, "uid")).add(photo);
            return BackendServer.ok("上传成功", new JSONArray());
        });
        s.on("Photo.SetWall", false, e::setWall);
        s.on("Photo.DelWall", false, e::deleteWall);
    }

    /** Tests: the storage answers every upload with 503, as when it is out of service. */
    public static void refuseUploads(BackendServer s, boolean refuse) {
        ProfileEditServices e = of(s);
        synchronized (s) {
            e.refuseUploads = refuse;
        }
    }

    /** Tests: the storage holds these bytes under this key, as after an upload. */
    public static void storeFile(BackendServer s, String key, byte[] bytes) {
        ProfileEditServices e = of(s);
        synchronized (s) {
            e.files.put(key, bytes);
        }
    }

    /** Tests: a copy of the user's photo wall, oldest first. */
    public static JSONArray walls(BackendServer s, String uid) {
        synchronized (s) {
            return wall(s, uid);
        }
    }

    /** A copy of the user's photo wall, oldest first (the caller holds the server's lock). */
    static JSONArray wall(BackendServer s, String uid) {
        ProfileEditServices e = of(s);
        return (JSONArray) copyOf(e.list(e.walls, uid));
    }

    /** The user's album as the viewer sees it (the caller holds the server's lock). */
    static JSONArray album(BackendServer s, String viewer, String owner) {
        return of(s).album(viewer, owner);
    }

    /** The server's instance; BY_SERVER is never held while waiting for the server's lock. */
    private static ProfileEditServices of(BackendServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    private static Object copyOf(java.util.List<JSONObject> items) {
        return com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(items));
    }

    private java.util.List<JSONObject> list(Map<String, java.util.List<JSONObject>> all, String uid) {
        java.util.List<JSONObject> items = all.get(uid);
        if (items == null) all.put(uid, items = new java.util.ArrayList<JSONObject>());
        return items;
    }

    /** A new album or wall item for an uploaded file: the key must be in the storage. */
    private JSONObject item(String uid, String key) throws BackendServer.Reply {
        if (!files.containsKey(key)) throw new BackendServer.Reply(1005, "图片上传失败，请重新上传");
        JSONObject o = new JSONObject(true);
        o.put("id", String.valueOf(nextId++));
        o.put("uid", uid);
        o.put("thumb", url(key));
        return o;
    }

    /** The owner sees every photo; another user sees a private one as not viewable. */
    private JSONObject album(Map<String, String> p) {
        return BackendServer.ok("", album(BackendServer.str(p, "uid"), BackendServer.str(p, "touid")));
    }

    private JSONArray album(String viewer, String owner) {
        JSONArray info = new JSONArray();
        for (JSONObject photo : list(photos, owner)) {
            JSONObject copy = photo.clone();
            copy.put("cansee", viewer.equals(owner) || photo.getIntValue("isprivate") == 0 ? 1 : 0);
            info.add(copy);
        }
        return info;
    }

    /** action 0 adds the picture, 1 puts it in place of the item oldid. */
    private JSONObject setWall(Map<String, String> p) throws BackendServer.Reply {
        String uid = BackendServer.str(p, "uid");
        java.util.List<JSONObject> wall = list(walls, uid);
        String thumb = BackendServer.str(p, "thumb"); // an album photo's address
        JSONObject item = item(uid, thumb.startsWith(url("")) ? thumb.substring(url("").length()) : thumb);
        item.put("href", "");
        item.put("type", 0);
        if ("1".equals(BackendServer.str(p, "action"))) {
            int at = indexOf(wall, BackendServer.str(p, "oldid"));
            if (at < 0) throw new BackendServer.Reply(1001, "背景墙图片不存在");
            wall.set(at, item);
        } else {
            wall.add(item);
        }
        return BackendServer.ok("设置成功", new JSONArray());
    }

    /** The last picture of a wall is only replaced, never deleted. */
    private JSONObject deleteWall(Map<String, String> p) throws BackendServer.Reply {
        java.util.List<JSONObject> wall = list(walls, BackendServer.str(p, "uid"));
        int at = indexOf(wall, BackendServer.str(p, "id"));
        if (at < 0) throw new BackendServer.Reply(1001, "背景墙图片不存在");
        if (wall.size() == 1) throw new BackendServer.Reply(1002, "请至少保留一张背景墙图片");
        wall.remove(at);
        return BackendServer.ok("删除成功", new JSONArray());
    }

    private static int indexOf(java.util.List<JSONObject> items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getString("id").equals(id)) return i;
        }
        return -1;
    }

    private JSONObject editable(String uid) {
        JSONObject u = s.users.get(uid);
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"avatar", "user_nickname", "sex", "birthday", "province", "city", "district",
                "height", "weight", "yueshouru", "xueli", "ganqinggaikuang", "hobby", "position", "signature", "isauth"}) {
            o.put(k, u.get(k) == null ? "" : u.get(k));
        }
        o.put("user_login", u.getString("mobile"));
        return o;
    }

    /** Saves the fields sent; an avatar must be a key this user uploaded, and it is stored as its URL. */
    private JSONObject setUserInfos(Map<String, String> p) throws BackendServer.Reply {
        String uid = BackendServer.str(p, "uid");
        JSONObject u = s.users.get(uid);
        JSONObject changes = new JSONObject();
        if (p.containsKey("user_nickname")) {
            String name = BackendServer.str(p, "user_nickname");
            if (name.isEmpty()) throw new BackendServer.Reply(1001, "请输入昵称");
            if (name.length() > NICKNAME_MAX) throw new BackendServer.Reply(1002, "昵称最多" + NICKNAME_MAX + "个字");
            changes.put("user_nickname", name);
        }
        if (p.containsKey("position")) {
            if (BackendServer.str(p, "position").length() > POSITION_MAX) throw new BackendServer.Reply(1003, "职业最多" + POSITION_MAX + "个字");
            changes.put("position", BackendServer.str(p, "position"));
        }
        if (p.containsKey("signature")) {
            if (BackendServer.str(p, "signature").length() > SIGNATURE_MAX) throw new BackendServer.Reply(1004, "交友宣言最多" + SIGNATURE_MAX + "个字");
            changes.put("signature", BackendServer.str(p, "signature"));
        }
        if (p.containsKey("avatar")) {
            String key = BackendServer.str(p, "avatar");
            if (!files.containsKey(key)) throw new BackendServer.Reply(1005, "头像上传失败，请重新上传");
            changes.put("avatar", url(key));
            changes.put("avatar_thumb", url(key));
        }
        for (String k : EDITABLE) {
            if (p.containsKey(k)) changes.put(k, BackendServer.str(p, k));
        }
        u.putAll(changes);
        s.addLog("profile " + uid + " saved " + changes.keySet());
        return BackendServer.ok("修改成功", new JSONArray());
    }

    private JSONObject uploadToken(String uid, String key) {
        // Shaped as the uploader's SDK reads it: access key, sign, then the put policy in URL-safe Base64.
        JSONObject policy = new JSONObject(true);
        policy.put("scope", key.isEmpty() ? "files" : "files:" + key);
        // The deadline is in Unix seconds, an hour after the server's clock, as in a put policy.
        // This stub never reads it back on upload, so a token is accepted after its deadline,
        // which the public storage service refuses.
        policy.put("deadline", s.now() / 1000 + 3600);
        // The public storage's sign is the URL-safe Base64 of an HMAC-SHA1 of the encoded policy,
        // taken with the account's secret key. Here the first part is a fixed word and the sign is
        // random hex. Such a token passes only this stub's own uploadTokens check, not the public
        // service.
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        uploadTokens.put(token, new String[]{uid, key});
        JSONObject o = new JSONObject(true);
        o.put("token", token);
        return BackendServer.ok("", BackendServer.one(o));
    }

    /** A new avatar must show a face (a picture) and the user must hold a verified face to compare with. */
    private JSONObject faceContrast(Map<String, String> p) throws BackendServer.Reply {
        JSONObject u = s.users.get(BackendServer.str(p, "uid"));
        if (u.getIntValue("isauth") != 1) throw new BackendServer.Reply(1001, "请先完成真人认证");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(BackendServer.str(p, "image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (!isImage(image)) throw new BackendServer.Reply(1002, "未检测到人脸，请上传本人清晰照片");
        return BackendServer.ok("人脸比对通过", new JSONArray());
    }

    private JSONObject faceOrder(Map<String, String> p) throws BackendServer.Reply {
        String name = BackendServer.str(p, "name"), idNo = BackendServer.str(p, "idNo");
        if (name.isEmpty()) throw new BackendServer.Reply(1001, "请输入真实姓名");
        if (!idNo.matches("\\d{17}[\\dXx]")) throw new BackendServer.Reply(1002, "请输入正确的身份证号");
        String order = "order" + UUID.randomUUID().toString().replace("-", "");
        String sign = UUID.randomUUID().toString().replace("-", "");
        faceOrders.put(order, new String[]{BackendServer.str(p, "uid"), sign, name, idNo});
        JSONObject o = new JSONObject(true);
        o.put("app_id", "face-app");
        o.put("order_no", order);
        o.put("sign", sign);
        o.put("licence", "licence");
        o.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        o.put("version", "1.0.0");
        o.put("faceid", "face" + order);
        return BackendServer.ok("", BackendServer.one(o));
    }

    /** The face check's result: its order and sign must be the ones issued to this user. */
    private JSONObject faceImages(Map<String, String> p) throws BackendServer.Reply {
        String uid = BackendServer.str(p, "uid");
        String[] order = faceOrders.get(BackendServer.str(p, "order_no"));
        if (order == null || !order[0].equals(uid) || !order[1].equals(BackendServer.str(p, "sign"))) {
            throw new BackendServer.Reply(1001, "认证失败，请重新认证");
        }
        faceOrders.remove(BackendServer.str(p, "order_no"));
        JSONObject u = s.users.get(uid);
        u.put("isauth", 1);
        u.put("real_name", order[2]);
        s.addLog("user " + uid + " verified");
        return BackendServer.ok("认证成功", new JSONArray());
    }

    private static JSONObject authData() {
        JSONObject o = new JSONObject(true);
        o.put("example1", "");
        o.put("example2", new JSONArray());
        JSONArray text = new JSONArray();
        JSONObject t = new JSONObject(true);
        t.put("t1", "真人认证");
        t.put("t2", "认证后头像需本人真实照片");
        text.add(t);
        o.put("text1", text);
        o.put("text2", text);
        return o;
    }

    private String url(String key) {
        return "http://127.0.0.1:" + s.port() + "/files/" + key;
    }

    private static boolean isImage(byte[] b) {
        return b.length > 3 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 // JPEG
                || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
    }

    // ---- storage ----

    /** Multipart form upload: token, key and file; the key is the file's name in the storage. */
    private void upload(HttpExchange ex) throws IOException {
        int status;
        JSONObject body = new JSONObject(true);
        synchronized (s) {
            Map<String, byte[]> parts = multipart(ex);
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
            String[] grant = uploadTokens.get(token);
            byte[] file = parts.get("file");
            if (refuseUploads) {
                status = 503;
                body.put("error", "storage out of service");
            } else if (grant == null) {
                status = 401;
                body.put("error", "bad token");
            } else if (key.isEmpty() || !grant[1].isEmpty() && !grant[1].equals(key)) {
                status = 403;
                body.put("error", "key doesn't match the token");
            } else if (file == null || file.length == 0) {
                status = 400;
                body.put("error", "no file");
            } else {
                files.put(key, file);
                s.addLog("stored " + key + " (" + file.length + " bytes) for " + grant[0]);
                status = 200;
                body.put("key", key);
                // The public storage answers a form upload with the key and a hash computed from
                // SHA-1 digests of the file's blocks. This hash is only Arrays.hashCode of the
                // bytes written in hex, so it differs from the one the public service would give
                // for the same file.
                body.put("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
            }
        }
        send(ex, status, "application/json", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange ex) throws IOException {
        byte[] file;
        synchronized (s) {
            file = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (file == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", file);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int at = ct == null ? -1 : ct.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + ct.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = readAll(ex.getRequestBody());
        int pos = indexOf(data, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(data, boundary, start);
            if (next < 0) break;
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, java.util.Arrays.copyOfRange(data, headerEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
