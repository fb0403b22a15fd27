/*
 * Static helpers that each build a backend GET request through HttpClient and add the signed-in
 * user's uid and token from AppConfig plus the call's own parameters. They then run it with the
 * caller's HttpCallback, whose onSuccess receives the parsed reply.
 */
package com.qualerel.common.http;

import app.config.AppConfig;

/**
 * The backend's one-to-one call requests that are made from outside the call screen.
 */
public class OneHttpUtil {

    /**
     * This user accepts the call liveUid started in session sessionId; the reply's info[0] is the
     * session as the call screen needs it.
     */
    public static void chatAudienceAccpet(String liveUid, String sessionId, HttpCallback callback) {
        // The tag is the method's own name, so HttpClient.cancel("chatAudienceAccpet") drops a
        // pending accept.
        HttpClient.getInstance().get("Live.AudienceAccept", "chatAudienceAccpet")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("liveuid", liveUid)
                .params("showid", sessionId)
                .execute(callback);
    }

    /**
     * The public profile of the user touid; info[0] is the user as UserBean reads it.
     */
    public static void getUserInfos(String touid, HttpCallback callback) {
        HttpClient.getInstance().get("User.getUserHome", "getUserInfos")
                .params("uid", AppConfig.getInstance().getUid())
                .params("token", AppConfig.getInstance().getToken())
                .params("touid", touid)
                .execute(callback);
    }
}
