/*
 * A ConstraintLayout that shrinks itself slightly while touched and springs back when the touch
 * ends. Its touch handler starts a 50 ms linear scale animation toward 0.99 on press and toward 1
 * on release or cancel. Each new animation replaces the one kept in the animatorSet field, so only
 * the latest press or release drives the scale.
 */
package com.garvotec.ruby.day.free.daily.ui.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ScaleContainer extends ConstraintLayout {

    /**
     * Holds the most recently started scale animation so the next one can pause it before
     * starting; null until the first touch.
     */
    private AnimatorSet animatorSet;

    public ScaleContainer(Context context) {
        this(context,null);
    }
    public ScaleContainer(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public ScaleContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        switch (event.getAction()){
            // A press targets 0.99, so a 300 px wide layout shrinks by about 3 px across its
            // width.
            case MotionEvent.ACTION_DOWN:
                //按下事件
                animateScale(this, 0.99f, 50, new LinearInterpolator());
                break;
            // Cancel is handled like release so an interrupted gesture still restores full size.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //抬起事件
                animateScale(this, 1f, 50, new LinearInterpolator());
                break;
        }
        // The animation does not consume the event; the layout's normal handling decides the
        // return value, and Android sends the later UP or CANCEL here only when that value was
        // true for DOWN.
        return super.onTouchEvent(event);
    }

    /**
     * 使当前按钮呈现缩放效果
     *
     * @param newScale 目标缩放
     */
    private void animateScale(final View view, float newScale, long duration, TimeInterpolator interpolator) {
        // Stops any view-property animation so it cannot compete with the object animators over
        // scaleX and scaleY.
        view.animate().cancel();
        if(animatorSet != null){
            // The old set is paused rather than ended, so it leaves the scale where it is and the
            // new animators start from that value.
            animatorSet.pause();
        }
        // With a single target value, each animator reads the view's current scale as its start,
        // so a release begun mid-press animates from the partly shrunk size.
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(view, "scaleX", newScale);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, "scaleY", newScale);
        scaleAnimX.setInterpolator(interpolator);
        scaleAnimX.setDuration(duration);
        scaleAnimY.setInterpolator(interpolator);
        scaleAnimY.setDuration(duration);
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimX).with(scaleAnimY);
        scaleAnimX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        scaleAnimX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Invalidates the parent on every X frame so it redraws around the scaled child;
                // the Y animator shares the same timing in the same set.
                View mParent = (View) view.getParent();
                if (mParent != null) {
                    mParent.invalidate();
                }
            }
        });
        animatorSet.start();
    }
}
