/*
 * Static wrappers over the backend's HTTP actions: each builds a GET on the shared HttpClient with
 * an action name and a tag, adds the signed-in uid and token from AppConfig, adds its own
 * parameters and hands the reply to the caller's HttpCallback. The tag is what cancel later
 * matches, so requests built with the same tag are cancelled together. Nothing is kept between
 * calls. The login state lives in AppConfig, which must hold a uid and token before any request
 * here can succeed.
 */
package app.chat;

import com.qualerel.common.bean.EditUserInfo;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.HttpClient;
import com.qualerel.common.http.JsonBean;
import com.lzy.okgo.request.GetRequest;

import app.config.AppConfig;

/**
 * The backend's chat and speed-match services.
 */
public class ChatApi {

    /**
     * Whether the user is in voice or video speed matching now.
     */
    public static void getMatchStatus(HttpCallback callback) {
        // The tag equals the action name, so passing that string to cancel stops this request.
        HttpClient.getInstance().get("Match.getMatchStatus", "Match.getMatchStatus")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Cancels pending requests by the tag given as the second argument to get, for example
     * "Match.NewGoMatch" for newGoMatch or "timeCharge" for timeCharge.
     */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * The signed-in user's editable profile: info[0] is the EditUserInfo JSON (avatar,
     * user_nickname, sex, user_login, birthday, province, city, district, height, weight,
     * yueshouru, xueli, ganqinggaikuang, hobby, position, signature, isauth).
     */
    public static void getUserInfos(HttpCallback callback) {
        HttpClient.getInstance().get("User.GetUserInfos", "User.GetUserInfos")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Saves the fields of the profile that were edited (each isEdit* flag picks its field).
     */
    public static void setUserInfos(EditUserInfo info, HttpCallback callback) {
        // Type 0 is a plain edit, so the avatar goes out only if its own edit flag is set.
        setUserInfos(info, 0, callback);
    }

    /**
     * Saves the edited fields; type 1 sends a new avatar on its own, for review.
     */
    public static void setUserInfos(EditUserInfo info, int type, HttpCallback callback) {
        // The type is always sent, even 0. Each field below is added only when its edit flag is
        // set, so unflagged fields are not sent at all. Example: with only isEditHeight set and
        // type 0, the request carries uid, token, type=0 and height.
        GetRequest<JsonBean> request = HttpClient.getInstance().get("User.SetUserInfos", "User.SetUserInfos")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("type", type);
        // Type 1 forces the avatar in even when its edit flag is not set.
        if (info.isEditAvatar() || type == 1) {
            request.params("avatar", info.getAvatar());
        }
        if (info.isEditUserNickname()) {
            request.params("user_nickname", info.getUser_nickname());
        }
        if (info.isEditBirthday()) {
            request.params("birthday", info.getBirthday());
        }
        // One flag covers the whole address, so province, city and district always travel
        // together.
        if (info.isEditAddress()) {
            request.params("province", info.getProvince())
                    .params("city", info.getCity())
                    .params("district", info.getDistrict());
        }
        if (info.isEditHeight()) {
            request.params("height", info.getHeight());
        }
        if (info.isEditWeight()) {
            request.params("weight", info.getWeight());
        }
        if (info.isEditYueShouRu()) {
            request.params("yueshouru", info.getYueshouru());
        }
        if (info.isEditXueLi()) {
            request.params("xueli", info.getXueli());
        }
        if (info.isEditGanQingGaiKuang()) {
            request.params("ganqinggaikuang", info.getGanqinggaikuang());
        }
        if (info.isEditHobby()) {
            request.params("hobby", info.getHobby());
        }
        if (info.isEditPosition()) {
            request.params("position", info.getPosition());
        }
        if (info.isEditSignature()) {
            request.params("signature", info.getSignature());
        }
        // Nothing is sent until here, after every optional parameter has been attached.
        request.execute(callback);
    }

    /**
     * Sends the user's feedback text.
     */
    public static void setFeedback(String content, HttpCallback callback) {
        HttpClient.getInstance().get("Home.SetFeedback", "Home.SetFeedback")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("content", content)
                .execute(callback);
    }

    /**
     * Asks for the account to be cancelled, with the reason; the request waits for review.
     */
    public static void setUserLogout(String reason, HttpCallback callback) {
        // The reason goes out under the key content, and the request shares the tag of
        // setFeedback, so cancel("Home.SetFeedback") stops this request too.
        HttpClient.getInstance().get("User.SetUserLogout", "Home.SetFeedback")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("content", reason)
                .execute(callback);
    }

    /**
     * The introduction of video (chatType 1) or voice (2) speed matching: status 1 asks for it to
     * be shown before matching starts.
     */
    public static void getMatchingIntroduction(int chatType, HttpCallback callback) {
        // The type parameter carries the chat type, 1 video or 2 voice, as in the other match
        // calls.
        HttpClient.getInstance().get("Match.getMatchingIntroduction", "Match.getMatchingIntroduction")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("type", chatType)
                .execute(callback);
    }

    /**
     * One round of speed matching of this chat type: code 0 gives the match, 300 asks to poll
     * again, 400 a balance too low.
     */
    public static void newGoMatch(int chatType, HttpCallback callback) {
        // Each round is a separate request and nothing here remembers the previous one, so
        // repeating on code 300 is left to the callback.
        HttpClient.getInstance().get("Match.NewGoMatch", "Match.NewGoMatch")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("type", chatType)
                .execute(callback);
    }

    /**
     * Starts speed matching of this chat type (1 video, 2 voice): code 0 lists the users to call
     * in info (the app calls them one by one), 909088 says the server matches instead, 400 a
     * balance too low, 660/661 authentication needed.
     */
    public static void StartSpeedMatch(int chatType, HttpCallback callback) {
        HttpClient.getInstance().get("Match.StartSpeedMatch", "Match.StartSpeedMatch")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("type", chatType)
                .execute(callback);
    }

    /**
     * Stops the server-side speed matching of this chat type.
     */
    public static void CloseSpeedMatch(int chatType) {
        // The reply goes to NO_CALLBACK, so the caller learns nothing of success or failure.
        HttpClient.getInstance().get("Match.CloseSpeedMatch", "Match.CloseSpeedMatch")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("type", chatType)
                .execute(com.qualerel.common.http.CommonHttpUtil.NO_CALLBACK);
    }

    /**
     * Bills one minute of the call in session sessionId with liveUid: info[0] has the new coin
     * balance, level, and istips 1 with tips when the balance runs low.
     */
    public static void timeCharge(String liveUid, String sessionId, HttpCallback callback) {
        // The session goes out as showid and the other user as liveuid; the tag "timeCharge"
        // differs from the action name, and that tag is what cancel needs.
        HttpClient.getInstance().get("Live.timeCharge", "timeCharge")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("liveuid", liveUid)
                .params("showid", sessionId)
                .execute(callback);
    }

    /**
     * The caller-side (audience) hang-up of the call with liveUid; hangType says why (1 no answer
     * or cancelled, 2 hung up during the call).
     */
    public static void chatAudienceHangUp(String liveUid, String sessionId, String hangType, HttpCallback callback) {
        // Sends isend 0; a caller whose call had connected uses the five-argument form with 1.
        chatAudienceHangUp(liveUid, sessionId, hangType, 0, callback);
    }

    /**
     * As above; isEnd 1 marks a hang-up of a call that had connected.
     */
    public static void chatAudienceHangUp(String liveUid, String sessionId, String hangType, int isEnd, HttpCallback callback) {
        // A null callback is swapped for NO_CALLBACK, so callers may pass null when they don't
        // need the reply.
        HttpClient.getInstance().get("Live.audienceHang", "chatAudienceHangUp")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("liveuid", liveUid)
                .params("showid", sessionId)
                .params("hangtype", hangType)
                .params("isend", isEnd)
                .execute(callback != null ? callback : com.qualerel.common.http.CommonHttpUtil.NO_CALLBACK);
    }

    /**
     * The anchor-side hang-up of the call with touid.
     */
    public static void chatAnchorHangUp(String touid, String sessionId, HttpCallback callback) {
        // Sends isend 0, so no settlement is asked for.
        chatAnchorHangUp(touid, sessionId, 0, callback);
    }

    /**
     * As above; isEnd 1 asks for the settlement of a finished call: info[0] holds length,
     * answertotal (call income) and gifttotal (gift income).
     */
    public static void chatAnchorHangUp(String touid, String sessionId, int isEnd, HttpCallback callback) {
        // Here the other side goes as touid rather than liveuid as on the audience side; a null
        // callback becomes NO_CALLBACK as above.
        HttpClient.getInstance().get("Live.anchorHang", "chatAnchorHangUp")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", touid)
                .params("showid", sessionId)
                .params("isend", isEnd)
                .execute(callback != null ? callback : com.qualerel.common.http.CommonHttpUtil.NO_CALLBACK);
    }
}
