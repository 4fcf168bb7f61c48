package com.garvotec.ruby.day.free.daily.utils;

import android.animation.Animator;

public class AnimatorUtils {
    /**
     * Null-safe cancel; the animator's listeners are dropped so no end callback runs after it.
     */
    public static void cancel(Animator animator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
