/*
 * Draws a moving translucent white band over the view. An animator made on attach loops progress
 * from 0 to 1 every 1.5 seconds and redraws on each update. onDraw then places a clear,
 * half-white, clear gradient at a position taken from progress. Detach cancels the animator, and
 * each attach makes a new one.
 */
package com.garvotec.ruby.day.free.daily.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A shine that sweeps across the view over and over while it is attached.
 */
public class LightningView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public LightningView(Context context) {
        super(context);
    }

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        // Before layout the width is 0, and nothing is drawn.
        if (width == 0) {
            return;
        }
        // The band is a third of the width and travels from fully left of the view to its right
        // edge: at width 300 the band is 100, and x goes from -100 at progress 0 to 300 at
        // progress 1.
        float band = width / 3f;
        float x = -band + (width + band) * progress;
        paint.setShader(new LinearGradient(x, 0, x + band, 0,
                new int[]{0x00FFFFFF, 0x88FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        // CLAMP carries the gradient's end colours, both clear, beyond the band, so only the band
        // shows across the rect.
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }
}
