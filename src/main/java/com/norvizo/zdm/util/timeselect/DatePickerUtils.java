/*
 * Returns a new picker bound to the activity, with no settings applied, so the caller configures,
 * listens to and shows it.
 */
package com.norvizo.zdm.util.timeselect;

import android.app.Activity;

import cn.qqtheme.framework.picker.DateTimePicker;

/**
 * <p>描述：日期选择器</p>
 */
public class DatePickerUtils {

    /**
     * 年月日选择器，结果经OnYearMonthDayTimePickListener回调
     */
    public static DateTimePicker produce(Activity activity) {
        return new DateTimePicker(activity);
    }
}
