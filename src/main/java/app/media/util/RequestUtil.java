/*
 * Unwraps a context through ContextWrapper layers until it reaches an Activity or can go no
 * deeper. It then checks that activity's lifecycle.
 */
package app.media.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Whether an image load may still start for a context: not when it is null or belongs to an
 * activity that is finishing or destroyed (Glide refuses such a request).
 */
public final class RequestUtil {

    private RequestUtil() {
    }

    public static boolean assertValidRequest(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        // The loop stops at an Activity because an Activity is itself a ContextWrapper, and
        // unwrapping further would pass it.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            // Stops on a wrapper with no base, or one that returns itself, which would otherwise
            // loop forever.
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Application, service and other non-activity contexts have no lifecycle to check here, so
        // they always pass.
        return true;
    }
}
