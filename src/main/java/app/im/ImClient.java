/*
 * Thin singleton front for ImManager: every method forwards to ImManager.loginImClient, where a
 * uid signs in and a null or empty uid signs out.
 */
package app.im;

/**
 * The app's side of IM: signs the app's user in and out of the IM service.
 */
public class ImClient {
    private static final ImClient INSTANCE = new ImClient();

    public static ImClient getInstance() {
        return INSTANCE;
    }

    /**
     * Null here makes ImManager sign out, the same call logoutImClient makes.
     */
    public void init() {
        ImManager.getInstance().loginImClient(null);
    }

    public void loginImClient(String uid) {
        ImManager.getInstance().loginImClient(uid);
    }

    /**
     * Signs the user out of the IM service (at logout).
     */
    public void logoutImClient() {
        ImManager.getInstance().loginImClient(null);
    }
}
