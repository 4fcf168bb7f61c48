/*
 * Attaches press-to-shrink touch feedback to one view, configured through chained setters. The
 * touch listener installed by create reads mode, scales, durations and interpolators from the
 * fields at the moment of each event, so setters called after create still take effect. On press
 * it picks a target scale, either a fixed factor in mode 0 or one derived from an inward dp shrink
 * of the longer side in mode 1; on release or cancel it targets the scale the view had at
 * construction. animateScale then runs X and Y animators together, replacing any earlier set, and
 * the view is held through a weak reference.
 */
package com.garvotec.ruby.day.free.daily.ui.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class ScaleTouchEffect implements EffectBuilder {

    /**
     * Weak so this effect does not keep the view alive; get() returns null once the view is
     * collected, which setOnClickListener and setOnTouchListener test before use.
     */
    private WeakReference<View> viewRef;
    private int mode = 0; // 0：按固定比例缩放，1：按 dp 值向内收缩
    /**
     * Target scale on press in mode 0; 0.9 turns a 200 px button into 180 px.
     */
    private float pressedScale = 0.9f;
    private float maxScaleRatio = 2.0f; // 模式 1 下按下时向内收缩的 dp 值
    private long pressDuration = 50;
    private long releaseDuration = 50;
    /**
     * Scale captured when the effect is built; every release animates both axes back to this
     * value, and computeScaleFor also returns it for a non-positive dp.
     */
    private final float initialScaleX;
    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private TimeInterpolator pressInterpolator = DEFAULT_INTERPOLATOR;
    private TimeInterpolator releaseInterpolator = DEFAULT_INTERPOLATOR;
    private ScaleTouchEffect(View view) {
        this.viewRef = new WeakReference<>(view);
        // Making the view clickable matters because the default touch listener animates only
        // clickable views.
        viewRef.get().setClickable(true);
        initialScaleX = view.getScaleX();
    }


    /**
     * The constructor is private, so every effect comes from this method; ScaleTouchGroup also
     * builds its members through it.
     */
    public static ScaleTouchEffect create(View view) {
        ScaleTouchEffect scaleTouchEffect = new ScaleTouchEffect(view);
        scaleTouchEffect.setOnTouchListener(null);  // 默认设置触摸事件
        return scaleTouchEffect;
    }

    public static ScaleTouchGroup createGroup(View ... ivs) {
        return new ScaleTouchGroup(ivs);
    }

    /**
     * The value's meaning depends on the current mode: mode 0 stores a scale factor, mode 1 a dp
     * shrink, and any other mode ignores it, leaving both fields unchanged.
     */
    public EffectBuilder setScale(float scale) {
        if (mode == 0) {
            this.pressedScale = scale;
        } else if (mode == 1) {
            this.maxScaleRatio = scale;
        }
        return this;
    }


    /**
     * Mode is set before setScale because setScale routes the value by mode; setModeAndScale(1, 2)
     * stores 2 dp in maxScaleRatio.
     */
    public EffectBuilder setModeAndScale(int mode, float scale) {
        this.mode = mode;
        setScale(scale);
        return this;
    }

    @Override
    public EffectBuilder setPressDuration(long pressDuration) {
        this.pressDuration = pressDuration;
        return this;
    }
    @Override
    public EffectBuilder setReleaseDuration(long releaseDuration) {
        this.releaseDuration = releaseDuration;
        return this;
    }

    @Override
    public EffectBuilder setPressInterpolator(TimeInterpolator pressInterpolator) {
        this.pressInterpolator = pressInterpolator;
        return this;
    }
    @Override
    public EffectBuilder setReleaseInterpolator(TimeInterpolator releaseInterpolator) {
        this.releaseInterpolator = releaseInterpolator;
        return this;
    }

    @Override
    public EffectBuilder setOnClickListener(View.OnClickListener onClickListener) {
        if (viewRef.get() != null) {
            viewRef.get().setOnClickListener(onClickListener);
        }
        return this;
    }


    /**
     * Passing null installs the built-in scale feedback; passing a listener replaces it entirely,
     * so that listener gets the events and no scaling runs.
     */
    public EffectBuilder setOnTouchListener(View.OnTouchListener onTouchListener) {
        if (viewRef.get() != null) {
            if (onTouchListener == null) {
                viewRef.get().setOnTouchListener(new View.OnTouchListener() {
                    boolean pressed;
                    Rect recent;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Clearing clickable on the view turns the feedback off without removing
                        // the listener.
                        if (v.isClickable()) {
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                pressed = false;
                                recent = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                                // Press: in mode 1 the target comes from maxScaleRatio, in mode 0
                                // from pressedScale.
                                applyTouchFeedback(v, mode, pressedScale, maxScaleRatio, pressDuration, pressInterpolator, action);
                            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                                // Release passes maxScale 0, which makes computeScaleFor return
                                // initialScaleX in mode 1, so both modes restore the captured
                                // scale.
                                applyTouchFeedback(v, mode, initialScaleX, 0, releaseDuration, releaseInterpolator, action);
                            }
                        }
                        // Returning false leaves the event unconsumed, so the view's own handling
                        // still runs and its click listener still fires.
                        return false;
                    }
                });
            } else {
                viewRef.get().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Forwards the event with the weakly referenced view rather than the v
                        // argument.
                        return onTouchListener.onTouch(viewRef.get(), event);
                    }
                });
            }
        }
        return this;
    }

    private void applyTouchFeedback(View v, int mode, float pressedScale, float maxScale, long duration, TimeInterpolator interpolator, int action) {
        float scale = pressedScale;
        // Mode 1 ignores pressedScale and derives the scale from the dp value.
        if(mode == 1){
            scale = computeScaleFor(maxScale);
        }
        animateScale(v, scale, duration, interpolator);
    }


    /**
     * Shared between press and release so each new animation can pause the previous one.
     */
    private AnimatorSet animatorSet;
    /**
     * 使当前按钮呈现缩放效果
     *
     * @param pressedScale 目标缩放
     */
    private void animateScale(final View view, float pressedScale, long duration, TimeInterpolator interpolator) {
        // Cancelling the view-property animator and pausing the earlier set leave the current
        // scale in place; the new single-value animators start from it, so a quick release
        // mid-press reverses smoothly.
        view.animate().cancel();
        if(animatorSet != null){
            animatorSet.pause();
        }
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(view, "scaleX", pressedScale);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, "scaleY", pressedScale);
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
        // Invalidates the parent on each X frame; the Y animator runs in the same set with the
        // same duration and interpolator.
        scaleAnimX.addUpdateListener(animation -> {
            View mParent = (View) view.getParent();
            if (mParent != null) {
                mParent.invalidate();
            }
        });
        animatorSet.start();
    }

    /**
     * 传入一个dp值，计算缩放比例。
     *
     * @return 较长边减去两倍该值（px）后与较长边之比；该值超过较长边时为1，不大于0时返回初始缩放
     */
    private float computeScaleFor(float maxScaleRatio) {
        if (maxScaleRatio <= 0) {
            return initialScaleX;
        }
        float view_size = dpToPx(maxScaleRatio);
        // Uses measured size, so before layout both sides are 0 and a positive dp takes the height
        // branch and returns 1, meaning no shrink; equal sides also take the height branch.
        if (getViewWidth() > getViewHeight()) {
            if (view_size > getViewWidth()) return 1f;
            // With width 200 px, height 100 px and density 2, 2 dp is 4 px and the result is (200
            // - 8) / 200 = 0.96.
            return (getViewWidth() - view_size * 2) / getViewWidth();
        } else {
            if (view_size > getViewHeight()) return 1f;
            return (getViewHeight() - view_size * 2) / getViewHeight();
        }
    }

    /**
     * 单位转换 dip值转为px
     *
     * @param value dip
     * @return px
     */
    private float dpToPx(float value) {
        // Converts with the view's display density and requires the view to still be reachable
        // through viewRef.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, viewRef.get().getResources().getDisplayMetrics());

    }

    private int getViewHeight() {
        return viewRef.get().getMeasuredHeight();
    }

    private int getViewWidth() {
        return viewRef.get().getMeasuredWidth();
    }
}
