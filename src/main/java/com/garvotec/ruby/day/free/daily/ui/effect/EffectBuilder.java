/*
 * Declares the chainable setters shared by single-view and group scale effects: press and release
 * timing and easing plus a click listener, each returning a builder for further calls.
 */
package com.garvotec.ruby.day.free.daily.ui.effect;

import android.animation.TimeInterpolator;
import android.view.View;

public interface EffectBuilder {
    EffectBuilder setPressDuration(long pressDuration);
    EffectBuilder setPressInterpolator(TimeInterpolator pressInterpolator);
    EffectBuilder setOnClickListener(View.OnClickListener onClickListener);
    EffectBuilder setReleaseDuration(long releaseDuration);
    EffectBuilder setReleaseInterpolator(TimeInterpolator releaseInterpolator);
}
