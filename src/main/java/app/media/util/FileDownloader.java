/*
 * Streams an HTTP response body into a ".part" file beside the target on OkHttp's background
 * thread, then renames it to the final name. A half-written download therefore never sits under
 * the target name. Progress is reported as a whole percentage, and only when that percentage
 * changes. Every callback is posted to the main looper through the shared handler. An HTTP error,
 * a missing body, a read or write error or a failed rename deletes the partial file and reports
 * onError once.
 */
package app.media.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one url into a file with OkHttp; progress and the outcome arrive on the main thread.
 */
public class FileDownloader {
    /**
     * One client shared by every downloader instance, so all downloads share its connection pool
     * and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Moves every callback onto the main thread, since OkHttp calls onFailure and onResponse on
     * its own threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * What a download reports.
     */
    public interface DownloadCallback {
        void onProgress(int progress);

        void onSuccess(File file);

        void onError(Throwable ex);
    }

    /** Downloads url to dir/fileName; tag names the request so it can be told apart. */
    public void download(String tag, File dir, String fileName, String url, DownloadCallback callback) {
        // The tag lets the request be found later through the client by that object, for example
        // to cancel it.
        Request request = new Request.Builder().url(url).tag(tag).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure at network level, such as no connection, a timeout or a cancel; no
                // file has been created yet.
                handler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File target = new File(dir, fileName);
                // The body is written here first and renamed to target only after all of it has
                // arrived.
                File part = new File(dir, fileName + ".part");
                try (ResponseBody body = response.body()) {
                    // A non-2xx status, e.g. 404, becomes an IOException, so the catch below
                    // handles it like any other failure.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // This is -1 when the server sends no length; then no progress is posted at
                    // all, only the final onSuccess.
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // The multiply is done in long, so large files do not overflow;
                                // e.g. total 200000 and done 8192 give 819200 / 200000 = 4.
                                int progress = (int) (done * 100 / total);
                                // Posting only on a change keeps a large file to at most about 101
                                // progress posts instead of one per 8 KB chunk.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    // progress is a fresh local on each pass, so the lambda keeps
                                    // this chunk's value even if it runs later.
                                    handler.post(() -> callback.onProgress(progress));
                                }
                            }
                        }
                    }
                    // renameTo reports failure by returning false rather than throwing, so the
                    // result is turned into an IOException here.
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot write " + target);
                    }
                    handler.post(() -> callback.onSuccess(target));
                } catch (IOException e) {
                    // Removes whatever was written so far; the target file is not touched.
                    part.delete();
                    handler.post(() -> callback.onError(e));
                }
            }
        });
    }
}
