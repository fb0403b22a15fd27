/*
 * Copies bundled assets into the app's resource directories on disk and saves or loads the
 * sticker, watermark and gift configurations as JSON. copyAllResources copies a first group on the
 * calling thread and the rest on a new background thread, and each copy goes through
 * copyAssetPath, which recurses into asset folders and skips targets that already exist. The six
 * config methods are static synchronized, so they lock the same class object and never run at the
 * same time as one another.
 */
package app.util.beauty;

import android.content.Context;

import cn.lanratra.sdk.bean.TiGiftConfig;
import cn.lanratra.sdk.bean.TiStickerConfig;
import cn.lanratra.sdk.bean.TiWatermarkConfig;
import cn.lanratra.sdk.common.TiUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.resource.ResourcePaths;

public class TiResourceCopier {

    public static void copyAllResources(final Context context) {
        // These four copies finish before the method returns, so the model folder, both JSON files
        // and the watermark folder are on disk for callers right after.
        copyAssetPath(context, "model", ResourcePaths.modelDir(context));
        copyAssetPath(context, "sticker/stickers.json", ResourcePaths.stickerJsonFile(context));
        copyAssetPath(context, "gift/gifts.json", ResourcePaths.giftJsonFile(context));
        copyAssetPath(context, "watermark", ResourcePaths.watermarkDir(context));

        // Nothing signals when these copies finish, so the sticker, gift, filter and green-screen
        // directories may still be filling when first read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyAssetPath(context, "sticker", ResourcePaths.stickerDir(context));
                copyAssetPath(context, "gift", ResourcePaths.giftDir(context));
                copyAssetPath(context, "filter", ResourcePaths.filterDir(context));
                copyAssetPath(context, "greenscreen", ResourcePaths.greenScreenDir(context));
            }
        }).start();
    }

    public static void copyAssetPath(Context context, String fromAssetPath, String toPath) {
        // An asset path with a dot is treated as a file, otherwise as a directory
        boolean isFile = fromAssetPath.contains(".");
        // For example, "gift/gifts.json" is copied as a single file while "model" is listed and
        // recursed into; an asset file without a dot would take the directory branch, and a dotted
        // folder name would take the file branch.
        if (isFile) {
            File file = new File(toPath);
            // An existing target is never overwritten, so an asset that changes in the bundle
            // reaches disk only after the old file is removed.
            if (file.exists()) {
                Logger.info("TiResource", "copy file is exist,path:" + toPath);
                return;
            }
            Logger.info("TiResource", "copy file to path,from:" + fromAssetPath + ",to:" + toPath);
            InputStream is = null;
            OutputStream fos = null;
            boolean copied = false;
            try {
                is = new BufferedInputStream(context.getAssets().open(fromAssetPath));
                fos = new BufferedOutputStream(new FileOutputStream(file));
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                // Set only after every write and the flush succeed, so the finally block can tell
                // a complete copy from a partial one.
                copied = true;
            } catch (IOException e) {
                // The error is logged and the partial file is removed. The caller gets no failure signal.
                Logger.error("TiResource", "close,e:" + e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Logger.error("TiResource", "is close,e:" + e);
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Logger.error("TiResource", "fos close,e:" + e);
                    }
                }
                // Runs after both streams are closed, so the partial file is no longer held open
                // when it is deleted.
                if (!copied && file.exists() && !file.delete()) {
                    Logger.error("TiResource", "delete partial file failed,path:" + toPath);
                }
            }
        } else {
            File file = new File(toPath);
            file.mkdirs();
            // Starts as an empty array, so if list() throws, the loop below copies nothing.
            String[] childAssetPaths = new String[0];
            try {
                childAssetPaths = context.getAssets().list(fromAssetPath);
            } catch (IOException e) {
                Logger.error("TiResource", "getAssets().list failed" + e);
            }
            for (String assetSubPath : childAssetPaths) {
                // Paths are joined with "/", so "sticker" and a child "a.png" give "sticker/a.png"
                // and toPath + "/a.png", and each child is tested for a dot again.
                copyAssetPath(context, fromAssetPath + "/" + assetSubPath, toPath + "/" + assetSubPath);
            }
        }
    }

    /**
     * The config is serialized with Gson and passed to TiUtils.a together with stickers.json under
     * the sticker directory, the same path loadStickerConfig uses.
     */
    public static synchronized void saveStickerConfig(Context context, TiStickerConfig tiStickerConfig) {
        String string = new Gson().toJson(tiStickerConfig);
        TiUtils.a(new File(ResourcePaths.stickerDir(context) + "/stickers.json"), string, false);
    }

    public static synchronized TiStickerConfig loadStickerConfig(Context context) {
        // The string TiUtils.a returns for that path is parsed with Gson into a TiStickerConfig.
        String string = TiUtils.a(new File(ResourcePaths.stickerDir(context) + "/stickers.json"), "utf-8");
        return new Gson().fromJson(string, new TypeToken<TiStickerConfig>() {
        }.getType());
    }

    /**
     * Follows the sticker pair, but with watermarks.json under the watermark directory, the path
     * loadWatermarkConfig uses.
     */
    public static synchronized void saveWatermarkConfig(Context context, TiWatermarkConfig tiWatermarkConfig) {
        String string = new Gson().toJson(tiWatermarkConfig);
        TiUtils.a(new File(ResourcePaths.watermarkDir(context) + "/watermarks.json"), string, false);
    }

    public static synchronized TiWatermarkConfig loadWatermarkConfig(Context context) {
        String string = TiUtils.a(new File(ResourcePaths.watermarkDir(context) + "/watermarks.json"), "utf-8");
        return new Gson().fromJson(string, new TypeToken<TiWatermarkConfig>() {
        }.getType());
    }

    /**
     * Follows the sticker pair, but with gifts.json under the gift directory, the path
     * loadGiftConfig uses.
     */
    public static synchronized void saveGiftConfig(Context context, TiGiftConfig tiGiftConfig) {
        String string = new Gson().toJson(tiGiftConfig);
        TiUtils.a(new File(ResourcePaths.giftDir(context) + "/gifts.json"), string, false);
    }

    public static synchronized TiGiftConfig loadGiftConfig(Context context) {
        String string = TiUtils.a(new File(ResourcePaths.giftDir(context) + "/gifts.json"), "utf-8");
        return new Gson().fromJson(string, new TypeToken<TiGiftConfig>() {
        }.getType());
    }

}
