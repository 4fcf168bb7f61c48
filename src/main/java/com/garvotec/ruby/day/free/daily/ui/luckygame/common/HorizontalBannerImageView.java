/*
 * Rounded image view whose height follows its width, taken either from an aspect ratio attribute
 * or from the background drawable's proportions. The constructor reads the ratio and a scale type
 * index, and onMeasure picks the sizing rule from them.
 */
package com.garvotec.ruby.day.free.daily.ui.luckygame.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.garvotec.ruby.day.free.daily.R;

public class HorizontalBannerImageView extends RoundCornerImageView {
    private float aspectRatio;
    public HorizontalBannerImageView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        TypedArray attr = context.obtainStyledAttributes(attrSet, R.styleable.HorizontalBannerImageView);
        // Index 0 is the ratio, defaulting to -1, which onMeasure treats as no ratio set.
        aspectRatio = attr.getFloat(0, -1);
        int anInt = attr.getInt(1, 1);
        // Index 1 selects from ScaleType.values(); the default of 1 is FIT_XY, and an index past
        // the end of the enum throws.
        setScaleType(ImageView.ScaleType.values()[anInt]);
        attr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getBackground();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // A set ratio wins, and the background's proportions are used only while the ratio is
        // negative. Example: width 1080 with a 720x300 background gives ceil(1080*300/720) = 450.
        if (d != null && aspectRatio < 0.0f) {
            height = (int) Math.ceil((double) ((((float) width) * ((float) d.getIntrinsicHeight())) / ((float) d.getIntrinsicWidth())));
            setMeasuredDimension(width, height);
        } else if (aspectRatio >= 0.0f) {
            // Example: width 1080 with ratio 2.0 gives ceil(1080/2.0) = 540.
            height = (int) Math.ceil((double) (((float) width) / aspectRatio));
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * requestLayout re-runs onMeasure with the new ratio, and a negative value returns to
     * background or default sizing.
     */
    public void setAspectRatioAndInvalidate(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
        invalidate();
    }
}
