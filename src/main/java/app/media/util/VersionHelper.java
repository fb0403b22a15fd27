/*
 * Supports in-app updates: it reads and caches the installed version name and a channel value from
 * manifest meta-data, compares a given version with the installed one, and shows an update dialog.
 * Confirming the dialog goes through UpdateConfirmListener to confirmUpdate, which opens the
 * download URL with an ACTION_VIEW intent. Both cached strings are static and filled on the first
 * successful read; an empty result is read again on the next call.
 */
package app.media.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import com.qualerel.common.CommonAppContext;
import com.qualerel.common.R;

import app.manager.ActivityStack;
import app.dialog.BaseDialog;
import app.dialog.MessageDialogBuilder;
import app.dialog.VersionComparator;

public class VersionHelper {

    private static String cachedVersionName;
    private static String cachedSource;

    /**
     * 打开版本内容返回的下载链接
     */
    private static void openDownloadUrl(String url, Context context, BaseDialog dialog) {
        // An empty URL and any failure to start a viewer, such as no app handling the URI, both
        // end in the same error toast.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(R.string.version_download_url_error);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show(R.string.version_download_url_error);
        }

    }

    /**
     * 获取应用渠道号
     */
    public static String getSource() {
        // Missing meta-data or a missing key leaves the cache empty, so the lookup repeats on the
        // next call and null may be returned.
        if (TextUtils.isEmpty(cachedSource)) {
            try {
                ApplicationInfo appInfo = CommonAppContext.sInstance.getPackageManager()
                        .getApplicationInfo(CommonAppContext.sInstance.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    cachedSource = appInfo.metaData.getString("UMENG_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cachedSource;
    }

    /**
     * 获取应用当前版本号
     */
    public static String getVersion() {
        if (TextUtils.isEmpty(cachedVersionName)) {
            try {
                PackageInfo info = CommonAppContext.sInstance.getPackageManager().getPackageInfo(
                        CommonAppContext.sInstance.getPackageName(), 0);
                cachedVersionName = info.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedVersionName;
    }

    /**
     * 比较本地版本是否最新的
     *
     * @param version 本地保存版本号
     */
    public static boolean isLatest(String version) {
        // A missing given version or an unreadable installed version counts as latest, so callers
        // would not prompt for an update.
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        String currentVersion = getVersion();
        if (TextUtils.isEmpty(currentVersion)) {
            return true;
        }
        // The installed version counts as latest when comparing it against the given one yields
        // zero or more.
        return VersionComparator.compareVersion(currentVersion, version) >= 0;
    }

    /**
     * 弹窗提示更新
     *
     * @param url      版本地址
     * @param upgrade  是否强制更新：1-强制更新，0-非强制更新
     * @param versions 版本描述
     */
    public static void showDialog(Context context, String versions, String url, int upgrade) {
        // A forced update (upgrade 1) gets an empty cancel text and a dialog that cannot be
        // dismissed; any other value allows dismissing.
        String cancelTxt = (upgrade == 1) ? "" : ResourceUtil.getString(R.string.version_not_update);

        // The dialog is built on the top activity from ActivityStack, while the passed context is
        // only kept for opening the URL.
        new MessageDialogBuilder(ActivityStack.getInstance().getTopActivity())
                .setTitle(R.string.version_update)
                .setMessage(versions)
                .setMessageGravity(Gravity.LEFT)
                .setConfirm(R.string.version_immediate_use)
                .setConfirmBg(R.drawable.version_btn)
                .setConfirmColor(R.color.color_FFFFFF)
                .setCancel(cancelTxt)
                .setCancelable(upgrade != 1)
                .setListener(new UpdateConfirmListener(url, context))
                .show();

    }


    /**
     * 确认更新版本
     */
    public static void confirmUpdate(String url, Context context, BaseDialog dialog) {
        openDownloadUrl(url, context, dialog);
    }
}
