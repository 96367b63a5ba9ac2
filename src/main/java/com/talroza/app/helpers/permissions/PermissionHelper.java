/*
 * Wraps runtime permission checks. permissionsDenied queries ContextCompat on API 23 and above and
 * reports nothing denied below that. checkPermission hands the request dialog to TedPermission,
 * with a denied message taken from resources. The write-storage helpers treat any API level above
 * 28 as granted without asking.
 */
package com.talroza.app.helpers.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.talroza.app.R;
import com.talroza.app.core.App;
import com.talroza.app.helpers.ResourcesHelper;

import java.util.List;

public class PermissionHelper {

    /**
     * Returns true as soon as any listed permission is denied. An empty argument list yields
     * false.
     */
    public static boolean permissionsDenied(String... permissions) {
        if (!needRequestPermissions()) {
            return false;
        }
        for (String permission : permissions) {
            if (permissionDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    public static void checkPermission(PermissionListener permissionlistener, String... permissions) {
        TedPermission.with(App.getContext())
                .setPermissionListener(permissionlistener)
                .setDeniedMessage(ResourcesHelper.getText(R.string.permission_message))
                .setPermissions(permissions)
                .check();
    }

    public static boolean isWriteExternalStoragePermissionDenied() {
        // Above API 28 (P) this permission is treated as not needed, so it never reports denied.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false;
        }
        return permissionsDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void checkWriteExternalStoragePermission(PermissionListener listener) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // The listener is called synchronously here, before the method returns, unlike the
            // asynchronous TedPermission path.
            listener.onPermissionGranted();
            return;
        }
        // The wrapper forwards both callbacks unchanged to the caller's listener.
        checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                listener.onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                listener.onPermissionDenied(deniedPermissions);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean permissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(App.getContext(), permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Runtime permission requests exist from Marshmallow (API 23). Below that, checks are skipped.
     */
    private static boolean needRequestPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
