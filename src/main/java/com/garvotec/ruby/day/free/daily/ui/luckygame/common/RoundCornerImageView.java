/*
 * Draws an image with rounded corners by clipping the canvas to a rounded rectangle before the
 * normal image drawing runs.
 */
package com.garvotec.ruby.day.free.daily.ui.luckygame.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view clipped to rounded corners.
 */
public class RoundCornerImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final float radius;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight density-independent pixels turned into pixels, e.g. 24 px at density 3.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows the current width and height after a
        // resize.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip has to come before super.onDraw, or the image would be drawn with square
        // corners.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
