/*
 * Converts dp to pixels at the system density, rounding; for example 10dp at density 2.75 gives
 * 28.
 */
package com.norvizo.zdm.util;

import android.content.res.Resources;

/**
 * <p>描述：尺寸换算</p>
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
