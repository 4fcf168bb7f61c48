/*
 * Formats money amounts as text. Integers get thousands separators. Floats are rounded to three
 * decimals and printed with only the decimals they need, optionally behind a dollar sign.
 * padDollarString forces a dollar string to exactly five characters, and roundToTwoDecimals rounds
 * positive floats half-up to cents through BigDecimal.
 */
package com.garvotec.ruby.day.free.daily.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 将钱的单位和格式化相关的工具类集中管理
 */
public class MoneyFormatUtils {

    /**
     * 格式化千分位
     *
     * @param v 原始数值
     * @return 格式化后的字符串
     */
    public static String formatThousands(int v) {
        // An int has no fraction, so FLOOR never changes the digits; 1234567 prints as 1,234,567
        // using the default locale's grouping separator.
        DecimalFormat format = new DecimalFormat("#,###");
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(v);
    }

    /**
     * 格式化金额
     *
     * @param money 金额
     * @return 带美元符号的金额字符串
     */
    public static String formatDollarAmount(float money) {
        return "$ " + formatTrimmedDecimal(money);
    }

    /**
     * 格式化一个金额为裁剪掉尾部无意义的0字符的字符串
     * 保留三位小数
     *
     * @param money 金额
     * @return 格式化后的字符串
     */
    public static String formatTrimmedDecimal(float money) {
        float roundMoney = (float) MathUtils.round(money, 3);
        int integerPart = (int) roundMoney;
        //无小数部分，直接返回整数字符串即可
        if (integerPart == roundMoney) {
            return integerPart + "";
        }
        // Example: 1.25 gives 1250, whose last digit is 0, so the next check on 125 % 10 = 5
        // selects two decimals and prints 1.25.
        int secondPart = (int) (roundMoney * 1000);
        //有小数部分，且第三位小数不为零
        if (secondPart % 10 > 0) {
            return String.format(Locale.ENGLISH, "%.3f", roundMoney);
        }
        //有小数部分，且第二位小数不为零
        else if ((int) (roundMoney * 100) % 10 > 0) {
            return String.format(Locale.ENGLISH, "%.2f", roundMoney );
        }
        else {
            return String.format(Locale.ENGLISH, "%.1f", roundMoney);
        }
    }

    /**
     * 将美元字符串填充到5位长度，不足部分补0，超出部分截断
     *
     * @return 格式化后的美元字符串
     */
    public static String padDollarString(float money) {
        // Float's own toString decides the digits: 1.5f gives "$1.5", four characters, padded to
        // "$1.50", while 12.345f gives "$12.345", cut to "$12.3" with no rounding.
        StringBuilder builder = new StringBuilder("$" + money);
        int length = builder.length();
        if (length < 5) {
            for (int i = 0; i < 5 - length; i++) {
                builder.append("0");
            }
        } else if (length > 5) {
            return builder.substring(0, 5);
        }
        return builder.toString();
    }

    public static float roundToTwoDecimals(float value) {
        // Zero and negative values come back unchanged, without rounding.
        if (value <= 0) {
            return value;
        }

        // The BigDecimal holds the float's exact binary value, so half-up rounding acts on that
        // value rather than on the decimal the float prints as.
        BigDecimal roundedValue = new BigDecimal(value);

        roundedValue = roundedValue.setScale(2, BigDecimal.ROUND_HALF_UP);

        return roundedValue.floatValue();
    }
}
