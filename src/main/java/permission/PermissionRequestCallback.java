package permission;

import com.hjq.permissions.OnPermissionCallback;

/**
 * The app's answer to a permission request made through XXPermissions: granted and denied lists.
 */
public interface PermissionRequestCallback extends OnPermissionCallback {
}
