/*
 * Does decimal arithmetic on numeric strings through BigDecimal, so values such as "0.1" stay
 * exact instead of becoming binary floating point. An unparseable or null string throws from the
 * BigDecimal constructor.
 */
package com.fentero.mybike.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ArithUtil {
    /**
     * Default scale for div, so results round to a whole number with HALF_UP; for example,
     * div("7", "2") gives 4.
     */
    private static final int DEF_SCALE = 0; // 默認四捨五入

    private ArithUtil() {
    }

    public static BigDecimal add(String value1, String value2) {
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.add(v2);
    }

    public static BigDecimal sub(String value1, String value2) {
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.subtract(v2);
    }

    public static BigDecimal mul(String value1, String value2) {
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        return v1.multiply(v2);
    }

    public static BigDecimal div(String value1, String value2) {
        return div(value1, value2, DEF_SCALE);
    }

    public static BigDecimal div(String value1, String value2, int scale) {
        return div(value1, value2, scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal div(String value1, String value2, int scale, int roundingMode) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        // A zero divisor throws ArithmeticException here.
        return v1.divide(v2, scale, roundingMode);
    }

    public static BigDecimal round(String value, int scale) {
        // Dividing by one only applies the scale and HALF_UP; for example, round("2.345", 2) gives
        // 2.35.
        return div(value, "1", scale);
    }

    public static int compareTo(String value1, String value2) {
        BigDecimal v1 = new BigDecimal(value1);
        BigDecimal v2 = new BigDecimal(value2);
        // compareTo ignores scale, so "2.0" and "2" compare as 0.
        return v1.compareTo((v2));
    }

    /**
     * 格式化String，只顯示小數點一位
     */
    public static String formatString(String value) {
        DecimalFormat df = new DecimalFormat("###.#");
        // The value passes through float and DecimalFormat's default HALF_EVEN rounding: "12.34"
        // gives "12.3", "5.0" gives "5" and "0.25" gives "0.2".
        return df.format(Float.valueOf(value));
    }
}
