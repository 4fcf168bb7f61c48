/*
 * Rounds and sums numbers; the two rounding methods read their input differently.
 */
package com.garvotec.ruby.day.free.daily.utils;

import java.math.BigDecimal;

public class MathUtils {
    /**
     * Rounds half-up to the given number of decimal places.
     */
    public static double round(double value, int places) {
        // Double.toString gives the shortest decimal, so 2.675 rounds to 2.68.
        return new BigDecimal(Double.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float sum(float... nums) {
        float sum = 0;
        for (float num : nums) {
            sum += num;
        }
        return sum;
    }

    public static float toTwoDecimalPlaces(float num) {
        // The float's exact binary value is rounded: 2.675f is 2.67499995..., so it gives 2.67.
        BigDecimal bigDecimal = new BigDecimal(num);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }
}
