/*
 * Second login step: takes the SMS code sent to the phone passed in and submits it with
 * UserApi.logins. The resend countdown starts when the screen opens, and tapping it asks for a new
 * code through CodeRequestCallback. onLoginResult sends unfinished registrations to gender
 * selection. For existing accounts it stores the credentials, notes whether the account counts as
 * newly registered, then loads base info and opens the main screen with that flag.
 */
package com.qualerel.main.activity;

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
import com.qualerel.common.views.CountdownView;
import com.qualerel.common.views.edit.RegexEditText;
import com.qualerel.main.R;
import com.umeng.analytics.MobclickAgent;

import app.media.util.AppPreferences;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;
import app.config.AppConfig;
import app.util.StringUtils;
import app.api.UserApi;
import org.greenrobot.eventbus.EventBus;
import event.LoginEvent;

public class LoginPhoneCaptchaActivitys extends AbsActivity implements View.OnClickListener {

    private String phone;
    private RegexEditText codeInput;
    private TextView phoneNumberLabel;
    /**
     * Set from "isreg" in onLoginResult just before enterMainAfterLogin, which passes it to
     * MainActivity.
     */
    private boolean isNewReg;

    CountdownView countdownView;

    public static void forward(Context context, String phone) {
        context.startActivity(new Intent(context, LoginPhoneCaptchaActivitys.class)
                .putExtra("phone", phone));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phones_captcha;
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        codeInput = findViewById(R.id.pw_captcha_view);
        countdownView = findViewById(R.id.cv_register_countdown);
        phoneNumberLabel = findViewById(R.id.phone_number);
        phoneNumberLabel.setText(String.format(ResourceUtil.getString(R.string.the_verification_code_has_been_sents), phone));
        findViewById(R.id.login_back).setOnClickListener(this);
        findViewById(R.id.next_step).setOnClickListener(this);
        countdownView.setUnderline(true);
        countdownView.setOnClickListener(this);
        countdownView.setSuffixDescription("\u540e\u91cd\u65b0\u83b7\u53d6");
        // Starts at once because the previous screen has just sent a code.
        countdownView.start();
        codeInput.setFocusable(true);
        codeInput.setFocusableInTouchMode(true);
        codeInput.requestFocus();
    }

    private void enterMainAfterLogin() {
        UserApi.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean userBean) {
                // isNewReg was already set by onLoginResult before this request began.
                MainActivity.forward(mContext, isNewReg);
                finish();
            }
        });
    }
    private void submitLogin(String code) {
        UserApi.logins(phone, code, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] paramArgs) {
                onLoginResult(code, msg, paramArgs);
            }
        });
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.next_step) {
            // An empty field gets its own hint. Otherwise the code needs at least 6 characters, so
            // "12345" is rejected and "123456" is submitted.
            if (StringUtils.isEmpty(codeInput.getText())) {
                ToastUtils.show(R.string.common_code_input_hint);
                return;
            }

            if (codeInput.getText().length() < 6) {
                ToastUtils.show(R.string.common_code_input_hints);
                return;
            }
            submitLogin(codeInput.getText().toString());
        } else if (id == R.id.cv_register_countdown) {
            // Asks for a fresh code for the same number.
            UserApi.getLoginCode(phone, new CodeRequestCallback(this));
        }
    }


    private void onLoginResult(int code, String msg, String[] paramArgs) {
        // Reads the same two-level JSON as enrolment: "reg" and "userinfo" are JSON strings inside
        // paramArgs[0]. A non-zero code or an empty payload shows only the message.
        if (code == 0 && paramArgs.length > 0) {
            JSONObject jsonObject = JSON.parseObject(paramArgs[0]);
            JSONObject reg = JSON.parseObject(jsonObject.getString("reg"));
            if (reg.getIntValue("isNewreg") == 1) {
                LoginSelectGenderActivity.forward(LoginPhoneCaptchaActivitys.this, reg.getString("token"));
            } else {
                JSONObject userinfo = JSON.parseObject(jsonObject.getString("userinfo"));
                String id = userinfo.getString("id");
                String token = userinfo.getString("token");
                // "isreg" is read only in this branch; when the account needs gender selection,
                // isNewReg keeps its earlier value.
                isNewReg = userinfo.getIntValue("isreg") == 1;
                AppConfig.getInstance().setLoginInfo(id, token, true);
                AppPreferences.getInstance().setStringValue("txImUserSign", userinfo.getString("usersig"));
                MobclickAgent.onProfileSignIn("phone", id);
                EventBus.getDefault().post(new LoginEvent());
                enterMainAfterLogin();
            }

        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests with these tags so their callbacks do not run after the
        // activity is destroyed.
        UserApi.cancel("getLoginCode");
        UserApi.cancel("setLoginInfo");
        UserApi.cancel("getBaseInfo");
        super.onDestroy();
    }
}
