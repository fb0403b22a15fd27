package cn.lanratra.sdk.net;

/**
 * Stand-in for the TiSDK beauty SDK's licence client: no licence server is reachable from here,
 * so every key is refused (code 10002, "licence refused") and the SDK stays uninitialised.
 */
public class TiAuthClient {
    private static final TiAuthClient INSTANCE = new TiAuthClient();

    public static TiAuthClient getInstance() {
        return INSTANCE;
    }

    public void load(String key, AuthCallback callback) {
        if (callback != null) {
            callback.onAuthResponse("{\"code\":10002,\"msg\":\"licence refused\"}");
        }
    }

    /**
     * The licence check's outcome.
     */
    public interface AuthCallback {
        void onAuthResponse(String response);

        void onAuthError();

        void onNoAuth();
    }
}
