/*
 * Runs a slot-machine game screen where each spin draws a prize by weight, lands the reel view on
 * the stop for that prize, and pays the result out through the host activity's MoneyCallback once
 * the result dialog closes. A spin costs 5000 coins, unless the player has lotto tickets or uses a
 * free spin earned by watching a rewarded ad. Free spins refill one per 30 minutes up to 3, and a
 * one-hour waiting panel can appear after every 50th spin of the day. Both timers are Runnables on
 * one Handler, started in onResume and removed in onPause. Persistent counters live in the
 * TigerConfig singleton, and a level progress bar counts hits on a target stop and grants a bonus
 * when it fills.
 */
package com.garvotec.ruby.day.free.daily.ui.tiger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.base.BaseDialogFragment;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.base.common.helper.NetworkUtils;
import com.garvotec.ruby.day.free.daily.base.common.helper.SlotsStatistics;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.databinding.GoldenEggsWaitingBinding;
import com.garvotec.ruby.day.free.daily.databinding.TigerGameBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.Coin;
import com.garvotec.ruby.day.free.daily.model.MoneyPrize;
import com.garvotec.ruby.day.free.daily.model.RewardItem;
import com.garvotec.ruby.day.free.daily.model.TigerConfig;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.service.AppJobService;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.animation.ViewPulseAnimator;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;
import com.garvotec.ruby.day.free.daily.utils.BalanceChangeNotifier;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.garvotec.ruby.day.free.daily.utils.Logger;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TigerFragment extends BaseFragment<TigerGameBinding> {

    /**
     * Holds one Coin for each value in the chosen coin table plus one MoneyPrize for each money
     * value, shuffled by initOnce. pickPrizeIndex returns an index into this list, so the order
     * must stay fixed between drawing and reading.
     */
    private ArrayList<RewardItem> prizes = new ArrayList<>();
    /**
     * Smaller coin table, used by initOnce when the player already holds at least 9,000,000 coins.
     * Its first entry must stay 0, because pickPrizeIndex's fallback looks for a coin at or below
     * prizeWeights[0].
     */
    private static final int[] lottoPrizeValues = new int[]{
            0, 10, 50, 100, 150, 200, 300, 500
    };
    /**
     * Money prize values, compared with exact float equality in getSymbolForPrize and
     * getMoneyIconRes. That works only because MoneyPrize is built from these same literals.
     */
    private static final float[] moneyPrizeValues = new float[]{
            0.02f, 0.1f, 0.2f
    };
    /**
     * Default coin table. Each nonzero value has a fixed reel stop in getSymbolForPrize and an
     * icon in getCoinIconRes.
     */
    private static final int[] coinPrizeValues = new int[]{
            0, 5000, 6000, 7000, 8000, 10000, 15000, 20000
    };

    /**
     * Formats a millisecond duration as HH:mm:ss. onCreate sets it to UTC so the Date holding a
     * duration prints without a zone offset.
     */
    private SimpleDateFormat timeFormat;
    /**
     * Reel stop passed to the slot view for the current spin. It is compared later against the
     * level's symbol offset to count progress.
     */
    private int selectedSymbol;
    private RewardItem currentPrize;
    /**
     * A single Date reused by every countdown tick, so no new object is created each second. Its
     * time is set to a remaining duration, not a clock time.
     */
    private Date elapsedTime;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Both
     * countdown Runnables post through it.
     */
    private Handler handler;
    /**
     * Stays null when the host activity does not implement MoneyCallback, so every payout and
     * charge checks it before calling.
     */
    private MoneyCallback moneyCallback;
    /**
     * Points at either lottoPrizeValues or coinPrizeValues. getSymbolForPrize checks by reference
     * which one was chosen.
     */
    private int[] prizeWeights;
    private ViewPulseAnimator lottoAnimator;
    /**
     * Set by the result dialog's listener when the player claims a multiplied reward. The dismiss
     * handler then pays prizeAmount instead of the base prize.
     */
    private boolean prizeClaimed;
    private int prizeAmount;
    private GoldenEggsWaitingBinding waitingBinding;
    /**
     * Set from the dialog's reward-state listener. When true, the dismiss handler skips the money
     * payout.
     */
    private boolean bonusCancelled;

    /**
     * The time format, reused date and handler are built here so they exist before any lifecycle
     * callback or countdown runs.
     */
    public TigerFragment() {
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        elapsedTime = new Date();
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof MoneyCallback) {
            moneyCallback = (MoneyCallback) activity;
        }
        // Without UTC, a duration of 1,500,000 ms would print with the device's zone offset added
        // rather than as 00:25:00.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void initView(View rootView) {
        // The 2 passed to every SlotsStatistics call in this class is the same fixed argument, so
        // all of them report against one value.
        SlotsStatistics.logPageShow(2);
        binding.playButton.setOnClickListener(v -> spin(false));
        binding.tigerView.setOnGameEndListener(() -> onGameEnd());
        binding.freeButton.setOnClickListener(v -> requestSpinAd());
        refreshProgress();
        updateLottoBadge();
        startLottoAnimation();
        refreshWaitingView();
    }

    private void startLottoAnimation() {
        // The pulse plays only until the first paid spin clears the first-open flag.
        if (TigerConfig.getInstance().isFirstOpen()) {
            lottoAnimator = ViewPulseAnimator.create(binding.playLayout, binding.card).setDuration(1000);
            lottoAnimator.start();
        }
    }

    /**
     * Does nothing when no tickets remain, which leaves the play button in its layout default.
     * updateSpinButton switches it back to the coin-priced look when tickets run out.
     */
    private void updateLottoBadge() {
        final int completelyFreeCount = TigerConfig.getInstance().getCompletelyFreeCount();
        if (completelyFreeCount > 0) {
            binding.freeCountText.setVisibility(View.VISIBLE);
            binding.playText.setText(R.string.lotto_play);
            binding.playText.setCompoundDrawables(null, null, null, null);
            binding.freeCountText.setText(String.valueOf(completelyFreeCount));
        }
    }

    /**
     * isFree is true only when a rewarded ad grants the spin. It skips the first-open reset, the
     * coin check and the 5000-coin charge.
     */
    private void spin(boolean isFree) {
        if (!isFree) {
            if (TigerConfig.getInstance().isFirstOpen()) {
                TigerConfig.getInstance().setFirstOpen(false);
            }
            releaseAnimator();
        }

        // The coin check runs before the running check, so a player short of coins sees the toast
        // even while the reels are spinning.
        if (CacheStore.getTotalCoinValue() < 5000 && !isFree && !hasLottoTickets()) {
            Toast.makeText(getSafeContext(), R.string.toast_coin_not_enough, Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.tigerView.isGameRunning()) {
            return;
        }
        TigerConfig.getInstance().recordSlotClick();
        BalanceChangeNotifier.notifyChange("slot");
        // The charge is decided here, before updateSpinButton takes a ticket. With exactly 1
        // ticket the spin is not charged, and the count then drops to 0.
        if (moneyCallback != null && !isFree && !hasLottoTickets()) {
            moneyCallback.onCoinsSpent(5000, "lucky slots");
            SlotsStatistics.logPageButtonClick(2);
        }
        updateSpinButton();
        // The prize is fixed before the reels start. The slot view only animates to the stop
        // chosen for it, and onGameEnd reads currentPrize to pay.
        final int index = pickPrizeIndex();
        currentPrize = prizes.get(index);
        selectedSymbol = getSymbolForPrize(currentPrize);
        binding.tigerView.startGame(selectedSymbol);
        EventBus.getDefault().post("EVENT_GAME_RUNNING");
        // Hides the controls for the whole spin. setButtonsAlpha(true) brings them back after the
        // result dialog, or straight away for a zero prize.
        setButtonsAlpha(false);
        SlotsStatistics.logExitClick(2);
        SlotsStatistics.logDayClick(2);
    }

    /**
     * Starts an ad-funded free spin. It needs a network connection, at least one stored free spin,
     * and reels that are not running.
     */
    private void requestSpinAd() {
        SlotsStatistics.logFreeButtonClick(2);
        if (!NetworkUtils.isNetworkAvailable(getSafeContext())) {
            CommonNetworkDialog.newInstance(getFragmentManager()).showDialog();
            return;
        }
        // With no free spins left, it shows the time until the next refill. That time is the
        // 30-minute period minus the time since the stored window start, for example 1,800,000 −
        // 600,000 = 1,200,000 ms, shown as 00:20:00.
        if (TigerConfig.getInstance().getFreeCount() == 0) {
            long remainingTime = 1800000L - TimeManager.getInstance().getCurrentTimeMillis() + TigerConfig.getInstance().getFreeChanceServerTime();
            elapsedTime.setTime(remainingTime);
            Toast.makeText(getSafeContext(), getString(R.string.toast_chance_await, timeFormat.format(elapsedTime)), Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.tigerView.isGameRunning()) {
            return;
        }
        // Disables both buttons and shows the spinner so no second ad request or paid spin can
        // start while the ad loads. The callbacks below restore these controls.
        binding.freeLeftText.setVisibility(View.INVISIBLE);
        binding.freeText.setVisibility(View.INVISIBLE);
        binding.loadingIndicator.show();
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.freeButton.setEnabled(false);
        binding.playButton.setEnabled(false);
        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
            @Override
            public void onAdLoaded() {
                binding.freeButton.setEnabled(true);
                binding.playButton.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.freeLeftText.setVisibility(View.VISIBLE);
                binding.freeText.setVisibility(View.VISIBLE);

                SlotsStatistics.logFreeVideoSuccess(2);
            }

            @Override
            public void onAdShown(boolean isSuccess) {
                binding.freeButton.setEnabled(true);
                binding.playButton.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.freeLeftText.setVisibility(View.VISIBLE);
                binding.freeText.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked() {
                binding.freeButton.setEnabled(true);
                binding.playButton.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.freeLeftText.setVisibility(View.VISIBLE);
                binding.freeText.setVisibility(View.VISIBLE);

                SlotsStatistics.logFreeVideoSuccess(2);
            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdClosed() {
                consumeFreeSpin();
            }

            @Override
            public void onAdCompleted() {
                binding.freeButton.setEnabled(true);
                binding.playButton.setEnabled(true);
                binding.loadingIndicator.setVisibility(View.GONE);
                binding.loadingIndicator.hide();
                binding.freeLeftText.setVisibility(View.VISIBLE);
                binding.freeText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFreeSpins();
        if (waitingBinding != null && waitingBinding.getRoot().getParent() != null) {
            startWaitingCountdown();
        }
    }

    @Override
    public void onPause() {
        // Both repeating ticks are removed so they do not keep posting while the fragment is
        // paused.
        super.onPause();
        stopFreeCountdown();
        stopWaitingCountdown();
    }

    /**
     * Schedules job 4099 for 1,802,000 ms ahead, two seconds past the 30-minute refill period.
     * Removing any pending tick before posting keeps a single one-second chain running.
     */
    private void startFreeCountdown() {
        AppJobService.scheduleJob(4099, 1802000L);

        handler.removeCallbacks(freeCountdownTask);
        handler.post(freeCountdownTask);
    }

    private void stopFreeCountdown() {
        handler.removeCallbacks(freeCountdownTask);
    }

    /**
     * Sets the controls to fully visible or fully hidden rather than disabling them. The ticket
     * badge changes only while it is shown.
     */
    private void setButtonsAlpha(boolean enabled) {
        final float alpha = enabled ? 1.0F : 0.0F;
        binding.playLayout.setAlpha(alpha);
        binding.freeButton.setAlpha(alpha);
        binding.timeLayout.setAlpha(alpha);
        binding.timeImage.setAlpha(alpha);
        if (binding.freeCountText.getVisibility() == View.VISIBLE) {
            binding.freeCountText.setAlpha(alpha);
        }
        if (enabled) {
            int todayCount = TigerConfig.getInstance().getTodayCount();
            // On every 50th spin of the day (today's count 50, 100, …), it stamps the limit time
            // as now and grants 3 halvings. refreshWaitingView then shows the one-hour wait panel.
            if (todayCount > 0 && todayCount % 50 == 0) {
                TigerConfig.getInstance().setTodayLimitTime(TimeManager.getInstance().getCurrentTimeMillis());
                TigerConfig.getInstance().setHalfTimeUsedCount(3);
            }
            refreshWaitingView();
        }
    }

    /**
     * Each tick shows the time left in the current 30-minute refill window and posts itself again
     * a second later. Once the time reaches zero, it hands off to refreshFreeSpins, which credits
     * the refill and may restart the chain.
     */
    private Runnable freeCountdownTask = new Runnable() {
        @Override
        public void run() {
            long nextAvailableTime = 1800000L - TimeManager.getInstance().getCurrentTimeMillis() + TigerConfig.getInstance().getFreeChanceServerTime();
            if (nextAvailableTime > 0L) {
                elapsedTime.setTime(nextAvailableTime);
                binding.timeText.setText(ResourceUtils.getFormattedString(R.string.tiger_time, new Object[]{timeFormat.format(elapsedTime)}));
                handler.postDelayed(this, 1000L);
            } else {
                refreshFreeSpins();
            }
        }
    };

    /**
     * Credits free spins for each full 30 minutes since the stored window start, capped at 3, then
     * shows the countdown or hides it at the cap. A stored time of 0 is treated as unset and
     * replaced with now.
     */
    private void refreshFreeSpins() {
        int freeCount = TigerConfig.getInstance().getFreeCount();
        long freeChanceServerTime = TigerConfig.getInstance().getFreeChanceServerTime();
        long currentTime = TimeManager.getInstance().getCurrentTimeMillis();
        if (freeChanceServerTime == 0L) {
            TigerConfig.getInstance().setFreeChanceServerTime(currentTime);
            freeChanceServerTime = currentTime;
        }
        int availableSpins = (int) ((currentTime - freeChanceServerTime) / 1800000L);
        // Example: with 0 stored and a window start 40 minutes ago, 1 spin is credited and the
        // start moves forward 30 minutes, so the remaining 10 minutes still count toward the next
        // one. Reaching 3 resets the start to now.
        if (freeCount < 3) {
            int totalSpins = availableSpins + freeCount;
            if (totalSpins >= 3) {
                TigerConfig.getInstance().setFreeCount(3);
                TigerConfig.getInstance().setFreeChanceServerTime(currentTime);
                freeCount = 3;
            } else if (availableSpins > 0) {
                TigerConfig.getInstance().setFreeCount(totalSpins);
                TigerConfig.getInstance().setFreeChanceServerTime(freeChanceServerTime + availableSpins * 30 * 60L * 1000L);
                freeCount = totalSpins;
            }
        }

        if (freeCount < 3) {
            binding.timeLayout.setVisibility(View.VISIBLE);
            binding.timeImage.setVisibility(View.VISIBLE);
            startFreeCountdown();
        } else {
            binding.timeLayout.setVisibility(View.INVISIBLE);
            binding.timeImage.setVisibility(View.INVISIBLE);
            stopFreeCountdown();
        }

        String freeText = ResourceUtils.getFormattedString(R.string.tiger_free_count, freeCount);
        binding.freeText.setText(freeText);
    }

    /**
     * The count is lowered before spin(true), and the 30-minute window restarts at now only if it
     * had already run out. refreshFreeSpins then redraws the label and restarts the countdown.
     */
    private void consumeFreeSpin() {
        int newFreeCount = TigerConfig.getInstance().getFreeCount() - 1;
        TigerConfig.getInstance().setFreeCount(newFreeCount);
        spin(true);
        if (TimeManager.getInstance().getCurrentTimeMillis() - TigerConfig.getInstance().getFreeChanceServerTime() >= 1800000L) {
            TigerConfig.getInstance().setFreeChanceServerTime(TimeManager.getInstance().getCurrentTimeMillis());
        }
        refreshFreeSpins();
    }

    /**
     * Runs on every spin, including free ones, and takes one lotto ticket each time. When none
     * remain, the button shows the coin icon and price text, and the badge is hidden.
     */
    private void updateSpinButton() {
        TigerConfig.getInstance().decrementCompletelyFreeCount();
        if (TigerConfig.getInstance().getCompletelyFreeCount() > 0) {
            int count = TigerConfig.getInstance().getCompletelyFreeCount();
            binding.freeCountText.setText(String.valueOf(count));
        } else {
            try {
                // Any failure while loading or placing the drawable is caught and printed, leaving
                // the button as it was.
                Drawable drawable = getResources().getDrawable(R.mipmap.img_slot_machine_money);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.playText.setCompoundDrawables(drawable, null, null, null);
                binding.playText.setText(R.string.tiger_4000);
                binding.freeCountText.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean hasLottoTickets() {
        return TigerConfig.getInstance().getCompletelyFreeCount() > 0;
    }

    private void refreshProgress() {
        updateProgress(false, 0);
    }

    /**
     * Redraws the level progress bar. When shouldUpdateCount is true and the landed stop equals
     * the level's symbol offset, the hit count goes up by one. A symbol image of 0 means no level
     * is active, so the bar is hidden.
     */
    private void updateProgress(boolean shouldUpdateCount, int symbol) {
        TigerConfig config = TigerConfig.getInstance();
        if (config.getSymbolImage() == 0) {
            binding.progressLayout.setVisibility(View.INVISIBLE);
            return;
        }
        binding.progressLayout.setVisibility(View.VISIBLE);
        int count = config.getCumulativeCount();
        int multiplier = config.getLevelMultiplier();
        if (shouldUpdateCount) {
            if (config.getSymbolOffset() == symbol) {
                config.incrementCumulativeCount();
                count = config.getCumulativeCount();
            }
            // Filling the level, for example reaching 5 of 5, hands drawing over to
            // playWinAnimation and skips the normal redraw.
            if (count == multiplier) {
                playWinAnimation(config.getPrizeAmount());
                return;
            }
        }
        binding.cumulativeImage.setImageResource(config.getSymbolImage());
        String countText = count + "/" + multiplier;
        // Integer division happens first. With a multiplier of 3 and a count of 2 this gives 33 ×
        // 2 = 66, so a full bar can read under 100.
        binding.progressBar.setProgress(100 / multiplier * count);
        binding.cumulativeCountText.setText(countText);
        binding.cumulativeRewardsText.setText(String.valueOf(config.getPrizeAmount()));
    }

    /**
     * Returns the icon for a money prize, or 0 for any value not in moneyPrizeValues.
     */
    private int getMoneyIconRes(float value) {
        int drawableRes = 0;
        if (value == 0.02F) {
            drawableRes = R.mipmap.img_slot_machine_small_gold;
        } else if (value == 0.1F) {
            drawableRes = R.mipmap.img_slot_machine_gold;
        } else if (value == 0.2F) {
            drawableRes = R.mipmap.img_slot_machine_treasure;
        }
        return drawableRes;
    }

    /**
     * Draws the filled level, drains the bar from 100 to 0 over one second, then shows the
     * level-bonus dialog. The bonus amount is credited when that dialog is dismissed.
     */
    private void playWinAnimation(final int amount) {
        updateSlotProgress(false);
        ValueAnimator animator = ValueAnimator.ofInt(100, 0).setDuration(1000);
        animator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            binding.progressBar.setProgress(animatedValue);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SlotResultDialog dialog = SlotResultDialog.newInstance(getFragmentManager(), 3, amount, TigerConfig.getInstance().getSymbolImage());
                dialog.setDismissListener((BaseDialogFragment.DismissListener) eventDismiss -> {
                    if (moneyCallback != null) {
                        moneyCallback.onCoinsCollected(amount, "lucky_slot");
                    }
                });
                dialog.showDialog();
                // This runs after showDialog, so the dialog keeps the image of the level just
                // finished.
                updateSlotProgress(true);
            }
        });
        animator.start();
    }

    /**
     * With finished true, it clears the hit count and moves to the next level before drawing. If
     * that level has no symbol image, there are no more levels and the bar is hidden.
     */
    private void updateSlotProgress(boolean finished) {
        TigerConfig config = TigerConfig.getInstance();
        int count;
        if (finished) {
            config.resetCumulativeCount();
            config.incrementCumulativeLevel();
            count = config.getSymbolImage();
            if (count == 0) {
                binding.progressLayout.setVisibility(View.INVISIBLE);
                return;
            }
        }

        count = config.getCumulativeCount();
        int progress = config.getLevelMultiplier();
        binding.cumulativeImage.setImageResource(config.getSymbolImage());
        String countText = count + "/" + progress;
        binding.progressBar.setProgress(100 / progress * count);
        binding.cumulativeCountText.setText(countText);
        binding.cumulativeRewardsText.setText(String.valueOf(config.getPrizeAmount()));
    }

    /**
     * Called by the slot view when the reels stop. It announces the end, then shows the result
     * dialog for currentPrize, or just restores the controls when the coin prize is 0.
     */
    private void onGameEnd() {
        EventBus.getDefault().post("EVENT_GAME_END");
        // Without a network connection no result dialog appears. The network dialog's dismiss
        // handler restores the controls and adds 5000 coins instead.
        if (!NetworkUtils.isNetworkAvailable(getSafeContext())) {
            showNetworkError();
            return;
        }
        SlotResultDialog dialog;
        if (currentPrize instanceof Coin) {
            Coin coin = (Coin) currentPrize;
            if (coin.getValue() == 0) {
                dialog = null;
            } else {
                // Dialog type 1 is a coin result and type 2 a money result. Type 3 is the level
                // bonus shown in playWinAnimation.
                dialog = SlotResultDialog.newInstance(getFragmentManager(), 1, coin.getValue(), getCoinIconRes(coin.getValue()));
            }
        } else {
            MoneyPrize money = (MoneyPrize) currentPrize;
            if (money == null) {
                dialog = null;
            } else {
                dialog = SlotResultDialog.newInstance(getFragmentManager(), 2, money.getValue(), getMoneyIconRes(money.getValue()));
            }
        }
        if (dialog == null) {
            setButtonsAlpha(true);
        } else {
            // Claim flags are reset before each dialog so a result from an earlier spin cannot
            // leak into this payout.
            prizeClaimed = false;
            prizeAmount = 0;
            dialog.setResultListener((SlotResultDialog.CoinsMultiplyListener) multiplier -> {
                prizeClaimed = true;
                // A multiplier of 0 leaves prizeAmount at 0, so a claim with no multiplied amount
                // pays nothing through the claimed branch.
                if (multiplier != 0) {
                    prizeAmount = multiplier;
                }
            });
            bonusCancelled = false;
            dialog.setRewardListener((SlotResultDialog.RewardStateListener) claimed -> bonusCancelled = claimed);
            dialog.setDismissListener((BaseDialogFragment.DismissListener) eventDismiss -> {
                // Progress is counted only after the result dialog closes. If this spin fills the
                // level, the bonus dialog follows the result dialog.
                updateProgress(true, selectedSymbol);
                setButtonsAlpha(true);
                if (prizeClaimed) {
                    if (prizeAmount > 0 && moneyCallback != null) {
                        moneyCallback.onCoinsCollected(prizeAmount, "lucky_slot");
                    }
                } else if (currentPrize instanceof Coin) {
                    Coin coin1 = (Coin) currentPrize;
                    if (coin1.getValue() == 0) {
                        return;
                    }
                    if (moneyCallback != null) {
                        moneyCallback.onCoinsCollected(coin1.getValue(), "lucky_slot");
                    }
                } else {
                    MoneyPrize money1 = (MoneyPrize) currentPrize;
                    if (money1 == null) {
                        return;
                    }
                    if (bonusCancelled) {
                        return;
                    }
                    if (moneyCallback != null) {
                        // Money prizes are scaled by the stored dollar reward multiple. For
                        // example, 0.1 with a multiple of 3 pays 0.3.
                        moneyCallback.onMoneyChanged(money1.getValue() * CacheStore.getDollarRewardMultiple(), "lucky_slot");
                    }
                }
            });
            dialog.showDialog();
        }
    }

    /**
     * showNow adds the dialog at once. Its dismiss handler restores the controls and gives back
     * 5000 coins.
     */
    private void showNetworkError() {
        CommonNetworkDialog networkDialog = CommonNetworkDialog.newInstance(getFragmentManager());
        networkDialog.setDismissListener(eventDismiss -> {
            setButtonsAlpha(true);
            if (moneyCallback != null) {
                moneyCallback.onCoinsAdded(5000);
            }
        });
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slots_result_network_show");
        networkDialog.showNow();
    }

    // Maps the drawn prize to the stop position the slot view should land on.
    private int getSymbolForPrize(RewardItem prize) {
        // The random fallback stop lies in [100, 888). It is used for a zero coin, after
        // adjustPrizeValue, and for any value without a fixed stop.
        int symbol = (int) (Math.random() * 788.0 + 100.0);
        if (prize instanceof Coin) {
            Coin coin = (Coin) prize;
            Logger.debug("TigerFragment", "coin: " + coin.toString());
            int value = coin.getValue();
            // The reference comparison picks which table's values to match. Both tables share the
            // same stops by position, for example 6000 and 50 both land on 346.
            if (prizeWeights == coinPrizeValues) {
                if (value == 0) {
                    return adjustPrizeValue(symbol);
                }
                if (value != 5000) {
                    if (value == 6000) {
                        return 346;
                    }
                    if (value == 7000) {
                        return 400;
                    }
                    if (value == 8000) {
                        return 611;
                    }
                    if (value == 10000) {
                        return 523;
                    }
                    if (value == 15000) {
                        return 32;
                    }
                    if (value != 20000) {
                        return symbol;
                    }
                    return 755;
                }
            } else {
                if (value == 0) {
                    return adjustPrizeValue(symbol);
                }
                if (value != 10) {
                    if (value == 50) {
                        return 346;
                    }
                    if (value == 100) {
                        return 400;
                    }
                    if (value == 150) {
                        return 611;
                    }
                    if (value == 200) {
                        return 523;
                    }
                    if (value == 300) {
                        return 32;
                    }
                    if (value != 500) {
                        return symbol;
                    }
                    return 755;
                }
            }
            // Reached only by the table's first nonzero value, 5000 or 10, since every other value
            // has returned already.
            return 998;
        }
        MoneyPrize money = (MoneyPrize) prize;
        if (money == null) {
            return symbol;
        }
        Logger.debug("TigerFragment", "money: " + money.toString());
        // Each money prize drawn starts or extends the dollar freeze that pickPrizeIndex uses to
        // block money prizes on the following spins.
        TigerConfig.getInstance().incrementDollarFreezeSurplusCount();
        float value = money.getValue();
        if (value == 0.1F) {
            return 264;
        }
        if (value == 0.2F) {
            return 177;
        }
        if (value != 0.02f) {
            return symbol;
        }
        return 889;
    }

    /**
     * Gives every prize a weight from TigerConfig, scaled by the money and coin shares. The result
     * is an index into prizes for one positive-weight item drawn in proportion to weight.
     */
    private int pickPrizeIndex() {
        int moneyWeight;
        int coinWeight;
        List<RewardItem> weightedPrizes = new ArrayList<>();
        TigerConfig config = TigerConfig.getInstance();
        int coinChance = config.getCoinChance();
        // When RewardUtils reports the limit is no longer below, money prizes get no share, and
        // the coins keep 100 − chance.
        if (!RewardUtils.isBelowLimit()) {
            moneyWeight = 0;
            coinWeight = 100 - coinChance;
        } else {
            moneyWeight = coinChance;
            coinWeight = 100 - coinChance;
        }

        moneyWeight *= 100;
        coinWeight *= 100;
        boolean shouldResetSurplus = false;
        // While the freeze count is at or below the configured freeze count, money is blocked and
        // the count goes up by one. Once it passes that count it is reset to 0, and money is
        // allowed on this spin.
        if (config.getDollarFreezeSurplusCount() > 0) {
            if (config.getDollarFreezeSurplusCount() <= ConfigStorage.getDollarFreezeCount()) {
                shouldResetSurplus = true;
                moneyWeight = 0;
            } else {
                config.setDollarFreezeSurplusCount(0);
            }
            if (shouldResetSurplus) {
                TigerConfig.getInstance().incrementDollarFreezeSurplusCount();
            }
        }

        // If both shares are 0, coins get the full 100 × 100 share so some weights can still be
        // positive.
        if (moneyWeight == 0 && coinWeight == 0) {
            coinWeight = 10000;
        }

        for (RewardItem prize : prizes) {
            int weight;
            if (prize instanceof Coin) {
                // For example, a stored weight of 20 with a coin share of 7000 gives 20 × 7000 /
                // 100 = 1400.
                weight = config.getCoinWeight(prize.getPercent()) * coinWeight / 100;
            } else {
                weight = config.getMoneyWeight(prize.getPercent()) * moneyWeight / 100;
            }
            prize.setWeight(weight);
            Logger.debug("TigerFragment", "weight: " + weight);
            if (prize.getWeight() > 0) {
                weightedPrizes.add(prize);
            }
        }

        // When every weight is 0, the first coin at or below the table's first entry, 0 in both
        // tables, is returned. Shuffling means its index varies.
        if (weightedPrizes.size() <= 0) {
            for (int i = 0; i < prizes.size(); i++) {
                RewardItem prize = prizes.get(i);
                if (prize instanceof Coin && ((Coin) prize).getValue() <= prizeWeights[0]) {
                    return i;
                }
            }
        }

        RewardItem selectedPrize = pickWeightedPrize(weightedPrizes);
        return prizes.indexOf(selectedPrize);
    }

    // Picks an item at random, in proportion to its weight.
    public static RewardItem pickWeightedPrize(List<RewardItem> prizes) {
        // Builds running totals with a leading 0. For weights 3, 5 and 2 the list is [0, 3, 8,
        // 10], and a draw of 6 meets 3 but not 8, giving index 1. Random.nextInt needs a positive
        // bound, so the weights passed in must sum above zero.
        List<Integer> weights = new ArrayList<>(prizes.size() + 1);
        weights.add(0);
        int totalWeight = 0;

        for (RewardItem prize : prizes) {
            totalWeight += prize.getWeight();
            weights.add(totalWeight);
        }

        Random random = new Random();
        final int randomValue = random.nextInt(totalWeight);
        int selectedIndex = 0;
        for (int i = weights.size() - 1; i > 0; i--) {
            if (randomValue >= weights.get(i)) {
                selectedIndex = i;
                break;
            }
        }

        return prizes.get(selectedIndex);
    }

    @Override
    protected void initOnce() {
        prizeWeights = CacheStore.getTotalCoinValue() >= 9000000 ? lottoPrizeValues : coinPrizeValues;
        for (int i = 0; i < prizeWeights.length; i++) {
            Coin coin = new Coin(prizeWeights[i], i);
            prizes.add(coin);
        }
        for (int i = 0; i < moneyPrizeValues.length; i++) {
            MoneyPrize money = new MoneyPrize(moneyPrizeValues[i], i);
            prizes.add(money);
        }
        Collections.shuffle(prizes);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is swallowed while the reels spin, so the player cannot leave before onGameEnd pays
        // out.
        if (binding.tigerView.isGameRunning()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAnimator();
    }

    /**
     * Stops the first-open pulse. It is called on the first paid spin and again in onDestroy.
     */
    private void releaseAnimator() {
        if (lottoAnimator != null && lottoAnimator.isRunning()) {
            lottoAnimator.cancel();
        }
    }

    /**
     * Handles the waiting panel's button, which watches a rewarded ad to halve the remaining wait.
     * It needs a network connection and at least one halving left.
     */
    private void onHalfVideoClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slot_halvevideo_click");

        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            CommonNetworkDialog.newInstance(getFragmentManager()).showDialog();
            return;
        }

        if (TigerConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            Toast.makeText(MoneyApplication.getAppContext(), R.string.golden_eggs_waiting_reduce_limit, Toast.LENGTH_SHORT).show();
            return;
        }

        waitingBinding.freeLeftText.setVisibility(View.INVISIBLE);
        waitingBinding.loadingIndicator.show();
        waitingBinding.loadingIndicator.setVisibility(View.VISIBLE);
        waitingBinding.freeButton.setEnabled(false);

        AdManager.getInstance().showRewarded(getActivity(), new AdListener() {
            @Override
            public void onAdLoaded() {
                waitingBinding.freeButton.setEnabled(true);
                waitingBinding.loadingIndicator.setVisibility(View.GONE);
                waitingBinding.loadingIndicator.hide();
                waitingBinding.freeLeftText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdShown(boolean isSuccess) {
                waitingBinding.freeButton.setEnabled(true);
                waitingBinding.loadingIndicator.setVisibility(View.GONE);
                waitingBinding.loadingIndicator.hide();
                waitingBinding.freeLeftText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                waitingBinding.freeButton.setEnabled(true);
                waitingBinding.loadingIndicator.setVisibility(View.GONE);
                waitingBinding.loadingIndicator.hide();
                waitingBinding.freeLeftText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdClosed() {
                // As with free spins, the reward is granted when the ad closes.
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slot_halvevideo_success");
                onHalfVideoReward();
            }

            @Override
            public void onAdCompleted() {
                waitingBinding.freeButton.setEnabled(true);
                waitingBinding.loadingIndicator.setVisibility(View.GONE);
                waitingBinding.loadingIndicator.hide();
                waitingBinding.freeLeftText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Moves the limit start back by half the remaining wait. Example: with the limit at 10:00 and
     * now at 10:20, 40 minutes remain, so the start becomes 9:40 and 20 minutes remain. A halving
     * is used up even when no time remains.
     */
    private void onHalfVideoReward() {
        long limitTime = TigerConfig.getInstance().getTodayLimitTime();
        long remainingTime = 3600000L + limitTime - TimeManager.getInstance().getCurrentTimeMillis();
        if (remainingTime > 0L) {
            long reduceTime = remainingTime / 2;
            long newLimitTime = limitTime - reduceTime;
            TigerConfig.getInstance().setTodayLimitTime(newLimitTime);
        }
        TigerConfig.getInstance().setHalfTimeUsedCount(TigerConfig.getInstance().getHalfTimeUsedCount() - 1);
        refreshHalfVideoButton();
    }

    /**
     * Hides the halving button once none are left. Before the waiting panel has ever been built,
     * there is nothing to update.
     */
    private void refreshHalfVideoButton() {
        if (waitingBinding == null) {
            return;
        }
        if (TigerConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            waitingBinding.freeButton.setVisibility(View.INVISIBLE);
        } else {
            waitingBinding.freeButton.setVisibility(View.VISIBLE);
        }
    }

    private void refreshWaitingView() {
        // The panel shows while less than an hour has passed since the limit time. A limit equal
        // to the start of the current day counts as no limit, and the panel is removed.
        TigerConfig.getInstance().resetDailyIfNeeded();
        long limitTime = TigerConfig.getInstance().getTodayLimitTime();
        long currentTime = TimeManager.getInstance().getCurrentTimeMillis();
        if (DateUtils.startOfDay(currentTime).getTime() != limitTime && currentTime - limitTime < 3600000L) {
            if (waitingBinding == null) {
                // The panel binding is built once and reused. It is attached only if it has no
                // parent, so the show event is sent once for each time it is attached.
                waitingBinding = GoldenEggsWaitingBinding.inflate(getLayoutInflater());
                waitingBinding.freeButton.setOnClickListener(v -> onHalfVideoClick(v));
                waitingBinding.title.setText(R.string.tiger_waiting_title);
            }

            if (waitingBinding.getRoot().getParent() == null) {
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "slot_waiting_show");
                binding.waitingLayout.addView(waitingBinding.getRoot());
            }
            startWaitingCountdown();
        } else {
            binding.waitingLayout.removeAllViews();
        }
    }

    /**
     * Each tick splits the remaining wait into six digits for the panel. Any error while filling
     * them is ignored and the tick still reschedules. When the wait ends, refreshWaitingView
     * removes the panel.
     */
    private Runnable waitingCountdownTask = new Runnable() {
        @Override
        public void run() {
            long nextAvailableTime = TigerConfig.getInstance().getTodayLimitTime() + 3600000L - TimeManager.getInstance().getCurrentTimeMillis();
            if (nextAvailableTime > 0L) {
                try {
                    elapsedTime.setTime(nextAvailableTime);
                    String[] timeParts = timeFormat.format(elapsedTime).split(":");
                    waitingBinding.hourOneText.setText(timeParts[0].charAt(0) + "");
                    waitingBinding.hourTwoText.setText(timeParts[0].charAt(1) + "");
                    waitingBinding.minOneText.setText(timeParts[1].charAt(0) + "");
                    waitingBinding.minTwoText.setText(timeParts[1].charAt(1) + "");
                    waitingBinding.secOneText.setText(timeParts[2].charAt(0) + "");
                    waitingBinding.secTwoText.setText(timeParts[2].charAt(1) + "");
                } catch (Exception e) {
                }
                handler.postDelayed(this, 1000L);
            } else {
                refreshWaitingView();
            }
        }
    };

    private void startWaitingCountdown(){
        handler.removeCallbacks(waitingCountdownTask);
        handler.post(waitingCountdownTask);
    }

    private void stopWaitingCountdown(){
        handler.removeCallbacks(waitingCountdownTask);
    }

    /**
     * Only coin-table values have icons. Every other value, including each lotto-table value, maps
     * to 0.
     */
    private int getCoinIconRes(int value) {
        if (value == 5000) {
            return R.mipmap.img_slot_machine_watermelon;
        }
        if (value == 6000) {
            return R.mipmap.img_slot_machine_apple;
        }
        if (value == 7000) {
            return R.mipmap.img_slot_machine_orange;
        }
        if (value == 8000) {
            return R.mipmap.img_slot_machine_mango;
        }
        if (value == 10000) {
            return R.mipmap.img_slot_machine_garape;
        }
        if (value == 15000) {
            return R.mipmap.img_slot_machine_small_bell;
        }
        if (value != 20000) {
            return 0;
        }
        return R.mipmap.img_slot_machine_seven;
    }

    // Moves a random stop off the winning positions so a losing spin shows no prize.
    private int adjustPrizeValue(int symbol) {
        // For example, a random stop of 400 becomes 399, which is not a winning stop. Only the
        // stops listed here are moved, each by one.
        if (symbol == 998 || symbol == 346 || symbol == 400 || symbol == 611 || symbol == 523 || symbol == 32 || symbol == 755 || symbol == 264 || symbol == 177 || symbol == 889) {
            return symbol - 1;
        }
        return symbol;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiger;
    }

}
