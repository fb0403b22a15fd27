package cn.lanratra.sdk.common;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the TiSDK beauty SDK's path settings (the SDK is not served here): where its
 * resources lie on the device (under the app's files folder, "tillusory"), the download
 * addresses of stickers, gifts and watermarks, and whether it logs.
 */
public class TiPathConfig {
    public static String stickerThumbUrl = "";
    public static String stickerUrl = "";
    public static String giftThumbUrl = "";
    public static String giftUrl = "";
    public static String watermarkThumbUrl = "";
    public static String watermarkUrl = "";
    public static boolean logEnabled;

    public static String resourceDir(Context context) {
        return new File(context.getFilesDir(), "tillusory").getAbsolutePath();
    }

    public static String stickerPath(Context context) {
        return resourceDir(context) + "/sticker";
    }

    public static String giftPath(Context context) {
        return resourceDir(context) + "/gift";
    }

    public static String watermarkPath(Context context) {
        return resourceDir(context) + "/watermark";
    }

    public static String modelPath(Context context) {
        return resourceDir(context) + "/model";
    }
}
