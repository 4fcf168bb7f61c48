package com.garvotec.ruby.day.free.daily.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.garvotec.ruby.day.free.daily.MoneyApplication;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * Normalises a decimal string to two places with a dot separator, so Float.parseFloat reads
     * it in every locale: ".50" or ",50" gives "0.50".
     */
    public static String formatDecimal(String value) {
        return new BigDecimal(value.replace(',', '.')).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Covers the first occurrence of placeholder in text with the drawable.
     */
    public static void replaceWithImage(String text, SpannableString span, String placeholder, int drawableRes) {
        int start = text.indexOf(placeholder);
        if (start < 0) {
            return;
        }
        span.setSpan(new ImageSpan(MoneyApplication.getAppContext(), drawableRes),
                start, start + placeholder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
