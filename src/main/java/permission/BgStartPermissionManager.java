/*
 * Checks the overlay permission through Settings.canDrawOverlays. When the permission is missing,
 * it sends the user to the system overlay settings page for this package. One shared instance
 * serves every caller and holds no state.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.callback.PermissionListener;

/**
 * Whether the app may start screens from the background (shown over other apps), and a way to
 * the system page that grants it.
 */
public class BgStartPermissionManager {
    private static final BgStartPermissionManager INSTANCE = new BgStartPermissionManager();

    public static BgStartPermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean hasBgStartPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Granted already: tells the listener at once. Else opens the system page for the option and
     * reports the request as left open; the caller reads the state again on its return.
     */
    public void requestStartPermisstion(Activity activity, PermissionListener listener, String option) {
        if (hasBgStartPermission(activity)) {
            listener.onGranted();
            return;
        }
        // startActivity returns at once, so cancel fires before the user has even seen the
        // settings page. The "option" extra travels with the intent.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())).putExtra("option", option));
        listener.cancel();
    }
}
