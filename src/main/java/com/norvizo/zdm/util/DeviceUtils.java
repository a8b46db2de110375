/*
 * Reads device facts: whether the system is API 23 or newer, and the device id from the telephony
 * service.
 */
package com.norvizo.zdm.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * <p>描述：设备信息</p>
 */
public class DeviceUtils {

    public static boolean isSDKVersion23AndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 需要READ_PHONE_STATE权限；无权限或系统不再提供（Android 10起）时返回null
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // The try also covers the SecurityException raised when the permission is missing; any
        // failure gives null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
