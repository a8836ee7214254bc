/*
 * Checks and requests runtime permissions through ObserverManager's shared context and root
 * activity.
 */
package com.nordavel.doc.common.util;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nordavel.doc.common.ObserverManager;

public class PermissionManager {

    public static boolean permissionCheck(String permission) {
        // Any state other than PERMISSION_DENIED counts as granted.
        return ContextCompat.checkSelfPermission(ObserverManager.getContext(), permission) != PackageManager.PERMISSION_DENIED;
    }

    public static void requestPermissions(String[] permissions, int requestCode) {
        // The result comes back to the root activity's onRequestPermissionsResult with the same
        // requestCode.
        ActivityCompat.requestPermissions(ObserverManager.getRoot(), permissions, requestCode);
    }
}
