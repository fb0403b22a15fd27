/*
 * Answers the OAID lookup at once, on the caller's thread, with an empty string.
 */
package app.media.util;

import android.content.Context;

/**
 * Looks up the advertising id (OAID). No OAID provider runs on this host, so the answer is
 * empty and the caller keeps the device id alone.
 */
public class OaidHelper {
    public interface OaidListener {
        void onOaid(String oaid);
    }

    public static void getOAID(Context context, OaidListener listener) {
        // The listener runs before getOAID returns, not later.
        listener.onOaid("");
    }
}
