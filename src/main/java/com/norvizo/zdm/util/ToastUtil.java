/*
 * Shows a short toast for a message or a string resource and skips null or empty text.
 */
package com.norvizo.zdm.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * <p>描述：短时 Toast,空消息不显示</p>
 */
public class ToastUtil {
    public static void showToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Uses the application context, so the toast holds no reference to an activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        // The resource is resolved first, so an empty string resource also shows nothing.
        showToast(context, context.getString(resId));
    }
}
