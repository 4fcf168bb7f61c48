/** A small replacement for AVLoadingIndicatorView (not served here): a loading indicator view, three dots that pulse in turn while shown; XML attributes are ignored. */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike AVLoadingIndicatorView, the dots are always white, with no setIndicatorColor to change
 * them.
 */
public class AVLoadingIndicatorView extends View {
    private static final long STEP_MS = 250;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running = true;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void show() {
        running = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        running = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        int lit = (int) (SystemClock.uptimeMillis() / STEP_MS % 3);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == lit ? 255 : 110);
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, radius * (i == lit ? 1f : 0.7f), paint);
        }
        postInvalidateDelayed(STEP_MS);
    }
}
