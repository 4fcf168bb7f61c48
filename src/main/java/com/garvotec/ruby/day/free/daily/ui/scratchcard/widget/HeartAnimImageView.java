/*
 * An image view that, once started, loops a pulse animation. Each cycle bobs the view down and
 * back while its scale moves between 1 and 1.2. Cycles alternate between growing and shrinking,
 * and each new cycle is scheduled from the end of the previous one. The attach flag, kept by the
 * window callbacks, stops the chain at the next restart after the view is detached.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class HeartAnimImageView extends AppCompatImageView {

    /**
     * Checked at the start of every cycle, so reattaching does not restart a loop that has already
     * stopped.
     */
    private boolean attached;

    public HeartAnimImageView(Context context) {
        super(context);
    }

    public HeartAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Posting defers the first cycle to the view's message queue, so it runs after the current
     * bind or layout pass.
     */
    public void playHeartAnim() {
        post(() -> animateHeart(true));
    }

    private void animateHeart(boolean big) {
        if (!attached) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();

        // In a growing cycle the 15 px dip takes 150 ms; in a shrinking cycle it takes 300 ms.
        // Both finish before the 600 ms scale change.
        ValueAnimator translationAnim = ValueAnimator.ofFloat(0, 15f, 0);
        translationAnim.setDuration(big ? 150 : 300);
        translationAnim.addUpdateListener(animation -> {
            float translation = (float) animation.getAnimatedValue();
            setTranslationY(translation);
        });

        // A growing cycle goes from 1 to 1.2 and a shrinking cycle from 1.2 back to 1, so each
        // cycle starts from the scale where the last one ended.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(big ? new float[]{1, 1.2f} : new float[]{1.2f, 1});
        scaleAnim.setDuration(600);
        scaleAnim.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            setScaleX(scale);
            setScaleY(scale);
        });

        // Alternate between growing and shrinking while the view stays attached
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The set ends after its longest child, 600 ms. The next cycle then starts 50 ms
                // after a grow, or right away after a shrink, which gives one full pulse every
                // 1250 ms.
                postDelayed(() -> animateHeart(!big), big ? 50 : 0);
            }
        });
        animatorSet.playTogether(translationAnim, scaleAnim);
        animatorSet.start();
    }
}
