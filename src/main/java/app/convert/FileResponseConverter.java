/*
 * Streams an HTTP response body into a file and returns that file, reporting progress to an
 * optional callback after each chunk. The target directory and name are resolved first: the public
 * Downloads folder (or the JVM temp directory) and the URL's last path segment (or a timestamped
 * name). Then the directory is created if needed, and the body is copied in 8 KB chunks.
 */
package app.convert;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.callback.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes a response body to a file, reporting download progress to the bound callback. Without a
 * directory the public download folder is used; without a name, the last segment of the URL.
 */
public class FileResponseConverter implements ResponseConverter<File> {
    private final String destFileDir;
    private final String destFileName;
    /**
     * Must be set before convertResponse runs; while it is null, no progress is reported.
     */
    private Callback<File> callback;

    public FileResponseConverter(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String dirPath = destFileDir;
        if (TextUtils.isEmpty(dirPath)) {
            File download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The public Downloads directory may come back null; the JVM temp directory stands in
            // for it.
            dirPath = download == null ? System.getProperty("java.io.tmpdir") : download.getPath();
        }
        String fileName = destFileName;
        if (TextUtils.isEmpty(fileName)) {
            List<String> segments = response.request().url().pathSegments();
            // Example: a path of /files/app.apk gives "app.apk". A path ending in "/" has an empty
            // last segment, so the timestamped name is used.
            fileName = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            if (TextUtils.isEmpty(fileName)) {
                fileName = "download_" + System.currentTimeMillis();
            }
        }
        File dir = new File(dirPath);
        // A directory that neither exists nor can be made stops the download before the body is
        // read.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // An existing file with the same name is truncated and overwritten.
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        Progress progress = new Progress();
        // contentLength is -1 when the size is unknown; fraction then stays 0 for the whole
        // download.
        progress.totalSize = body.contentLength();
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                // Example: 16384 of 65536 bytes read gives a fraction of 0.25.
                progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                if (callback != null) {
                    callback.downloadProgress(progress);
                }
            }
            // try-with-resources closes both streams even when a read or write fails, and any
            // partly written file stays on disk.
            out.flush();
        }
        return file;
    }
}
