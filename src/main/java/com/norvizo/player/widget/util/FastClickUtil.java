/*
 * Process-wide click throttle: a click within 500 ms of the last accepted one counts as fast, and
 * only accepted clicks move the timestamp, so repeated fast taps do not stretch the window.
 */
package com.norvizo.player.widget.util;

import android.os.SystemClock;

/**
 * <p>描述：防止连续点击,距上一次有效点击不到500毫秒算连点</p>
 */
public class FastClickUtil {
    private static final long MIN_INTERVAL = 500;
    /**
     * Starts at -500 so the first call is not fast, even when elapsedRealtime is still near 0.
     */
    private static long sLastClickTime = -MIN_INTERVAL;

    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < MIN_INTERVAL;
        if (!fast) {
            sLastClickTime = now;
        }
        return fast;
    }
}
