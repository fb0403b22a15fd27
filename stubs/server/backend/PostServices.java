// Stand-in for the app's backend: posts ("Dynamic" services), their likes, comments and report types, and the
// map web service's nearby-places search (/ws/place/v1/search) over the places of a plain data file.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Posts kept in memory, newest first. Each viewer sees its own "islike"; a post's author can't like
 * it; only the author deletes it. Stored file names (pictures, video, cover, voice) are answered as
 * URLs of the storage ProfileEditServices keeps (/files/).
 */
final class PostServices {
    static final String[] REPORT_TYPES = {"色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "其他"};
    static final int MIN_VOICE_S = 3, MAX_VOICE_S = 60, MAX_TEXT = 200, MAX_IMAGES = 9;

    private static final Map<BackendServer, PostServices> BY_SERVER = new java.util.WeakHashMap<BackendServer, PostServices>();
    private final BackendServer s;
    private final Map<String, JSONObject> posts = new LinkedHashMap<String, JSONObject>();   // id -> post
    private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();        // id -> uids
    private final Map<String, List<JSONObject>> comments = new HashMap<String, List<JSONObject>>();
    private int nextId = 1, nextCommentId = 1;

    private PostServices(BackendServer s) {
        this.s = s;
    }

    static void register(BackendServer s) {
        PostServices p = new PostServices(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, p);
        }
        s.on("Dynamic.getDynamicList", false, q -> p.feed(BackendServer.str(q, "uid"), null, BackendServer.str(q, "p")));
        s.on("Dynamic.getAttentionDynamic", false, q -> {
            Map<String, Long> follows = s.follows.get(BackendServer.str(q, "uid"));
            return p.feed(BackendServer.str(q, "uid"), follows == null ? new HashSet<String>() : follows.keySet(), BackendServer.str(q, "p"));
        });
        s.on("Dynamic.getHomeDynamic", false, q -> BackendServer.ok("", p.list(BackendServer.str(q, "uid"),
                java.util.Collections.singleton(BackendServer.str(q, "touid")), BackendServer.str(q, "p"))));
        s.on("Dynamic.setDynamic", false, p::publish);
        s.on("Dynamic.addLike", false, q -> p.like(BackendServer.str(q, "uid"), BackendServer.str(q, "dynamicid")));
        s.on("Dynamic.del", false, q -> p.delete(BackendServer.str(q, "uid"), BackendServer.str(q, "dynamicid")));
        s.on("Dynamic.getComments", false, q -> p.comments(BackendServer.str(q, "dynamicid"), BackendServer.str(q, "p")));
        s.on("Dynamic.setComment", false, p::comment);
        s.http.createContext("/ws/place/v1/search", ex -> {
            synchronized (s) {
                p.places(ex);
            }
        });
        s.on("Dynamic.getReport", false, q -> {
            JSONArray info = new JSONArray();
            for (int i = 0; i < REPORT_TYPES.length; i++) {
                JSONObject t = new JSONObject(true);
                t.put("id", i + 1);
                t.put("name", REPORT_TYPES[i]);
                info.add(t);
            }
            return BackendServer.ok("", info);
        });
    }

    private static PostServices of(BackendServer s) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(s);
        }
    }

    /** The rows of a tab-separated data file (system property, else path), without comment (#) and empty lines. */
    private static List<String[]> rows(String property, String path) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(System.getProperty(property, path)), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.isEmpty()) rows.add(line.split("\t"));
        }
        return rows;
    }

    /**
     * The pictures of the user's newest posts, at most max, one a post: its first picture or its
     * video's cover; posts without either are passed over (the caller holds the server's lock).
     */
    static JSONArray latestPictures(BackendServer s, String uid, int max) {
        PostServices p = of(s);
        JSONArray pictures = new JSONArray();
        for (JSONObject post : p.posts.values()) {
            if (!uid.equals(post.getString("uid"))) continue;
            JSONArray thumbs = post.getJSONArray("thumbs");
            String picture = thumbs != null && !thumbs.isEmpty() ? thumbs.getString(0) : post.getString("video_thumb");
            if (!picture.isEmpty()) pictures.add(0, picture);
        }
        while (pictures.size() > max) pictures.remove(pictures.size() - 1);
        return pictures;
    }

    /** The banner slides of the file (system property slides.file, default stubs/server/slides.tsv), in order. */
    static JSONArray slides(BackendServer s) {
        PostServices p = of(s);
        JSONArray slides = new JSONArray();
        try {
            for (String[] f : rows("slides.file", "stubs/server/slides.tsv")) {
                JSONObject slide = new JSONObject(true);
                slide.put("slide_pic", p.url(f[0]));
                slide.put("slide_url", f.length > 1 ? f[1] : "");
                slides.add(slide);
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return slides;
    }

    private JSONObject post(String id) throws BackendServer.Reply {
        JSONObject post = posts.get(id);
        if (post == null) throw new BackendServer.Reply(1001, "动态不存在");
        return post;
    }

    private static int page(String p) {
        return p.isEmpty() ? 1 : Math.max(1, Integer.parseInt(p));
    }

    /** Feed pages: info[0] = {"slide": [...], "list": [...]}; authors null means everyone. */
    private JSONObject feed(String viewer, Set<String> authors, String p) {
        JSONObject o = new JSONObject(true);
        o.put("slide", slides(s));
        o.put("list", list(viewer, authors, p));
        return BackendServer.ok("", BackendServer.one(o));
    }

    private JSONArray list(String viewer, Set<String> authors, String p) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject post : posts.values()) {
            if (authors == null || authors.contains(post.getString("uid"))) all.add(0, post);
        }
        int page = page(p);
        JSONArray info = new JSONArray();
        for (int i = (page - 1) * BackendServer.PAGE_SIZE; i < Math.min(all.size(), page * BackendServer.PAGE_SIZE); i++) {
            info.add(view(viewer, all.get(i)));
        }
        return info;
    }

    /** The post as the viewer sees it: its own islike, counts, the author's public profile. */
    private JSONObject view(String viewer, JSONObject post) {
        String id = post.getString("id");
        JSONObject v = post.clone();
        Set<String> liked = likes.get(id);
        v.put("likes", String.valueOf(liked.size()));
        v.put("islike", liked.contains(viewer) ? 1 : 0);
        v.put("comments", String.valueOf(comments.get(id).size()));
        JSONObject author = s.users.get(post.getString("uid"));
        v.put("userinfo", author == null ? new JSONObject() : BackendServer.publicUser(author));
        return v;
    }

    private String url(String name) {
        if (name.isEmpty() || name.startsWith("http")) return name;
        return "http://127.0.0.1:" + s.port() + "/files/" + name;
    }

    private JSONObject publish(Map<String, String> q) throws BackendServer.Reply {
        String uid = BackendServer.str(q, "uid"), title = BackendServer.str(q, "title");
        String thumb = BackendServer.str(q, "thumb"), href = BackendServer.str(q, "href");
        String cover = BackendServer.str(q, "video_thumb"), voice = BackendServer.str(q, "voice");
        String type = BackendServer.str(q, "type"), length = BackendServer.str(q, "length");
        int seconds = length.isEmpty() ? 0 : Integer.parseInt(length);
        if (title.length() > MAX_TEXT) throw new BackendServer.Reply(1002, "内容不能超过" + MAX_TEXT + "字");
        List<String> thumbs = new ArrayList<String>();
        for (String name : thumb.split(";")) {
            if (!name.trim().isEmpty()) thumbs.add(url(name.trim()));
        }
        if ("1".equals(type) && (thumbs.isEmpty() || thumbs.size() > MAX_IMAGES)) throw new BackendServer.Reply(1003, "请选择1-9张图片");
        if ("2".equals(type) && href.isEmpty()) throw new BackendServer.Reply(1004, "请上传视频");
        if ("3".equals(type) && (voice.isEmpty() || seconds < MIN_VOICE_S || seconds > MAX_VOICE_S)) {
            throw new BackendServer.Reply(1005, "语音时长需在" + MIN_VOICE_S + "-" + MAX_VOICE_S + "秒之间");
        }
        if ("0".equals(type) && title.isEmpty() || !type.matches("[0-3]")) throw new BackendServer.Reply(1001, "请输入内容");
        JSONObject post = new JSONObject(true);
        String id = String.valueOf(nextId++);
        post.put("id", id);
        post.put("uid", uid);
        post.put("title", title);
        post.put("thumbs", thumbs);
        post.put("href", url(href));
        post.put("video_thumb", url(cover));
        post.put("voice", url(voice));
        post.put("length", seconds);
        post.put("type", Integer.parseInt(type));
        post.put("city", BackendServer.str(q, "city"));
        post.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(s.now())));
        posts.put(id, post);
        likes.put(id, new HashSet<String>());
        comments.put(id, new ArrayList<JSONObject>());
        s.addLog("post " + id + " by " + uid + " type " + type);
        return BackendServer.ok("发布成功", new JSONArray());
    }

    private JSONObject like(String uid, String id) throws BackendServer.Reply {
        JSONObject post = post(id);
        if (uid.equals(post.getString("uid"))) throw new BackendServer.Reply(1006, "不能给自己点赞");
        Set<String> liked = likes.get(id);
        boolean now = liked.add(uid) || !liked.remove(uid);
        JSONObject o = new JSONObject(true);
        o.put("islike", now ? 1 : 0);
        o.put("nums", String.valueOf(liked.size()));
        return BackendServer.ok(now ? "点赞成功" : "取消点赞成功", BackendServer.one(o));
    }

    private JSONObject delete(String uid, String id) throws BackendServer.Reply {
        if (!uid.equals(post(id).getString("uid"))) throw new BackendServer.Reply(1007, "只能删除自己的动态");
        posts.remove(id);
        likes.remove(id);
        comments.remove(id);
        s.addLog("post " + id + " deleted");
        return BackendServer.ok("删除成功", new JSONArray());
    }

    private JSONObject comments(String id, String p) throws BackendServer.Reply {
        post(id);
        List<JSONObject> all = comments.get(id);
        int page = page(p);
        JSONArray info = new JSONArray();
        for (int i = all.size() - 1 - (page - 1) * BackendServer.PAGE_SIZE; i >= Math.max(0, all.size() - page * BackendServer.PAGE_SIZE); i--) {
            JSONObject c = all.get(i).clone();
            JSONObject author = s.users.get(c.getString("uid"));
            c.put("userinfo", author == null ? new JSONObject() : BackendServer.publicUser(author));
            info.add(c);
        }
        return BackendServer.ok("", info);
    }

    private JSONObject comment(Map<String, String> q) throws BackendServer.Reply {
        String id = BackendServer.str(q, "dynamicid"), content = BackendServer.str(q, "content");
        String voice = BackendServer.str(q, "voice"), length = BackendServer.str(q, "length");
        post(id);
        boolean isVoice = "1".equals(BackendServer.str(q, "type"));
        if (isVoice ? voice.isEmpty() : content.isEmpty()) throw new BackendServer.Reply(1008, "请输入评论内容");
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(nextCommentId++));
        c.put("uid", BackendServer.str(q, "uid"));
        c.put("content", isVoice ? "" : content);
        c.put("voice", isVoice ? url(voice) : "");
        c.put("length", isVoice && !length.isEmpty() ? Integer.parseInt(length) : 0);
        c.put("type", isVoice ? 1 : 0);
        c.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(s.now())));
        comments.get(id).add(c);
        JSONObject o = new JSONObject(true);
        o.put("comments", String.valueOf(comments.get(id).size()));
        return BackendServer.ok("评论成功", BackendServer.one(o));
    }

    /**
     * Places of the file (system property places.file, default stubs/server/places.tsv) within the
     * boundary "nearby(lat,lng,radius m)", nearest first, matching the keyword if given, 20 a page.
     */
    private void places(HttpExchange ex) throws IOException {
        // The key and page_size parameters are never read in this stub: every request is answered
        // and a page is always 20 places. The public place search, by contrast, refuses a request
        // that lacks a valid key.
        String query = java.net.URLDecoder.decode(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery(), "UTF-8");
        java.util.regex.Matcher near = java.util.regex.Pattern.compile("nearby\\(([-\\d.]+),([-\\d.]+),(\\d+)\\)").matcher(query);
        java.util.regex.Matcher pageIndex = java.util.regex.Pattern.compile("page_index=(\\d+)").matcher(query);
        java.util.regex.Matcher keyword = java.util.regex.Pattern.compile("(?:^|&)keyword=([^&]*)").matcher(query);
        JSONObject reply = new JSONObject(true);
        JSONArray data = new JSONArray();
        if (!near.find()) {
            // Status 310 is the public place search's code for a bad request parameter. This stub
            // gives it only when the nearby boundary is missing and checks no other parameter.
            reply.put("status", 310);
            reply.put("message", "boundary missing");
        } else {
            double lat = Double.parseDouble(near.group(1)), lng = Double.parseDouble(near.group(2));
            int radius = Integer.parseInt(near.group(3));
            String word = keyword.find() ? keyword.group(1) : "";
            List<JSONObject> found = new ArrayList<JSONObject>();
            for (String[] f : rows("places.file", "stubs/server/places.tsv")) {
                if (f.length < 6) continue;
                double plat = Double.parseDouble(f[4]), plng = Double.parseDouble(f[5]);
                double dy = (plat - lat) * 111320, dx = (plng - lng) * 111320 * Math.cos(Math.toRadians(lat));
                double distance = Math.round(Math.sqrt(dx * dx + dy * dy));
                if (distance > radius || !(f[1].contains(word) || f[2].contains(word))) continue;
                JSONObject place = new JSONObject(true);
                place.put("id", f[0]);
                place.put("title", f[1]);
                place.put("address", f[2]);
                place.put("category", f[3]);
                JSONObject location = new JSONObject(true);
                location.put("lat", plat);
                location.put("lng", plng);
                place.put("location", location);
                place.put("_distance", distance);
                found.add(place);
            }
            found.sort((x, y) -> Double.compare(x.getDoubleValue("_distance"), y.getDoubleValue("_distance")));
            int page = pageIndex.find() ? Math.max(1, Integer.parseInt(pageIndex.group(1))) : 1;
            for (int i = (page - 1) * 20; i < Math.min(found.size(), page * 20); i++) data.add(found.get(i));
            reply.put("status", 0);
            reply.put("message", "query ok");
            reply.put("count", found.size());
        }
        reply.put("data", data);
        s.addLog("places near " + query.replaceAll(".*nearby", "nearby").replaceAll("\\).*", ")") + ": " + data.size());
        byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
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
}
