/*
 * Static calls that send GET requests through HttpClient with CommonHttpUtil.NO_CALLBACK, so the
 * reply is ignored. Most calls build on report, which adds the signed-in uid and token from
 * AppConfig, touid and type. Callers add their own fields on top of that. The accept call builds
 * its own request because it sends accept in place of type.
 */
package app.im;

import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpClient;
import com.qualerel.common.http.JsonBean;
import com.lzy.okgo.request.GetRequest;

import app.config.AppConfig;

/**
 * Reports call events (invites, cancels, unanswered calls, accepts) to the backend's statistics
 * service; nothing waits for the reply.
 */
public class ChatStatApi {

    /**
     * A speed-match call was started: anchorSide true when this user invited the peer as anchor.
     */
    public static void chatAncToAudMateStart(boolean anchorSide, String toUid, String sessionId, int chatType, String total) {
        // anchorSide goes out as isanchor 1 or 0, and sessionId goes out as showid.
        report("Stat.chatMateStart", toUid, chatType)
                .params("isanchor", anchorSide ? 1 : 0)
                .params("showid", sessionId)
                .params("total", total)
                .execute(CommonHttpUtil.NO_CALLBACK);
    }

    /**
     * A call was started from the answering list (white list) rather than from speed matching.
     */
    public static void chatAncToAudWhiteStart(boolean anchorSide, String toUid, String sessionId, int chatType, String total) {
        // The same fields as the match start; only the service name differs.
        report("Stat.chatWhiteStart", toUid, chatType)
                .params("isanchor", anchorSide ? 1 : 0)
                .params("showid", sessionId)
                .params("total", total)
                .execute(CommonHttpUtil.NO_CALLBACK);
    }

    /**
     * The caller cancelled the pending call to toUid.
     */
    public static void chatAncToAudCancel(String toUid, int chatType) {
        // Sends only the common fields of report.
        report("Stat.chatCancel", toUid, chatType).execute(CommonHttpUtil.NO_CALLBACK);
    }

    /**
     * The call to toUid was not answered before it timed out.
     */
    public static void unansweredToAudStart(String toUid, int chatType) {
        report("Stat.chatUnanswered", toUid, chatType).execute(CommonHttpUtil.NO_CALLBACK);
    }

    /**
     * This user accepted the call of toUid (accepted false: refused it).
     */
    public static void chatAudienceWhiteAccpet(String toUid, boolean accepted) {
        // Built here rather than through report, because it sends accept (1 or 0) and no type.
        HttpClient.getInstance().get("Stat.chatAccept", "Stat.chatAccept")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .params("accept", accepted ? 1 : 0)
                .execute(CommonHttpUtil.NO_CALLBACK);
    }

    /**
     * Reads uid and token from AppConfig when the request is built, so each report carries the
     * credentials current at that moment.
     */
    private static GetRequest<JsonBean> report(String service, String toUid, int chatType) {
        return HttpClient.getInstance().get(service, service)
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", toUid)
                .params("type", chatType);
    }
}
