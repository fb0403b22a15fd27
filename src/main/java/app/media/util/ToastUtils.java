/*
 * Shows short toasts with the app-wide context and skips null or empty text. It also has a
 * rate-limited variant that keeps the last text and the time it was shown in static fields.
 */
package app.media.util;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.qualerel.common.CommonAppContext;

public class ToastUtils {
    public static void show(CharSequence text) {
        if (text != null && text.length() > 0) {
            // The application context comes from CommonAppContext.sInstance, so it must be set
            // before the first toast.
            Toast.makeText(CommonAppContext.sInstance, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(@StringRes int id) {
        // The resolved string goes through show(CharSequence), so an empty resource shows nothing.
        show(CommonAppContext.sInstance.getString(id));
    }

    /**
     * Shows the text with the given context.
     */
    public static void showToast(android.content.Context context, String text) {
        if (context != null && text != null && text.length() > 0) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A call-quality notice: a repeat of the text just shown is skipped for three seconds, so
     * a network report every few seconds does not stack up toasts.
     */
    public static void showTrTc(String text) {
        // uptimeMillis only moves forward, so a change to the wall clock cannot break the
        // three-second window.
        long now = android.os.SystemClock.uptimeMillis();
        // Different text always shows at once and restarts the window. The same text at 0 ms and
        // at 2000 ms shows once; at 3500 ms it shows again.
        if (text != null && text.equals(lastTrTcText) && now - lastTrTcTime < 3000) {
            return;
        }
        lastTrTcText = text;
        // These are recorded even when the text is null or empty and nothing is shown.
        lastTrTcTime = now;
        show(text);
    }

    private static String lastTrTcText;
    private static long lastTrTcTime;
}
