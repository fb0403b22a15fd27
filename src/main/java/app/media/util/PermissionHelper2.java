/*
 * Groups Android permissions into preset sets and requests a set through XXPermissions, reporting
 * the outcome to a ResultCallback as succeed or fail. getPermissions first checks whether the
 * whole set is already granted and answers at once; otherwise the library's request callback
 * decides. A full grant succeeds, while a partial grant or a denial fails after a toast. On denial
 * the toast is chosen from the first denied permission, and a denied coarse location also clears
 * the location info kept in AppConfig.
 */
package app.media.util;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;

import com.hjq.permissions.XXPermissions;
import com.qualerel.common.R;

import java.util.List;

import app.config.AppConfig;
import permission.PermissionRequestCallback;

/**
 * 权限帮助类
 */
public class PermissionHelper2 {

    /**
     * Each array is a preset meant for the permissions argument of getPermissions.
     */
    public static final String[] STORAGE_CAMERA_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static final String[] STORAGE_CAMERA_AUDIO_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    public static final String[] STORAGE_AUDIO_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    public static final String[] CHAT_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * 获取多个权限列表
     */
    public void getPermissions(final Context context, final String[] permissions,
                               final ResultCallback callback) {
        // A null or empty array returns without calling either callback method, so the caller
        // never hears back.
        if (permissions == null || permissions.length < 1) {
            return;
        }

        // isGranted checks the whole array, so a single missing permission leads to a request for
        // the set.
        if (XXPermissions.isGranted(context, permissions)) { //已获取权限
            callback.succeed();
            return;
        }

        XXPermissions.with(context)
                .permission(permissions)
                .request(new PermissionRequestCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // A partial grant counts as failure: all is false when some requested
                        // permission was not granted.
                        if (!all) {
                            ToastUtil.show("获取部分权限成功，但部分权限未正常授予");
                            callback.fail();
                        } else {
                            callback.succeed();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // Only the first denied permission picks the message; for example, denying
                        // camera and audio when camera comes first in the list shows the camera
                        // text.
                        showPermissionRefused(permissions.get(0));
                        callback.fail();
                    }
                });
    }

    /**
     * 显示用户拒绝后相关的提示
     *
     * @param permission 权限
     */
    private void showPermissionRefused(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                ToastUtil.show(R.string.permission_camera_refused);
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                ToastUtil.show(R.string.permission_storage_refused);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                ToastUtil.show(R.string.permission_location_refused);
                AppConfig.getInstance().clearLocationInfo();
                break;
            case Manifest.permission.RECORD_AUDIO:
                ToastUtil.show(R.string.permission_record_audio_refused);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                ToastUtil.show(R.string.permission_read_phone_state_refused);
                break;
            // Any permission not listed above falls back to the phone-state message.
            default:
                ToastUtil.show(R.string.permission_read_phone_state_refused);
                break;
        }
    }

}
