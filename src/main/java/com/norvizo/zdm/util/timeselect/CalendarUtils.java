/*
 * Formats today's date as yyyy-MM-dd in the default locale, with a new SimpleDateFormat each call
 * so no instance is shared between threads.
 */
package com.norvizo.zdm.util.timeselect;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>描述：日期工具</p>
 */
public class CalendarUtils {

    /**
     * @return 今天，格式yyyy-MM-dd
     */
    public static String getCurrent() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
