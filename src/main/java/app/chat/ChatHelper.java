/*
 * Asks the server whether the given user can be called. On success it fills a ChatParam from the
 * reply and the UserBean and opens the dialling screen; on failure it only toasts the server's
 * message. A single checking flag keeps at most one check in flight per helper.
 */
package app.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.bean.ChatParam;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.HttpCallback;

import app.media.util.RouteUtil;
import app.media.util.ToastUtils;
import app.upload.ChatRequestApi;

/**
 * Starts a paid call from a profile or list: asks the server whether the other user can be called
 * with this call type (1 video, 2 voice) and, when allowed, opens the dialling screen with the
 * session and price the server gave; otherwise shows the server's reason.
 */
public class ChatHelper {
    private final Context context;
    /**
     * True while a check is in flight. It is cleared in both onSuccess and onError, so a failed
     * request doesn't block later taps.
     */
    private boolean checking;

    public ChatHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void checkChatStatus(String toUid, final int chatType, final UserBean userBean) {
        // Taps made while a check runs are dropped, not queued.
        if (TextUtils.isEmpty(toUid) || userBean == null || checking) {
            return;
        }
        checking = true;
        ChatRequestApi.chatAudToAncStart(toUid, chatType, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                checking = false;
                if (code != 0 || info == null || info.length == 0) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    }
                    return;
                }
                JSONObject object = JSON.parseObject(info[0]);
                ChatParam param = new ChatParam();
                param.setAnchor(false);
                param.setAnchorActive(true);
                // The server's type wins when present; otherwise the requested chatType is kept.
                // For example, a request for type 2 whose reply has no type key stays 2.
                param.setChatType(object.containsKey("type") ? object.getIntValue("type") : chatType);
                param.setAudienceId(userBean.getId());
                param.setAvatar(userBean.getAvatarThumb());
                param.setName(userBean.getUserNiceName());
                param.setAnchorLevel(userBean.getLevelAnchor());
                // The session id and the price come from the reply's showid and total fields, both
                // taken as strings.
                param.setSessionId(object.getString("showid"));
                param.setPrice(object.getString("total"));
                RouteUtil.forwardDialVideo(param);
            }

            @Override
            public void onError() {
                checking = false;
            }
        });
    }
}
