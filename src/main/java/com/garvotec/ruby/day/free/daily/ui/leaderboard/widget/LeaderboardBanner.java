/*
 * Frame layout that hosts a ViewFlipper filling its whole area, with in and out animations loaded
 * from resources at construction. Every constructor funnels into the three-argument one, which
 * adds the flipper and sets both animations to 1500 ms. On detach, the held Disposable is passed
 * to RxUtils.disposeQuietly so a running subscription is released along with the view.
 */
package com.garvotec.ruby.day.free.daily.ui.leaderboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import io.reactivex.disposables.Disposable;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

public class LeaderboardBanner extends FrameLayout {
    private int animDuration = 1500;
    private Disposable disposable;
    private int flipInterval = 5000;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context passed in.
     */
    private ViewFlipper flipper = new ViewFlipper(getContext());

    public LeaderboardBanner(Context context) {
        this(context, null);
    }

    public LeaderboardBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderboardBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 by -1 is MATCH_PARENT for both width and height.
        this.flipper.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        addView(this.flipper);
        setFlipAnimations(R.anim.anim_bottom_in, R.anim.anim_top_out);
    }

    private void setFlipAnimations(int inAnimRes, int outAnimRes) {
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        inAnimation.setDuration(1500);
        this.flipper.setInAnimation(inAnimation);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimRes);
        outAnimation.setDuration(1500);
        this.flipper.setOutAnimation(outAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxUtils.disposeQuietly(this.disposable);
    }
}
