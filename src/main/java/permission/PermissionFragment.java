/*
 * Wraps runtime permission requests and activity-for-result launches in a fragment, passing each
 * outcome to a callback. A permission request first checks current grants and answers true at once
 * if all are held; otherwise it stores the callback and asks the system, and the result handler
 * reports the outcome and clears the callback. A launch stores its callback, which gets the
 * returned data on RESULT_OK and a failure otherwise. Request codes are always 0 and never
 * checked, so only one pending callback of each kind is kept.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.qualerel.common.R;
import com.qualerel.common.interfaces.ActivityResultCallback;
import com.qualerel.common.interfaces.CommonCallback;

import app.config.AppConfig;
import app.media.util.ToastUtils;

public class PermissionFragment extends Fragment {
    /**
     * Set from the host activity in onCreate, so permission requests must wait until the fragment
     * is created.
     */
    private Context context;
    private CommonCallback<Boolean> permissionCallback;
    private ActivityResultCallback resultCallback;

    /**
     * Returns false at the first missing grant; an empty array returns true, so the caller gets
     * true without any system request.
     */
    private boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean checkGrantResults(String[] permissions, int[] grantResults) {
        // Stops at the first denied permission, so only that one shows a toast; an empty
        // grantResults array counts as denied.
        if (grantResults.length == 0) {
            return false;
        }
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showRefusedMessage(permissions[i]);
                return false;
            }
        }
        return true;
    }

    /**
     * A denied coarse location also clears stored location info; permissions not listed here show
     * no toast.
     */
    private void showRefusedMessage(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                ToastUtils.show(R.string.permission_storage_refused);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                ToastUtils.show(R.string.permission_location_refused);
                AppConfig.getInstance().clearLocationInfo();
                break;
            case Manifest.permission.READ_PHONE_STATE:
                ToastUtils.show(R.string.permission_read_phone_state_refused);
                break;
            case Manifest.permission.CAMERA:
                ToastUtils.show(R.string.permission_camera_refused);
                break;
            case Manifest.permission.RECORD_AUDIO:
                ToastUtils.show(R.string.permission_record_audio_refused);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The callback is kept after delivery, so later results reach it too until release or the
        // next launch replaces it.
        if (resultCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                resultCallback.onSuccess(data);
            } else {
                resultCallback.onFailure();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionCallback != null) {
            permissionCallback.callback(checkGrantResults(permissions, grantResults));
        }
        // Cleared so that a later permission result cannot reach a callback that has already been
        // answered.
        permissionCallback = null;
    }

    public void release() {
        permissionCallback = null;
        resultCallback = null;
    }

    public void requestPermissions(String[] permissions, CommonCallback<Boolean> callback) {
        // With a null callback nothing is checked or requested.
        if (callback != null) {
            if (hasAllPermissions(permissions)) {
                callback.callback(true);
            } else {
                permissionCallback = callback;
                // Calls the Fragment overload that takes a request code; the fixed 0 is ignored
                // when the result arrives.
                requestPermissions(permissions, 0);
            }
        }
    }

    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        resultCallback = callback;
        super.startActivityForResult(intent, 0);
    }
}
