package com.torrato.foundation.utils.format;

import java.math.BigDecimal;

public class NumUtils {

    /**
     * Rounds half up to scale digits after the point, without E-notation: ("9.7E-4", 2) gives
     * "0.00" and ("12.345", 2) gives "12.35".
     */
    public static String round(String value, int scale) {
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
