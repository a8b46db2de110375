/*
 * Checks the two storage permissions and requests both together as soon as either one is missing.
 */
package com.norvizo.zdm.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * <p>描述：运行时权限</p>
 */
public class PermissionsUtils {
    /**
     * Both permissions are always requested as one group, so a single system prompt covers the
     * pair.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 已有存储权限返回true；否则发起申请并返回false
     */
    public static boolean getStorgePermission(Activity activity) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Uses request code 0, so the grant result reaches the activity's
                // onRequestPermissionsResult with code 0, and this call returns false for now.
                ActivityCompat.requestPermissions(activity, STORAGE, 0);
                return false;
            }
        }
        return true;
    }
}
