package com.garvotec.ruby.day.free.daily.utils;

import java.math.BigDecimal;

public class MathUtils {
    /**
     * Rounds half-up to the given number of decimal places.
     */
    public static double round(double value, int places) {
        return new BigDecimal(Double.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
