/*
 * Recycles a bitmap, skipping null and already recycled ones so that repeat calls do nothing.
 */
package com.norvizo.zdm.util;

import android.graphics.Bitmap;

/**
 * <p>描述：Bitmap工具类</p>
 */
public class BitmapUtils {

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
