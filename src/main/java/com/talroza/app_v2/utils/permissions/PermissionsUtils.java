/*
 * Static checks of whether the app currently holds the location, camera or external-storage write
 * permission, each answered through the application context from App. They only read the grant
 * state and never request a permission.
 */
package com.talroza.app_v2.utils.permissions;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.talroza.app.core.App;

public final class PermissionsUtils {

    private PermissionsUtils() {

    }

    public static boolean isLocationPermissionGranted() {
        // Location counts as granted when the coarse permission is held; the fine location
        // permission is not checked.
        return isPermissionGranted(ACCESS_COARSE_LOCATION);
    }

    public static boolean isCameraPermissionGranted() {
        return isPermissionGranted(CAMERA);
    }

    public static boolean isWriteStoragePermissionGranted() {
        return isPermissionGranted(WRITE_EXTERNAL_STORAGE);
    }

    private static boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(App.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
