/*
 * Divides and multiplies decimal strings exactly, without binary floating point.
 */
package com.norvizo.zdm.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * <p>描述：精确的字符串数值运算，结果保留小数位（如"720.0000"）；非数字或除数为0时抛出异常</p>
 */
public class MathUtils {
    private static final int SCALE = 4;

    public static String divide(String v1, String v2) {
        // For example, "2" / "3" gives "0.6667", rounded HALF_UP at four places.
        return new BigDecimal(v1).divide(new BigDecimal(v2), SCALE, RoundingMode.HALF_UP).toPlainString();
    }

    public static String multiply(String v1, String v2) {
        // For example, "1.5" × "480" gives "720.0000".
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(SCALE, RoundingMode.HALF_UP).toPlainString();
    }
}
