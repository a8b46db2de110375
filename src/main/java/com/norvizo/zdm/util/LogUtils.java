/*
 * Writes debug and error logs under the "zdm" tag unless a tag is given; String.valueOf turns a
 * null message into "null".
 */
package com.norvizo.zdm.util;

import android.util.Log;

/**
 * <p>描述：日志</p>
 */
public class LogUtils {
    private static final String TAG = "zdm";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
