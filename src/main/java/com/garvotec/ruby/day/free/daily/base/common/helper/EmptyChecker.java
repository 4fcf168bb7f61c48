/*
 * Static null, empty and blank checks built on isNull and isZero, plus a coin-flip helper.
 */
package com.garvotec.ruby.day.free.daily.base.common.helper;

import java.util.Collection;

public class EmptyChecker {


    public static boolean isEmpty(Collection collection) {
        // The short-circuit keeps size() from running on null, so null counts as empty.
        return isNull(collection) || isZero(collection.size());
    }

    public static boolean isNotNull(Object obj){
        return !isNull(obj);
    }

    public static boolean isBlank(String mString) {
        if (isNull(mString)) {
            return true;
        }
        // Whitespace-only text such as "  " trims to length 0 and counts as blank.
        if (isZero(mString.trim().length())) {
            return true;
        }

        return false;
    }

    public static boolean randomBoolean(){
        // True only when the draw from [0, 1) is above 0.5.
        return Math.random() > 0.5;
    }

    public static boolean isZero(int value){
        return value == 0;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
