/*
 * Outgoing-call waiting screen driven by the ChatParam in its intent. Once set up, it listens on
 * the EventBus for IM events from the called user and starts a 30-second timer. The first of an
 * answer event, a cancel tap or the timer decides the outcome. Every path ends in finish(), and a
 * cancel or a timeout also sends the hang-up through ChatApi.
 */
package com.qualerel.one.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.ChatParam;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.one.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.ChatApi;
import app.chatevent.ChatImEvent;
import app.media.util.ToastUtils;

/**
 * The caller's dialling screen: waits for the other side's answer (actions 4/6 open the call,
 * 5/7 refused), hangs up on cancel or after 30 s without an answer.
 */
@Route(path = "/oneonone/VideoInvitationsActivity")
public class VideoInvitationsActivity extends AbsActivity {
    private ChatParam chatParam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_invitations;
    }

    @Override
    protected void initView() {
        chatParam = getIntent().getParcelableExtra("chatParam");
        // Without call data the screen closes before registering on the EventBus or starting the
        // timer, which is why onDestroy checks isRegistered.
        if (chatParam == null) {
            finish();
            return;
        }
        ImgLoader.display(mContext, chatParam.getAvatar(), (ImageView) findViewById(R.id.avatar));
        ((TextView) findViewById(R.id.name)).setText(chatParam.getName());
        ((TextView) findViewById(R.id.price)).setText(getString(R.string.chat_live_price, chatParam.getPrice()));
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        EventBus.getDefault().register(this);
        postDelayed(() -> hangUp(R.string.chat_no_answer), 30000L);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            hangUp(0);
        }
    }

    private void hangUp(int tip) {
        ChatApi.chatAudienceHangUp(chatParam.getAudienceId(), chatParam.getSessionId(), "1", null);
        // A tip of 0, as a cancel tap passes, shows no toast; the timeout passes a message.
        if (tip != 0) {
            ToastUtils.show(tip);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatImEvent(ChatImEvent e) {
        // Only events from this call's peer count; chatParam is non-null here because registration
        // happens after the null check.
        if (!chatParam.getAudienceId().equals(e.getSenderId())) {
            return;
        }
        // Actions 4 to 7 settle the call, so removeCallbacks() runs before moving on. For example,
        // action 6 opens CallActivity and closes this screen, while action 3 changes nothing.
        if (e.getAction() >= 4 && e.getAction() <= 7) {
            removeCallbacks();
        }
        if (e.getAction() == 4 || e.getAction() == 6) {
            CallActivity.forward(this, chatParam);
            finish();
        } else if (e.getAction() == 5 || e.getAction() == 7) {
            ToastUtils.show(R.string.chat_refused);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        removeCallbacks();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
