/*
 * Flies a collected cash amount into the cash icon as ten small particles and counts the balance
 * text up as each one lands. collectCash builds one AnimatorSet of path animations. Each
 * particle's end handler removes the particle, pulses the cash icon and restarts a count-up from
 * whatever value is on screen. A count-up that finishes without being cancelled writes the new
 * balance to CacheStore and redraws through refreshDisplay. baseMoney, collectedAmount and the
 * three animators are shared by these callbacks, and isAnimating refuses a new collection while
 * any animator runs.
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
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.utils.MathUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Animates collected money as small particles moving toward the cash display.
 */
public final class CashCollector {
    private Random random = new Random();
    private TextView moneyView;
    private ViewGroup container;
    private View cashView;
    private AnimatorSet flyAnimator;
    private AnimatorSet pulseAnimator;
    private ValueAnimator countAnimator;
    /**
     * Balance the count-up starts from. refreshDisplay reloads it from CacheStore, and a completed
     * count-up sets it to the rounded target.
     */
    private float baseMoney;
    /**
     * Running sum of the particle values that have landed in the current collection; collectCash
     * resets it to zero each time.
     */
    private float collectedAmount;
    /**
     * Added to every shown amount; only refreshDisplay sets it.
     */
    private float displayOffset;

    public CashCollector(ViewGroup container) {
        this.baseMoney = CacheStore.getCurrentMoneyValue();
        this.container = container;
        // findViews must run first, because the pulse animates cashView and refreshDisplay writes
        // moneyView.
        findViews();
        createPulseAnimator();
        refreshDisplay();
    }

    private void findViews() {
        moneyView = (TextView) container.findViewById(R.id.tv_money);
        cashView = container.findViewById(R.id.cash);
    }

    private void createPulseAnimator() {
        pulseAnimator = new AnimatorSet();
        //noinspection ObjectAnimatorBinding
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(cashView, "scaleX", 1, 1.35f, 1);
        //noinspection ObjectAnimatorBinding
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(cashView, "scaleY", 1, 1.35f, 1);
        // Each axis scales from 1 to 1.35 and back, and plays twice. The set's 50 ms duration
        // replaces the children's, so one pulse lasts about 100 ms.
        scaleX.setRepeatCount(1);
        scaleY.setRepeatCount(1);
        pulseAnimator.playTogether(scaleX, scaleY);
        pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pulseAnimator.setDuration(50);
    }

    public void collectCash(final float amount, final String source, final AnimatorListenerAdapter finishListener) {
        // A call made while any flight, pulse or count-up is running is dropped entirely: no event
        // is sent, and finishListener is never attached or called.
        if (isAnimating()) return;
        if (source != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("Cash_get_type", source);
            map.put("Cash_get_all_", amount);
            map.put("ratio", CacheStore.getDollarRewardMultiple());
            StatisticalManager.getInstance().sendDefaultEvent(MoneyApplication.getAppContext(), "get_cash", map);
        }
        flyAnimator = new AnimatorSet();
        collectedAmount = 0;

        // The amount is split evenly over ten particles, and each carries its share in its tag;
        // for example 1.5 gives ten particles of 0.15.
        final int moneyCount = 10;
        final float price = amount / moneyCount;
        List<Integer> durations = new ArrayList<>();
        // Durations run 500, 550 up to 950 ms. Each particle draws one at random and removes it,
        // so all ten are used once and the set ends after 950 ms.
        for (int i = 0; i < moneyCount; i++) durations.add(500 + i * 50);

        final int size = dpToPx(20);
        final Point target = getTargetPoint(size);

        for (int i = 0; i < moneyCount; i++) {
            final View view = new View(container.getContext());
            // Particles are 20 dp wide and 0.643 times as tall. They are added to the container
            // and removed again when their flight ends.
            container.addView(view, new ViewGroup.LayoutParams(size, (int) (size * 0.643f)));
            view.setBackgroundResource(R.mipmap.img_home_cash_animation);
            view.setTag(price);
            // Rotation is a random multiple of 30 degrees, from 0 to 270.
            view.setRotation(random.nextInt(10) * 30);
            float centerX = container.getX() + container.getWidth() * 0.5f;
            float centerY = container.getY() + container.getHeight() * 0.4f;
            // The radius is 20% to 29% of the container's shorter side, picked again for each
            // particle.
            float radius = (Math.min(container.getWidth(), container.getHeight()) * (0.2f + random.nextInt(10) * 0.01f));
            // Angles step by 15 degrees, from 195 for the first particle to 330 for the tenth.
            // Their sines are negative, so with the minus in startY every start point lies below
            // the center, fanning out from left to right.
            double radian = Math.toRadians(180 + 15 * (i + 1));
            // Subtracting half the size makes the point the particle's top-left corner, so the
            // particle's middle sits on the arc.
            float startX = (float) (radius * Math.cos(radian)) + centerX - size * 0.5f;
            float startY = centerY - (float) (radius * Math.sin(radian)) - size * 0.5f;
            Path path = new Path();
            path.moveTo(centerX, centerY);
            path.lineTo(startX, startY);
            // The control point pulls the curve outward. With the center at x 300, a start at
            // (100, 400) gives the control point (50, 600).
            float controlX = startX <= centerX ? startX * 0.5f : startX * 1.5f;
            float controlY = startY * 1.5f;
            path.quadTo(controlX, controlY, target.x, target.y);
            //noinspection ObjectAnimatorBinding
            ObjectAnimator moneyFly = ObjectAnimator.ofFloat(view, View.X, View.Y, path);
            // ofFloat with a Path moves X and Y together along the straight line and then the
            // curve; acceleration makes the particle speed up toward the target.
            moneyFly.setInterpolator(new AccelerateInterpolator());
            int index = 0;
            if (durations.size() > 0) index = random.nextInt(durations.size());
            moneyFly.setDuration(durations.get(index));
            durations.remove(index);
            moneyFly.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // On each landing the particle is removed, and a pulse starts unless one is
                    // already playing.
                    container.removeView(view);
                    if (pulseAnimator != null && !pulseAnimator.isRunning()) pulseAnimator.start();
                    float base = baseMoney;
                    // If a count-up is still running, the new one starts from its current shown
                    // value and the old one is cancelled, so the text never jumps back to
                    // baseMoney.
                    if (countAnimator != null && countAnimator.isRunning()) {
                        base = (float) countAnimator.getAnimatedValue();
                        countAnimator.cancel();
                    }
                    collectedAmount += (float) view.getTag();
                    // The target is baseMoney plus everything landed so far in this collection.
                    animateCountUp(base, baseMoney + collectedAmount);
                }
            });
            // Each call adds to the same set, so all ten flights start together.
            flyAnimator.playTogether(moneyFly);
        }
        // finishListener hears the end of the whole set, after the slowest particle; the last
        // count-up may still be running then.
        if (finishListener != null) flyAnimator.addListener(finishListener);
        flyAnimator.start();
    }

    private void animateCountUp(final float from, final float to) {
        // Each count-up lasts 400 ms and shows every frame through showAmount.
        countAnimator = ValueAnimator.ofFloat(from, to).setDuration(400);
        countAnimator.addUpdateListener(animation -> showAmount((float) animation.getAnimatedValue()));
        countAnimator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel. This flag keeps a count-up
            // that a newer one replaced from saving its partial target.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (cancelled) return;
                // The target is rounded to four decimals before it is stored.
                baseMoney = (float) MathUtils.round(to, 4);
                // The first-money guide dialog shows once and its flag is cleared. The daily
                // first-money event can fire only when the guide is not shown.
                if (CacheStore.isFirstMoneyGetGuide()) {
                    // The container must be hosted in a FragmentActivity; otherwise this cast
                    // fails.
                    FragmentActivity activity = (FragmentActivity) container.getContext();
                    GuideDialog.newInstance(activity.getSupportFragmentManager())
                            .showDialog();
                    CacheStore.setFirstMoneyGetGuide(false);
                } else if (CacheStore.getCurrentMoneyValue() < baseMoney
                        && CacheStore.isCashTaskFirstMoneyGuide()
                        && UserStorage.getShareCashStatus() != Integer.MIN_VALUE) {
                    // The event is posted only while the stored value is still below the new
                    // balance, so this comparison must run before setCurrentMoney.
                    org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_DAILY_FIRST_GET_MONEY");
                    CacheStore.setCashTaskFirstMoneyGuide(false);
                }
                // The balance is stored first, because refreshDisplay reloads baseMoney from the
                // store.
                CacheStore.setCurrentMoney(baseMoney);
                refreshDisplay();
            }
        });
        countAnimator.start();
    }

    private Point getTargetPoint(int iconSize) {
        // The target is cashView's position in its parent plus the parent's own position, which
        // puts it in coordinates two levels up; no higher ancestors are added.
        ViewParent parent = cashView.getParent();
        float targetX = 0;
        float targetY = 0;
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            targetX += group.getX();
            targetY += group.getY();
        }
        // This centers the icon on cashView: a view 60 px wide and an icon 40 px wide add 10 px.
        // The sum is truncated to int.
        targetX += cashView.getX() + (cashView.getWidth() - iconSize) * 0.5f;
        targetY += cashView.getY() + (cashView.getHeight() - iconSize) * 0.5f;
        return new Point((int) targetX, (int) targetY);
    }

    private boolean isAnimating() {
        return (flyAnimator != null && flyAnimator.isRunning())
                || (pulseAnimator != null && pulseAnimator.isRunning())
                || (countAnimator != null && countAnimator.isRunning());
    }

    private void showAmount(float amount) {
        // Shown amounts include displayOffset, the same way refreshDisplay shows them.
        moneyView.setText(MoneyFormatUtils.padDollarString(amount + displayOffset));
    }

    public int dpToPx(int dp) {
        // Uses the system display density; for example, 20 dp at density 2.75 rounds to 55 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public void refreshDisplay() {
        // Reloads baseMoney from CacheStore, dropping any value held only in memory, and sets the
        // text without animation.
        baseMoney = CacheStore.getCurrentMoneyValue();
        // The total is only shown when this package name matches the redeem build
        if ("com.garvotec.ruby.day.free.daily".equals("clover.golden.match.redeem.rewards")) {
            displayOffset = CacheStore.getTotalMoneyValue() - baseMoney;
        } else {
            displayOffset = 0;
        }
        moneyView.setText(MoneyFormatUtils.padDollarString(baseMoney + displayOffset));
    }
}
