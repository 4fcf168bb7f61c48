/*
 * Builds one AnimatorSet from a scale animator on each axis of the target, plus an alpha fade on
 * the second view when one is given, all started together. Callers set the duration on the whole
 * set, then start it, and cancel it to stop; isRunning reports the set's state.
 */
package com.garvotec.ruby.day.free.daily.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Pulses a button to draw the eye: the target grows and shrinks without end, and the optional
 * second view blinks with it.
 */
public class ViewPulseAnimator {
    private final AnimatorSet set = new AnimatorSet();
    private final ObjectAnimator[] animators;

    private ViewPulseAnimator(View target, View second) {
        // Each pass runs 1 → 1.1 → 1, so the view is back at its normal size at the end of every
        // cycle and the repeat has no jump.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.1f, 1f);
        animators = second == null
                ? new ObjectAnimator[]{scaleX, scaleY}
                : new ObjectAnimator[]{scaleX, scaleY, ObjectAnimator.ofFloat(second, View.ALPHA, 1f, 0.4f, 1f)};
        for (ObjectAnimator animator : animators) {
            // With every child repeating forever the set never ends by itself, so cancel is the
            // only way to stop the pulse.
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        set.playTogether(animators);
    }

    public static ViewPulseAnimator create(View target, View second) {
        return new ViewPulseAnimator(target, second);
    }

    /**
     * AnimatorSet passes this duration to each child, so one pulse cycle of the target and one
     * blink of the second view last the same time.
     */
    public ViewPulseAnimator setDuration(long duration) {
        set.setDuration(duration);
        return this;
    }

    public void start() {
        set.start();
    }

    public void cancel() {
        set.cancel();
    }

    public boolean isRunning() {
        return set.isRunning();
    }
}
