package app.im;

import android.content.Context;

import app.listener.ImInitCallback;

/**
 * The IM service connection: started once with the app's IM id, then signed in as the app's user.
 */
public class ImManager {
    private static final ImManager INSTANCE = new ImManager();
    private String loginUid;

    public static ImManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, ImInitCallback callback) {
        callback.onInitSuccess();
    }

    public void loginImClient(String uid) {
        loginUid = uid;
    }

    public String getLoginUid() {
        return loginUid;
    }
}
