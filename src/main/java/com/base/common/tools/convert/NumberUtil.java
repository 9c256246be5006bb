/*
 * Parses strings into numbers without letting a NumberFormatException escape. The ...OrDefault
 * methods return the supplied fallback and the ...OrNull methods return null, after printing the
 * stack trace. isWholeNumber separately tests whether a double has no fractional part.
 */
package com.base.common.tools.convert;

/**
 * 数字工具类
 *
 */

public class NumberUtil {

    public static int parseIntOrDefault(final String strValue, int defaultValue) {
        try {
            // The parameter doubles as the result and is overwritten only when parsing succeeds,
            // so "12" gives 12, while "12.5", "" or "2147483648" (beyond int range) leave the
            // fallback.
            defaultValue = Integer.parseInt(strValue);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    public static Float parseFloatOrNull(String strValue) {
        try {
            // Float and double parsing accept forms such as "1e3" and surrounding whitespace,
            // which the integer and long parsers reject.
            return Float.valueOf(strValue);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Integer parseIntegerOrNull(String strValue) {
        try {
            return Integer.valueOf(strValue);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Long parseLongOrNull(String strValue) {
        try {
            return Long.valueOf(strValue);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long parseLongOrDefault(final String strValue, long defaultValue) {
        try {
            // Long range is wider, so "2147483648" parses here although it fails in
            // parseIntOrDefault.
            defaultValue = Long.parseLong(strValue);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static float parseFloatOrDefault(final String strValue, float defaultValue) {
        try {
            defaultValue = Float.parseFloat(strValue);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static double parseDoubleOrDefault(final String strValue, double defaultValue) {
        try {
            defaultValue = Double.parseDouble(strValue);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static Double parseDoubleOrNull(final String strValue) {
        try {
            return Double.valueOf(strValue);
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断Double是否为整数
     *
     * @param num 传入一个double类型数字
     * @return 如果是整数返回true, 反之返回false
     */
    public static boolean isWholeNumber(double num) {
        // The cast truncates toward zero, so 2.0 compares equal and 2.5 does not; a value beyond
        // int range, such as 3e9, is clamped by the cast and reports false, as does NaN.
        return (int) num == num;
    }
}
