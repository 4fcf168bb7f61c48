/*
 * Applies the same scale-touch configuration to several views at once. The constructor wraps each
 * given view in its own ScaleTouchEffect, and every setter loops over that list forwarding the
 * value. The interface setters delegate to the apply methods, which return the group typed as
 * ScaleTouchGroup. An empty view list yields an empty group on which every call does nothing.
 */
package com.garvotec.ruby.day.free.daily.ui.effect;

import android.animation.TimeInterpolator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScaleTouchGroup implements EffectBuilder {
    /**
     * One effect per view in argument order; a view passed twice gets two effects, and the later
     * one's touch listener replaces the earlier one's.
     */
    private final List<ScaleTouchEffect> effects = new ArrayList<>();
    @Override
    public EffectBuilder setPressDuration(long pressDuration) {
        return applyPressDuration(pressDuration);
    }

    @Override
    public EffectBuilder setPressInterpolator(TimeInterpolator pressInterpolator) {
        return applyPressInterpolator(pressInterpolator);
    }

    @Override
    public EffectBuilder setOnClickListener(View.OnClickListener onClickListener) {
        return applyOnClickListener(onClickListener);
    }



    @Override
    public EffectBuilder setReleaseDuration(long releaseDuration) {
        return applyReleaseDuration(releaseDuration);
    }

    @Override
    public EffectBuilder setReleaseInterpolator(TimeInterpolator releaseInterpolator) {
        return applyReleaseInterpolator(releaseInterpolator);
    }

    ScaleTouchGroup(View ... ivs) {
        for (View iv: ivs){
            ScaleTouchEffect releaseEffect = ScaleTouchEffect.create(iv);
            releaseEffect.setOnTouchListener(null);
            effects.add(releaseEffect);
        }
    }

    /**
     * Returns EffectBuilder, so later calls in a chain go through the interface setters, which
     * still reach this group's loops.
     */
    public EffectBuilder setModeAndScale(int mode, float scale) {
        for (ScaleTouchEffect effect: effects){
            effect.setModeAndScale(mode,scale);
        }
        return this;
    }

    public ScaleTouchGroup applyPressDuration(long pressDuration) {
        for (ScaleTouchEffect effect: effects){
            effect.setPressDuration(pressDuration);
        }
        return this;
    }

    public ScaleTouchGroup applyReleaseDuration(long releaseDuration) {
        for (ScaleTouchEffect effect: effects){
            effect.setReleaseDuration(releaseDuration);
        }
        return this;
    }


    public ScaleTouchGroup applyPressInterpolator(TimeInterpolator pressInterpolator) {
        for (ScaleTouchEffect effect: effects){
            effect.setPressInterpolator(pressInterpolator);
        }
        return this;
    }

    public ScaleTouchGroup applyReleaseInterpolator(TimeInterpolator releaseInterpolator) {
        for (ScaleTouchEffect effect: effects){
            effect.setReleaseInterpolator(releaseInterpolator);
        }
        return this;
    }

    /**
     * A null listener is skipped rather than forwarded, so it never clears click listeners already
     * set on the views.
     */
    public ScaleTouchGroup applyOnClickListener(View.OnClickListener onClickListener) {
        for (ScaleTouchEffect effect: effects){
            if (onClickListener != null) {
                effect.setOnClickListener(onClickListener);
            }

        }
        return this;
    }

}
