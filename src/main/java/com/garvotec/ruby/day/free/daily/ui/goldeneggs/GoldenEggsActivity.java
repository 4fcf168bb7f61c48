/*
 * Runs a nine-egg pick game: each tap on a covered egg spends one free pick, flips the egg to show
 * a prize and pays it out, while a countdown screen blocks play after a full board or when no
 * picks remain. Board state, free picks, halving uses and the freeze start and limit all live in
 * the GoldenEggConfig singleton, so leaving and reopening resumes the same board or countdown.
 * initView chooses between the countdown (showWaitingView) and the playable board (restoreGame).
 * The countdown ticker calls restoreGame when time runs out. Rewarded ads either refill free picks
 * or halve the remaining wait.
 */
package com.garvotec.ruby.day.free.daily.ui.goldeneggs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.ads.mopub.listener.AdListener;
import com.garvotec.ruby.day.free.daily.ads.mopub.manager.AdManager;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.base.CommonNetworkDialog;
import com.garvotec.ruby.day.free.daily.base.holder.BindingViewHolder;
import com.garvotec.ruby.day.free.daily.databinding.BonusViewBinding;
import com.garvotec.ruby.day.free.daily.databinding.FreeGuideBinding;
import com.garvotec.ruby.day.free.daily.databinding.GoldenEggsHolderBinding;
import com.garvotec.ruby.day.free.daily.databinding.GoldenEggsWaitingBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyCoinsConfig;
import com.garvotec.ruby.day.free.daily.model.GoldenEggConfig;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.network.ApiClient;
import com.garvotec.ruby.day.free.daily.service.AppJobService;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.animation.ViewPulseAnimator;
import com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins;
import com.garvotec.ruby.day.free.daily.ui.main.CashCollector;
import com.garvotec.ruby.day.free.daily.ui.main.CoinRewardAnimator;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;
import com.garvotec.ruby.day.free.daily.utils.BalanceChangeNotifier;
import com.garvotec.ruby.day.free.daily.utils.MathUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.SvgaUtils;
import com.garvotec.ruby.day.free.daily.widget.FlipAnimation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GoldenEggsActivity
    extends BaseActivity<FreeGuideBinding>
    implements BaseQuickAdapter.OnItemClickListener, MoneyCallback
{
    /**
     * Inflated once, on first need. Whether its root has a parent is how the code tells that the
     * countdown screen is showing.
     */
    private GoldenEggsWaitingBinding waitingView;
    private CoinRewardAnimator coinFloater;
    private CashCollector dollarFloater;
    /**
     * Current board of nine eggs. This list is also what gets saved to GoldenEggConfig so a
     * reopened screen resumes with the same prizes.
     */
    private ArrayList<GoldenEgg> eggItems;
    private EggAdapter eggAdapter;
    private BonusViewBinding bonusView;
    private Handler handler = new Handler();
    /**
     * Formats a remaining duration in milliseconds as a time of day. onCreate sets it to UTC so
     * that no zone offset is added to that duration.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    /**
     * Reused on every tick rather than allocating a new Date each second.
     */
    private Date currentTime = new Date();
    /**
     * Number of opened eggs on the current board. Reaching 9 triggers the end-of-board reset in
     * the reveal callbacks.
     */
    private int openedCount;
    /**
     * True from the moment openEgg starts until its reveal animation ends. onItemClick ignores
     * taps while it is set, so only one egg animates at a time.
     */
    private boolean isOpening;
    /**
     * Created lazily on the first tap made while the free button is visible, then reused so
     * repeated taps don't stack animations.
     */
    private ViewPulseAnimator shakeAnimator;
    
    // Updates the waiting countdown every second until the freeze time is over.
    private Runnable countdownTicker = new Runnable() {
        @Override
        public void run() {
            // Remaining time is freeze start plus freeze limit minus now. It reaches zero or below
            // once the limit has fully passed.
            long remaining = GoldenEggConfig.getInstance().getFreezeStartTime() + GoldenEggConfig.getInstance().getFreezeTimeLimit() - TimeManager.getInstance().getCurrentTimeMillis();
            if (remaining > 0L) {
                try {
                    // For example, a remaining 3,725,000 ms formats as 01:02:05, so the six digit
                    // views show 0,1,0,2,0,5. A remaining time of 24 hours or more would wrap back
                    // around in the hour field.
                    currentTime.setTime(remaining);
                    String[] timeParts = timeFormat.format(currentTime).split(":");
                    waitingView.hourOneText.setText(String.valueOf(timeParts[0].charAt(0)));
                    waitingView.hourTwoText.setText(String.valueOf(timeParts[0].charAt(1)));
                    waitingView.minOneText.setText(String.valueOf(timeParts[1].charAt(0)));
                    waitingView.minTwoText.setText(String.valueOf(timeParts[1].charAt(1)));
                    waitingView.secOneText.setText(String.valueOf(timeParts[2].charAt(0)));
                    waitingView.secTwoText.setText(String.valueOf(timeParts[2].charAt(1)));
                } catch (Exception ignored) {}
                // Re-posts itself, so the ticker keeps running until stopCountdown removes it or
                // the time runs out.
                handler.postDelayed(this, 1000L);
            } else {
                AppJobService.cancelJob(4100);
                // Clears the saved board so that restoreGame, through loadEggs, builds a fresh
                // shuffled board instead of reloading the finished one.
                GoldenEggConfig.getInstance().setOpenedEggs(null);
                restoreGame();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Must be set before the first countdown tick. Otherwise the formatted hours would include
        // the device's zone offset.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        StatisticalManager.getInstance()
            .sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_show");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_golden_eggs;
    }

    @Override
    protected void initView() {
        coinFloater = new CoinRewardAnimator(viewBinding.rootLayout);
        dollarFloater = new CashCollector(viewBinding.rootLayout);
        // Starts with no data. initView fills it once it knows whether to show placeholder eggs or
        // a real board.
        eggAdapter = new EggAdapter(null);
        viewBinding.recycler.setLayoutManager(new GridLayoutManager(this, 3));
        eggAdapter.bindToRecyclerView(viewBinding.recycler);
        viewBinding.coinTitle.closeImage.setVisibility(View.VISIBLE);
        viewBinding.coinTitle.getRoot().setBackgroundColor(Color.TRANSPARENT);
        viewBinding.coinTitle.closeImage.setOnClickListener(this::onResetClick);
        viewBinding.freeButton.setOnClickListener(this::onVideoClick);
        viewBinding.noThanksText.setOnClickListener(this::onResetClick);
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, so the "no thanks" label is drawn underlined.
        viewBinding.noThanksText.getPaint().setFlags(8);
        viewBinding.noThanksText.getPaint().setAntiAlias(true);
        eggAdapter.setOnItemClickListener(this);
        // Arriving with no free picks left starts a new freeze right away. It sets the freeze
        // start to now, so the check below shows the countdown.
        if (GoldenEggConfig.getInstance().getFreeCount() <= 0) {
            resetGame(false);
        }

        // Still inside the freeze window: the screen shows the countdown over nine blank
        // placeholder eggs instead of the real prizes.
        if (TimeManager.getInstance().getCurrentTimeMillis() - GoldenEggConfig.getInstance().getFreezeStartTime()
            < GoldenEggConfig.getInstance().getFreezeTimeLimit()) {
            showWaitingView();
            createEggs();
            eggAdapter.setNewData(eggItems);
        } else {
            // Freeze over, or never started: the saved board is loaded, or a new one is built, and
            // made playable.
            restoreGame();
            eggAdapter.setNewData(eggItems);
        }
        addBonusView();
    }

    /**
     * Shows the first-time guide: a bonus view plus an axe animation. The guide flag is marked
     * done outside the try block, so the guide is only tried once even if inflating it throws.
     */
    private void addBonusView() {
        if (GoldenEggConfig.getInstance().isOpenedEggsFirstGuide()) {
            try {
                bonusView = BonusViewBinding.inflate(getLayoutInflater());
                // Width 0 with a matchConstraintPercentWidth of 0.8 makes the view 80% of the
                // parent's width. Height -2 is WRAP_CONTENT. The constraints set to 0 refer to the
                // parent, placing the view below the free-count text and centering it
                // horizontally.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, -2);
                params.topToBottom = viewBinding.freeCountText.getId();
                params.bottomToBottom = 0;
                params.startToStart = 0;
                params.endToEnd = 0;
                params.matchConstraintPercentWidth = 0.8F;
                viewBinding.rootLayout.addView(bonusView.getRoot(), params);
                playAxeAnimation();
            } catch (Exception ignored) {}
            GoldenEggConfig.getInstance().setOpenedEggsFirstGuideDone();
        }
    }

    /**
     * Loads the looping SVGA guide animation from the app assets into guideImage.
     * setClearsAfterStop(false) keeps its frame shown once playback stops.
     */
    void playAxeAnimation() {
        viewBinding.guideImage.setClearsAfterStop(false);
        viewBinding.guideImage.setLoops(-1);
        SvgaUtils.loadSvgaFromAssets("img_lucky_eggs_axe.svga", viewBinding.guideImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_REFRESH_TIPS");
    }

    /**
     * Called on the first real egg open. It fades the guide out and removes it when the fade ends,
     * nulling bonusView so later calls do nothing. The guide image is cleared right away rather
     * than after the fade.
     */
    private void dismissBonusView() {
        try {
            if (bonusView != null) {
                bonusView.getRoot().animate().alpha(0.0F).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewBinding.rootLayout.removeView(bonusView.getRoot());
                        bonusView = null;
                    }
                }).start();
                viewBinding.guideImage.setImageBitmap(null);
            }
        } catch (Exception ignored) {}
    }

    private void showNoNetworkDialog() {
        CommonNetworkDialog.newInstance(getSupportFragmentManager()).showNow();
    }

    /**
     * Rewarded ad that refills free picks. The button stays disabled and the spinner visible until
     * the ad listener reports a load, show, click or completion. Only onAdClosed grants the picks.
     */
    private void onVideoClick(View view) {
        if (!ApiClient.isNetworkAvailable(this.getApplicationContext())) {
            showNoNetworkDialog();
        } else {
            StatisticalManager.getInstance()
                .sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_video_click");
            viewBinding.freeLeftText.setVisibility(View.INVISIBLE);
            viewBinding.loadingIndicator.show();
            viewBinding.loadingIndicator.setVisibility(View.VISIBLE);
            viewBinding.freeButton.setEnabled(false);
            AdManager.getInstance().showRewarded(this, new AdListener() {
                @Override
                public void onAdClicked() {
                    viewBinding.freeButton.setEnabled(true);
                    viewBinding.loadingIndicator.setVisibility(View.GONE);
                    viewBinding.loadingIndicator.hide();
                    viewBinding.freeLeftText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    grantFreeCount();
                    StatisticalManager.getInstance()
                        .sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_video_success");
                }

                @Override
                public void onAdCompleted() {
                    viewBinding.freeButton.setEnabled(true);
                    viewBinding.loadingIndicator.setVisibility(View.GONE);
                    viewBinding.loadingIndicator.hide();
                    viewBinding.freeLeftText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed() {}

                @Override
                public void onAdLoaded() {
                    viewBinding.freeButton.setEnabled(true);
                    viewBinding.loadingIndicator.setVisibility(View.GONE);
                    viewBinding.loadingIndicator.hide();
                    viewBinding.freeLeftText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdShown(boolean isNonSkippable) {
                    viewBinding.freeButton.setEnabled(true);
                    viewBinding.loadingIndicator.setVisibility(View.GONE);
                    viewBinding.loadingIndicator.hide();
                    viewBinding.freeLeftText.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Sets free picks to 3 and hides the free button through refreshFreeCountView. The label
     * already reads 3 at that point; the animator then counts it up from 0 to 3 over one second,
     * starting three seconds later.
     */
    private void grantFreeCount() {
        GoldenEggConfig.getInstance().setFreeCount(3);
        refreshFreeCountView();
        Toast.makeText(MoneyApplication.getAppContext(), R.string.lucky_cards_add_free_count, Toast.LENGTH_SHORT).show();
        ValueAnimator animator = ValueAnimator.ofInt(0, 3).setDuration(1000L);
        animator.addUpdateListener(updatedAnimator -> {
            int freeCount = (Integer) updatedAnimator.getAnimatedValue();
            viewBinding.freeCountText.setText(this.getString(R.string.lucky_cards_free_count, freeCount));
        });
        animator.setStartDelay(3000L);
        animator.start();
    }

    /**
     * Shared by the close icon and the "no thanks" label. While the countdown is showing it just
     * finishes. With picks left it saves the board so it can be resumed. With no picks it reveals
     * every egg without paying out, which ends the board.
     */
    private void onResetClick(View view) {
        if (waitingView == null || waitingView.getRoot().getParent() == null) {
            if (GoldenEggConfig.getInstance().getFreeCount() <= 0) {
                revealAllEggs();
            } else {
                GoldenEggConfig.getInstance().setOpenedEggs(eggItems);
                finishWithResult();
            }
        } else {
            finishWithResult();
        }
    }

    /**
     * Only eggs whose view holders currently exist are revealed. Each call to openEggSilently adds
     * to openedCount. When the ninth egg finishes its reveal, the silent path restarts the game.
     */
    private void revealAllEggs() {
        for (int i = 0; i < 9; i++) {
            GoldenEggsActivity.EggViewHolder holder = (GoldenEggsActivity.EggViewHolder) viewBinding.recycler.findViewHolderForLayoutPosition(i);
            if (holder != null) {
                holder.openEggSilently();
            }
        }
    }

    /**
     * Used after a silent full reveal. It starts a new freeze and shows the countdown but keeps
     * the revealed eggs on screen. The next restoreGame replaces them, because resetGame(false)
     * clears the saved board.
     */
    private void restartGame() {
        resetGame(false);
        showWaitingView();
    }

    /**
     * Starts a new freeze period: 3 free picks, 3 halving uses, a refreshed freeze limit, the
     * freeze start set to now, and no saved board. With fullReset the visible board is also
     * replaced by blank placeholders.
     */
    private void resetGame(boolean fullReset) {
        GoldenEggConfig.getInstance().setFreeCount(3);
        GoldenEggConfig.getInstance().setHalfTimeUsedCount(3);
        GoldenEggConfig.getInstance().updateFreezeTimeLimit();
        GoldenEggConfig.getInstance().setFreezeStartTime(TimeManager.getInstance().getCurrentTimeMillis());
        GoldenEggConfig.getInstance().setOpenedEggs(null);
        if (fullReset) {
            createEggs();
            eggAdapter.setNewData(eggItems);
        }
    }

    /**
     * Builds nine blank, unopened type-0 placeholders that are shown under the countdown. It
     * resets openedCount so a later reveal count starts from zero.
     */
    private void createEggs() {
        openedCount = 0;
        eggItems = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            eggItems.add(new GoldenEgg("", 0));
        }
    }

    /**
     * Attaches the countdown overlay if it isn't already attached; the show event is sent only
     * when it is newly attached. It starts the ticker and hides the controls for free picks.
     */
    private void showWaitingView() {
        if (waitingView == null) {
            waitingView = GoldenEggsWaitingBinding.inflate(getLayoutInflater());
            waitingView.freeButton.setOnClickListener(this::onHalfVideoClick);
        }
        if (waitingView.getRoot().getParent() == null) {
            viewBinding.waitingLayout.addView(waitingView.getRoot());
            StatisticalManager.getInstance()
                .sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_waiting_show");
        }
        startCountdown();
        viewBinding.noThanksText.setVisibility(View.INVISIBLE);
        viewBinding.freeButton.setVisibility(View.INVISIBLE);
        viewBinding.freeCountText.setVisibility(View.INVISIBLE);
    }

    /**
     * Rewarded ad that halves the remaining wait. It is refused with a toast once no halving uses
     * remain. halveWaitTime runs only from onAdClosed.
     */
    private void onHalfVideoClick(View view) {
        if (!ApiClient.isNetworkAvailable(this.getApplicationContext())) {
            showNoNetworkDialog();
        } else {
            StatisticalManager.getInstance()
                .sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_halvevideo_click");
            // For example, with a halving count of 3 set by resetGame, the user can halve three
            // times per freeze. On a fourth click this branch shows the limit toast.
            if (GoldenEggConfig.getInstance().getHalfTimeUsedCount() <= 0) {
                Toast.makeText(MoneyApplication.getAppContext(), R.string.golden_eggs_waiting_reduce_limit, Toast.LENGTH_SHORT).show();
            } else {
                waitingView.freeLeftText.setVisibility(View.INVISIBLE);
                waitingView.loadingIndicator.show();
                waitingView.loadingIndicator.setVisibility(View.VISIBLE);
                waitingView.freeButton.setEnabled(false);
                AdManager.getInstance().showRewarded(this, new AdListener() {
                    @Override
                    public void onAdClicked() {
                        waitingView.freeButton.setEnabled(true);
                        waitingView.loadingIndicator.setVisibility(View.GONE);
                        waitingView.loadingIndicator.hide();
                        waitingView.freeLeftText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClosed() {
                        halveWaitTime();
                        StatisticalManager.getInstance()
                            .sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_halvevideo_success");
                    }

                    @Override
                    public void onAdCompleted() {
                        waitingView.freeButton.setEnabled(true);
                        waitingView.loadingIndicator.setVisibility(View.GONE);
                        waitingView.loadingIndicator.hide();
                        waitingView.freeLeftText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailed() {}

                    @Override
                    public void onAdLoaded() {
                        waitingView.freeButton.setEnabled(true);
                        waitingView.loadingIndicator.setVisibility(View.GONE);
                        waitingView.loadingIndicator.hide();
                        waitingView.freeLeftText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdShown(boolean isNonSkippable) {
                        waitingView.freeButton.setEnabled(true);
                        waitingView.loadingIndicator.setVisibility(View.GONE);
                        waitingView.loadingIndicator.hide();
                        waitingView.freeLeftText.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    // Moves the freeze start back by half of the remaining time, halving the wait.
    private void halveWaitTime() {
        long startTime = GoldenEggConfig.getInstance().getFreezeStartTime();
        // For example, with a 60-minute limit and 40 minutes remaining, the start moves back 20
        // minutes. The remaining time then becomes 20 minutes, and the ticker picks up the new
        // start on its next run.
        long remaining = GoldenEggConfig.getInstance().getFreezeStartTime() + GoldenEggConfig.getInstance().getFreezeTimeLimit() - TimeManager.getInstance().getCurrentTimeMillis();
        if (remaining > 0L) {
            long halfRemaining = remaining / 2L;
            GoldenEggConfig.getInstance().setFreezeStartTime(startTime - halfRemaining);
        }
        // Decremented even when no time was left to halve.
        GoldenEggConfig.getInstance().setHalfTimeUsedCount(GoldenEggConfig.getInstance().getHalfTimeUsedCount() - 1);
        refreshWaitingButton();
    }

    /**
     * Hides the halving button once its uses run out. The null check is there because onResume
     * calls this before any countdown has been shown.
     */
    private void refreshWaitingButton() {
        if (waitingView == null) return;
        if (GoldenEggConfig.getInstance().getHalfTimeUsedCount() <= 0) {
            waitingView.freeButton.setVisibility(View.INVISIBLE);
        } else {
            waitingView.freeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the countdown state and makes the board playable. It stops the ticker, loads or
     * builds the board, updates the free-pick controls and detaches the countdown overlay. That
     * detach is what lets onItemClick and onResetClick treat the game as active.
     */
    private void restoreGame() {
        // Both time-limit alarm values in GoldenEggConfig are set to 0 here, as the freeze has
        // ended.
        GoldenEggConfig.getInstance().setTimeLimitAlarmHome(0);
        GoldenEggConfig.getInstance().setTimeLimitAlarmProfile(0);
        stopCountdown();
        loadEggs();
        refreshFreeCountView();
        viewBinding.waitingLayout.removeAllViews();
        eggAdapter.setNewData(eggItems);
        viewBinding.freeCountText.setVisibility(View.VISIBLE);
    }

    // Restores the saved board, or builds a new shuffled board of nine eggs.
    private void loadEggs() {
        eggItems = GoldenEggConfig.getInstance().getOpenedEggs();
        // A saved board keeps each egg's prize and opened flag. openedCount is rebuilt by counting
        // the opened eggs, so a partly played board resumes where it left off.
        if (eggItems != null && eggItems.size() > 0) {
            for (GoldenEgg egg : eggItems) {
                if (egg.opened) {
                    openedCount++;
                }
            }
        } else {
            // A new board holds one empty egg, two coin eggs (type 1), two type-4 extras, two
            // type-3 knife rewards and two money eggs, nine in total. Each roll receives its loop
            // index i.
            eggItems = new ArrayList<>();
            eggItems.add(new GoldenEgg(getString(R.string.cards_empty), 0));
            for (int i = 0; i < 2; i++) {
                eggItems.add(new GoldenEgg(String.valueOf(GoldenEggConfig.getInstance().rollCoinReward(i)), 1));
            }
            for (int i = 0; i < 2; i++) {
                eggItems.add(new GoldenEgg(String.valueOf(GoldenEggConfig.getInstance().rollExtraReward(i)), 4));
            }
            for (int i = 0; i < 2; i++) {
                eggItems.add(new GoldenEgg(String.valueOf(GoldenEggConfig.getInstance().rollBonusReward(i)), 3));
            }
            for (int i = 0; i < 2; i++) {
                // The dollar roll is scaled by the cached reward multiple and rounded to 3
                // decimals. If that rounds to 0, the slot becomes a coin egg worth half a coin
                // roll instead, for example 25 coins from a roll of 50.
                float moneyValue = (float) MathUtils.round(
                    GoldenEggConfig.getInstance().rollMoneyReward(i) * CacheStore.getDollarRewardMultiple(), 3);
                if (moneyValue == 0.0F) {
                    eggItems.add(new GoldenEgg(String.valueOf(GoldenEggConfig.getInstance().rollCoinReward(i) / 2), 1));
                } else {
                    eggItems.add(new GoldenEgg(MoneyFormatUtils.formatTrimmedDecimal(moneyValue), 2));
                }
            }
            // Shuffled so that prize positions differ on every new board. A saved board keeps its
            // order.
            Collections.shuffle(eggItems);
            openedCount = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFreeCountView();
        refreshWaitingButton();
        // The ticker only runs while the countdown overlay is attached. onPause stops it so it
        // doesn't keep posting while the screen is hidden.
        if (waitingView != null && waitingView.getRoot().getParent() != null) {
            startCountdown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopCountdown();
    }

    private void startCountdown() {
        // Removing first ensures only one chain of ticker callbacks runs, even if this is called
        // several times.
        handler.removeCallbacks(countdownTicker);
        handler.post(countdownTicker);
    }

    private void stopCountdown() {
        handler.removeCallbacks(countdownTicker);
    }

    /**
     * MoneyCallback hooks: each one forwards to the coin or cash floating animators over the root
     * layout. rewardPlayer calls the first two for coin and money eggs.
     */
    @Override
    public void onCoinsCollected(int amount, String source) {
        coinFloater.collectCoins(amount, source, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void onMoneyChanged(float amount, String source) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "egg_dollar_show");
        dollarFloater.collectCash(amount, source, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void onCoinsSpent(int position, String source) {
        coinFloater.decreaseCoin(position, source);
    }

    @Override
    public void onCoinsAdded(int amount) {
        coinFloater.addCoin(amount);
    }

    /**
     * Out of picks shows the ad button and the "no thanks" label; otherwise both are hidden.
     * onItemClick relies on the button's visibility to decide whether a tap opens an egg.
     */
    private void refreshFreeCountView() {
        int freeCount = GoldenEggConfig.getInstance().getFreeCount();
        if (freeCount <= 0) {
            viewBinding.freeButton.setVisibility(View.VISIBLE);
            viewBinding.noThanksText.setVisibility(View.VISIBLE);
        } else {
            viewBinding.freeButton.setVisibility(View.INVISIBLE);
            viewBinding.noThanksText.setVisibility(View.INVISIBLE);
        }
        viewBinding.freeCountText.setText(this.getString(R.string.lucky_cards_free_count, freeCount));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The usage counters, events and balance report below run on every accepted tap, before
        // the free-button check. They are sent even when the tap only shakes the button.
        if (!isOpening) {
            GoldenEggConfig.getInstance().incrementTurntableUsedCount();
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "lucky_egg_click");
            BalanceChangeNotifier.report("lucky_eggs");
            DailyCoinsConfig.getInstance().increaseCompleteCount(2);
            // A visible free button means no picks are left, so the tap pulses the button instead
            // of opening an egg.
            if (viewBinding.freeButton.getVisibility() == View.VISIBLE) {
                if (shakeAnimator == null) {
                    shakeAnimator = ViewPulseAnimator.create(viewBinding.freeButton, null);
                    shakeAnimator.setDuration(1000L);
                }
                if (!shakeAnimator.isRunning()) {
                    shakeAnimator.start();
                }
            } else {
                dismissBonusView();
                // Can return null for a position without a laid-out holder. The tap is then
                // ignored.
                GoldenEggsActivity.EggViewHolder holder = (GoldenEggsActivity.EggViewHolder) viewBinding.recycler.findViewHolderForLayoutPosition(position);
                if (holder != null) {
                    holder.openEgg();
                }
            }
        }
    }

    /**
     * Binds one egg to its front (covered) and back (prize) views, and runs the open flow: the
     * flip, the value fade-in and the payout.
     */
    private class EggViewHolder extends BindingViewHolder<GoldenEgg, GoldenEggsHolderBinding> {
        public EggViewHolder(GoldenEggsHolderBinding binding) {
            super(binding);
        }

        @Override
        public void setData(GoldenEgg item) {
            super.setData(item);
            // Opened eggs show the prize straight away. Unopened ones hide the value and scale its
            // icon to 0, so openEgg's animation grows it from nothing.
            if (item.opened) {
                binding.tvValue.setAlpha(1.0F);
                binding.ivValue.setAlpha(1.0F);
                binding.frontView.setVisibility(View.INVISIBLE);
                binding.backView.setVisibility(View.VISIBLE);
            } else {
                binding.tvValue.setAlpha(0.0F);
                binding.ivValue.setAlpha(0.0F);
                binding.ivValue.setScaleX(0.0F);
                binding.ivValue.setScaleY(0.0F);
                binding.frontView.setVisibility(View.VISIBLE);
                binding.backView.setVisibility(View.INVISIBLE);
            }

            // Egg type selects the icon and label. 0 is the empty egg, 1 coins, 2 dollars
            // (prefixed "$"), 3 knife rewards and 4 grab rewards (both prefixed "×").
            switch (item.type) {
                case 0:
                    binding.ivValue.setBackgroundResource(R.mipmap.img_lucky_eggs_sorry);
                    binding.tvValue.setText(item.value);
                    break;
                case 1:
                    binding.ivValue.setBackgroundResource(R.mipmap.img_lucky_eggs_coin);
                    binding.tvValue.setText(item.value);
                    break;
                case 2:
                    binding.ivValue.setBackgroundResource(R.mipmap.img_lucky_eggs_money);
                    binding.tvValue.setText("$" + item.value);
                    break;
                case 3:
                    binding.ivValue.setBackgroundResource(R.mipmap.img_lucky_eggs_knife);
                    binding.tvValue.setText("×" + item.value);
                    break;
                case 4:
                    binding.ivValue.setBackgroundResource(R.mipmap.img_lucky_eggs_grabs);
                    binding.tvValue.setText("×" + item.value);
                    break;
            }
        }

        /**
         * Opening is ignored for an egg that is already open. openedCount and the free pick are
         * updated at once, not when the animation ends, so the end callback sees the new count.
         * For example, opening the ninth egg sets openedCount to 9, which triggers the reset.
         */
        void openEgg() {
            if (data.opened) return;
            isOpening = true;
            // Set before saving, so a board saved in the end callback records this egg as opened.
            data.opened = true;

            binding.tvValue.animate()
                .alpha(1.0F)
                .setStartDelay(500L)
                .setDuration(1000L)
                .start();

            // This animation's end drives the rest of the flow: it unblocks taps, pays the prize,
            // and either resets after two seconds for a full board or saves the board and
            // refreshes the pick controls.
            binding.ivValue.animate()
                .alpha(1.0F)
                .scaleX(1.0F)
                .scaleY(1.0F)
                .setStartDelay(500L)
                .setDuration(500L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        isOpening = false;
                        rewardPlayer();
                        if (openedCount >= 9) {
                            binding.getRoot().postDelayed(() -> {
                                // resetGame(true) replaces the board with placeholders, and
                                // showWaitingView starts a new countdown.
                                resetGame(true);
                                showWaitingView();
                            }, 2000L);
                        } else {
                            GoldenEggConfig.getInstance().setOpenedEggs(eggItems);
                            refreshFreeCountView();
                        }
                    }
                }).start();

            openedCount++;
            GoldenEggConfig.getInstance().setFreeCount(GoldenEggConfig.getInstance().getFreeCount() - 1);
            // Disabling the item view marks the egg as done for this board.
            itemView.setEnabled(false);
            playFlipAnimation();
        }

        /**
         * Pays the revealed prize by parsing the stored string value. Type 0 pays nothing. Coins
         * and dollars go through the floating-reward callbacks. Knife and grab rewards are added
         * straight to their own counters.
         */
        private void rewardPlayer() {
            switch (data.type) {
                case 1:
                    onCoinsCollected(Integer.parseInt(data.value), "lucky_egg");
                    break;
                case 2:
                    onMoneyChanged(Float.parseFloat(data.value), "lucky_egg");
                    break;
                case 3:
                    KnifeConfig.getInstance().addFreeCountAny(Integer.parseInt(data.value));
                    break;
                case 4:
                    LuckyGameCoins.setCount(LuckyGameCoins.getCount() + Integer.parseInt(data.value));
                    break;
            }
        }

        /**
         * Same reveal as openEgg, but it pays nothing, leaves isOpening alone and uses no free
         * pick. revealAllEggs uses it to show what the remaining eggs held.
         */
        void openEggSilently() {
            if (data.opened) return;
            data.opened = true;

            binding.tvValue.animate()
                .alpha(1.0F)
                .setStartDelay(500L)
                .setDuration(1000L)
                .start();

            binding.ivValue.animate()
                .alpha(1.0F)
                .scaleX(1.0F)
                .scaleY(1.0F)
                .setStartDelay(500L)
                .setDuration(500L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (openedCount >= 9) {
                            binding.ivValue.postDelayed(() -> restartGame(), 2000L);
                        }
                    }
                }).start();

            openedCount++;
            itemView.setEnabled(false);
            playFlipAnimation();
        }

        /**
         * Two-stage flip, both stages 300 ms and linear. The front rotates from 0 to 90 degrees
         * about its center, then hides, and the back appears and rotates from -90 to 0. The value
         * fades in after a 500 ms delay, so it appears as the flip completes.
         */
        void playFlipAnimation() {
            float centerX = (float) binding.frontView.getWidth() / 2.0F;
            float centerY = (float) binding.frontView.getHeight() / 2.0F;
            Animation animIn = new FlipAnimation(GoldenEggsActivity.this, 0.0F, 90.0F, centerX, centerY, 0.0F, true, 0);
            animIn.setDuration(300L);
            animIn.setFillAfter(true);
            animIn.setInterpolator(new LinearInterpolator());

            final Animation animOut = new FlipAnimation(GoldenEggsActivity.this, -90.0F, 0.0F, centerX, centerY, 0.0F, true, 0);
            animOut.setDuration(300L);
            animOut.setFillAfter(true);
            animOut.setInterpolator(new LinearInterpolator());

            animIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.frontView.setVisibility(View.INVISIBLE);
                    binding.frontView.clearAnimation();
                    binding.backView.setVisibility(View.VISIBLE);
                    // Starting the second half only when the first ends keeps the back hidden
                    // until the front is edge-on.
                    binding.backView.startAnimation(animOut);
                }
            });
            binding.frontView.startAnimation(animIn);
        }
    }

    /**
     * Raw BaseQuickAdapter whose onCreateDefViewHolder always builds EggViewHolder. That is what
     * keeps the casts in convert, onItemClick and revealAllEggs valid.
     */
    private class EggAdapter extends BaseQuickAdapter {
        public EggAdapter(List<GoldenEgg> data) {
            super(data);
        }

        protected GoldenEggsActivity.EggViewHolder createEggHolder(ViewGroup parent, int viewType) {
            return new GoldenEggsActivity.EggViewHolder(
                GoldenEggsHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        protected void bindEggHolder(GoldenEggsActivity.EggViewHolder holder, GoldenEgg item) {
            holder.setData(item);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object data) {
            bindEggHolder((GoldenEggsActivity.EggViewHolder) holder, (GoldenEgg) data);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return createEggHolder(parent, viewType);
        }
    }
}
