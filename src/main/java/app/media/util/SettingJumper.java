/*
 * Starts the app-details settings screen for this package. If no activity handles that screen, it
 * starts the general settings screen instead.
 */
package app.media.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where the user grants or takes back permissions;
 * the general settings page when that one is missing.
 */
public final class SettingJumper {

    private SettingJumper() {
    }

    public static void GoToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException leads here; any other exception from the first start
            // propagates.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
