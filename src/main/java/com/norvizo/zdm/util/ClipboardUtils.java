/*
 * Puts plain text on the system clipboard under the label "text" and reports whether it did.
 */
package com.norvizo.zdm.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * <p>描述：剪贴板工具类</p>
 */
public class ClipboardUtils {

    /**
     * @return 复制成功返回true；文本为空时不复制
     */
    public static boolean copyTextToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null or empty text leaves the clipboard unchanged and returns false.
        if (cm == null || TextUtils.isEmpty(text)) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
