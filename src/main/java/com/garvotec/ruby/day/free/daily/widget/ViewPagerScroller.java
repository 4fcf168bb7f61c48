/*
 * A Scroller with a decelerating curve that ignores the duration it is given and always scrolls
 * for 800 ms; it changes paging only in a ViewPager that uses it as its scroller.
 */
package com.garvotec.ruby.day.free.daily.widget;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * A slower page scroll for a ViewPager: every scroll takes the same fixed time.
 */
public class ViewPagerScroller extends Scroller {
    private static final int DURATION = 800;

    public ViewPagerScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is dropped, so a short settle and a long jump across pages both
        // take 800 ms.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
