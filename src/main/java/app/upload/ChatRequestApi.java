/*
 * Wraps backend calls for starting calls, polling call state, IM checks and paged lists. Each one
 * builds a GET through the shared HttpClient and adds the current uid and token from AppConfig. It
 * then adds its own parameters and hands the reply to the caller's HttpCallback. Replies are
 * parsed by the callback, never here.
 */
package app.upload;

import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.HttpClient;

import app.config.AppConfig;

/**
 * The backend's requests of the chat and match services.
 */
public class ChatRequestApi {

    /**
     * The anchor invites the user toUid to a call of this type (1 video, 2 voice); isMatch 1 marks
     * a call that comes from speed matching. The reply's info[0] holds the session (showid), the
     * call type and the price (total).
     */
    public static void chatAncToAudStart2(String toUid, int type, int isMatch, HttpCallback callback) {
        // uid and token are read from AppConfig at the moment of the call, so each request carries
        // the login state of that moment.
        HttpClient.getInstance().get("Live.AnchorLaunch", "chatAncToAudStart2")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .params("type", type)
                .params("ismatch", isMatch)
                .execute(callback);
    }

    /**
     * The user calls the anchor liveUid with this call type; the reply is as chatAncToAudStart2's.
     */
    public static void chatAudToAncStart(String liveUid, int type, HttpCallback callback) {
        // This form sends no ismatch parameter at all, so the server gets no match flag for a
        // plain call.
        HttpClient.getInstance().get("Live.Checklive", "chatAudToAncStart")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("liveuid", liveUid)
                .params("type", type)
                .execute(callback);
    }

    /**
     * The user calls the anchor liveUid from speed matching (isMatch 1); the reply is as
     * chatAncToAudStart2's.
     */
    public static void chatAudToAncStart(String liveUid, int type, int isMatch, HttpCallback callback) {
        // The only difference from the three-argument form is the added ismatch parameter.
        HttpClient.getInstance().get("Live.Checklive", "chatAudToAncStart")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("liveuid", liveUid)
                .params("type", type)
                .params("ismatch", isMatch)
                .execute(callback);
    }

    /**
     * The state of the call liveUid started in session sessionId: info[0].status 0 while it still
     * waits for this user's answer.
     */
    public static void getCalling(String liveUid, String sessionId, HttpCallback callback) {
        // The session id goes out as showid, the name the start replies use for it.
        HttpClient.getInstance().get("Live.getCalling", "getCalling")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("liveuid", liveUid)
                .params("showid", sessionId)
                .execute(callback);
    }

    public static void cancel(String tag) {
        // Stops requests by tag through the shared HttpClient; the tag must be the one the request
        // was made with.
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * One page of the users who liked (beckoned) me: one ImUserBean JSON per info entry.
     */
    public static void getBeckoningList(int p, HttpCallback callback) {
        // p is the page number; which page the count starts from is up to the server.
        HttpClient.getInstance().get("Fans.GetBeckoningList", "Fans.GetBeckoningList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    /**
     * One page of the users I invited: one InviteFriendsBean-style entry per info entry.
     */
    public static void getAgentList(int p, HttpCallback callback) {
        // Paged the same way as the beckoning list, with p as the page number.
        HttpClient.getInstance().get("Agent.GetAgentList", "agent.getAgentList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    /**
     * One page of my recorded video calls: one entry per info entry.
     */
    public static void getVideoRecording(int p, HttpCallback callback) {
        // Paged by p, like the other list requests.
        HttpClient.getInstance().get("Live.VideoRecording", "Live.VideoRecording")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    /**
     * Whether the user may send a message to toUid now (coins for paid chat, blocks): code 0 yes,
     * 900 not enough coins (msg says so), else msg says why not.
     */
    public static void checkIm(String toUid, HttpCallback callback) {
        // An empty content means there is no text to check, only whether messaging is allowed.
        checkIm(toUid, "", callback);
    }

    /**
     * As checkIm(toUid, callback), with the text about to be sent (the server checks its words).
     */
    public static void checkIm(String toUid, String content, HttpCallback callback) {
        // A null content is sent as "", so the parameter is always present.
        HttpClient.getInstance().get("Im.CheckIm", "checkIm")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .params("content", content == null ? "" : content)
                .execute(callback);
    }

    /**
     * The profile of the IM user uids (comma-separated): info[0] is {"list": [user, ...]}.
     */
    public static void getImUserInfo(String uids, HttpCallback callback) {
        // uids is sent as a single string; joining the ids with commas is the caller's job.
        HttpClient.getInstance().get("Im.GetImUserInfo", "getImUserInfo")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("uids", uids)
                .execute(callback);
    }

    /**
     * Page p of the user's close friends (mutual follows): info[0] is {"list": [user, ...]}.
     */
    public static void getFansList(int p, HttpCallback callback) {
        // Paged by p, like the other list requests.
        HttpClient.getInstance().get("Fans.GetFansList", "Fans.GetFansList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }

    /** Page p of the system notices, newest first: each info item is {"id", "content", "addtime"}. */
    public static void getSystemMessageList(int p, HttpCallback callback) {
        // Paged by p; the newest-first order comes from the server.
        HttpClient.getInstance().get("Message.GetList", "getSystemMessageList")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("p", p)
                .execute(callback);
    }
}
