/*
 * Runs one queued speed-dating match: after a short delay it asks the server to start a call with
 * the matched user, then waits for chat IM events or a timeout. startChat picks the request by
 * matchAnchor.isAnchors(). Each success callback stores sessionId and chatParam, records a stat
 * and schedules MatchHangup fifteen seconds later. IM events either open CallActivity with
 * chatParam or release the queue. finishTask cancels pending callbacks and drops the EventBus
 * subscription made in startChat.
 */
package app.task;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.action.HandlerAction;
import com.qualerel.common.bean.ChatParam;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.one.activity.CallActivity;
import com.qualerel.one.bean.MatchAnchorBean;

import app.queue.BaseTask;

import app.media.util.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.upload.ChatRequestApi;

import app.im.ChatStatApi;

import app.chat.ChatApi;

import app.chatevent.ChatImEvent;

import app.manager.ActivityStack;

import app.config.AppConfig;

public class MatchChatTask extends BaseTask implements HandlerAction {
    private MatchAnchorBean matchAnchor;
    /**
     * Session id taken from the "showid" field of a successful start response; it is null until
     * then and is passed as it stands to the hang-up calls.
     */
    private String sessionId;
    /**
     * Stays null until a start request succeeds; onChatLiveImEvent hands it to CallActivity.
     */
    private ChatParam chatParam;
    private int chatType;

    public MatchChatTask(MatchAnchorBean matchAnchor, int chatType) {
        this.matchAnchor = matchAnchor;
        this.chatType = chatType;

        // With no match there is nothing to do, so the queue is released right away; doTask then
        // returns without starting a call.
        if (matchAnchor == null)
            unLockBlock();
    }

    /**
     * Registration is guarded so a second call does not register twice. It comes before the
     * request so that IM events about this call reach onChatLiveImEvent. When isAnchors() is true
     * the audience-to-anchor request is sent, otherwise the anchor-to-audience one.
     */
    private void startChat() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (matchAnchor.isAnchors()) {
            chatAudToAncStart(matchAnchor);
        } else {
            chatAncToAudStart(matchAnchor);
        }
    }

    /**
     * Hangs up an unanswered match with the same side logic as startChat, records
     * unansweredToAudStart and releases the queue in every path; the fifteen-second timer set on a
     * successful start calls it.
     */
    public void MatchHangup() {
        LogUtil.e("MatchHangup1111111111");
        if (matchAnchor == null) {
            unLockBlock();
            return;
        }

        if (matchAnchor.isAnchors()) {
            ChatApi.chatAudienceHangUp(matchAnchor.getId(), sessionId, "1", null);
        } else {
            ChatApi.chatAnchorHangUp(matchAnchor.getId(), sessionId, null);
        }
        ChatStatApi.unansweredToAudStart(matchAnchor.getId(), chatType);
        unLockBlock();
    }

    /**
     * Same hang-up as MatchHangup but records a cancel stat instead of an unanswered one.
     */
    public void MatchHangupCancel() {
        if (matchAnchor == null) {
            unLockBlock();
            return;
        }
        if (matchAnchor.isAnchors()) {
            ChatApi.chatAudienceHangUp(matchAnchor.getId(), sessionId, "1", null);
        } else {
            ChatApi.chatAnchorHangUp(matchAnchor.getId(), sessionId, null);
        }
        ChatStatApi.chatAncToAudCancel(matchAnchor.getId(), chatType);
        unLockBlock();
    }

    /**
     * The cancel hang-up runs first, then the base class's own finish handling.
     */
    @Override
    public void MatchHangupFinish() {
        MatchHangupCancel();
        super.MatchHangupFinish();
    }

    /**
     * Anchor side: asks the server to start a call with the matched audience member; a missing
     * bean or empty id releases the queue at once, with no request sent.
     */
    public void chatAncToAudStart(MatchAnchorBean userBean2) {
        LogUtil.e("chatAncToAudStart");
        if (userBean2 == null || TextUtils.isEmpty(userBean2.getId())) {
            unLockBlock();
            return;
        }
        ChatRequestApi.chatAncToAudStart2(userBean2.getId(), chatType, 1, new HttpCallback() {
            // Named wrappers let postDelayed take method references from inside the anonymous
            // callback.
            private void hangupAgain() {
                MatchHangup();
            }

            private void releaseBlock() {
                unLockBlock();
            }

            @Override
            public void onError() {
                LogUtil.e("onError");
                super.onError();
                unLockBlock();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {

                // Success needs code 0, at least one info entry and info[0] parsing to a JSON
                // object; anything else waits two seconds, then releases the queue.
                if (code == 0 && info.length > 0 && JSON.parseObject(info[0]) != null) {
                    JSONObject jsonObject = JSON.parseObject(info[0]);
                    sessionId = jsonObject.getString("showid");
                    //开启聊天
                    chatParam = new ChatParam();
                    chatParam.setAnchor(true);
                    chatParam.setAnchorActive(true);
                    chatParam.setChatType(chatType);
                    chatParam.setAudienceId(userBean2.getId());
                    chatParam.setAvatar(userBean2.getAvatar());
                    chatParam.setName(userBean2.getUserNiceName());
                    chatParam.setAnchorLevel(userBean2.getLevelAnchor());
                    chatParam.setSessionId(jsonObject.getString("showid"));
                    // The price comes from the "total" field; this side also sets the anchor
                    // level, which the audience-side request leaves unset.
                    chatParam.setPrice(jsonObject.getString("total"));
                    chatParam.setSpeed_dating(true);
                    ChatStatApi.chatAncToAudMateStart(true, userBean2.getId(), sessionId, chatType, jsonObject.getString("total"));

                    // If no IM event answers within 15 000 ms, the match is hung up as unanswered;
                    // actions 4, 6, 5 and 7 cancel this timer through removeCallbacks.
                    postDelayed(this::hangupAgain, 15 * 1000L);
                } else {
                    LogUtil.e("aaaaaaaaaaaa");
                    postDelayed(this::releaseBlock, 2 * 1000L);

                }
            }
        });
    }

    /**
     * Audience side: requests a call with the matched anchor, marking the param as not anchor but
     * anchorActive; a missing id releases the queue without a request.
     */
    public void chatAudToAncStart(MatchAnchorBean anchorBean) {
        if (anchorBean == null || TextUtils.isEmpty(anchorBean.getId())) {
            unLockBlock();
            return;
        }
        ChatRequestApi.chatAudToAncStart(anchorBean.getId(), chatType, 1, new HttpCallback() {
            private void hangupAgain() {
                MatchHangup();
            }

            private void releaseBlock() {
                unLockBlock();
            }

            @Override
            public void onError() {
                super.onError();
                LogUtil.e("onError");
                unLockBlock();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        // With no current user bean the callback stops here, before any session,
                        // stat or timer is set.
                        if (AppConfig.getInstance().getUserBean() == null) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(info[0]);
                        sessionId = jsonObject.getString("showid");

                        //开启聊天
                        chatParam = new ChatParam();
                        chatParam.setAnchor(false);
                        chatParam.setAnchorActive(true);
                        chatParam.setChatType(chatType);
                        chatParam.setAudienceId(anchorBean.getId());
                        chatParam.setAvatar(anchorBean.getAvatar());
                        chatParam.setName(anchorBean.getUserNiceName());
                        chatParam.setSessionId(jsonObject.getString("showid"));
                        chatParam.setSpeed_dating(true);
                        // The stat call gets false as its anchor flag, matching setAnchor(false)
                        // above.
                        ChatStatApi.chatAncToAudMateStart(false, anchorBean.getId(), jsonObject.getString("showid"), chatType, jsonObject.getString("total"));
                        postDelayed(this::hangupAgain, 15 * 1000L);
                    } else {
                        postDelayed(this::releaseBlock, 2 * 1000L);
                    }
                } else {
                    LogUtil.e("bbbbbbbbbbbb");
                    postDelayed(this::releaseBlock, 2 * 1000L);
                }
            }
        });
    }

    /**
     * With no match the constructor has already released the queue, so only the base work runs;
     * otherwise the chat starts 3 000 ms later through the handler, which finishTask can still
     * cancel.
     */
    @Override
    public void doTask() {
        super.doTask();
        if (matchAnchor == null) {
            return;
        }
        LogUtil.e("LogTask--doTask-" + matchAnchor.getId());
        postDelayed(this::startChat, 3 * 1000L);
    }

    @Override
    public void finishTask() {
        // Pending start or hang-up callbacks are dropped first so none fires after the task ends.
        removeCallbacks();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.finishTask();
        LogUtil.e("LogTask--finishTask-" + (matchAnchor != null ? matchAnchor.getId() : "错误"));
    }

    /**
     * Delivered on the main thread, where an activity can be opened. Actions 4 and 6 clear the
     * global match flags, open CallActivity on the top activity and cancel timers; with no top
     * activity nothing changes and the hang-up timer still runs. Actions 5 and 7 cancel timers and
     * release the queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatLiveImEvent(ChatImEvent event) {
        switch (event.getAction()) {
            case 4:
            case 6:
                if (ActivityStack.getInstance().getTopActivity() != null) {
                    AppConfig.isMatchBusy = false;
                    AppConfig.isMatching = false;
                    CallActivity.forward(ActivityStack.getInstance().getTopActivity(), chatParam);
                    removeCallbacks();
                    clearExecutor();
                }

                break;
            case 5:
            case 7:
                removeCallbacks();
                unLockBlock();
                break;
        }
    }

}
