package com.garvotec.ruby.day.free.daily.model;

import com.garvotec.ruby.day.free.daily.R;

public class ResourceIds {
    /**
     * Each array holds five entries, so an index valid in one is valid in the other two.
     */
    public static int[] resIdsFirst = {
            R.raw.new_1,
            R.raw.new_2,
            R.raw.new_3,
            R.raw.new_4,
            R.raw.new_5,

    };
    public static int[] resIdsSecond = {
            R.raw.new_11,
            R.raw.new_12,
            R.raw.new_13,
            R.raw.new_14,
            R.raw.new_15,
    };
    public static int[] resIdsThird = {
            R.drawable.new_1,
            R.drawable.new_2,
            R.drawable.new_3,
            R.drawable.new_4,
            R.drawable.new_5,
    };
}
