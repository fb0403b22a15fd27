// Stand-in for the one-click sign-in SDK's page callback.
package authlistener;

import android.content.Context;

import org.json.JSONObject;

public interface AuthListener {
    void onTokenSuccessResult(String token, String tokenExtra);

    void onTokenFailureResult(String error);

    void onPressBackListener(Context context);

    void onCheckboxCheckedChange(boolean checked);

    void onAuthLoginListener(Context context);

    void onCheckboxChecked(Context context, JSONObject data);

    void onLoginClickStart(Context context, JSONObject data);

    void onLoginClickComplete(Context context, JSONObject data);
}
