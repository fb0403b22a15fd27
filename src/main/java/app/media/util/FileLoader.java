/*
 * Returns a file from the local GIF directory by name, downloading it there first when it is
 * absent, and reports the result through a callback.
 */
package app.media.util;

import com.qualerel.common.interfaces.CommonCallback;

import java.io.File;

import app.config.AppConfig;

public class FileLoader {

    public FileLoader() {
    }

    /**
     * 获取本地文件，不存在时下载
     *
     * @param fileName 文件名
     */
    public static void getFile(String fileName, String url, CommonCallback<File> callback) {
        // Without a callback there is nowhere to deliver the result, so nothing is created or
        // downloaded.
        if (callback == null) {
            return;
        }
        File dir = new File(AppConfig.GIF_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, fileName);
        // An existing file is returned as is; neither its contents nor the URL are checked.
        if (file.exists()) {
            callback.callback(file);
        } else {
            new FileDownloader().download("downloadGif", dir, fileName, url, new FileDownloader.DownloadCallback() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(File file) {
                    callback.callback(file);
                }

                @Override
                public void onError(Throwable ex) {
                    // A failed download reaches the caller as a null file, so callers must handle
                    // null.
                    callback.callback(null);
                }
            });
        }

    }

}
