package com.fentevik.shoppingguide.shoppingguidepro.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on amounts written as text.
 */
public class MathUtil {
    public static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    public static String subtract(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).toPlainString();
    }

    public static String multiply(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).stripTrailingZeros().toPlainString();
    }

    /** a / b to two decimals, rounded half up. */
    public static String divide(String a, String b) {
        return new BigDecimal(a).divide(new BigDecimal(b), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two decimals, rounded half up; empty text counts as 0. */
    public static String m2(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "0.00";
        }
        return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String m2(double value) {
        return m2(String.valueOf(value));
    }
}
