/*
 * Lays out three equal-width image views and drives all of them with one linear ValueAnimator that
 * runs for the whole spin. Each update maps the elapsed time to a symbol index for every reel.
 * Before its stop time a reel cycles through its ten symbols, and from then on it shows its
 * target. When the animator ends, every reel is set to its target again and the listener is told.
 * Only one spin runs at a time, and a call made during a spin is ignored.
 */
package com.garvotec.ruby.day.free.daily.widget.tiger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvotec.ruby.day.free.daily.R;

/**
 * The slot machine's three reels. A stop position has one digit per reel (hundreds, tens, units),
 * each the index of the symbol that reel shows: 611 stops the reels at 6, 1 and 1, three mangoes.
 * startGame spins them and stops them left to right at the given position.
 */
public class TigerView extends LinearLayout {
    /**
     * Ten symbols per reel, one row per reel; the rows list the symbols in different orders, so
     * one index shows different symbols on different reels.
     */
    private static final int[][] REELS = {
            {R.mipmap.img_slot_machine_small_bell, R.mipmap.img_slot_machine_treasure, R.mipmap.img_slot_machine_gold,
                    R.mipmap.img_slot_machine_apple, R.mipmap.img_slot_machine_orange, R.mipmap.img_slot_machine_garape,
                    R.mipmap.img_slot_machine_mango, R.mipmap.img_slot_machine_seven, R.mipmap.img_slot_machine_small_gold,
                    R.mipmap.img_slot_machine_watermelon},
            {R.mipmap.img_slot_machine_orange, R.mipmap.img_slot_machine_mango, R.mipmap.img_slot_machine_garape,
                    R.mipmap.img_slot_machine_small_bell, R.mipmap.img_slot_machine_apple, R.mipmap.img_slot_machine_seven,
                    R.mipmap.img_slot_machine_gold, R.mipmap.img_slot_machine_treasure, R.mipmap.img_slot_machine_small_gold,
                    R.mipmap.img_slot_machine_watermelon},
            {R.mipmap.img_slot_machine_orange, R.mipmap.img_slot_machine_mango, R.mipmap.img_slot_machine_small_bell,
                    R.mipmap.img_slot_machine_garape, R.mipmap.img_slot_machine_gold, R.mipmap.img_slot_machine_seven,
                    R.mipmap.img_slot_machine_apple, R.mipmap.img_slot_machine_treasure, R.mipmap.img_slot_machine_watermelon,
                    R.mipmap.img_slot_machine_small_gold},
    };
    /** Each reel steps to its next symbol every STEP ms; reel r stops at FIRST_STOP + r * STOP_GAP ms. */
    private static final int STEP = 80, FIRST_STOP = 1500, STOP_GAP = 500;

    public interface OnGameEndListener {
        void onGameEnd();
    }

    private final ImageView[] reels = new ImageView[REELS.length];
    private ValueAnimator animator;
    private OnGameEndListener onGameEndListener;

    public TigerView(Context context) {
        this(context, null);
    }

    public TigerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int r = 0; r < reels.length; r++) {
            reels[r] = new ImageView(context);
            reels[r].setAdjustViewBounds(true);
            // At rest, reel r shows the symbol at index r: index 0 on reel 0, index 1 on reel 1
            // and index 2 on reel 2.
            reels[r].setImageResource(REELS[r][r]);
            // A width of 0 with weight 1 shares the row equally among the reels.
            addView(reels[r], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnGameEndListener(OnGameEndListener listener) {
        onGameEndListener = listener;
    }

    public boolean isGameRunning() {
        // A null animator means no game has started yet.
        return animator != null && animator.isRunning();
    }

    public void startGame(int stop) {
        if (isGameRunning()) {
            return;
        }
        // Only the last three decimal digits count: 1611 reads like 611, and 5 gives 0, 0 and 5.
        final int[] target = {stop / 100 % 10, stop / 10 % 10, stop % 10};
        // The spin lasts until the last reel stops: 1500 + 500 * 2 = 2500 ms.
        final int duration = FIRST_STOP + STOP_GAP * (reels.length - 1);
        animator = ValueAnimator.ofInt(0, duration).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            int time = (int) a.getAnimatedValue();
            for (int r = 0; r < reels.length; r++) {
                // A spinning reel moves one symbol every 80 ms, counting from its target: at time
                // 400 a reel with target 6 shows (6 + 5) % 10 = 1. Reel 0 stops at 1500 ms and
                // reel 1 at 2000 ms; reel 2 stops at 2500 ms, which is the full duration.
                int index = time < FIRST_STOP + STOP_GAP * r ? (target[r] + time / STEP) % 10 : target[r];
                reels[r].setImageResource(REELS[r][index]);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (int r = 0; r < reels.length; r++) {
                    // A cancelled animator also ends here without reaching the later stop times,
                    // so setting every target again leaves the reels on the chosen position, and
                    // the listener is told in both cases.
                    reels[r].setImageResource(REELS[r][target[r]]);
                }
                if (onGameEndListener != null) {
                    onGameEndListener.onGameEnd();
                }
            }
        });
        animator.start();
    }
}
