/*
 * Runs the lucky spin screen. Spins are started through TurntableHelper, and their results come
 * back through the TurntableCallback methods, which show result dialogs and pass coins or cash on
 * to the host activity's MoneyCallback. Spin counters, timestamps and the daily limit live in the
 * TurntableConfig singleton. They are recharged on resume and whenever a countdown runs out. Two
 * self-reposting one-second runnables on a shared Handler drive the recharge countdown and the
 * waiting-period countdown; onResume starts them and onPause stops them. Rewarded video ads either
 * grant a spin from the recharging counter or shorten the waiting period.
 */
package com.garvotec.ruby.day.free.daily.ui.turntable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.AdFrequency;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.databinding.GoldenEggsWaitingBinding;
import com.garvotec.ruby.day.free.daily.databinding.SpinPanelBinding;
import com.garvotec.ruby.day.free.daily.model.StatisticalPrefs;
import com.garvotec.ruby.day.free.daily.model.TurntableConfig;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.animation.ViewPulseAnimator;
import com.garvotec.ruby.day.free.daily.ui.main.CoinResultDialog;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyResultDialog;
import com.garvotec.ruby.day.free.daily.ui.main.MultipleCoinResultDialog;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TurntableFragment extends BaseFragment<SpinPanelBinding> implements TurntableHelper.TurntableCallback {

    /**
     * Created in initView with the root view and this fragment as callback, so it is null before
     * initView runs and onBackPressedSupport depends on it existing.
     */
    private TurntableHelper spinPresenter;
    /**
     * Stays null when the host activity does not implement MoneyCallback, so every use checks it
     * and skips crediting in that case.
     */
    private MoneyCallback spinCallback;

    private ViewPulseAnimator blinkAnimator;

    /**
     * Formats durations rather than clock times. onCreate switches it to UTC, so a Date built from
     * a millisecond count prints as elapsed time, for example 90000 ms prints as 00:01:30.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * One mutable Date shared by both countdowns and the wait toast; each caller sets its time
     * immediately before formatting.
     */
    private Date currentTime = new Date();

    /**
     * Both countdown runnables are queued on this one Handler, so all of their UI updates run on
     * the looper that was current when the fragment was constructed.
     */
    private Handler handler = new Handler();

    /**
     * Lazily inflated the first time a waiting period is shown and then reused. It stays null
     * until then, which is why updateHalfVideoVisibility and onResume check it.
     */
    private GoldenEggsWaitingBinding waitingBinding;

    private Runnable tigerCountdown = new Runnable() {
        @Override
        public void run() {
            // Time left until the recharge timestamp is 30 minutes old. With a timestamp of T and
            // a current time of T+10min, this gives 20 minutes, shown as 00:20:00.
            long leftTime = 1800000L - TimeManager.getInstance()
                    .getCurrentTimeMillis() + TurntableConfig.getInstance().getFreeChanceServerTime();
            if (leftTime > 0) {
                currentTime.setTime(leftTime);
                binding.tvTime.setText(ResourceUtils.getFormattedString(R.string.tiger_time, timeFormat.format(currentTime)));
                handler.postDelayed(this, 1000);
            } else {
                // Once the period has passed, a recharge may now be due. refreshFreeSpins applies
                // it and restarts this countdown if the count is still below three.
                refreshFreeSpins();
            }
        }
    };

    private Runnable spinCountdown = new Runnable() {
        @Override
        public void run() {
            // Milliseconds until one hour after the daily limit time, which is when the waiting
            // overlay ends.
            long target = TurntableConfig.getInstance().getTodayLimitTime() + 3600000L - TimeManager.getInstance().getCurrentTimeMillis();
            if (target > 0) {
                try {
                    currentTime.setTime(target);
                    String timeStr = timeFormat.format(currentTime);
                    // The UTC format always yields two-digit fields, so each field splits into
                    // exactly two characters, one per digit view.
                    String[] times = timeStr.split(":");
                    waitingBinding.hourOneText.setText(String.valueOf(times[0].charAt(0)));
                    waitingBinding.hourTwoText.setText(String.valueOf(times[0].charAt(1)));
                    waitingBinding.minOneText.setText(String.valueOf(times[1].charAt(0)));
                    waitingBinding.minTwoText.setText(String.valueOf(times[1].charAt(1)));
                    waitingBinding.secOneText.setText(String.valueOf(times[2].charAt(0)));
                    waitingBinding.secTwoText.setText(String.valueOf(times[2].charAt(1)));
                } catch (Exception e) {
                }
                handler.postDelayed(this, 1000);
            } else {
                // When time runs out, refreshWaitingView sees that an hour has passed and removes
                // the overlay instead of reposting.
                refreshWaitingView();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof MoneyCallback) {
            spinCallback = (MoneyCallback) getActivity();
        }

        // Without UTC, the local zone offset would be added to every displayed duration.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turntable;
    }

    @Override
    protected void initView(View view) {

        // The day-click event is sent only on the day's first open, as reported by
        // StatisticalPrefs; the page-show event below is sent on every initView.
        if (StatisticalPrefs.getInstance().isFirstOpenToday()) {
            StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_day_click");
        }

        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_show");

        binding.btnPlay.setOnClickListener(this::onSpinClick);
        binding.btnFree.setOnClickListener(this::onFreeSpinClick);

        spinPresenter = new TurntableHelper(binding.root, this);

        startIntroAnimation();

        // Shows the waiting overlay straight away if a waiting period is still active when the
        // view is created.
        refreshWaitingView();
    }

    private void startIntroAnimation() {
        // The pulse runs only until the first spin; onSpinClick clears the first-open flag and
        // cancels it.
        if (TurntableConfig.getInstance().isFirstOpen()) {
            blinkAnimator = ViewPulseAnimator.create(binding.clPlay, binding.card).setDuration(1000);
            blinkAnimator.start();
        }
    }

    private void stopIntroAnimation() {
        if (blinkAnimator != null && blinkAnimator.isRunning()) {
            blinkAnimator.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recharges spins that accrued while the screen was away, and restarts the recharge
        // countdown if needed.
        refreshFreeSpins();
        updateSpinButton();
        // The waiting timer is restarted only while the overlay is actually attached, since
        // onPause stopped it.
        if (waitingBinding != null && waitingBinding.getRoot().getParent() != null) {
            startWaitingTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both runnables so they neither repost nor touch views while the fragment is
        // paused.
        stopCountdown();
        stopWaitingTimer();
    }

    private void updateSpinButton() {
        // Reads the FreeCountAny counter, which is separate from the recharging FreeCount counter.
        // A positive value shows the play label with a count badge; otherwise the button shows
        // 5000 beside the money icon.
        int count = TurntableConfig.getInstance().getFreeCountAny();
        if (count > 0) {
            binding.tvPlay.setText(R.string.lotto_play);
            binding.tvPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            binding.tvPlay.setCompoundDrawablePadding(0);
            binding.tvFreeCount.setVisibility(View.VISIBLE);
            binding.tvFreeCount.setText(String.valueOf(count));
        } else {
            binding.tvPlay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.img_slot_machine_money, 0, 0, 0);
            binding.tvPlay.setText(String.valueOf(5000));
            binding.tvPlay.setCompoundDrawablePadding(DensityUtils.dpToPx(10));
            binding.tvFreeCount.setVisibility(View.GONE);
        }
    }

    // One free spin is recharged every 30 minutes, up to 3.
    private void refreshFreeSpins() {
        try {
            int count = TurntableConfig.getInstance().getFreeCount();
            long lastTime = TurntableConfig.getInstance().getFreeChanceServerTime();
            long now = TimeManager.getInstance().getCurrentTimeMillis();
            // A zero timestamp means recharging never started, so it is set to now and no spins
            // are granted on this call.
            if (lastTime == 0) {
                TurntableConfig.getInstance().setFreeChanceServerTime(now);
                lastTime = now;
            }
            // Counts whole 30-minute periods elapsed. Integer division drops any partial period.
            int charge = (int) ((now - lastTime)
                    / 1800000L);
            // At three or more, nothing is recharged and the timestamp stays as it is.
            if (count < 3) {
                int rCount = count + charge;
                // Example: count 1 with 65 minutes elapsed gives charge 2 and rCount 3. The count
                // is capped at 3 and the timestamp is reset to now, so the surplus time is
                // discarded.
                if (rCount >= 3) {
                    count = 3;
                    TurntableConfig.getInstance().setFreeCount(count);
                    TurntableConfig.getInstance().setFreeChanceServerTime(now);
                } else if (charge > 0) {
                    count = rCount;
                    TurntableConfig.getInstance().setFreeCount(count);
                    TurntableConfig.getInstance().setFreeChanceServerTime(lastTime + charge
                            * 1800000L);
                }
            }

            // The countdown and its container are shown only while a recharge is still possible.
            if (count < 3) {
                binding.timeParent.setVisibility(View.VISIBLE);
                startCountdown();
            } else {
                binding.timeParent.setVisibility(View.INVISIBLE);
                stopCountdown();
            }

            // Negative stored counts are clamped only for display; the stored value is left
            // unchanged.
            if (count < 0) {
                count = 0;
            }
            binding.tvFree.setText(getString(R.string.tiger_free_count, count));
        } catch (Exception e) {
        }
    }

    private void onSpinClick(View v) {
        // The free/paid decision is made before anything else changes, from the FreeCountAny
        // counter only.
        boolean isFreeSpin = TurntableConfig.getInstance().getFreeCountAny() > 0;
        if (TurntableConfig.getInstance().isFirstOpen()) {
            TurntableConfig.getInstance().setFirstOpen(false);
        }
        stopIntroAnimation();
        if (isFreeSpin) {
            spinPresenter.startSpin(true);
            // The free counter is decremented after the spin has started. Spins that are not free
            // pass false to startSpin.
            TurntableConfig.getInstance().setFreeCountAny(TurntableConfig.getInstance().getFreeCountAny() - 1);
        } else {
            spinPresenter.startSpin(false);
        }
        // Announces to EventBus subscribers that a spin is in progress; a matching EVENT_GAME_END
        // is posted when results arrive and again after the controls fade back in.
        EventBus.getDefault().post("EVENT_GAME_RUNNING");
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_button_click");
    }

    private void onFreeSpinClick(View v) {
        // A recharged chance is spent only after the rewarded ad closes, in showFreeVideoAd.
        if (TurntableConfig.getInstance().getFreeCount() > 0) {
            showFreeVideoAd();
        } else {
            // Same remaining-time formula as the recharge countdown, shown once in a toast.
            long temp = 1800000L - TimeManager.getInstance()
                    .getCurrentTimeMillis() + TurntableConfig.getInstance().getFreeChanceServerTime();
            currentTime.setTime(temp);
            Toast.makeText(getSafeContext(), getString(R.string.toast_chance_await,
                    timeFormat.format(currentTime)), Toast.LENGTH_SHORT).show();
        }
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_freebutton_click");
    }

    @Override
    public void onCoinWon(int amount) {
        EventBus.getDefault().post("EVENT_GAME_END");
        // -1 is left unchanged here; any other value is incremented on each coin win, while a cash
        // win resets it to 0.
        if (TurntableConfig.getInstance().getDollarFreezeSurplusCount() != -1) {
            TurntableConfig.getInstance().incrementDollarFreezeSurplusCount();
        }
        // When AdFrequency reports an ad is due, the multiplier dialog is used instead of the
        // plain coin dialog.
        boolean hasChance = AdFrequency.isAdDue();
        if (hasChance) {
            MultipleCoinResultDialog multipleCoinDialog = MultipleCoinResultDialog.newInstance(getFragmentManager(), amount, "spin");
            multipleCoinDialog.setDismissListener(dialog -> {
                if (spinCallback != null) {
                    // The multiplied amount is credited only if the dialog's animation finished;
                    // otherwise the base amount is credited.
                    if (multipleCoinDialog.isAnimationFinished()) {
                        spinCallback.onCoinsCollected(amount * multipleCoinDialog.getMultiple(), "lucky_spin");
                    } else {
                        spinCallback.onCoinsCollected(amount, "lucky_spin");
                    }
                }
                onSpinFinished();
            });
            multipleCoinDialog.showDialog();
        } else {
            CoinResultDialog coinResultDialog = CoinResultDialog.newInstance(getFragmentManager(), amount, "spin");
            coinResultDialog.setDismissListener(dialog -> {
                if (spinCallback != null) {
                    spinCallback.onCoinsCollected(amount, "lucky_spin");
                }
                onSpinFinished();
            });
            coinResultDialog.showDialog();
        }

    }

    @Override
    public void onCashWon(float cash) {
        TurntableConfig.getInstance().setDollarFreezeSurplusCount(0);
        MoneyResultDialog moneyResultDialog = MoneyResultDialog.newInstance(getFragmentManager(), cash, "spin");
        moneyResultDialog.setDismissListener(dialog -> {
            // Cash is credited only if the dialog reports the reward as collected; onSpinFinished
            // still runs either way.
            if (spinCallback != null && moneyResultDialog.isRewardCollected()) {
                spinCallback.onMoneyChanged(cash, "lucky_spin");
            }
            onSpinFinished();
        });
        moneyResultDialog.showDialog();
    }

    @Override
    public void onCoinsSpent(int amount) {
        if (spinCallback != null) {
            spinCallback.onCoinsSpent(amount, "lucky spin");
        }
    }

    @Override
    public void onNetworkUnavailable() {
        CommonNetworkDialog dialog = CommonNetworkDialog.newInstance(getFragmentManager());
        dialog.setDismissListener(dialog1 -> {
            if (spinCallback != null) {
                // When the network dialog is dismissed, 5000 coins are credited through the
                // callback before the spin is finished.
                spinCallback.onCoinsAdded(5000);
            }
            onSpinFinished();
        });
        dialog.showDialog();
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "spin_result_network_show");
    }

    private void onSpinFinished() {
        updateSpinButton();
        // Each control fades back to full opacity after a 2.5 second delay.
        binding.btnPlay.animate().alpha(1.0f).setStartDelay(2500).start();
        binding.btnFree.animate().alpha(1.0f).setStartDelay(2500).start();
        binding.clPlay.animate().alpha(1.0f).setStartDelay(2500).start();
        // The listener on the last fade posts EVENT_GAME_END once the controls are visible again.
        binding.timeParent.animate().alpha(1.0f).setStartDelay(2500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                EventBus.getDefault().post("EVENT_GAME_END");
            }
        }).start();
        // Every 50 spins a day starts a one-hour waiting period.
        int todayCount = TurntableConfig.getInstance().getTodayCount();
        // The count is only read here. Example: 100 triggers a new waiting period, while 0 and 49
        // do not.
        if (todayCount > 0 && todayCount % 50 == 0) {
            TurntableConfig.getInstance().setTodayLimitTime(TimeManager.getInstance().getCurrentTimeMillis());
            // Each new waiting period gets three uses of the halving video.
            TurntableConfig.getInstance().setHalfTimeUsedCount(3);
            updateHalfVideoVisibility();
        }
        refreshWaitingView();
    }

    private void refreshWaitingView() {
        // Runs before the limit time is read, so any daily reset is already applied.
        TurntableConfig.getInstance().resetDailyIfNeeded();
        long time = TurntableConfig.getInstance().getTodayLimitTime();
        long temp = TimeManager.getInstance().getCurrentTimeMillis();
        // A limit time equal to the start of the current day counts as no waiting period.
        // Otherwise the overlay stays while less than an hour has passed since the limit time.
        if (DateUtils.startOfDay(temp).getTime() != time && temp - time < 3600000L) {
            if (waitingBinding == null) {
                waitingBinding = GoldenEggsWaitingBinding.inflate(getLayoutInflater());
                waitingBinding.freeButton.setOnClickListener(this::onHalfVideoClick);
                waitingBinding.title.setText(R.string.spin_waiting_title);
                waitingBinding.topImage.setImageResource(R.mipmap.img_luckyspin);
            }
            // Attached only once per waiting period, so the show event is not re-sent on repeated
            // refreshes.
            if (waitingBinding.getRoot().getParent() == null) {
                binding.waitingParent.addView(waitingBinding.getRoot());
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_waiting_show");
            }
            startWaitingTimer();
        } else {
            binding.waitingParent.removeAllViews();
        }
    }

    private void startWaitingTimer() {
        // Removing before posting keeps at most one instance of the runnable queued, so repeated
        // starts never make the display tick faster.
        handler.removeCallbacks(spinCountdown);
        handler.post(spinCountdown);
    }

    private void stopWaitingTimer() {
        handler.removeCallbacks(spinCountdown);
    }

    private void startCountdown() {
        // Same rule as startWaitingTimer: at most one recharge countdown is queued at a time.
        handler.removeCallbacks(tigerCountdown);
        handler.post(tigerCountdown);
    }

    private void stopCountdown() {
        handler.removeCallbacks(tigerCountdown);
    }

    private void onHalfVideoClick(View view) {
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            CommonNetworkDialog.newInstance(getFragmentManager()).showDialog();
            return;
        }

        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_halvevideo_click");
        int count = TurntableConfig.getInstance().getHalfTimeUsedCount();
        // The use count is checked before any ad is requested.
        if (count <= 0) {
            Toast.makeText(MoneyApplication.getAppContext(), R.string.golden_eggs_waiting_reduce_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading indicator replaces the label and the button is disabled until an ad listener
        // callback restores them.
        waitingBinding.freeLeftText.setVisibility(View.INVISIBLE);
        waitingBinding.loadingIndicator.show();
        waitingBinding.loadingIndicator.setVisibility(View.VISIBLE);
        waitingBinding.freeButton.setEnabled(false);
        AdManager.getInstance()
                .showRewarded(getActivity(), new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        waitingBinding.freeButton.setEnabled(true);
                        waitingBinding.loadingIndicator.setVisibility(View.GONE);
                        waitingBinding.loadingIndicator.hide();
                        waitingBinding.freeLeftText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdShown(boolean shown) {
                        waitingBinding.freeButton.setEnabled(true);
                        waitingBinding.loadingIndicator.setVisibility(View.GONE);
                        waitingBinding.loadingIndicator.hide();
                        waitingBinding.freeLeftText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailed() {
                    }

                    @Override
                    public void onAdClicked() {
                        waitingBinding.freeButton.setEnabled(true);
                        waitingBinding.loadingIndicator.setVisibility(View.GONE);
                        waitingBinding.loadingIndicator.hide();
                        waitingBinding.freeLeftText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClosed() {
                        // The running waiting countdown reads the updated limit time on its next
                        // tick, so it does not need restarting.
                        reduceWaitingTime();
                        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_halvevideo_success");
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

    // Halves the remaining waiting time.
    private void reduceWaitingTime() {
        long regularTime = TurntableConfig.getInstance().getTodayLimitTime();
        // Example: limit time T with the current time at T+20min leaves 40 minutes. Half of that,
        // 20 minutes, is subtracted, so the limit becomes T-20min and the period now ends at
        // T+40min instead of T+60min.
        long remainTime = 3600000L + regularTime - TimeManager.getInstance().getCurrentTimeMillis();
        if (remainTime > 0) {
            long reduceTime = remainTime / 2;
            TurntableConfig.getInstance().setTodayLimitTime(regularTime - reduceTime);
        }
        // A use is consumed even when no time remained to reduce.
        TurntableConfig.getInstance().setHalfTimeUsedCount(TurntableConfig.getInstance().getHalfTimeUsedCount() - 1);
        updateHalfVideoVisibility();
    }

    private void updateHalfVideoVisibility() {
        if (waitingBinding == null) return;
        int count = TurntableConfig.getInstance().getHalfTimeUsedCount();
        // The button is made invisible rather than gone, so the overlay keeps its layout.
        if (count <= 0) {
            waitingBinding.freeButton.setVisibility(View.INVISIBLE);
        } else {
            waitingBinding.freeButton.setVisibility(View.VISIBLE);
        }
    }

    private void showFreeVideoAd() {
        if (!ApiClient.isNetworkAvailable(getSafeContext())) {
            CommonNetworkDialog.newInstance(getFragmentManager()).showDialog();
            return;
        }
        binding.tvFreeLeft.setVisibility(View.INVISIBLE);
        binding.tvFree.setVisibility(View.INVISIBLE);
        binding.avi.show();
        binding.avi.setVisibility(View.VISIBLE);
        binding.btnFree.setEnabled(false);
        AdManager.getInstance()
                .showRewarded(getActivity(), new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        binding.btnFree.setEnabled(true);
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();
                        binding.tvFreeLeft.setVisibility(View.VISIBLE);
                        binding.tvFree.setVisibility(View.VISIBLE);
                        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_freebutton_videosuccess");
                    }

                    @Override
                    public void onAdShown(boolean shown) {
                        binding.btnFree.setEnabled(true);
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();
                        binding.tvFreeLeft.setVisibility(View.VISIBLE);
                        binding.tvFree.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailed() {
                    }

                    @Override
                    public void onAdClicked() {
                        binding.btnFree.setEnabled(true);
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();
                        binding.tvFreeLeft.setVisibility(View.VISIBLE);
                        binding.tvFree.setVisibility(View.VISIBLE);
                        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "spin_page_freebutton_videosuccess");
                    }

                    @Override
                    public void onAdClosed() {
                        // The recharging chance is spent only after the ad closes, and a free spin
                        // starts immediately.
                        int count = TurntableConfig.getInstance().getFreeCount();
                        count -= 1;
                        TurntableConfig.getInstance().setFreeCount(count);
                        spinPresenter.startSpin(true);
                        EventBus.getDefault().post("EVENT_GAME_RUNNING");
                        long now = TimeManager.getInstance().getCurrentTimeMillis();
                        long lastTime = TurntableConfig.getInstance().getFreeChanceServerTime();
                        // When the timestamp is at least 30 minutes old, for example because it
                        // stopped moving while the count was full, it is reset to now. That way
                        // the next recharge is a full period away rather than granted at once by
                        // refreshFreeSpins.
                        if ((now - lastTime) >= 1800000L) {
                            TurntableConfig.getInstance().setFreeChanceServerTime(TimeManager.getInstance().getCurrentTimeMillis());
                        }
                        refreshFreeSpins();
                    }

                    @Override
                    public void onAdCompleted() {
                        binding.btnFree.setEnabled(true);
                        binding.avi.setVisibility(View.GONE);
                        binding.avi.hide();
                        binding.tvFreeLeft.setVisibility(View.VISIBLE);
                        binding.tvFree.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed while the wheel is spinning, so the screen cannot be left mid-spin.
        if (spinPresenter.isSpinning()) {
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

}
