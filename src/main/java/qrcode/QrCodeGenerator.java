/*
 * Encodes text into a ZXing BitMatrix and copies it, pixel by pixel, into an ARGB_8888 bitmap. The
 * class holds no state, and the private constructor keeps it from being instantiated.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes with ZXing (com.google.zxing:core): black modules on white, UTF-8 text.
 */
public final class QrCodeGenerator {
    private static final int SIZE = 500;

    private QrCodeGenerator() {
    }

    /** A SIZE x SIZE picture of the QR code of text. */
    public static Bitmap create2DCode(String text) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module, smaller than ZXing's default of four, lets the code fill
        // more of the picture.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        // The size is read back from the matrix rather than assumed to be SIZE, because the writer
        // can return a larger matrix when the code does not fit.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The layout is row-major: pixel (x, y) lands at index y * width + x, e.g. (3, 2)
                // in a 500-wide image is index 1003.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
