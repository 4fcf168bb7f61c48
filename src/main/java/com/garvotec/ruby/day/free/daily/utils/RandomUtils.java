/*
 * Wraps one shared java.util.Random for integer draws, percent chances, two-decimal strings and
 * long draws, all in half-open ranges.
 */
package com.garvotec.ruby.day.free.daily.utils;

import java.text.DecimalFormat;
import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * 按百分比随机返回true或false
     *
     * @param value 返回为true的百分比
     * @return 是否在指定的百分比范围内
     */
    public static boolean rollPercent(int value) {
        float result = nextInt(100);
        Logger.verbose("RandomUtils", "value: " + value + " random: " + result + " percent: " + value);
        // The draw is 0 to 99, so a value of 30 is true for draws 0 to 29, 30 in 100; 0 or less is
        // always false and 100 or more always true.
        return value > 0 && result < value;

    }

    public static int nextIntInRange(int min, int max) {
        // Returns min up to max minus one; max must be greater than min, or nextInt throws.
        return random.nextInt(max - min) + min;
    }

    /**
     * 在指定范围内  返回随机double类型，保留两位小数
     * @return 返回 .00  格式
     */
    public static String randomDecimalString(float min, float max) {
        double result = min + (random.nextDouble() * (max - min));

        // The #.00 pattern keeps two decimals but drops a zero integer part, so 0.5 prints as .50,
        // with the default locale's decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(result);
    }

    public static long nextLongInRange(long min, long max) {
        return min + ((long) (random.nextDouble() * (max - min)));
    }
}
