// Plain stand-in for the operator one-click sign-in SDK. The device's number is the setting
// quicklogin.phone (a system property); with it set, pre-login succeeds and login hands back the
// operator token "op-<number>", which the backend stand-in accepts. Without it pre-login fails.
package quicklogin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import authlistener.AuthListener;
import authlistener.PreLoginListener;

public class AuthSdk {
    private static final AuthSdk INSTANCE = new AuthSdk();

    public static AuthSdk getInstance() {
        return INSTANCE;
    }

    private String phone() {
        return System.getProperty("quicklogin.phone", "");
    }

    public String getOperatorType(Context context) {
        return TextUtils.isEmpty(phone()) ? "0" : "1";
    }

    public void preLogin(Context context, PreLoginListener listener) {
        if (TextUtils.isEmpty(phone())) {
            listener.onPreLoginFailure("no number");
        } else {
            listener.onPreLoginSuccess();
        }
    }

    public void login(Activity activity, AuthListener listener, AuthPageConfig config) {
        listener.onTokenSuccessResult("op-" + phone(), "");
    }

    public void setSecondPrivacyCallback(boolean accepted) {
    }

    public void closeOauthPage() {
    }
}
