/*
 * Shows an anchor's end-of-call summary. initView reads the audience ID and session ID from the
 * intent, and loadData sends them in a hang-up request. The returned duration, chat income and
 * gift income then fill three text views.
 */
package com.qualerel.one.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.one.R;

import app.chat.ChatApi;

/**
 * 通话结束
 */

public class TheCallEndsActivity extends AbsActivity {
    private String audienceId;
    private String sessionId;
    private TextView chatDurationView;
    private TextView chatIncomeView;
    private TextView giftIncomeView;
    private TextView confirmButton;

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_end_anchor;
    }

    @Override
    protected void initView() {
        // 获取进来的观众ID
        Intent intent = getIntent();
        audienceId = intent.getStringExtra("audienceID");
        sessionId = intent.getStringExtra("sessionId");
        chatDurationView = findViewById(R.id.chat_duration);
        chatIncomeView = findViewById(R.id.chat_income);
        giftIncomeView = findViewById(R.id.gift_income);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        loadData();
    }

    /**
     * Both IDs are required by loadData, which reads them from the intent extras set here.
     */
    public static void forward(Context context, String audienceID, String sessionId) {
        Intent intent = new Intent(context, TheCallEndsActivity.class);
        intent.putExtra("audienceID", audienceID);
        intent.putExtra("sessionId", sessionId);
        context.startActivity(intent);
    }

    public void loadData() {
        // The third argument is a fixed 1. Views are filled only on code 0 with at least one info
        // entry; otherwise they keep their layout text.
        ChatApi.chatAnchorHangUp(audienceId, sessionId, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info.length > 0) {
                    JSONObject temp = JSON.parseObject(info[0]);
                    if (null != chatDurationView) {
                        chatDurationView.setText(temp.getString("length"));
                    }

                    if (null != chatIncomeView) {
                        // Incomes are shown as the server's value followed by the points unit, so
                        // "120" is shown as "120积分".
                        chatIncomeView.setText(String.format("%s积分", temp.getString("answertotal")));
                    }

                    if (null != giftIncomeView) {
                        giftIncomeView.setText(String.format("%s积分", temp.getString("gifttotal")));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button closes the screen; other clicks are left to the parent's
        // handling.
        super.onClick(view);
        if (view.getId() == R.id.btn_confirm) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending hang-up request so that its callback does not update views after
        // destruction.
        ChatApi.cancel("chatAnchorHangUp");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see the IDs from the latest launch.
        setIntent(intent);
    }
}
