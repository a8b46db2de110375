/*
 * Reads the status bar height from the framework "status_bar_height" dimension, and the screen
 * width from display metrics.
 */
package com.norvizo.zdm.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * <p>描述：屏幕尺寸</p>
 */
public class ScreenUtils {

    public static int getStatusBarHeight() {
        // Uses the system resources, so it needs no Context.
        return getStatusBarHeight(Resources.getSystem());
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    private static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the framework has no such dimension, because getIdentifier returns 0 when
        // nothing is found.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
