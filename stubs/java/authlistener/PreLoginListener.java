// Stand-in for the one-click sign-in SDK's pre-login callback.
package authlistener;

public interface PreLoginListener {
    void onPreLoginSuccess();

    void onPreLoginFailure(String msg);
}
