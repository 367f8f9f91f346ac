package com.android.yiling.app.util;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class NumberUtil {

    /**
     * Rounds half up to two decimals and always shows both, such as 12.345 to "12.35" and 3 to
     * "3.00".
     */
    public static String formatDecimal2(double value) {
        // Going through String.valueOf rounds the printed value: new BigDecimal(2.675) is 2.67499…
        // and would give "2.67", while "2.675" gives "2.68".
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
