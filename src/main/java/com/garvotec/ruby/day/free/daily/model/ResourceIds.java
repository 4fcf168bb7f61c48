/*
 * Three static tables of five resource ids each: two of strings and one of drawables, each listed
 * in order of its numeric suffix. The arrays are public and not final, so callers can replace
 * them.
 */
package com.garvotec.ruby.day.free.daily.model;

import com.garvotec.ruby.day.free.daily.R;

public class ResourceIds {
    public static int[] resIdsFirst = {
            R.string.new_1,
            R.string.new_2,
            R.string.new_3,
            R.string.new_4,
            R.string.new_5,

    };
    public static int[] resIdsSecond = {
            R.string.new_11,
            R.string.new_12,
            R.string.new_13,
            R.string.new_14,
            R.string.new_15,
    };
    public static int[] resIdsThird = {
            R.drawable.new_1,
            R.drawable.new_2,
            R.drawable.new_3,
            R.drawable.new_4,
            R.drawable.new_5,
    };
}
