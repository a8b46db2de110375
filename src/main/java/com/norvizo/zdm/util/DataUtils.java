/*
 * Formats price strings for display.
 */
package com.norvizo.zdm.util;

import java.math.BigDecimal;

/**
 * <p>描述：数据格式化</p>
 */
public class DataUtils {

    /**
     * 金额去掉末尾多余的0，如"12.50"→"12.5"、"3.00"→"3"；空值显示为"0"，非数字原样返回
     */
    public static String getFormatPrice(String price) {
        if (StringUtils.isEmpty(price)) {
            return "0";
        }
        try {
            // toPlainString avoids exponent form: "100" strips to 1E+2 but prints "100", and trim
            // lets " 5.0 " give "5".
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
