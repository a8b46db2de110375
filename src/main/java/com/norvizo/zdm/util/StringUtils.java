/*
 * Null-tolerant string checks, a mainland-style mobile number pattern, and helpers that normalise
 * URLs and strip decimals.
 */
package com.norvizo.zdm.util;

import android.text.TextUtils;

/**
 * <p>描述：字符串工具类</p>
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        // Both null and "" count as empty.
        return TextUtils.isEmpty(s);
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isLength1(String s) {
        return s != null && s.length() == 1;
    }

    /**
     * 11位数字且以1开头
     */
    public static boolean isPhoneNum(String s) {
        // matches() must cover the whole string, so a leading 1 followed by exactly ten digits
        // passes and twelve digits fails.
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean notPhoneNum(String s) {
        return !isPhoneNum(s);
    }

    /**
     * WebView加载用的地址：去掉首尾空白，没有协议头时补上http://；null返回null
     */
    public static String getWebViewUrl(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        return url.contains("://") ? url : "http://" + url;
    }

    /**
     * 小数点前的部分，如"12.0"→"12"；没有小数点时原样返回
     */
    public static String substringBeforePoint(String s) {
        // Cuts at the first dot, so "1.2.3" gives "1"; s must not be null.
        int index = s.indexOf('.');
        return index < 0 ? s : s.substring(0, index);
    }
}
