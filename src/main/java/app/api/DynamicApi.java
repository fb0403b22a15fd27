/*
 * Static wrappers around the shared HttpClient. Each one builds a GET for one backend service,
 * adds the signed-in uid and token read from AppConfig at call time, then adds the call's own
 * parameters, and hands the reply to the caller's callback. Every tag equals its service name, so
 * cancel takes strings such as "Dynamic.getComments". No wrapper keeps state between calls.
 */
package app.api;

import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.HttpClient;

import app.config.AppConfig;

/**
 * The backend's post ("dynamic") services: feeds, publishing, likes and deleting. Each request is
 * tagged with its service name, the tag cancel takes.
 */
public class DynamicApi {

    public static void cancel(String tag) {
        // Stops any pending request that carries this tag.
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * The newest posts of everyone, one page (p from 1); info holds DynamicBean objects.
     */
    public static void getDynamicList(int page, HttpCallback callback) {
        // uid and token are read on every call, so a request made after a new sign-in carries the
        // new login.
        HttpClient.getInstance().get("Dynamic.getDynamicList", "Dynamic.getDynamicList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", page)
                .execute(callback);
    }

    /**
     * Posts of the users the signed-in user follows, one page; info holds DynamicBean objects.
     */
    public static void getAttentionDynamic(int page, HttpCallback callback) {
        // Same parameters as the public feed; only the service name differs, and with it the tag.
        HttpClient.getInstance().get("Dynamic.getAttentionDynamic", "Dynamic.getAttentionDynamic")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", page)
                .execute(callback);
    }

    /**
     * Posts of one user (touid), one page; info holds DynamicBean objects.
     */
    public static void getHomeDynamicList(String toUid, int page, HttpCallback callback) {
        // touid picks whose posts come back, while uid and token still name the viewer.
        HttpClient.getInstance().get("Dynamic.getHomeDynamic", "Dynamic.getHomeDynamic")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .params("p", page)
                .execute(callback);
    }

    /**
     * Publishes a post: text (title), place name and coordinates, and the stored names of its
     * pictures (thumb, ";"-separated), video and cover (href, video_thumb) or voice and its length
     * in seconds; type 0 text, 1 pictures, 2 video, 3 voice. Code 0 when it is published.
     */
    public static void uploadDynamic(String city, double lat, double lng, String title, String thumb,
                                     String href, String videoThumb, String voice, int length, int type,
                                     HttpCallback callback) {
        // Every field is sent whatever the type, so for a text post the media fields go exactly as
        // the caller passes them. The coordinates go as doubles.
        HttpClient.getInstance().get("Dynamic.setDynamic", "Dynamic.setDynamic")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("city", city)
                .params("lat", lat)
                .params("lng", lng)
                .params("title", title)
                .params("thumb", thumb)
                .params("href", href)
                .params("video_thumb", videoThumb)
                .params("voice", voice)
                .params("length", length)
                .params("type", type)
                .execute(callback);
    }

    /**
     * Likes the post, or takes the like back: info[0] holds islike (1 liked) and nums (the count).
     */
    public static void addLike(String dynamicId, HttpCallback callback) {
        // The same call both likes and unlikes, so the caller takes islike and nums from the reply
        // rather than flipping its own state.
        HttpClient.getInstance().get("Dynamic.addLike", "Dynamic.addLike")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("dynamicid", dynamicId)
                .execute(callback);
    }

    /**
     * Deletes one of the signed-in user's posts: code 0 when deleted.
     */
    public static void delDynamic(String dynamicId, HttpCallback callback) {
        // Tagged Dynamic.del, so cancel("Dynamic.del") stops a pending delete.
        HttpClient.getInstance().get("Dynamic.del", "Dynamic.del")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("dynamicid", dynamicId)
                .execute(callback);
    }

    /**
     * The comments of a post, one page (p from 1), newest first; info holds CommentBean objects.
     */
    public static void getComments(String dynamicId, int page, HttpCallback callback) {
        // Each call fetches one page, so loading more means calling again with p plus one.
        HttpClient.getInstance().get("Dynamic.getComments", "Dynamic.getComments")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("dynamicid", dynamicId)
                .params("p", page)
                .execute(callback);
    }

    /**
     * Comments on a post (or answers the comment commentid, "" for none), to its author touid:
     * text content (type 0) or the stored name of a voice clip and its length in seconds (type 1).
     * info[0] holds comments, the post's new comment count.
     */
    public static void setComment(String toUid, String dynamicId, String commentId, String content,
                                  String voice, int length, int type, HttpCallback callback) {
        // A null commentid, content or voice is sent as an empty string. So a text comment can
        // pass a null voice and a voice comment a null content. For example, a voice reply sends
        // content as empty and type 1.
        HttpClient.getInstance().get("Dynamic.setComment", "Dynamic.setComment")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .params("dynamicid", dynamicId)
                .params("commentid", commentId == null ? "" : commentId)
                .params("content", content == null ? "" : content)
                .params("voice", voice == null ? "" : voice)
                .params("length", length)
                .params("type", type)
                .execute(callback);
    }
}
