/*
 * An ImageSpan that scales its drawable to the current text size instead of using the drawable's
 * own size. getSize sets the drawable bounds that draw then uses, so the span must be measured
 * before it is drawn.
 */
package com.garvotec.ruby.day.free.daily.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws a coin image in place of text, sized to the line's text height and centred on it when
 * align is ALIGN_BASELINE (1).
 */
public class CoinSpan extends ImageSpan {

    public CoinSpan(Context context, int drawableRes, int align) {
        super(context, drawableRes, align);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // The height runs from ascent to descent, and the width keeps the image's aspect ratio: a
        // 40x20 image in text 30 px tall becomes 60x30.
        int height = metrics.descent - metrics.ascent;
        Drawable drawable = getDrawable();
        int width = drawable.getIntrinsicHeight() > 0
                ? height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        // Copying the paint's own metrics means the span leaves the line height unchanged.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Moves the origin up from baseline y by the ascent, so the image fills the space from
        // ascent to descent, matching the bounds set in getSize.
        canvas.translate(x, y + paint.getFontMetricsInt().ascent);
        drawable.draw(canvas);
        canvas.restore();
    }
}
