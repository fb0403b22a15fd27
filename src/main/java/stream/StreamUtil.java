/*
 * Copies an InputStream into a byte array in 8 KB chunks and closes the stream on every exit.
 */
package stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads streams whole.
 */
public final class StreamUtil {
    private StreamUtil() {
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] toByteArray(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // This runs even when read throws. If close itself throws, its IOException replaces
            // the result or the earlier exception.
            in.close();
        }
    }
}
