/*
 * Shortcut that gives each view a 2 dp inward shrink on its longer side with 50 ms linear press
 * and release animations, and sets the shared click listener when one is given.
 */
package com.garvotec.ruby.day.free.daily.ui.effect;

import android.view.View;
import android.view.animation.LinearInterpolator;

public class ScaleEffects {

    public static void attachScaleEffect(View.OnClickListener listener, View ... views) {
        ScaleTouchEffect.createGroup(views)
                .setModeAndScale(1, 2)
                .setPressDuration(50)
                .setReleaseDuration(50)
                .setPressInterpolator(new LinearInterpolator())
                .setReleaseInterpolator(new LinearInterpolator())
                .setOnClickListener(listener);
    }
}
