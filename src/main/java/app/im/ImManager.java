/*
 * Wraps the Tencent IM SDK (V2TIMManager) for one-to-one chat: signing in and out, building and
 * sending text, image, location, gift and voice messages, paging history, unread counts and
 * pinning. loginImClient registers receiveListener, which turns every incoming message into an
 * ImMessageBean posted on EventBus from the main thread and then checks it for a call signal.
 * Results reach callers only through callbacks and EventBus events (ImUnReadCountEvent,
 * ChatImEvent). A successful send, a received message and, when asked, marking a conversation read
 * each refresh the unread total. Each ImMessageBean pairs the SDK message with the conversation
 * partner's id and can cache its local image or voice file.
 */
package app.im;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.bean.ChatGiftBean;
import com.qualerel.common.bean.ChatParam;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.im.bean.ImMessageBean;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.bean.LocationInfo;
import app.chatevent.ChatImEvent;
import app.config.AppConfig;
import app.listener.ImInitCallback;
import app.media.util.RouteUtil;
import im.event.ImUnReadCountEvent;

/**
 * The IM service connection: started once with the app's IM id, then signed in as the app's user.
 */
public class ImManager {
    /**
     * Built eagerly, so loginUid and closeChatMusic live in this one object for the whole process.
     */
    private static final ImManager INSTANCE = new ImManager();
    /**
     * Set before the SDK answers, so it holds the requested user even when sign-in later fails;
     * null or empty after sign-out.
     */
    private String loginUid;
    /**
     * Kept only in memory, so it starts false on each launch.
     */
    private boolean closeChatMusic;

    public static ImManager getInstance() {
        return INSTANCE;
    }

    /**
     * Calls onInitSuccess directly, on the caller's thread.
     */
    public void init(Context context, String appId, ImInitCallback callback) {
        callback.onInitSuccess();
    }

    /**
     * A null or empty uid signs out: the SDK logout runs with no callback and the AppConfig login
     * flag is cleared at once. Otherwise the flag follows the SDK result, which arrives later; the
     * receive listener is added and the unread total requested straight after the login call,
     * without waiting for that result.
     */
    public void loginImClient(String uid) {
        loginUid = uid;
        if (TextUtils.isEmpty(uid)) {
            V2TIMManager.getInstance().logout(null);
            AppConfig.getInstance().setLoginIM(false);
            return;
        }
        V2TIMManager.getInstance().login(uid, null, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AppConfig.getInstance().setLoginIM(true);
            }

            @Override
            public void onError(int code, String desc) {
                AppConfig.getInstance().setLoginIM(false);
            }
        });
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiveListener);
        refreshAllUnReadMsgCount();
    }

    public String getLoginUid() {
        return loginUid;
    }

    /**
     * Whether the sound of a new chat message is off (the message notification setting).
     */
    public boolean isCloseChatMusic() {
        return closeChatMusic;
    }

    public void setCloseChatMusic(boolean close) {
        closeChatMusic = close;
    }

    /** Page size of a history request. */
    private static final int PAGE_SIZE = 20;
    /** localCustomInt value of a voice message the user has played. */
    private static final int VOICE_READ = 1;

    /** Each received message goes to EventBus as an ImMessageBean (the chat screens subscribe). */
    private final V2TIMAdvancedMsgListener receiveListener = new V2TIMAdvancedMsgListener() {
        // Whatever thread the SDK calls this on, the Handler moves the EventBus post, the unread
        // refresh and the call-signal check onto the main looper, in that order, so subscribers
        // get the bean before any call screen opens.
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // For a received one-to-one message the sender is the conversation partner, so it
            // becomes the bean's partner id.
            final ImMessageBean bean = new ImMessageBean(msg.getSender(), msg);
            new Handler(Looper.getMainLooper()).post(() -> {
                EventBus.getDefault().post(bean);
                refreshAllUnReadMsgCount();
                onCallSignal(msg);
            });
        }
    };

    /**
     * A call signal the server sends as a "livehandle" custom message: action 0 is an incoming
     * call (the connecting page opens), the others go to the call screens as a ChatImEvent.
     */
    private void onCallSignal(V2TIMMessage msg) {
        // Only custom messages can carry a signal; text, image and the other kinds stop here.
        if (msg.getCustomElem() == null) {
            return;
        }
        JSONObject data;
        // Data that is not valid JSON is dropped here instead of throwing on the main thread.
        try {
            data = JSON.parseObject(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return;
        }
        // Gift messages, whose method is "sendgift", also stop here.
        if (data == null || !"livehandle".equals(data.getString("method"))) {
            return;
        }
        // getIntValue gives 0 for a missing key, so a livehandle message without action counts as
        // an incoming call. Example: {"method":"livehandle","action":0,"isanchor":1,"type":2}
        // opens the connecting page with anchor true and chat type 2.
        int action = data.getIntValue("action");
        if (action == 0) {
            ChatParam param = new ChatParam();
            param.setAnchor(data.getIntValue("isanchor") == 1);
            param.setAnchorActive(false);
            param.setChatType(data.getIntValue("type"));
            // The caller's id is the message sender.
            param.setAudienceId(msg.getSender());
            param.setAvatar(data.getString("avatar"));
            param.setName(data.getString("user_nickname"));
            param.setSessionId(data.getString("showid"));
            param.setPrice(data.getString("total"));
            RouteUtil.forwardOpenConnecting(param);
        } else {
            // Every nonzero action, e.g. 2, reaches the call screens as ChatImEvent(2, sender,
            // showid); no check is made here of which actions exist.
            EventBus.getDefault().post(new ChatImEvent(action, msg.getSender(), data.getString("showid")));
        }
    }

    /**
     * Result of sendMessage: pos is handed back as given, msg is the message as sent.
     */
    public interface SendMsgResultCallback {
        void onSendFinish(int pos, V2TIMMessage msg, boolean success);
    }

    /**
     * Only builds the message; nothing goes out until sendMessage is called with the bean.
     */
    public ImMessageBean createTextMessage(String toUid, String text) {
        return new ImMessageBean(toUid, V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public ImMessageBean createImageMessage(String toUid, String path) {
        // The path is also kept as the bean's image file, so displayImageFile hands back this file
        // first.
        ImMessageBean bean = new ImMessageBean(toUid, V2TIMManager.getMessageManager().createImageMessage(path));
        bean.setImageFile(new File(path));
        return bean;
    }

    /**
     * @param address JSON with "name" and "info"; the zoom travels in the description too
     */
    public ImMessageBean createLocationMessage(String toUid, double lat, double lng, int zoom, String address) {
        // The description becomes JSON {"address": address, "zoom": zoom}; getMessageLocation
        // reads it back, and treats a plain-text description as the address.
        JSONObject desc = new JSONObject();
        desc.put("address", address);
        desc.put("zoom", zoom);
        // The SDK takes longitude before latitude, hence lng then lat.
        return new ImMessageBean(toUid, V2TIMManager.getMessageManager().createLocationMessage(desc.toJSONString(), lng, lat));
    }

    /** A gift message: custom JSON {"method": "sendgift", uid, giftid, giftname, gifticon, giftcount}. */
    public ImMessageBean createGiftMessage(String toUid, ChatGiftBean gift, int count) {
        JSONObject data = new JSONObject();
        data.put("method", "sendgift");
        // The sender's uid comes from AppConfig, not from loginUid.
        data.put("uid", AppConfig.getInstance().getUid());
        data.put("giftid", gift.getId());
        data.put("giftname", gift.getName());
        data.put("gifticon", gift.getIcon());
        data.put("giftcount", count);
        // The data is UTF-8 JSON; onCallSignal ignores it because its method is not livehandle.
        byte[] bytes = data.toJSONString().getBytes(StandardCharsets.UTF_8);
        return new ImMessageBean(toUid, V2TIMManager.getMessageManager().createCustomMessage(bytes));
    }

    /**
     * @param duration the recording's length in milliseconds
     */
    public ImMessageBean createVoiceMessage(String toUid, File voiceFile, long duration) {
        // Integer division truncates: 2999 ms gives 2 s, and anything under 1000 ms gives 0.
        int seconds = (int) (duration / 1000);
        ImMessageBean bean = new ImMessageBean(toUid, V2TIMManager.getMessageManager()
                .createSoundMessage(voiceFile.getAbsolutePath(), seconds));
        // The file and seconds are cached on the bean, so getVoiceFile returns this file first.
        bean.setVoiceFile(voiceFile);
        bean.setVoiceDuration(seconds);
        return bean;
    }

    /**
     * Sends bean's message to toUid.
     *
     * @param type unused by the IM service (kept for the callers' message kind)
     */
    public void sendMessage(final int pos, String toUid, ImMessageBean bean, int type, final SendMsgResultCallback callback) {
        // pos is never read here, only passed back to the callback with the result.
        V2TIMManager.getMessageManager().sendMessage(bean.getTimRawMessage(), toUid, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage msg) {
                if (callback != null) {
                    callback.onSendFinish(pos, msg, true);
                }
                // The unread total is refreshed only after a successful send.
                refreshAllUnReadMsgCount();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    // The SDK gives no message on failure, so the callback gets the bean's own
                    // unsent message.
                    callback.onSendFinish(pos, bean.getTimRawMessage(), false);
                }
            }
        });
    }

    /** The newest page of the history with uid, newest first. */
    public void getChatMessageList(String uid, CommonCallback<List<ImMessageBean>> callback) {
        getChatMessageList(uid, null, callback);
    }

    /** The page of the history with uid older than lastMsg (newest page when null), newest first. */
    public void getChatMessageList(final String uid, V2TIMMessage lastMsg, final CommonCallback<List<ImMessageBean>> callback) {
        // lastMsg is the oldest message already shown; null asks for the newest PAGE_SIZE (20).
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(uid, PAGE_SIZE, lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<ImMessageBean> list = new ArrayList<>();
                for (V2TIMMessage m : messages) {
                    // Every bean gets uid as its partner, whichever side sent the message.
                    list.add(new ImMessageBean(uid, m));
                }
                callback.callback(list);
            }

            @Override
            public void onError(int code, String desc) {
                // Failure passes null rather than an empty list, so callbacks must check for null;
                // an empty history gives an empty list.
                callback.callback(null);
            }
        });
    }

    /**
     * Clears the unread count with uid.
     *
     * @param needRefresh also posts the new total unread count
     */
    public void markAllMessagesAsRead(String uid, final boolean needRefresh) {
        // A null or empty uid does nothing and leaves the unread total as it is.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        V2TIMManager.getMessageManager().markC2CMessageAsRead(uid, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (needRefresh) {
                    refreshAllUnReadMsgCount();
                }
            }

            // Failures are dropped; the unread total stays as last posted.
            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Posts the signed-in user's total unread count as an ImUnReadCountEvent. */
    public void refreshAllUnReadMsgCount() {
        // The count arrives asynchronously from the SDK; on error no event is posted, so badges
        // keep their old number.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                EventBus.getDefault().post(new ImUnReadCountEvent(count));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * The conversation list reads its last message from the store, so this only refreshes the
     * unread total the list badges show.
     */
    public void refreshLastMessage(String uid, ImMessageBean bean) {
        // uid and bean are not read.
        refreshAllUnReadMsgCount();
    }

    /** The text of a text message, or "". */
    public String getMessageText(ImMessageBean bean) {
        // A null bean, a non-text message or a null text all give "", never null.
        V2TIMMessage m = bean == null ? null : bean.getTimRawMessage();
        if (m == null || m.getTextElem() == null || m.getTextElem().getText() == null) {
            return "";
        }
        return m.getTextElem().getText();
    }

    /** Hands the image file of an image message to callback (nothing when it has none). */
    public void displayImageFile(Context context, ImMessageBean bean, CommonCallback<File> callback) {
        // bean is dereferenced before any check, so it must not be null; context is not read.
        V2TIMMessage m = bean.getTimRawMessage();
        // A file cached on the bean wins; otherwise the image element's local path becomes a File
        // and is cached on the bean, so the next call takes this first branch. When neither exists
        // the callback never runs, so callers must not wait on it.
        if (bean.getImageFile() != null) {
            callback.callback(bean.getImageFile());
        } else if (m != null && m.getImageElem() != null && !TextUtils.isEmpty(m.getImageElem().getPath())) {
            File file = new File(m.getImageElem().getPath());
            bean.setImageFile(file);
            callback.callback(file);
        }
    }

    /** Hands the recording of a voice message to callback (nothing when it has none). */
    public void getVoiceFile(ImMessageBean bean, CommonCallback<File> callback) {
        V2TIMMessage m = bean.getTimRawMessage();
        // Same order as displayImageFile: the cached file first, then the sound element's local
        // path, cached on the bean for the next call.
        if (bean.getVoiceFile() != null) {
            callback.callback(bean.getVoiceFile());
        } else if (m != null && m.getSoundElem() != null && !TextUtils.isEmpty(m.getSoundElem().getPath())) {
            File file = new File(m.getSoundElem().getPath());
            bean.setVoiceFile(file);
            callback.callback(file);
        }
    }

    /** Marks a received voice message played; onRead runs when it was not yet. */
    public void setVoiceMsgHasRead(ImMessageBean bean, Runnable onRead) {
        V2TIMMessage m = bean.getTimRawMessage();
        // Own messages are never marked, and a message already at VOICE_READ returns without
        // running onRead, so onRead runs once per message while the mark holds.
        if (m == null || m.isSelf() || m.getLocalCustomInt() == VOICE_READ) {
            return;
        }
        // localCustomInt is the SDK's local per-device field, so the mark is not sent to the peer.
        m.setLocalCustomInt(VOICE_READ);
        if (onRead != null) {
            onRead.run();
        }
    }

    /** The place of a location message, or null. */
    public LocationInfo getMessageLocation(ImMessageBean bean) {
        V2TIMMessage m = bean == null ? null : bean.getTimRawMessage();
        V2TIMLocationElem elem = m == null ? null : m.getLocationElem();
        if (elem == null) {
            return null;
        }
        // Example: the description {"address":"Main St","zoom":15} gives address Main St and zoom
        // 15; a plain-text description fails to parse and stays the address with zoom 0, as does
        // JSON without an address key.
        String address = elem.getDesc();
        int zoom = 0;
        try {
            JSONObject desc = JSON.parseObject(elem.getDesc());
            if (desc != null && desc.containsKey("address")) {
                address = desc.getString("address");
                zoom = desc.getIntValue("zoom");
            }
        } catch (Exception e) {
            // a description not written by createLocationMessage is the address itself
        }
        return new LocationInfo(elem.getLatitude(), elem.getLongitude(), zoom, address);
    }

    /** Pins or unpins the conversation "c2c_uid". */
    public void pinConversation(String conversationId, boolean pin, V2TIMCallback callback) {
        V2TIMManager.getConversationManager().pinConversation(conversationId, pin, callback);
    }

    /** Tells callback whether the conversation "c2c_uid" is pinned. */
    public void isPinned(String conversationId, final PinnedCallback callback) {
        V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                // A missing conversation and an error both answer false, so false can also mean
                // the lookup failed.
                callback.isPinned(conversation != null && conversation.isPinned());
            }

            @Override
            public void onError(int code, String desc) {
                callback.isPinned(false);
            }
        });
    }
}
