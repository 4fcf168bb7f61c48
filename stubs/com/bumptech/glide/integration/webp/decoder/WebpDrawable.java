/** A small replacement for the Glide WebP integration's WebpDrawable (not served here, and native): shows the first frame of a WebP image; animation is not played. */
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** Animatable, as the real one is, so that Glide keeps it instead of redrawing it as a bitmap. */
public class WebpDrawable extends Drawable implements Animatable {
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;

    public WebpDrawable(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }

    /** How often the animation plays: only the first frame is shown, so nothing loops. */
    public void setLoopCount(int loopCount) {
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(firstFrame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return firstFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return firstFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
