/*
 * Drives a prize wheel. The constructor builds 24 slots that mix coin amounts and cash
 * multipliers, then lays them out in a circle inside animView once it has a size. startSpin
 * charges or skips the spin cost, picks a slot by weighted random choice and rotates animView so
 * that slot stops at the top. A scale and fade pulse on spinView then plays, and only after it
 * ends does the callback receive the coin or cash prize, or hear that the network is unavailable.
 * The order of the prizes list is shared by layout, angle math and prize lookup.
 */
package com.garvotec.ruby.day.free.daily.ui.turntable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.Coin;
import com.garvotec.ruby.day.free.daily.model.MoneyReward;
import com.garvotec.ruby.day.free.daily.model.RewardItem;
import com.garvotec.ruby.day.free.daily.model.RewardType;
import com.garvotec.ruby.day.free.daily.model.TurntableConfig;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.utils.BalanceChangeNotifier;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class TurntableHelper {

    /**
     * Both tables hold 17 ascending amounts, so currentPrizes[0] is the smallest coin on the
     * wheel, which the fallback in pickPrizeIndex looks for.
     */
    private static final int[] coinPrizes = new int[]{200, 600, 800, 1000, 2000, 3000, 4000, 4500, 5000, 5500, 6000, 7000, 8000, 10000, 50000, 80000, 100000};
    private static final int[] richCoinPrizes = new int[]{10, 50, 100, 150, 200, 300, 500, 1000, 2000, 3000, 4000, 4500, 5000, 10000, 50000, 80000, 100000};

    /**
     * Cash slot values before scaling by the stored dollar reward multiple; for example, 0.1 with
     * a multiple of 2 gives a 0.2 slot.
     */
    private static final float[] multipliers = new float[]{0.02f, 0.05f, 0.1f, 0.2f, 2f, 10f, 50f};

    /**
     * Background and accent tint for each wheel position, indexed by slot order. The 24 rows match
     * the 24 slots, so adding prizes needs more rows here.
     */
    private static final String[][] colorPairs = {
            {"#E7772B", "#FF9751"},
            {"#F2AB27", "#FFC14D"},
            {"#ECD02A", "#FFE54D"},
            {"#81D511", "#9AEC2C"},
            {"#3BDB14", "#4BE825"},
            {"#14D593", "#25E8A5"},
            {"#15D3D3", "#25E8E8"},
            {"#19B2D5", "#25C4E8"},
            {"#21A7FB", "#41B6FF"},
            {"#558EED", "#72A7FF"},
            {"#2A63F1", "#4177FF"},
            {"#2832ED", "#414AFF"},
            {"#4F2EF9", "#6041FF"},
            {"#6C30F4", "#7B41FF"},
            {"#912DF8", "#9E41FF"}, // 紫色
            {"#6A00D8", "#8513FB"},
            {"#BA2AF3", "#C941FF"},
            {"#F229F4", "#FD41FF"},
            {"#F22BB6", "#FF41C6"},
            {"#F32581", "#FF4196"},
            {"#F52A61", "#FF4174"},
            {"#EA233C", "#FF3851"},
            {"#E93003", "#FC4B20"},
            {"#F26C2B", "#FF7F41"},
    };

    /**
     * Pulse played on spinView after the wheel stops, with prize delivery chained to its end.
     */
    private AnimatorSet animatorSet;
    private View spinView;
    private ObjectAnimator rotateAnimator;
    private View playButton;
    private View freeButton;
    private View timeParent;
    private View playLayout;

    private TurntableCallback callback;
    /**
     * The coin table chosen in initPrizes, kept for the fallback in pickPrizeIndex.
     */
    private int[] currentPrizes;

    public interface TurntableCallback {
        void onCashWon(float value);
        void onCoinWon(int option);
        void onNetworkUnavailable();
        void onCoinsSpent(int amount);
    }

    /**
     * initPrizes must run before layoutTurntable, because the layout sizes the circle from the
     * number of prizes.
     */
    public TurntableHelper(ViewGroup contentView, TurntableCallback callback) {
        animView = contentView.findViewById(R.id.anim_view);
        spinView = contentView.findViewById(R.id.view_spin);
        freeButton = contentView.findViewById(R.id.btn_free);
        playButton = contentView.findViewById(R.id.btn_play);
        timeParent = contentView.findViewById(R.id.time_parent);
        playLayout = contentView.findViewById(R.id.cl_play);
        this.callback = callback;

        initPrizes();
        layoutTurntable();
    }

    private ViewGroup animView;
    /**
     * Wheel slots in display order: index i sits at i times 360/size degrees around the circle and
     * uses colorPairs[i].
     */
    private ArrayList<RewardItem> prizes = new ArrayList<>();

    private void initPrizes() {
        ArrayList<Coin> coinRewards = new ArrayList<>();
        // A total coin value of at least 9000000 switches the wheel to richCoinPrizes.
        currentPrizes = CacheStore.getTotalCoinValue() >= 9000000 ? richCoinPrizes : coinPrizes;

        for (int index = 0; index < currentPrizes.length; index++) {
            Coin coin = new Coin(currentPrizes[index], index);
            coinRewards.add(coin);
        }

        float dollarRewardMultiple = CacheStore.getDollarRewardMultiple();
        // 打乱顺序
        Collections.shuffle(coinRewards);
        ArrayList<MoneyReward> moneyRewards = new ArrayList<>();
        for (int index = 0; index < multipliers.length; index++) {
            MoneyReward moneyReward = new MoneyReward(multipliers[index] * dollarRewardMultiple, index);
            moneyRewards.add(moneyReward);
        }
        Collections.shuffle(moneyRewards);
        // With 17 coins and 7 multipliers the step is 24 / 7 = 3. Cash therefore lands at slots 0,
        // 3, ..., 18 (the index/step check stops after seven), and coins fill the other 17 slots
        // in shuffled order.
        int moneyStep = (currentPrizes.length + multipliers.length) / multipliers.length;
        for (int index = 0, moneyIndex = 0, coinIndex = 0; index < (currentPrizes.length + multipliers.length); index++) {
            if (index % moneyStep == 0 && (index / moneyStep) < multipliers.length) {
                moneyIndex = (index / moneyStep);
                prizes.add(moneyRewards.get(moneyIndex));
            } else {
                prizes.add(coinRewards.get(coinIndex));
                coinIndex++;
            }
        }
    }

    private void layoutTurntable() {
        animView.post(() -> {
            // Deferred with post so that animView's size is read later on the UI thread. The child
            // check keeps a repeated run from adding the slots twice.
            if (animView.getChildCount() > 0) {
                return;
            }
            ViewGroup.LayoutParams lp = animView.getLayoutParams();
            float wRatio = 1.0f / 4.0f;

            int itemWidth = (int) (animView.getWidth() * wRatio);
            // Each slot is a quarter of animView's width and 1.6938776 times that tall; for
            // example, a width of 1080 gives 270 by 457.
            int itemHeight = (int) (itemWidth * 1.6938776f);

            float verticalSpace = (animView.getHeight() - itemHeight) * 0.5f;
            int verticalSpaceInt = (int) (animView.getY() + verticalSpace);
            // The circumference is 0.9 slot widths per slot, so neighbours overlap slightly. A
            // 270-wide slot with 24 slots gives a radius near 928.
            float radius = (float) (0.9f * itemWidth * prizes.size() / Math.PI / 2);
            int diameter = (int) (2 * radius);

            int maxWH = Math.max(itemWidth, itemHeight);
            // The container grows to hold the full circle plus the slot's larger side, for example
            // 1856 + 457 = 2313, and is made taller by the vertical offset at both ends.
            lp.width = diameter + maxWH;
            lp.height = lp.width + verticalSpaceInt * 2;

            // The circle centre and the rotation pivot share these coordinates, so rotating
            // animView turns the slots about the circle centre.
            float pivotX = animView.getX() + radius + maxWH * 0.5f;
            float pivotY = animView.getY() + radius + maxWH * 0.5f + verticalSpaceInt;
            animView.setPivotX(pivotX);
            animView.setPivotY(pivotY);

            for (int index = 0; index < prizes.size(); index++) {
                View view = LayoutInflater.from(animView.getContext()).inflate(R.layout.layout_turntable_item, animView, false);
                ViewGroup.LayoutParams viewLp = new ViewGroup.LayoutParams(itemWidth, itemHeight);
                view.findViewById(R.id.content).getLayoutParams().width = itemHeight;
                animView.addView(view, viewLp);
                TextView valueView = view.findViewById(R.id.tv_coin_value);
                if (prizes.get(index).getType() == RewardType.MONEY) {
                    ImageView ivCoin = view.findViewById(R.id.iv_coin);
                    ivCoin.setImageResource(R.mipmap.img_spin_money);
                }
                valueView.setText(prizes.get(index).getDisplayText());

                // Colors are chosen by position, so they stay fixed while the prizes themselves
                // are shuffled.
                view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorPairs[index][0])));
                view.findViewById(R.id.view_two).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorPairs[index][1])));

                float deg = index * (360f / (float) prizes.size());
                double theta = Math.toRadians(deg);
                // The slot angle grows counter-clockwise on screen because y is subtracted from
                // pivotY. Rotating each slot by 90 minus its angle turns its top outward, so the
                // slot at 90 degrees stands upright.
                view.setRotation(90 - deg);

                double x = radius * Math.cos(theta);
                double y = radius * Math.sin(theta);

                float viewY = pivotY - (float) y - itemHeight * 0.5f;
                view.setX((float) x + pivotX - itemWidth * 0.5f);
                view.setY(viewY);
            }
        });
        setupSpinAnimator();
    }

    private void setupSpinAnimator() {
        animatorSet = new AnimatorSet();
        // Each scale pulses from 1 to 1.35 and back, then repeats once, while alpha fades spinView
        // in from the zero set in startSpin. Every child runs for 800 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(spinView, "scaleX", 1, 1.35f, 1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(spinView, "scaleY", 1, 1.35f, 1);
        animator1.setRepeatCount(1);
        animator2.setRepeatCount(1);

        ObjectAnimator colorFadeIn = ObjectAnimator.ofFloat(spinView, "alpha", 0, 1);

        animatorSet.playTogether(animator1, animator2, colorFadeIn);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(800);
    }

    /**
     * A paid spin (isFree false) needs a total of at least 5000 coins and reports
     * onCoinsSpent(5000) before spinning; the balance is not changed here. Calls made while
     * isSpinning is true are ignored.
     */
    public void startSpin(boolean isFree) {
        if (isSpinning()) {
            return;
        }

        if (!isFree) {
            if (CacheStore.getTotalCoinValue() < 5000) {
                Toast.makeText(animView.getContext(), R.string.toast_coin_not_enough, Toast.LENGTH_SHORT).show();
                return;
            }
            if (callback != null) {
                callback.onCoinsSpent(5000);
            }
        }

        TurntableConfig.getInstance().recordSpinClick();

        BalanceChangeNotifier.notifyChange("lucky_spin");
        // Hides the overlay and buttons for the spin; only spinView is faded back in, by the
        // pulse.
        spinView.setAlpha(0);
        freeButton.setAlpha(0);
        playButton.setAlpha(0);
        timeParent.setAlpha(0);
        playLayout.setAlpha(0);

        int optionIndex = pickPrizeIndex();
        // Brings the chosen slot to the top. Slot i sits 15·i degrees counter-clockwise, and a
        // clockwise rotation of 15·i − 90 moves it to 90 degrees. For example, slot 4 gives −30,
        // which ends at 1050 after three extra turns.
        final float option = optionIndex * (360f / prizes.size()) - 90 ;
        RewardItem prize = prizes.get(optionIndex);
        Logger.debug("TurntableAnimHelper","本次中奖："+ prize.toString());

        // Starts from the current angle mod 360 so that repeated spins do not build up large
        // angles.
        rotateAnimator = ObjectAnimator.ofFloat(animView, View.ROTATION,
                animView.getRotation() % 360, option + 360 * 3);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setInterpolator(new DecelerateInterpolator());

        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Normalises the final angle so the next spin starts from a value below 360.
                animView.setRotation(animView.getRotation() % 360);

                runWhenIdle(() -> {
                    if (prize instanceof Coin) {
                        Coin coin = (Coin) prize;
                        if (callback != null) {
                            callback.onCoinWon(coin.getValue());
                        }

                    } else {
                        MoneyReward moneyReward = (MoneyReward) prize;
                        if (callback != null) {
                            callback.onCashWon(moneyReward.getValue());
                        }
                    }
                });
            }
        });
        rotateAnimator.start();
    }

    /**
     * Plays the pulse and, after it ends, runs action if the network is available or else reports
     * onNetworkUnavailable. Nothing happens when the set is null or already running.
     */
    private void runWhenIdle(final Runnable action) {
        if (animatorSet != null && !animatorSet.isRunning()) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);

                    if (ApiClient.isNetworkAvailable(animView.getContext())) {
                        action.run();
                    } else {
                        if (callback != null) {
                            callback.onNetworkUnavailable();
                        }
                    }
                    // The listener removes itself so that a later pulse does not rerun this
                    // action.
                    animatorSet.removeListener(this);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Sets a weight on every slot from the turntable config, keeps only the slots with positive
     * weight, picks one with pickWeighted and returns its index in prizes.
     */
    private int pickPrizeIndex() {
        ArrayList<RewardItem> result = new ArrayList<>();

        TurntableConfig config = TurntableConfig.getInstance();
        int coinBase = config.getCoinChance();
        // The cash scale is coinBase × 100 only while RewardUtils.isBelowLimit(), and the coin
        // scale is (100 − coinBase) × 100. For example, coinBase 70 gives 7000 and 3000.
        int moneyBase = RewardUtils.isBelowLimit() ? coinBase * 100 : 0;
        int coinPrizeWeight = (100 - coinBase) * 100;

        // 冻结金额检测
        int frozenCount = config.getDollarFreezeSurplusCount();
        // A value of -1 skips this check. Otherwise the stored count plus one is compared with the
        // freeze limit: a count of 2 with a limit of 3 passes, and cash slots get weight 0. The
        // stored count itself is left unchanged.
        if (frozenCount != -1) {
            if (++frozenCount <= ConfigStorage.getDollarFreezeCount()) {
                moneyBase = 0;
            }
        }

        // Keeps the coin slots weighted when both scales are zero.
        if (moneyBase == 0 && coinPrizeWeight == 0) {
            // 两类权重都为 0 时，只按金币奖励抽取
            coinPrizeWeight = 10000;
        }

        boolean isRateLimit = config.isRateLimited();
        for (RewardItem p : prizes) {
            int weight;
            if (p instanceof Coin) {
                // Both scales are multiples of 100, so the division is exact; with scales of 3000
                // and 7000, config weights are multiplied by 30 for coins and 70 for cash.
                weight = config.getCoinWeight(p.getPercent(), isRateLimit) * coinPrizeWeight / 100;
            } else {
                weight = config.getMoneyWeight(p.getPercent()) * moneyBase / 100;
            }
            p.setWeight(weight);
            if (p.getWeight() > 0) result.add(p);
        }

        // 防护：判空
        if (result.size() <= 0) {
            for (int i = 0; i < prizes.size(); i++) {
                RewardItem p = prizes.get(i);
                if (p instanceof Coin && ((Coin) p).getValue() <= currentPrizes[0]) {
                    return i;
                }
            }
        }

        RewardItem p = pickWeighted(result);
        return prizes.indexOf(p);
    }

    /**
     * Builds running totals starting at 0 (weights 5 and 3 give 0, 5, 8), draws theta in [0,
     * total) and returns the item whose range holds it, so theta 6 gives the second item.
     */
    public static RewardItem pickWeighted(List<RewardItem> items) {
        final int size = items.size() + 1;
        List<Integer> weights = new ArrayList<Integer>(size);
        int index = 0;
        weights.add(0);
        int value = 0;
        for (RewardItem item : items) {
            value = value + item.getWeight();
            weights.add(value);
        }
        int theta = new Random().nextInt(value);
        // Scans down for the largest prefix total not above theta. The last total is never matched
        // because theta is below it, and falling through to index 0 selects the first item.
        for (index = weights.size() - 1; index > 0; index--) {
            if (theta >= weights.get(index)) {
                break;
            }
        }
        return items.get(index);
    }

    /**
     * Covers both the wheel rotation and the pulse that follows it, so startSpin stays blocked
     * until the pulse is no longer running.
     */
    public boolean isSpinning() {
        return (rotateAnimator != null && rotateAnimator.isRunning())
                || (animatorSet != null && animatorSet.isRunning());
    }
}
