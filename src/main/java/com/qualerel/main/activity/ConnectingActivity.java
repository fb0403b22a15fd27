/*
 * Waits for a chat call to connect: it reads the ChatParam from the intent, asks the server for
 * the call's status, and on status 0 accepts the chat and opens the video screen. Any other
 * status, a non-zero code, an empty reply or a request error closes the page, and a 15-second
 * timer closes it regardless of outcome. audienceId, sessionId and chatParam are set once in
 * initView and reused by acceptAudienceChat.
 */
package com.qualerel.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.ChatParam;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.OneHttpUtil;
import com.qualerel.main.R;

import app.upload.ChatRequestApi;
import app.im.ChatStatApi;
import app.media.util.RouteUtil;

/**
 * 正在连接页面
 */
@Route(path = "/main/ConnectingActivity")
public class ConnectingActivity extends AbsActivity {

    private String audienceId;
    private String sessionId;
    private ChatParam chatParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connecting;
    }

    @Override
    protected void initView() {
        chatParam = getIntent().getParcelableExtra("chatParam");
        // Without the parameters there is no call to join, so the page closes before any request
        // is sent.
        if (chatParam == null) {
            finish();
            return;
        }
        audienceId = chatParam.getAudienceId();
        sessionId = chatParam.getSessionId();
        //得到呼叫参与方信息
        ChatRequestApi.getCalling(audienceId, sessionId, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                finish();
            }

           @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    // fastjson's getIntValue yields 0 when status is absent, which is also treated
                    // as accepted.
                    if (obj.getIntValue("status") == 0) {
                        //接受视频聊天
                        acceptAudienceChat();
                    } else {
                        finish();
                    }
                }else{
                    finish();
                }
            }
        });
        // 超时未接通则关闭页面
        postDelayed(this::finish, 15000L);
    }

    /**
     * 接受视频语音聊天
     */
    private void acceptAudienceChat() {
        // If this reply has a non-zero code or empty info, nothing happens here and the page stays
        // open until the timeout closes it.
        OneHttpUtil.chatAudienceAccpet(audienceId, sessionId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    // Marks the audience as accepted before routing, then forwards the same
                    // chatParam and closes this page.
                    ChatStatApi.chatAudienceWhiteAccpet(audienceId, true);
                    RouteUtil.forwardOpenVideo(chatParam);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        removeCallbacks();
        super.onDestroy();
    }
}
