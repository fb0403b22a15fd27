/*
 * Phone-number step of login. It checks the number and privacy consent, then asks the server for
 * an SMS code and opens LoginPhoneCaptchaActivitys on success. The privacy checkbox text carries
 * two tappable links, to the user agreement and to the privacy policy. The "isTx" extra, or a tap
 * on the login_tx icon, starts OneClickLoginHelper. The "isError" extra hides that icon, and
 * onNewIntent re-reads it when the activity is reused.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.custom.DrawableCheckBox;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.EditGroupBinder;
import com.qualerel.common.views.edit.RegexEditText;
import com.qualerel.main.R;

import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;
import app.dialog.BaseDialog;
import app.dialog.ServiceStatementDialog;
import app.api.UserApi;
import config.AppUrls;

public class LoginPhoneActivitys extends AbsActivity implements View.OnClickListener {

    private RegexEditText phoneInput;
    private TextView getCodeButton;
    private DrawableCheckBox privacyCheckBox;
    private ImageView loginTxIcon,loginVxIcon;
    /**
     * True when launched with "isError"; it hides the login_tx icon.
     */
    private boolean isError;

    /**
     * One callback shared by every code request, built once in initView.
     */
    private HttpCallback loginCallback;
    private int countdownSeconds = 60;
    private String phoneType= "phone";
    public static void forward(Context context) {
        forward(context, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phones;
    }

    @Override
    protected void initView() {
        isError = getBoolean("isError");
        // Starts one-click login right away when the invalid-login screen asked for it.
        if(getBoolean("isTx")){
            new OneClickLoginHelper(this);
        }
        phoneInput = findViewById(R.id.RegexEditText);
        getCodeButton = findViewById(R.id.btn_get_code);
        privacyCheckBox = findViewById(R.id.privacy);
        loginTxIcon = findViewById(R.id.login_tx);
        loginVxIcon = findViewById(R.id.login_vx);
        getCodeButton.setOnClickListener(this);
        privacyCheckBox.setOnClickListener(this);
        loginTxIcon.setOnClickListener(this);
        loginVxIcon.setOnClickListener(this);
        // two clickable links inside the privacy checkbox text
        SpannableString spanString = new SpannableString(privacyCheckBox.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.forward(mContext, AppUrls.USER_AGREEMENT_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_FF4BAA));
                ds.setUnderlineText(false);
            }
        };
        // The offsets are character positions in the checkbox's string resource: 7 to 13 covers
        // the agreement link and 13 to 19 the policy link, so changing that text means changing
        // these numbers.
        spanString.setSpan(clickableSpan, 7, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.forward(mContext, AppUrls.PRIVACY_POLICY_URL);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_FF4BAA));
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(clickableSpan2, 13, 19, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        privacyCheckBox.setText(spanString);
        // required for the spans to receive clicks
        privacyCheckBox.setMovementMethod(LinkMovementMethod.getInstance());


        if (loginCallback == null) {
            loginCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] paramArgs) {
                    // On success a toast appears only when the message contains "123456", and the
                    // captcha screen then opens with the number as typed.
                    if (code == 0) {
                        if(!TextUtils.isEmpty(msg) && msg.contains("123456"))
                            ToastUtils.show(msg);
                        LoginPhoneCaptchaActivitys.forward(mContext, phoneInput.getText().toString());
                    } else if (code == 10022) {
                        LoginPhoneCaptchaActivitys.forward(mContext, phoneInput.getText().toString());
                    }else{
                        ToastUtils.show(msg);
                    }
                }

                @Override
                public boolean showLoadingDialog() {
                    // Shows a loading dialog while the code request is in flight.
                    return true;
                }
            };
        }

        // Binds the phone input to the get-code button as one edit group.
        EditGroupBinder.with(this)
                .addView(phoneInput)
                .setMain(getCodeButton).build();
        updateTxIconVisibility();
    }



    public static void forward(Context context, boolean isError) {
        context.startActivity(new Intent(context, LoginPhoneActivitys.class)
                .putExtra("isError", isError));
    }

    private void requestLoginCode() {
        String tel=phoneInput.getText().toString().trim();
        // The empty check uses the trimmed number, while the length check counts the raw text, so
        // a space around an 11-digit number makes 12 characters and fails.
        if(TextUtils.isEmpty(tel)){
            ToastUtils.show(ResourceUtil.getString(R.string.auth_tip_60));
            phoneInput.requestFocus();
            return;
        } else if (phoneInput.getText().toString().length() != 11) {
            ToastUtils.show(ResourceUtil.getString(R.string.auth_tip_601));
            phoneInput.requestFocus();
            return;
        }
        // Without consent the request stops here. The dialog's confirm handler ticks the box and
        // calls this method again, so the checks run a second time and the code is then sent.
        if (!privacyCheckBox.isChecked()) {
            new ServiceStatementDialog(mContext)
                    .setListener(this::acceptPrivacyAndSendCode).show();
            return;
        }
        UserApi.getLoginCode(tel, loginCallback);
    }

    private void updateTxIconVisibility() {
        if (loginTxIcon != null) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            loginTxIcon.setVisibility(isError ? 8 : 0);
        }
    }

    /**
     * Listener for the service statement dialog: it records consent, then retries the request.
     */
    void acceptPrivacyAndSendCode(BaseDialog dialog) {
        privacyCheckBox.setChecked(true);
        requestLoginCode();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_code) {
            requestLoginCode();
        } else if (id == R.id.login_tx) {
            new OneClickLoginHelper(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that reading "isError" sees the new extras and not those
        // from the first launch.
        setIntent(intent);
        isError = getBoolean("isError");
        updateTxIconVisibility();
    }

    @Override
    protected void onDestroy() {
        UserApi.cancel("getLoginCode");
        UserApi.cancel("setLoginInfo");
        UserApi.cancel("getBaseInfo");
        super.onDestroy();
    }
}
