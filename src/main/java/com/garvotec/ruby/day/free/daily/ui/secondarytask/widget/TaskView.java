/*
 * Hosts the lucky-panel screen: a coin figure, the chance count, a level strip and an app button,
 * with one spin per chance. A start tap begins the panel's spin, and 3.5 s later a delayed
 * callback picks the reward index from the stored config and tells the panel where to stop. When
 * the panel reports the end, a chance is consumed, the reward is paid as coins or cash, and the
 * count is refreshed. While attached, the view is registered with EventBus so that a
 * ChanceChangedEvent also refreshes the count.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.NoOpConsumer;
import com.garvotec.ruby.day.free.daily.base.common.helper.StoreLauncher;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.config.SecondaryAllConfig;
import com.garvotec.ruby.day.free.daily.databinding.SecondaryTaskBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;
import com.garvotec.ruby.day.free.daily.ui.main.CashCollector;
import com.garvotec.ruby.day.free.daily.ui.main.CoinRewardAnimator;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.widget.SecondaryTipsDialog;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.SecondaryTaskHelper;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.adapter.SecondaryChanceAdapter;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.event.ChanceChangedEvent;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.model.RewardItem;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.luckypanel.GameListener;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.luckypanel.LuckyMonkeyPanelView;
import com.garvotec.ruby.day.free.daily.utils.DelayUtils;
import com.garvotec.ruby.day.free.daily.utils.DensityUtils;
import com.garvotec.ruby.day.free.daily.utils.FacebookUtils;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;
import com.garvotec.ruby.day.free.daily.utils.ResourceUtils;
import com.garvotec.ruby.day.free.daily.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskView extends FrameLayout {

    private SecondaryTaskBinding binding;
    /**
     * Index into LuckyMonkeyPanelView.REWARDS for the current spin; the delayed callback sets it
     * and onSpinEnd reads it.
     */
    private int rewardIndex;
    /**
     * The delayed stop request; it is disposed on detach so it cannot call stopAt afterwards.
     */
    private Disposable pendingRequest;
    private CoinRewardAnimator coinCollector;
    private CashCollector cashCollector;

    public TaskView(Context context) {
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = SecondaryTaskBinding.inflate(LayoutInflater.from(context), this, true);
        findViewById(R.id.profile_parent).setVisibility(GONE);
        View closeView = findViewById(R.id.iv_close);
        closeView.setVisibility(VISIBLE);
        closeView.setOnClickListener(v -> ((Activity) getContext()).finish());

        coinCollector = new CoinRewardAnimator(this);
        cashCollector = new CashCollector(this);

        binding.panelView.setGameListener(new GameListener() {
            @Override
            public void onDisabledClick() {
                // Reached only while the panel is disabled, that is, when refreshChanceCount found
                // no chances.
                SecondaryTipsDialog.newInstance(((AppCompatActivity) getContext()).getSupportFragmentManager()).show();
            }

            @Override
            public void onStart() {
                binding.panelView.startSpin();
                // stopAt is called only after this 3500 ms delay, so each spin lasts at least that
                // long plus the slow-down.
                pendingRequest = DelayUtils.subscribeAfterDelay(new NoOpConsumer<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        SecondaryAllConfig config = ConfigStorage.loadSecondaryConfig();
                        // With no stored config the index stays 6, which is REWARDS.get(6): the
                        // entry of type 4097 with amount 100000.
                        rewardIndex = 6;
                        if (config != null) {
                            rewardIndex = config.pickStep().rollResult();
                        }
                        // The panel's ring order differs from REWARDS order, so the index goes
                        // through remapLevel before stopAt, while onSpinEnd reads REWARDS with the
                        // unmapped rewardIndex.
                        binding.panelView.stopAt(SecondaryTaskHelper.remapLevel(rewardIndex));
                    }
                }, 3500L);
                refreshChanceCount();
            }

            @Override
            public void onSpinEnd() {
                // The chance is used up when the spin ends, not when it starts.
                SecondaryTaskHelper.consumeChance();
                binding.panelView.setEnable(SecondaryTaskHelper.getChance() > 0);
                // REWARDS.get needs rewardIndex in 0..7, or it throws IndexOutOfBoundsException.
                RewardItem levelItem = LuckyMonkeyPanelView.REWARDS.get(rewardIndex);
                // 4097 = coins, anything else is cash
                if (levelItem.getType() == 4097) {
                    // Coin amounts are cut to int here; the cash branch passes the float amount
                    // unchanged.
                    coinCollector.collectCoins((int) levelItem.getAmount(), "secondary_task", null);
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                            "1task_window_getcoin");
                } else {
                    cashCollector.collectCash(levelItem.getAmount(), "secondary_task", null);
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(),
                            "1task_window_getcash");
                }
                refreshChanceCount();
            }
        });

        // coin
        int currentCoin = CacheStore.getTotalCoinValue() - CacheStore.getCurrentCoinValue();
        // The value is the total coin value minus the current coin value; it goes to grantReward
        // before it is displayed.
        SecondaryTaskHelper.grantReward(currentCoin);
        binding.coinBinding.secondaryCoinText.setText(MoneyFormatUtils.formatThousands(currentCoin));

        // chance
        refreshChanceCount();

        // level
        binding.secondaryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each ChanceItem from getLevelItems becomes one row of the horizontal strip.
        binding.secondaryRecycler.setAdapter(new SecondaryChanceAdapter(R.layout.secondary_chance_item, SecondaryTaskHelper.getLevelItems()));

        // download
        binding.btnBg.setOnClickListener(v -> {
            // If the fixed package is installed it is launched; otherwise StoreLauncher.openStore
            // is given the same name.
            if (DensityUtils.isAppInstalled("com.mini.joy.casual.gamebox.arcade")) {
                FacebookUtils.launchApp((Activity) getContext(), "com.mini.joy.casual.gamebox.arcade");
            } else {
                StoreLauncher.openStore("com.mini.joy.casual.gamebox.arcade");
            }
        });
        binding.coinBinding.tipsImage.setOnClickListener(v -> SecondaryTipsDialog.newInstance(((AppCompatActivity) getContext()).getSupportFragmentManager()).show());
    }

    @Subscribe
    public void onEvent(ChanceChangedEvent event) {
        // Lets code elsewhere change the chance count and have this view show it while attached.
        refreshChanceCount();
    }

    private void refreshChanceCount() {
        int chanceCount = SecondaryTaskHelper.getChance();
        binding.chanceText.setText(ResourceUtils.getString(R.string.secondary_chance) + ":");
        binding.chanceCount.setText(" " + chanceCount);
        // The panel is enabled only for a positive count; at zero, taps go to onDisabledClick.
        binding.panelView.setEnable(chanceCount > 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing the request keeps a delayed stopAt from reaching a detached panel;
        // unregistering pairs with the register in onAttachedToWindow.
        RxUtils.disposeQuietly(pendingRequest);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Entry point for paying cash outside the spin flow, tagged with the caller's source.
     */
    public void addCashReward(float reward, String source) {
        cashCollector.collectCash(reward, source, null);
    }
}
