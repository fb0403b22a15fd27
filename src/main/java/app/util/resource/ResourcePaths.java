/*
 * Builds absolute paths to one resource folder per kind, all under the app's private files folder.
 * Each lookup also creates its folder, so a caller can write into it straight away. The two JSON
 * file paths go through the sticker and gift folder lookups and then add a fixed file name.
 */
package app.util.resource;

import android.content.Context;

import java.io.File;

/**
 * Where the beauty SDK's resources are copied to on the device: one folder per kind under the
 * app's files folder ("tillusory"), the same place the SDK reads them from. Each folder is made
 * when its path is asked for.
 */
public class ResourcePaths {
    /** Logs the resource copying (Logger) when set. */
    public static boolean debug;

    private static String dir(Context context, String name) {
        File dir = new File(new File(context.getFilesDir(), "tillusory"), name);
        // mkdirs returns false both when the folder already exists and when it cannot be made.
        // That result is ignored, so the path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String modelDir(Context context) {
        return dir(context, "model");
    }

    public static String stickerDir(Context context) {
        return dir(context, "sticker");
    }

    public static String giftDir(Context context) {
        return dir(context, "gift");
    }

    public static String watermarkDir(Context context) {
        return dir(context, "watermark");
    }

    public static String filterDir(Context context) {
        return dir(context, "filter");
    }

    public static String greenScreenDir(Context context) {
        return dir(context, "greenscreen");
    }

    public static String stickerJsonFile(Context context) {
        // Only the folder is created here; the file itself need not exist yet.
        return stickerDir(context) + "/stickers.json";
    }

    public static String giftJsonFile(Context context) {
        return giftDir(context) + "/gifts.json";
    }
}
