/*
 * Turns text into a QR code Bitmap with QrCodeGenerator and returns null instead of throwing when
 * generation fails.
 */
package app.media.util;

import android.graphics.Bitmap;

import qrcode.QrCodeGenerator;

public class QrCodeUtil {

    public static Bitmap createQRImage(String text) {
        try {
            Bitmap qrBitmap = QrCodeGenerator.create2DCode(text);
            return qrBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
