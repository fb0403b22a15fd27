/*
 * End-of-call summary screen. The caller passes the peer's id and a ready-made duration text as
 * intent extras. The duration is shown as given, while the peer's avatar and name are fetched from
 * the backend and filled in when the answer arrives. The confirm button only closes the screen,
 * and leaving it cancels the pending user-info request.
 */
package com.qualerel.one.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.OneHttpUtil;
import com.qualerel.one.R;

/**
 * Shown to the caller after a call ends: who the call was with and how long it lasted.
 */
public class ChatEndAudienceActivity extends AbsActivity {
    private ImageView avatarView;
    private TextView nameView;

    /**
     * The extra keys anchorId and duration must match those read in initView.
     */
    public static void forward(Context context, String anchorId, String durationText) {
        Intent intent = new Intent(context, ChatEndAudienceActivity.class);
        intent.putExtra("anchorId", anchorId);
        intent.putExtra("duration", durationText);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_end_audience;
    }

    @Override
    protected void initView() {
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.name);
        TextView durationView = findViewById(R.id.chat_duration);
        durationView.setText(getIntent().getStringExtra("duration"));
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        String anchorId = getIntent().getStringExtra("anchorId");
        // Without an id no request is made, and the avatar and name keep their layout defaults.
        if (anchorId != null) {
            OneHttpUtil.getUserInfos(anchorId, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // The answer can come after the user has left, so a finishing activity ignores
                    // it; info[0] holds the user as JSON.
                    if (code == 0 && info.length > 0 && !isFinishing()) {
                        UserBean user = JSON.parseObject(info[0], UserBean.class);
                        if (user != null) {
                            ImgLoader.displayAvatar(mContext, user.getAvatar(), avatarView);
                            nameView.setText(user.getUserNiceName());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels by the tag getUserInfos before the base class tears down.
        com.qualerel.common.http.HttpClient.getInstance().cancel("getUserInfos");
        super.onDestroy();
    }
}
