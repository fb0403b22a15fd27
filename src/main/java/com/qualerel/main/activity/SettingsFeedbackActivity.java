/*
 * Text-entry screen with two modes chosen by the account_cancellation extra: feedback, or an
 * account-cancellation request. initView reads the flag once and uses it to pick the title, the
 * hint and whether the cancellation notice is visible; onClick sends the text to
 * ChatApi.setUserLogout or ChatApi.setFeedback accordingly. On code 0 a cancellation also sets
 * AppConfig's pending-logout flag, which SettingActivity reads to disable its cancellation row.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;
import app.config.AppConfig;
import app.chat.ChatApi;

/**
 * 问题反馈
 */
public class SettingsFeedbackActivity extends AbsActivity implements View.OnClickListener {

    private EditText contentEdit;
    private TextView reportButton;
    private TextView accountCancellationText;
    boolean isAccountCancellation;

    /**
     * Opens the screen in plain feedback mode.
     */
    public static void forward(Context context) {
        forward(context,false);
    }
    public static void forward(Context context,boolean isAccountCancellation) {
        Intent intent = new Intent(context, SettingsFeedbackActivity.class);
        intent.putExtra("account_cancellation",isAccountCancellation);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitleBarWhite(findViewById(R.id.common_title));
        // Defaults to feedback mode when the extra is absent.
        isAccountCancellation = getBoolean("account_cancellation",false);
        setTitleText(ResourceUtil.getString(isAccountCancellation?R.string.setting_account_cancellation:R.string.feedback));
        contentEdit = findViewById(R.id.edit);
        reportButton = findViewById(R.id.btn_report);
        reportButton.setOnClickListener(this);
        accountCancellationText = findViewById(R.id.account_cancellation);
        accountCancellationText.setVisibility(isAccountCancellation?View.VISIBLE:View.GONE);
        contentEdit.setHint(isAccountCancellation?R.string.please_account_cancellation:R.string.please_enter_feedback);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_report) {
            // Empty input sends nothing and shows the mode's hint as a toast.
            if (TextUtils.isEmpty(contentEdit.getText())) {
                ToastUtils.show(isAccountCancellation?R.string.please_account_cancellation:R.string.please_enter_feedback);
                return;
            }
            if(isAccountCancellation) {
                ChatApi.setUserLogout(contentEdit.getText().toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Only code 0 marks the cancellation pending and closes the screen. The
                        // server message is shown as a toast for any code, and on failure the
                        // input stays for another try.
                        if (code == 0) {
                            AppConfig.getInstance().setLogoutIng(true);
                            finish();
                        }
                        ToastUtils.show(msg);
                    }
                });
            }else {
                ChatApi.setFeedback(contentEdit.getText().toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            // Closes only on success; on failure the typed feedback stays in
                            // place.
                            finish();
                        }
                        ToastUtils.show(msg);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the feedback request by tag when the screen closes.
        ChatApi.cancel("Home.SetFeedback");
        super.onDestroy();
    }

}
