/*
 * Shakes a view with a translate animation whose distance is fixed in density-independent pixels
 * when the helper is built.
 */
package com.garvotec.ruby.day.free.daily.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Shakes a view sideways a few times, to point at a wrong entry.
 */
public class ShakeHelper {
    private final float distance;

    public ShakeHelper(Context context) {
        // 8 dp in pixels: 16 px at density 2.
        distance = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
        animation.setDuration(500);
        // CycleInterpolator(4) swings the view between +distance and -distance four times within
        // the 500 ms and ends at the start position.
        animation.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(animation);
    }
}
