/*
 * Lets the player spend stored chances on grabs and turns each grab into a prize event. A tap
 * checks and lowers the chance counter, calls draw to pick a prize, and opens the result dialog.
 * The dialog's event comes back to onGameValue, which pays through the two floating counters built
 * in initView or changes the chance or ticket stores. The chance label is refreshed after every
 * change to the counter.
 */
package com.garvotec.ruby.day.free.daily.ui.luckygame.lucky;

import android.view.View;
import android.widget.Toast;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.config.LuckyCoinAllConfig;
import com.garvotec.ruby.day.free.daily.config.LuckyCoinConfig;
import com.garvotec.ruby.day.free.daily.config.LuckyCoinDollarAllConfig;
import com.garvotec.ruby.day.free.daily.config.LuckyDollarAllConfig;
import com.garvotec.ruby.day.free.daily.databinding.LuckyBinding;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.ui.luckygame.LuckyGameValue;
import com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins;
import com.garvotec.ruby.day.free.daily.ui.luckygame.lucky.view.LuckyResultDialog;
import com.garvotec.ruby.day.free.daily.ui.main.CashCollector;
import com.garvotec.ruby.day.free.daily.ui.main.CoinRewardAnimator;
import com.garvotec.ruby.day.free.daily.ui.main.MoneyCallback;

import org.greenrobot.eventbus.Subscribe;

/**
 * The lucky doll game. Each grab spends one LuckyGameCoins chance and draws a prize from the lucky
 * configs: dollars when the dollar config wins, else a coin tier, one more grab (clip) or two knife
 * tickets (raffle) from the coin config; "none" misses. LuckyResultDialog shows the prize and posts
 * the LuckyGameValue that is paid here (4097 coins, 4098 dollars, 4099 a grab, 4101 knife tickets,
 * 4102 nothing).
 */
public class LuckyActivity extends BaseActivity<LuckyBinding> implements MoneyCallback {

    /**
     * Both floaters are created in initView, so the MoneyCallback methods rely on initView having
     * run.
     */
    private CoinRewardAnimator coinFloater;
    private CashCollector dollarFloater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky;
    }

    @Override
    protected void initView() {
        coinFloater = new CoinRewardAnimator(binding.rootLayout);
        dollarFloater = new CashCollector(binding.rootLayout);
        binding.coinTitle.closeImage.setOnClickListener(v -> finish());
        binding.grabButton.setOnClickListener(this::onGrabClick);
        refreshChances();
    }

    private void refreshChances() {
        binding.chanceText.setText(getString(R.string.lucky_doll_chances, LuckyGameCoins.getCount()));
    }

    private void onGrabClick(View view) {
        int count = LuckyGameCoins.getCount();
        // A zero or negative stored count blocks the grab with a toast and leaves the counter
        // unchanged.
        if (count <= 0) {
            Toast.makeText(getApplicationContext(), R.string.lucky_doll_no_chance, Toast.LENGTH_SHORT).show();
            return;
        }
        // The chance is spent before the draw, so a miss still costs a grab; e.g. 3 chances become
        // 2 whether or not a prize comes.
        LuckyGameCoins.setCount(count - 1);
        refreshChances();
        LuckyGameValue value = draw();
        // On a miss no dialog opens and nothing is posted back.
        if (value == null) {
            Toast.makeText(getApplicationContext(), R.string.lucky_doll_missed, Toast.LENGTH_SHORT).show();
            return;
        }
        LuckyResultDialog dialog = LuckyResultDialog.newInstance(getSupportFragmentManager());
        dialog.setGameValue(value);
        dialog.showDialog();
    }

    /**
     * The prize of one grab in the result dialog's codes; null is a miss.
     */
    static LuckyGameValue draw() {
        LuckyCoinDollarAllConfig dollarChance = ConfigStorage.loadLuckyCoinDollarConfig();
        LuckyDollarAllConfig dollars = ConfigStorage.loadLuckyDollarConfig();
        // The dollar path is tried first, and only when both dollar configs loaded and the chance
        // step's roll wins; otherwise the coin config decides.
        if (dollarChance != null && dollars != null && dollarChance.pickStep().rollWin()) {
            return new LuckyGameValue(4098, dollars.pickStep().rollReward());
        }
        LuckyCoinAllConfig coins = ConfigStorage.loadLuckyCoinConfig();
        // Without a coin config the grab counts as a miss.
        if (coins == null) {
            return null;
        }
        LuckyCoinConfig step = coins.pickLuckyStep();
        int tier = step.rollTier();
        // Tier codes differ from prize codes: tier 256 becomes knife tickets (4101), tier 4097 an
        // extra grab (4099), tier 4098 a miss, and any other tier a coin prize whose amount
        // rollAmount picks for that tier.
        switch (tier) {
            case 256:
                return new LuckyGameValue(4101);
            case 4097:
                return new LuckyGameValue(4099);
            case 4098:
                return null;
            default:
                return new LuckyGameValue(4097, step.rollAmount(tier));
        }
    }

    @Subscribe
    public void onGameValue(LuckyGameValue value) {
        // getCount carries the prize code and getWeight the amount; a code without a case pays
        // nothing.
        switch (value.getCount()) {
            case 4097:
                // The amount is a float cast to int, so any fraction is dropped, e.g. 150.7 pays
                // 150 coins.
                onCoinsCollected((int) value.getWeight(), "lucky_doll");
                break;
            case 4098:
                onMoneyChanged(value.getWeight(), "lucky_doll");
                break;
            case 4099:
                LuckyGameCoins.setCount(LuckyGameCoins.getCount() + 1);
                refreshChances();
                break;
            case 4101:
                KnifeConfig.getInstance().addFreeCountAny(2);
                break;
        }
    }

    @Override
    public void onCoinsCollected(int amount, String source) {
        coinFloater.collectCoins(amount, source, null);
    }

    @Override
    public void onMoneyChanged(float amount, String source) {
        dollarFloater.collectCash(amount, source, null);
    }

    @Override
    public void onCoinsSpent(int amount, String source) {
        coinFloater.decreaseCoin(amount, source);
    }

    @Override
    public void onCoinsAdded(int amount) {
        coinFloater.addCoin(amount);
    }
}
