/*
 * Reads the device id synchronously through DeviceIdUtil and passes it straight to the callback,
 * on the calling thread.
 */
package app.device;

import android.content.Context;

import app.media.util.DeviceIdUtil;

/**
 * Reads the device id and hands it to the callback.
 */
public class DeviceIdHelper {
    public interface ImeiCallback {
        void succeed(String deviceId);
    }

    public static void getImeis(Context context, ImeiCallback callback) {
        callback.succeed(DeviceIdUtil.getDeviceId(context));
    }
}
