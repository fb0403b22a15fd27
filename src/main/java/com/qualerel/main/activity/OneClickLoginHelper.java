/*
 * Drives one-click phone-number login through the auth SDK for a host Activity. The constructor
 * builds the auth page config and a loading dialog, then starts pre-login; a successful pre-login
 * opens the auth page with an OneClickAuthListener, which hands the SDK token back to
 * requestOneClickLogin. The server reply either sends a new user to gender selection or stores the
 * login, signs in to IM and analytics, posts a LoginEvent and fetches base info before
 * MainActivity opens. Each shown exit path calls destroyAuth, which dismisses the dialog, cancels
 * pending login requests and closes the auth page.
 */
package com.qualerel.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.R;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.CommonCallback;
import com.umeng.analytics.MobclickAgent;

import app.media.util.AppPreferences;
import app.media.util.DialogUtil;
import app.media.util.LogUtil;
import app.media.util.ToastUtils;

import app.im.ImClient;

import authlistener.PreLoginListener;

import quicklogin.AuthPageConfig;
import quicklogin.AuthSdk;

import authoption.UnCheckWay;

import app.api.UserApi;

import app.config.AppConfig;
import config.AppUrls;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public class OneClickLoginHelper {
    /**
     * Host activity; OneClickAuthListener reads it when it routes to the phone login screen.
     */
    Activity activity;

    /**
     * Built by initAuthPage and passed to the SDK login; it stays null until initAuthPage has run.
     */
    AuthPageConfig authConfig;

    /**
     * Loading dialog shown during pre-login; destroyAuth sets it to null, so a later initAuthPage
     * creates a new one.
     */
    private Dialog loginDialog;
    private String loginSource = "tx";
    private boolean isRegistered;

    public OneClickLoginHelper(Activity activity) {
        this.activity = activity;
        initAuthPage();
        // initAuthPage must run first, because preLogin shows the dialog it creates and a
        // successful pre-login uses authConfig.
        preLogin();
    }

    private void fetchBaseInfo() {
        UserApi.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean userBean) {
                // The auth page is closed before MainActivity opens; isRegistered was set from the
                // login reply.
                OneClickLoginHelper.this.destroyAuth();
                MainActivity.forward(OneClickLoginHelper.this.activity, OneClickLoginHelper.this.isRegistered);
            }
        });
    }


    /**
     * Builds the custom view for the SDK auth page: the layout is inflated against a full-size
     * RelativeLayout only for its layout params (attach is false), the carrier label is filled in,
     * and the two buttons are wired.
     */
    private View createAuthView(final Context telcomActivity, int layoutId) {
        RelativeLayout relativeLayout = new RelativeLayout(telcomActivity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        RelativeLayout authView = (RelativeLayout) LayoutInflater.from(telcomActivity).inflate(layoutId, relativeLayout, false);
        TextView authStateText = (TextView) authView.findViewById(R.id.cmcc_ouath_state_text);
        String operatorType = AuthSdk.getInstance().getOperatorType(telcomActivity);
        char operatorIndex;
        // String switch by hash: "1", "2" and "3" hash to 49, 50 and 51, and equals confirms each
        // match, so "2" gives index 1. Any other value gives 65535, which matches no branch below
        // and leaves the label as inflated.
        switch (operatorType.hashCode()) {
            case 49:
                if (operatorType.equals("1")) {
                    operatorIndex = 0;
                    break;
                }
                operatorIndex = 65535;
                break;
            case 50:
                if (operatorType.equals("2")) {
                    operatorIndex = 1;
                    break;
                }
                operatorIndex = 65535;
                break;
            case 51:
                if (operatorType.equals("3")) {
                    operatorIndex = 2;
                    break;
                }
                operatorIndex = 65535;
                break;
            default:
                operatorIndex = 65535;
                break;
        }
        if (operatorIndex == 0) {
            authStateText.setText("手机认证服务由中国移动提供");
        } else if (operatorIndex == 1) {
            authStateText.setText("手机认证服务由中国联通提供");
        } else if (operatorIndex == 2) {
            authStateText.setText("手机认证服务由中国电信提供");
        }
        // The phone button leaves for the phone-number login screen; the second button's handler
        // does nothing.
        authView.findViewById(R.id.login_phone).setOnClickListener( view -> {onPhoneLoginClick(view);});
        authView.findViewById(R.id.login_vx).setOnClickListener(view -> onWeChatLoginClick(view));
        return authView;
    }

    private static void onWeChatLoginClick(View view) {
        // No action is taken for this button.
    }

    /**
     * Needs authConfig from initAuthPage; the listener keeps this helper so it can call back into
     * it.
     */
    private void startOneClickLogin() {
        AuthSdk.getInstance().login(activity, new OneClickAuthListener(this), authConfig);
    }

    private void onPhoneLoginClick(View view) {
        this.destroyAuth();
        LoginPhoneActivitys.forward(this.activity);
    }


    /**
     * Called by OneClickAuthListener with the SDK token; only onSuccess is overridden, so each
     * reply goes to handleLoginResult.
     */
    final void requestOneClickLogin(String token, String tokenExtra) {
        UserApi.OneClickLogin(token, tokenExtra, new HttpCallback() {

            @Override // com.qualerel.common.http.HttpCallback
            public void onSuccess(int code, String msg, String[] info) {
                 handleLoginResult(code, msg, info);
            }
        });
    }


    private void handleLoginResult(int code, String msg, String[] info) {
        // Code 0 with an empty info array falls through to the toast, just like any non-zero code.
        if (code == 0 && info.length > 0) {
            JSONObject data = JSON.parseObject(info[0]);
            JSONObject regInfo = JSON.parseObject(data.getString("reg"));
            // When isNewreg is 1, the reg token goes to gender selection and the stored-login
            // steps below are skipped.
            if (regInfo.getIntValue("isNewreg") == 1) {
                String newUserToken = regInfo.getString("token");
                this.destroyAuth();
                LoginSelectGenderActivity.forward(this.activity, newUserToken);
                return;
            }
            JSONObject userInfo = JSON.parseObject(data.getString("userinfo"));
            String uid = userInfo.getString("id");
            String token = userInfo.getString("token");
            // Kept in the field for fetchBaseInfo, which passes it to MainActivity.forward.
            isRegistered = userInfo.getIntValue("isreg") == 1;

            // The login info is stored before the IM login, the LoginEvent and the base-info
            // request run.
            AppConfig.getInstance().setLoginInfo(uid, token, true);
            AppPreferences.getInstance().setStringValue("txImUserSign", userInfo.getString("usersig"));
            MobclickAgent.onProfileSignIn("phone", uid);
            ImClient.getInstance().loginImClient(uid);
            EventBus.getDefault().post(new LoginEvent());
            this.fetchBaseInfo();
        }
        else {
            ToastUtils.show(msg);
        }
    }

    protected void initAuthPage() {
        if (loginDialog==null){
            loginDialog= DialogUtil.loginAuthDialog(activity);
        }
        LogUtil.e("main---"+System.currentTimeMillis());

        AuthPageConfig.Builder builder = new AuthPageConfig.Builder();

        boolean privacyAnimation = true;
        builder.setAuthContentView(createAuthView(activity, R.layout.login_view));
        builder.setStatusBar(0, true);
        builder.setNumberColor(ContextCompat.getColor(activity, R.color.color_131313));
        builder.setNumberSize(30, true);
        builder.setNumberOffsetX(0);
        builder.setNumFieldOffsetY(164);
        builder.setLoginBtnBg(R.drawable.login_btn);
        builder.setLoginBtnText(activity.getResources().getString(R.string.login_one_click_login));
        builder.setLoginBtnTextSize(16);
        builder.setLoginBtnTextBold(false);
        builder.setLoginBtnWidth(320);
        builder.setLoginBtnHight(48);
        builder.setLoginBtnTextColor(ContextCompat.getColor(activity, R.color.color_FFFFFF));
        builder.setLogBtnOffsetY(283);
        builder.setLogBtnMarginLeft(20);
        builder.setLogBtnMarginRight(20);
        builder.setUnCheckWay(UnCheckWay.DEFAULT);
        builder.setProtocolSelected(false);
        builder.setCheckTipText("请勾选同意服务条款");
        builder.setProtocol("平台协议", AppUrls.USER_AGREEMENT_URL);
        builder.setSecondProtocol("隐私权政策", AppUrls.PRIVACY_POLICY_URL);
        builder.setPrivacyContentText("我已阅读并同意$$运营商条款$$平台协议、隐私权政策");
        builder.setPrivacyBookSymbol(true);
        builder.setPrivacyAnimationBoolean(privacyAnimation);
        builder.setPrivacyColor(-46166, -8883341);
        builder.setPrivacyOffsetY(355);
        builder.setPrivacyMarginLeft(43);
        builder.setPrivacyMarginRight(43);
        builder.setPrivacyTextSize(12);
        builder.setClauseBaseColor(-8883341);
        builder.setClauseColor(-46166);
        builder.setIsGravityCenter(false);
        builder.setCheckBoxLocation(0);
        builder.setCheckBoxImageWidth(12);
        builder.setCheckBoxImageheight(12);
        builder.setPrivacyNavBgColor(-1);
        builder.setPrivacyNavTextColor(-8883341);
        builder.setPrivacyNavTextSize(15);
        builder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.tx_title_layout);
        // Auto-close is turned off; the page is closed explicitly through destroyAuth.
        builder.setAutoClosAuthPage(false);
        builder.setAppLanguageType(0);
        this.authConfig = builder.build();
    }

    /**
     * Can run more than once: the null check skips a dialog that is already dismissed.
     */
    protected void destroyAuth() {
        LogUtil.e("onDestroy----"+System.currentTimeMillis());
        if (loginDialog!=null){
            loginDialog.dismiss();
            loginDialog=null;
        }
        // Cancels any requests still pending under these three tags.
        CommonHttpUtil.cancel("getQQLoginUnionID");
        UserApi.cancel("loginByThird");
        UserApi.cancel("getBaseInfo");
        AuthSdk.getInstance().closeOauthPage();
    }

    public void preLogin() {
        // Shows the dialog when it exists and is hidden; if it is already showing, it is dismissed
        // instead.
        if (loginDialog!=null&&!loginDialog.isShowing()){
            loginDialog.show();
        }
        else if (this.loginDialog!=null){
            this.loginDialog.dismiss();
        }
        LogUtil.e("preLogin---"+System.currentTimeMillis());
        AuthSdk.getInstance().preLogin(this.activity, new PreLoginListener() {
            @Override
            public void onPreLoginSuccess() {
                LogUtil.e("预登录成功");
                // Success opens the SDK auth page; failure tears down and opens phone login with
                // true as the second argument.
                startOneClickLogin();
            }

            @Override
            public void onPreLoginFailure(String msg) {
                LogUtil.e("预登录失败:" + msg+"---"+System.currentTimeMillis());
                destroyAuth();
                LoginPhoneActivitys.forward(activity,true);
            }
        });
    }
}
