/*
 * Collects a birthday and an optional invitation code and sends them, with the token and gender
 * passed in by the caller, to finish enrolment. forward starts the screen with those two extras,
 * and initView reads them back. The birthday starts 18 years before today, and the invite field is
 * filled from the clipboard once the window is up. When the finish button is tapped, submitEnroll
 * calls UserApi.enroll, and onEnrollResult routes the reply. A reply marked as a new registration
 * goes back to gender selection with a fresh token. Any other successful reply stores the login,
 * then loads base info before opening the main screen.
 */
package com.qualerel.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.common.views.edit.RegexEditText;
import com.qualerel.main.R;
import com.umeng.analytics.MobclickAgent;

import app.dialog.BaseDialog;
import app.dialog.BirthdayPickerDialog;
import app.dialog.DateSelectListener;
import app.media.util.AppPreferences;
import app.media.util.ToastUtils;
import app.device.BackHaulManager;
import app.api.UserApi;
import app.util.StringUtils;
import app.config.AppConfig;
import org.greenrobot.eventbus.EventBus;
import event.LoginEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LoginBirthdayActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Registration token from the launching intent, passed unchanged to UserApi.enroll.
     */
    private String token;
    /**
     * Gender from the launching intent; initView uses 1 when the extra is missing.
     */
    private int gender;

    private TextView finishButton;
    TextView birthdayView;

    private TextView invitationCodeLabel;
    private RegexEditText invitationCodeInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_birthday;
    }

    public static void forward(Context context, String token, int gender) {
        context.startActivity(new Intent(context, LoginBirthdayActivity.class)
                .putExtra("token", token)
                .putExtra("gender", gender));
    }

    @Override
    protected void initView() {
        token = getIntent().getStringExtra("token");
        gender = getIntent().getIntExtra("gender", 1);

        findViewById(R.id.login_back).setOnClickListener(this);
        birthdayView = findViewById(R.id.birthday);
        finishButton = findViewById(R.id.btn_finish);
        invitationCodeLabel = findViewById(R.id.invitation_code);
        invitationCodeInput = findViewById(R.id.invitation_code_ent);
        birthdayView.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        // default birthday: today, 18 years ago
        Calendar calendar = Calendar.getInstance();
        // Only the year moves back, so month and day stay today's: on 2024-05-10 this gives
        // 1996-05-10.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 18);
        // Deferred until the decor view has run its queued work, since on newer Android versions
        // only the app with window focus can read the clipboard; the invite field stays empty
        // until then.
        getWindow().getDecorView().post(() -> fillInviteFromClipboard());
        birthdayView.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
    }

    /**
     * Returns the first clipboard item without '#' characters if it is wrapped in '#', otherwise "".
     */
    public String getClipboardContent() {
        String content = "";
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null && item.getText() != null) {
                content = item.getText().toString();
                // A "#AB12#" clip becomes "AB12", and "#A#B#" becomes "AB" because every '#' is
                // removed, not only the ends. A lone "#" passes both end checks and ends as "",
                // and "AB#12" fails them and also gives "".
                if (!StringUtils.isEmpty(content) && content.length() >= 1 && "#".equals(content.substring(0, 1)) && "#".equals(content.substring(content.length() - 1))) {
                    content = content.replaceAll("#", "");
                }else{
                    content = "";
                }
            }
        }
        return content;
    }

    private void fillInviteFromClipboard() {
        String clipboardContent = getClipboardContent();
        invitationCodeInput.setText(clipboardContent);
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.birthday) {
            new BirthdayPickerDialog(this)
                    .setDate(birthdayView.getText().toString())
                    .setListener(new DateSelectListener() {

                        @Override
                        public void onSelected(BaseDialog dialog, int year, int month, int day) {
                            // Starts from today and then overwrites year, month and day, so only
                            // the date fields matter for the formatted text.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            // The picker reports months from 1 and Calendar counts from 0, so
                            // (1999, 3, 15) sets MONTH 2 and shows "1999-03-15".
                            calendar.set(Calendar.MONTH, month - 1);
                            calendar.set(Calendar.DAY_OF_MONTH, day);
                            birthdayView.setText(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        } else if (id == R.id.btn_finish) {
            submitEnroll();
        }
    }

    private void submitEnroll() {
        // The invite code is trimmed and sent as "" when the field has no text, and the birthday
        // is sent exactly as shown in yyyy-MM-dd form.
        UserApi.enroll(token, gender,
                invitationCodeInput.getText() == null ? "" : invitationCodeInput.getText().toString().trim(),
                birthdayView.getText().toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] paramArgs) {
                        onEnrollResult(code, msg, paramArgs);
                    }
                });
    }

    private void onEnrollResult(int code, String msg, String[] paramArgs) {
        // paramArgs[0] holds a JSON object whose "reg" and "userinfo" fields are themselves JSON
        // strings and are parsed a second time. A non-zero code or an empty payload only shows the
        // server message.
        if (code == 0 && paramArgs.length > 0) {
            JSONObject jsonObject = JSON.parseObject(paramArgs[0]);
            JSONObject reg = JSON.parseObject(jsonObject.getString("reg"));
            // An isNewreg of 1 means enrolment is still incomplete, so the user is sent back to
            // gender selection with the token from "reg" instead of being logged in.
            if (reg.getIntValue("isNewreg") == 1) {
                LoginSelectGenderActivity.forward(LoginBirthdayActivity.this, reg.getString("token"));
            } else {
                JSONObject userinfo = JSON.parseObject(jsonObject.getString("userinfo"));
                String id = userinfo.getString("id");
                String token = userinfo.getString("token");
                // Login id and token are saved first, so that the sign-in analytics, the
                // LoginEvent subscribers and the base-info request that follow all see a logged-in
                // state.
                AppConfig.getInstance().setLoginInfo(id, token, true);
                AppPreferences.getInstance().setStringValue("txImUserSign", userinfo.getString("usersig"));
                MobclickAgent.onProfileSignIn("phone", id);
                EventBus.getDefault().post(new LoginEvent());
                goToMainAfterLogin();
            }
        } else {
            ToastUtils.show(msg);
        }
    }

    private void goToMainAfterLogin() {
        BackHaulManager.getInstance().onBackHaul(2);
        UserApi.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean userBean) {
                // The second argument is true when the invitation field is empty, judged from the
                // text still in the field at this point.
                MainActivity.forward(mContext, StringUtils.isEmpty(invitationCodeInput.getText()));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending requests with these tags so that their callbacks do not reach this
        // activity after it is destroyed.
        UserApi.cancel("getLoginCode");
        UserApi.cancel("setLoginInfo");
        UserApi.cancel("getBaseInfo");
        super.onDestroy();
    }
}
