/*
 * Keeps an on-screen coin total in step with CacheStore while animating every change to it.
 * coinCount is the base that later changes build on. countAnimator, countTarget and animatedCoins
 * track the count that is currently rolling, and each new change starts from the value on screen
 * and cancels the previous count. collectCoins adds a layer of flying coins, each of whose
 * arrivals starts a new count; addCoin and decreaseCoin go through animateCountBy instead. Every
 * count runs through animateCountTo, whose uncancelled end is the single place that writes to
 * CacheStore and refreshes the text.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.BuildConfig;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Flies twelve coin views from the middle of the container into the coin icon and rolls the
 * counter. The count reaches CacheStore only when a count animation ends without being
 * cancelled. addCoin and decreaseCoin move coinCount at once.
 */
public final class CoinRewardAnimator{

    private TextView coinText;
    private View coinView;

    private AnimatorSet flyAnimatorSet;
    private ValueAnimator countAnimator;
    private int countTarget;
    private AnimatorSet pulseAnimatorSet;

    private int coinCount;
    private int animatedCoins;
    private Random random = new Random();

    private ViewGroup container;

    private int bonusCoins;

    public CoinRewardAnimator(@NonNull ViewGroup container) {
        // Seeds the base from the cache before the views are found, so refreshCoinText below
        // starts from the same value.
        coinCount = CacheStore.getCurrentCoinValue();
        this.container = container;
        findViews();
        initPulseAnimator();
        refreshCoinText();
    }

    private void findViews() {
        coinText = container.findViewById(R.id.tv_coin);
        coinView = container.findViewById(R.id.coin);
    }

    private void initPulseAnimator() {
        pulseAnimatorSet = new AnimatorSet();
        // Each scale grows to 1.35 and back over 50 ms and repeats once, so one pulse lasts about
        // 100 ms. isAnimating stays true for that time.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(coinView, "scaleX", 1, 1.35f, 1);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(coinView, "scaleY", 1, 1.35f, 1);
        animatorX.setRepeatCount(1);
        animatorY.setRepeatCount(1);
        pulseAnimatorSet.playTogether(animatorX, animatorY);
        pulseAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimatorSet.setDuration(50);
    }

    // 金币减少
    public void decreaseCoin(int amount, String eventPrefix) {
        // The cache changes only when this 400 ms count ends uncancelled. The
        // statistics event is sent at once either way.
        animateCountBy(-amount);
        Map<String, Object> data = new HashMap<>();
        data.put("Coin_decrease_type", eventPrefix);
        data.put("All_", amount);
        StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "Decrease_coin", data);
    }

    public void addCoin(int amount) {
        animateCountBy(amount);
    }

    private void animateCountBy(int amount) {
        int startValue = coinCount;
        int endValue = coinCount + amount;
        // When a count is still rolling, the new one starts at the shown value and extends the old
        // target, so changes that arrive together add up. Example: a 100-to-150 count showing 120,
        // followed by addCoin(30), becomes a count from 120 to 180.
        if (countAnimator != null && countAnimator.isRunning()) {
            startValue = (int) countAnimator.getAnimatedValue();
            endValue = countTarget + amount;
            countAnimator.cancel();
        }
        // coinCount moves at once, so later calls and coin arrivals build on the new total.
        coinCount += amount;
        animateCountTo(startValue, endValue);
    }

    public void collectCoins(final int coinAmount, String eventPrefix, @Nullable AnimatorListenerAdapter bonusAdListener) {
        // Any running fly, pulse or count makes this call return without reporting or collecting
        // anything. A collect that follows addCoin within its 400 ms count is therefore dropped.
        if (isAnimating()) return;

        if (eventPrefix!=null){
            Map<String, Object> data = new HashMap<>();
            data.put("Coin_get_type", eventPrefix);
            data.put("Coin_get_all_", coinAmount);
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "get_coin", data);
        }

        flyAnimatorSet = new AnimatorSet();
        animatedCoins = 0;

        ArrayList<Integer> durations = new ArrayList<>();
        int totalAnimatedCount = 12;
        // Integer division, with the remainder given to a single coin below. Example: 100 coins
        // gives 8 each to eleven coins and 100 - 88 = 12 to coin 10, which still totals 100.
        int perAddCoin = coinAmount / totalAnimatedCount;
        // The durations are 500, 550 … 1050 ms. Each coin draws one at random without replacement,
        // so the twelve coins land at distinct times 50 ms apart.
        for (int i = 0; i < totalAnimatedCount; i++)
            durations.add(500 + 50 * i);

        int coinSize = dpToPx(20);
        // p is the top-left position a 20 dp coin must reach to sit centered on the coin icon.
        Point p = getCoinCenter(coinSize);
        for (int i = 0; i < totalAnimatedCount; i++) {
            final View coin = new View(container.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(coinSize, coinSize);
            container.addView(coin, params);
            coin.setBackgroundResource(R.mipmap.img_personal_reward_coin);

            // this coin carries the remainder of the division
            if (i == 10) {
                coin.setTag(coinAmount - perAddCoin * (totalAnimatedCount - 1));
            } else {
                coin.setTag(perAddCoin);
            }

            // config path
            float curveMaxX = container.getX() + 0.5f * container.getWidth(); // vertex x
            float curveMaxY = container.getY() + 0.4f * container.getHeight(); // vertex y
            float rxPercent = 0.2f + random.nextInt(10) * 0.01f; // [0.2,0.3)
            float rx = rxPercent * Math.min(container.getWidth(), container.getHeight());
            // i = 0 gives 195 degrees and i = 11 gives 360 degrees. The sine is zero or negative
            // across that range, so sy is never above curveMaxY minus half a coin, and the start
            // points fan along the lower arc around the vertex. Example: i = 11 has cos 1 and sin
            // 0, so that coin starts rx to the right of the vertex, at its height.
            double angle = Math.toRadians(180 + 15 * (i + 1)); // [195,360]
            Path path = new Path();
            float sx = curveMaxX + (float) (rx * Math.cos(angle)) - 0.5f * coinSize; // coin start pos
            float sy = curveMaxY - (float) (rx * Math.sin(angle)) - 0.5f * coinSize;
            // The path first runs from the vertex out to the start point, then curves to the icon.
            // The control point is pushed outward (x halved on the left, times 1.5 on the right)
            // and placed at 1.5 times sy, which bows the curve.
            path.moveTo(curveMaxX, curveMaxY);
            path.lineTo(sx, sy);
            float ex = sx <= curveMaxX ? sx * 0.5f : sx * 1.5f; // curve control point x
            float ey = sy * 1.5f;
            path.quadTo(ex, ey, p.x, p.y);

            // Drives View.X and View.Y together from the path's coordinates.
            ObjectAnimator animator = ObjectAnimator.ofFloat(coin, View.X, View.Y, path);
            animator.setInterpolator(new AccelerateInterpolator());
            // The list is never empty here, because twelve entries feed twelve removals.
            int durationIndex = durations.size()>0? random.nextInt(durations.size()):0;
            animator.setDuration(durations.get(durationIndex));
            durations.remove(durationIndex);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Each temporary coin view is removed from the container as soon as its flight
                    // ends.
                    container.removeView(coin);
                    if (pulseAnimatorSet != null && !pulseAnimatorSet.isRunning()) {
                        pulseAnimatorSet.start();
                    }
                    // Arrivals are 50 ms apart and a count runs 400 ms, so each count is cancelled
                    // by the next arrival and only the last one commits. Until then coinCount
                    // keeps its pre-flight value plus any addCoin or decreaseCoin amounts, which
                    // animatedCoins relies on as a base.
                    int startValue = coinCount;
                    if (countAnimator != null && countAnimator.isRunning()) {
                        startValue = (int) countAnimator.getAnimatedValue();
                        countAnimator.cancel();
                    }
                    animatedCoins += (Integer) coin.getTag();
                    // The target is the base plus every coin landed so far. After the last arrival
                    // it equals coinCount at that moment plus coinAmount.
                    animateCountTo(startValue, coinCount + animatedCoins);
                }
            });
            flyAnimatorSet.playTogether(animator);
        }
        // The listener is attached to the whole set, so its end callback fires only after the
        // slowest coin (about 1050 ms) has landed.
        if (bonusAdListener != null)
            flyAnimatorSet.addListener(bonusAdListener);
        // playTogether was called once per coin, so all twelve flights start here together and
        // differ only in duration.
        flyAnimatorSet.start();
    }

    private void animateCountTo(int startValue, int endValue) {
        countAnimator = ValueAnimator.ofInt(startValue, endValue).setDuration(400);
        // Stored so that animateCountBy can extend this target if another change arrives before
        // the count ends.
        countTarget = endValue;

        countAnimator.addUpdateListener(animator -> {
            final int value = (int) animator.getAnimatedValue();
            showCoinText(value);
        });

        countAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel() calls onAnimationCancel and then onAnimationEnd. This per-count flag stops
            // a replaced count from committing its stale endValue.
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!cancelled) {
                    // refreshCoinText then rereads this value from the cache and recomputes
                    // bonusCoins.
                    coinCount = endValue;
                    CacheStore.setCurrentCoin(coinCount);
                    refreshCoinText();
                }
            }
        });
        countAnimator.start();
    }

    private Point getCoinCenter(int coinSize) {
        // The offsets stay at zero when the icon's parent is not a ViewGroup.
        float coinContainerLeft = 0, coinContainerTop = 0;
        ViewParent coinContainer = coinView.getParent();
        if (coinContainer instanceof ViewGroup) {
            ViewGroup specificContainer = (ViewGroup) coinContainer;
            coinContainerLeft = specificContainer.getX();
            coinContainerTop = specificContainer.getY();
        }

        // Centers a coinSize square on the icon. Example: an icon at x 40 with width 60 and a
        // coinSize of 20 gives 40 + 20 = 60, plus the parent's left.
        int coinX = (int) (coinContainerLeft + (coinView.getX() + 0.5f * (coinView.getWidth() - coinSize)));
        int coinY = (int) (coinContainerTop + (coinView.getY() + 0.5f * (coinView.getHeight() - coinSize)));
        return new Point(coinX, coinY);
    }

    private boolean isAnimating() {
        return (flyAnimatorSet != null && flyAnimatorSet.isRunning()) ||
                (pulseAnimatorSet != null && pulseAnimatorSet.isRunning()) ||
                (countAnimator != null && countAnimator.isRunning());
    }

    private void showCoinText(int count) {
        // Adds the same bonusCoins offset that refreshCoinText uses, so the text does not jump
        // when a count commits.
        coinText.setText(MoneyFormatUtils.formatThousands(count+bonusCoins));
    }

    public int dpToPx(int dp) {
        // Uses the system display density. Example: 20 dp at density 3.0 gives 60 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public void refreshCoinText() {
        coinCount = CacheStore.getCurrentCoinValue();
        // For one specific application id, bonusCoins is the gap between the cached total and the
        // current value, so the text shows the total. Every other build shows the current value
        // alone.
        if (BuildConfig.APPLICATION_ID.equals("clover.golden.match.redeem.rewards")) {
            bonusCoins = CacheStore.getTotalCoinValue()-coinCount;
        }else {
            bonusCoins = 0;
        }
        coinText.setText(MoneyFormatUtils.formatThousands(coinCount+bonusCoins));
    }
}
