package com.garvotec.ruby.day.free.daily.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages off centre shrink and fade, so the current page stands out as a card.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
