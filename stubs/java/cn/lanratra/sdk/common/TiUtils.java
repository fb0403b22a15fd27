package cn.lanratra.sdk.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the TiSDK beauty SDK's file helpers (obfuscated names kept as the app calls them).
 */
public class TiUtils {

    /**
     * Writes text to the file as UTF-8, appending when append is set; false if it failed.
     */
    public static boolean a(File file, String text, boolean append) {
        if (file == null || text == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the whole file in this charset; null if it is missing or cannot be read.
     */
    public static String a(File file, String charsetName) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toString(charsetName);
        } catch (IOException e) {
            return null;
        }
    }
}
