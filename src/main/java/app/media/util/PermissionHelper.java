/*
 * Attaches a headless PermissionFragment to the given activity. It forwards permission requests
 * and activity-for-result launches, with their callbacks, to that fragment.
 */
package app.media.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qualerel.common.interfaces.ActivityResultCallback;
import com.qualerel.common.interfaces.CommonCallback;

import permission.PermissionFragment;

public class PermissionHelper {
    protected PermissionFragment permissionFragment;


    public PermissionHelper(FragmentActivity activity) {
        permissionFragment = new PermissionFragment();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(permissionFragment, "ProcessFragment");
        // commit schedules the add rather than running it at once; each helper adds its own
        // fragment, even when one tagged ProcessFragment is already present.
        transaction.commit();
    }

    public void release() {
        if (permissionFragment != null) {
            permissionFragment.release();
        }
    }


    public void requestPermissions(String[] permissions, CommonCallback<Boolean> callback) {
        permissionFragment.requestPermissions(permissions, callback);
    }


    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        permissionFragment.startActivityForResult(intent, callback);
    }
}
