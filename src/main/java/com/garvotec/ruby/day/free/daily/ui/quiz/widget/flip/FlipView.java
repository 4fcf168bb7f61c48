package com.garvotec.ruby.day.free.daily.ui.quiz.widget.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A reward card of the quiz with two faces: the first child is the front, the second the rear.
 * The front shows until flip(true) turns the card face down; a flip turns it about its vertical
 * axis and swaps the faces halfway.
 */
public class FlipView extends FrameLayout {

    private static final long HALF_TURN_MS = 150;

    private boolean showingRear;

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showFace(false);
    }

    public View getFrontLayout() {
        return getChildAt(0);
    }

    public void flip(boolean showRear) {
        flip(showRear, 0);
    }

    /**
     * Turns the card after delay ms; a card that already shows the asked face stays still.
     */
    public void flip(boolean showRear, long delay) {
        if (showRear == showingRear) {
            return;
        }
        showingRear = showRear;
        animate().cancel();
        animate().rotationY(90).setStartDelay(delay).setDuration(HALF_TURN_MS).withEndAction(() -> {
            showFace(showRear);
            setRotationY(-90);
            animate().rotationY(0).setStartDelay(0).setDuration(HALF_TURN_MS).start();
        }).start();
    }

    private void showFace(boolean rear) {
        getChildAt(0).setVisibility(rear ? INVISIBLE : VISIBLE);
        getChildAt(1).setVisibility(rear ? VISIBLE : INVISIBLE);
    }
}
