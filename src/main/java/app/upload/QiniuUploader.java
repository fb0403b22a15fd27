/*
 * Uploads a list of picked media files one at a time to storage on the app backend. upload() saves
 * the list and callback, then asks the server for an upload token over HTTP. The token callback
 * starts uploadNext(), which skips items without a local path, gives the item a generated name and
 * puts the file. The completion handler then advances currentIndex and calls uploadNext() again
 * until the list runs out, when the callback gets one result. The fields carry state across these
 * asynchronous steps, so a second upload() call before the first finishes overwrites them.
 */
package app.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import app.config.AppConfig;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;

import app.media.util.FileNameUtil;
import app.media.util.LogUtil;
import com.luck.picture.lib.config.PictureMimeType;
import app.json.GsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class QiniuUploader implements Uploader {
    private Context context;
    private List<LocalMedia> mediaList;
    private boolean syncUpload;
    private UploadCallback callback;
    private UploadManager uploadManager;
    /**
     * When true, items keep their own file names as storage keys, and the token is requested for
     * the first item's name.
     */
    private boolean keepFileName;
    private UpCompletionHandler completeHandler;
    /**
     * Created once and reused across batches; it reaches the current batch through
     * QiniuUploader.this.callback.
     */
    private HttpCallback tokenCallback;
    /**
     * Position in mediaList of the item being put; the completion handler reads it to find which
     * file finished.
     */
    private int currentIndex;
    /**
     * True only when the int reportMode passed in was 1; it prefixes generated names with
     * "report/report_".
     */
    private boolean reportMode;
    /**
     * Set from the token response; uploadMedia fails the whole batch while it is empty.
     */
    private String token;

    public QiniuUploader(Context context) {
        this.context = context;
        // One handler is shared by every put and runs after each file upload.
        completeHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                LogUtil.e("----complete-----" + GsonUtil.getSingletonGson().toJson(info));
                LogUtil.e("----complete1-----" + GsonUtil.getSingletonGson().toJson(response));

                // This works because uploadNext moves currentIndex only past skipped items before
                // the put, so it still points at the file just sent.
                LocalMedia media = mediaList.get(currentIndex);
                boolean isImage = PictureMimeType.isUrlHasImage(media.getMimeType());
                // uploaded images are temporary local copies
                if (isImage) {
                    File file = new File(media.getRealPath());
                    if (file.exists()) file.delete();
                }
                // Example: with three items where item 1 has no path, after item 0 completes the
                // index becomes 1, and uploadNext skips on to 2.
                currentIndex++;
                if (currentIndex < mediaList.size()) {
                    uploadNext();
                } else {
                    // Success follows the result of the last put.
                    if (callback != null) callback.onFinish(mediaList, info != null && info.isOK());
                }
            }
        };
    }

    private void uploadMedia(LocalMedia media) {
        // A missing item or token ends the whole batch as failed instead of skipping that item.
        if (media == null || TextUtils.isEmpty(token) || completeHandler == null) {
            if (callback != null) {
                callback.onFinish(mediaList, false);
            }
        } else {
            if (uploadManager == null) {
                // The storage is the backend's host (app.baseUrl), not a zone the token names.
                uploadManager = new UploadManager(new Configuration.Builder().useHttps(AppConfig.baseUrl.startsWith("https:"))
                        .zone(new FixedZone(new String[]{AppConfig.baseUrl.replaceFirst("^https?://", "") + "/upload"})).build());
            }
            // The item's file name is the storage key; the final null passes no extra upload
            // options.
            uploadManager.put(new File(media.getRealPath()), media.getFileName(), token, completeHandler, null);
        }
    }

    @Override
    public void cancelUpload() {

    }

    @Override
    public void upload(List<LocalMedia> selectMediaList, boolean syncUpload, UploadCallback callback) {
        // Defaults to generated names and report mode 0.
        upload(selectMediaList, syncUpload, false, 0, callback);
    }

    @Override
    public void upload(List<LocalMedia> selectMediaList, boolean syncUpload, int reportMode, UploadCallback callback) {
        upload(selectMediaList, syncUpload, false, reportMode, callback);
    }

    @Override
    public void upload(List<LocalMedia> mediaList, boolean syncUpload, boolean keepFileName, int reportMode, UploadCallback callback) {
        this.keepFileName = keepFileName;
        this.reportMode = reportMode == 1;
        // These two flags are stored even when there is no callback, but then nothing is requested
        // or uploaded.
        if (callback == null) return;

        // A null or empty list is reported as a failure.
        if (mediaList == null || mediaList.size() == 0) {
            callback.onFinish(mediaList, false);
            return;
        }

        // nothing to upload when no item has a local file
        boolean hasLocalFile = false;
        for (LocalMedia media : mediaList) {
            if (media.getRealPath() != null) {
                hasLocalFile = true;
                break;
            }
        }
        if (!hasLocalFile) {
            // When no item has a local path, the call succeeds with no network request.
            callback.onFinish(mediaList, true);
            return;
        }
        this.mediaList = mediaList;
        this.syncUpload = syncUpload;
        this.callback = callback;

        currentIndex = 0;

        if (tokenCallback == null) {
            tokenCallback = new HttpCallback() {
                @Override
                public void onError() {
                    super.onError();
                    // On error the callback gets a new empty list, not the input list.
                    QiniuUploader.this.callback.onFinish(new ArrayList<>(), false);
                }

                @Override
                public void onSuccess(int rspCode, String msg, String[] datas) {
                    // A non-zero code or empty data is reported as a failure.
                    if (rspCode == 0 && datas.length > 0) {
                        // datas[0] must be a JSON object whose "token" field holds the upload
                        // token.
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(datas[0]);
                        token = jsonObject.getString("token");
                        LogUtil.e("UploadQnImpl", "-------上传的token------>");
                        uploadNext();
                    } else {
                        QiniuUploader.this.callback.onFinish(new ArrayList<>(), false);
                    }
                }
            };
        }
        // With kept names the token is requested for the first item's name; otherwise a general
        // token is requested.
        if (keepFileName) {
            CommonHttpUtil.getUploadQiNiuToken1(this.mediaList.get(0).getFileName(), tokenCallback);
        } else {
            CommonHttpUtil.getUploadQiNiuToken(tokenCallback);
        }
    }

    private void uploadNext() {
        // skip items without a local file
        LocalMedia uploadMedia = null;
        while (currentIndex < this.mediaList.size()) {
            uploadMedia = mediaList.get(currentIndex);
            if (uploadMedia.getRealPath() != null)
                break;
            currentIndex++;
        }
        // Reaching the end of the list with nothing left to put, for example when every remaining
        // item lacks a path, reports success.
        if (currentIndex < this.mediaList.size() && uploadMedia != null) {
            // Generated names are written into the items themselves, so the caller's list holds
            // the new keys when onFinish runs.
            if (!keepFileName) {
                String prefix = "";
                if (reportMode) prefix = "report/report_";
                // Checked in the order video, image, audio; any other type keeps its existing
                // name.
                if (PictureMimeType.isHasVideo(uploadMedia.getMimeType())) {
                    uploadMedia.setFileName(prefix + FileNameUtil.generateVideoPath());
                } else if (PictureMimeType.isHasImage(uploadMedia.getMimeType())) {
                    uploadMedia.setFileName(prefix + FileNameUtil.generateFileName());
                } else if (PictureMimeType.isHasAudio(uploadMedia.getMimeType())) {
                    uploadMedia.setFileName(prefix + FileNameUtil.generateVoiceFileName());
                }
            }

            uploadMedia(uploadMedia);
        } else {
            if (callback != null) {
                callback.onFinish(mediaList, true);
            }
        }
    }
}
