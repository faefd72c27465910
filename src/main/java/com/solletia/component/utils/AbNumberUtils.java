/*
 * Formats numbers as fixed-scale strings with half-up rounding through BigDecimal, strips trailing
 * zeros, and multiplies decimal strings; every formatMoney variant ends in formatDecimal.
 */
package com.solletia.component.utils;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class AbNumberUtils {

    /**
     * 四舍五入保留 scale 位小数
     */
    public static String formatDecimal(double value, int scale) {
        // Building from Double.toString keeps the decimal the double prints as: 2.675 becomes
        // 2.68, where new BigDecimal(2.675) would give 2.67. NaN or infinity make the constructor
        // throw NumberFormatException.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatDecimal(Double value, int scale) {
        // A null Double is formatted as zero, e.g. "0.00" for scale 2.
        return formatDecimal(value == null ? 0 : value.doubleValue(), scale);
    }

    /**
     * 金额：保留两位小数
     */
    public static String formatMoney(double value) {
        return formatDecimal(value, 2);
    }

    public static String formatMoney(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatMoney(String value, int scale) {
        return formatDecimal(ParseUtil.parseDouble(value), scale);
    }

    /**
     * 去掉小数末尾多余的 0 和小数点，如 10.50 -> 10.5，10.00 -> 10
     */
    public static String subZeroAndDot(String s) {
        if (AbStringUtils.isNull(s)) {
            return "";
        }
        // Only strings with a dot after index 0 are trimmed, so "100" keeps its zeros and ".50" is
        // returned unchanged.
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 精确乘法
     */
    public static double multiply(String v1, String v2) {
        try {
            return new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim())).doubleValue();
        } catch (Exception e) {
            // Null, blank or non-numeric input gives 0, the same as a true zero product.
            return 0;
        }
    }
}
