/*
 * Builds a device identifier: getDeviceId gathers the IMEI, Android ID, build serial and a UUID
 * derived from Build fields, joins the non-empty ones with "|" and returns the uppercase hex SHA-1
 * of the result. Each helper catches its own exceptions and returns an empty string, so a source
 * that fails is simply left out. When nothing is gathered, or hashing yields an empty string, a
 * random UUID without dashes is returned instead.
 */
package app.media.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtil {

    /**
     * Writes two hex digits per byte. For example, byte -1 becomes 255 after adding 256 and prints
     * "ff", and byte 10 gets a padding "0" and prints "0a". An empty array gives an empty string.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toUpperCase(Locale.CHINA);
    }

    private static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getBuildUuid() {
        try {
            // Only the last decimal digit of each length is kept; a BRAND of length 16 contributes
            // 6.
            int m1 = Build.BOARD.length() % 10;
            int m2 = Build.BRAND.length() % 10;
            int m3 = Build.DEVICE.length() % 10;
            int m4 = Build.HARDWARE.length() % 10;
            int m5 = Build.ID.length() % 10;
            int m6 = Build.MODEL.length() % 10;
            int m7 = Build.PRODUCT.length() % 10;
            int m8 = Build.SERIAL.length() % 10;
            String shortSerial = "3883756" + m1 + m2 + m3 + m4 + m5 + m6 + m7 + m8;
            // The two int hash codes are widened to long and become the most and least significant
            // halves of the UUID.
            UUID deviceUuid = new UUID(shortSerial.hashCode(), Build.SERIAL.hashCode());
            return deviceUuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] sha1Bytes(String text) {
        try {
            // On success this gives 20 bytes. Any failure returns an empty array, which bytesToHex
            // turns into "", and getDeviceId then falls back to a random ID.
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.reset();
            digest.update(text.getBytes("UTF-8"));
            return digest.digest();
        } catch (Exception e) {
            return "".getBytes();
        }
    }

    private static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceId(Context context) {

        StringBuilder sbDeviceID = new StringBuilder();
        String imei = getImei(context);
        String androidId = getAndroidId(context);
        String serial = getSerial();
        String buildUUID = getBuildUuid();
        // Dashes are stripped so the UUID contributes 32 hex characters.
        buildUUID = buildUUID.replace("-", "");

        // Each part is skipped when null or empty, so the hashed string and the resulting ID
        // change with whichever sources are available.
        if (imei != null && imei.length() > 0) {
            sbDeviceID.append(imei);
            sbDeviceID.append("|");
        }
        if (androidId != null && androidId.length() > 0) {
            sbDeviceID.append(androidId);
            sbDeviceID.append("|");
        }
        if (serial != null && serial.length() > 0) {
            sbDeviceID.append(serial);
            sbDeviceID.append("|");
        }
        if (buildUUID != null && buildUUID.length() > 0) {
            sbDeviceID.append(buildUUID);
        }

        // Empty only when every source failed; then hashing is skipped.
        if (sbDeviceID.length() > 0) {
            try {
                String sha1 = bytesToHex(sha1Bytes(sbDeviceID.toString()));
                if (sha1 != null && sha1.length() > 0) {
                    return sha1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 所有获取设备ID的方法都失败了；分配机器码
         */
        UUID deviceUuid = UUID.randomUUID();
        // A fresh random value is made on every call that reaches here, so this fallback ID
        // differs from call to call.
        String assignedUUId = deviceUuid.toString();
        return assignedUUId.replace("-", "");
    }
}
