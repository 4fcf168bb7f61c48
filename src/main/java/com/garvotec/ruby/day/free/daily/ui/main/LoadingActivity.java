/*
 * Hosts the start-up flow and then home in one screen. initView hides the title bar, builds the
 * coin and cash animators on the root layout, lays the loading holder over it and hands it to the
 * presenter. EVENT_SHOW_MAIN_FRAGMENT swaps the holder for HomeFragment, and home's call to
 * refreshMainView reveals the title bar and fills the counters. The presenter follows the
 * activity's resume, pause and destroy, and the MoneyCallback methods pass rewards to the two
 * animators.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.databinding.HomeContentBinding;
import com.garvotec.ruby.day.free.daily.databinding.LoadingHolderBinding;
import com.garvotec.ruby.day.free.daily.messge.PushNotificationHandler;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.GoldenEggConfig;
import com.garvotec.ruby.day.free.daily.ui.exchange.ExchangeActivity;
import com.garvotec.ruby.day.free.daily.ui.exchange.ExchangeCoreActivity;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the loading screen runs the start-up checks (LoadingPresenter), then shows the login
 * panel or home. Home sits under the title bar, whose coin and cash counters take the rewards.
 */
public class LoadingActivity extends BaseActivity<HomeContentBinding> implements MoneyCallback {

    private LoadingHolderBinding holderBinding;
    private LoadingPresenter presenter;
    private CoinRewardAnimator coinAnimator;
    private CashCollector cashCollector;
    private HomeFragment homeFragment;
    /**
     * Makes sure the launch intent's push extras are handled once, on the first refreshMainView.
     */
    private boolean extrasHandled;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {
        binding.titleBar.getRoot().setVisibility(View.GONE);
        coinAnimator = new CoinRewardAnimator(binding.rootLayout);
        cashCollector = new CashCollector(binding.rootLayout);
        // Inflated without attaching, then added at match-parent size so the loading screen fills
        // the root layout until showHome removes it.
        holderBinding = LoadingHolderBinding.inflate(getLayoutInflater(), binding.rootLayout, false);
        binding.rootLayout.addView(holderBinding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        presenter = new LoadingPresenter(holderBinding);
        presenter.setData(this);
        MopubInitializer.init(this);
    }

    @Override
    protected void initListeners() {
        // Cash opens exchange type 2 and rewards type 1, both only after the shield check passed;
        // the profile image opens its page without that check.
        binding.titleBar.cashLayout.setOnClickListener(v -> openExchange(2));
        binding.titleBar.rewardsLayout.setOnClickListener(v -> openExchange(1));
        binding.titleBar.profileImage.setOnClickListener(v -> startActivity(new Intent(this, ExchangeCoreActivity.class)));
    }

    private void openExchange(int type) {
        if (CacheStore.isServerShielded()) {
            ExchangeActivity.start(this, type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        // Counters are refreshed on resume only once home exists; before that the loading screen
        // is showing.
        if (homeFragment != null) {
            refreshMainView();
        }
    }

    @Override
    protected void onPause() {
        // The presenter is paused before the activity itself, as it is destroyed before it in
        // onDestroy.
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AuthManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls, including the one in refreshMainView,
        // see it instead of the launch intent.
        setIntent(intent);
        // Type 0 is the scratch-card task of the daily page: home holds the cards.
        if (intent.getIntExtra("EXTRA_FORM_TYPE", -1) == 0 && homeFragment != null) {
            // Pops the top entry of the fragment back stack, and only once home exists.
            getSupportFragmentManager().popBackStack();
        }
        // Before home exists the extras stay on the stored intent, and refreshMainView handles
        // them once home is ready.
        if (homeFragment != null) {
            PushNotificationHandler.getInstance().handleNotificationExtras(this, intent.getExtras());
        }
    }

    /**
     * Drops the loading screen and shows home under the title bar.
     */
    private void showHome() {
        // A repeated show event is ignored, so home is created and the holder removed just once.
        if (homeFragment != null) {
            return;
        }
        binding.rootLayout.removeView(holderBinding.getRoot());
        homeFragment = new HomeFragment();
        loadFragment(R.id.content, homeFragment);
    }

    /**
     * Called by home once its view exists: the title bar shows the current balances, and a push
     * message that opened the app is handled.
     */
    public void refreshMainView() {
        if (!extrasHandled) {
            // Home listens by now, so a push message that opened the app reaches it.
            extrasHandled = true;
            PushNotificationHandler.getInstance().handleNotificationExtras(this, getIntent().getExtras());
        }
        // The title bar stays hidden from initView until this first call; the waiting view is
        // hidden at the same time.
        binding.titleBar.getRoot().setVisibility(View.VISIBLE);
        binding.waitingView.setVisibility(View.GONE);
        coinAnimator.refreshCoinText();
        cashCollector.refreshDisplay();
        updateExchangeEntry();
        refreshTips();
    }

    public void addCoinReward(int coins, String source) {
        coinAnimator.collectCoins(coins, source, null);
    }

    public void addMoneyReward(float money, String source) {
        cashCollector.collectCash(money, source, null);
    }

    /**
     * The cash entry of the title bar shows only when the shield check passed; the coins always show.
     */
    public void updateExchangeEntry() {
        // Invisible rather than gone keeps the cash entry's space, so the rest of the title bar
        // keeps its layout.
        binding.titleBar.cashLayout.setVisibility(CacheStore.isServerShielded() ? View.VISIBLE : View.INVISIBLE);
    }

    private void refreshTips() {
        // The red dot shows while the time-limit alarm profile is above zero, e.g. 1 shows it and
        // 0 hides it.
        binding.titleBar.redTips.setVisibility(
                GoldenEggConfig.getInstance().getTimeLimitAlarmProfile() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        switch (event) {
            case "EVENT_SHOW_MAIN_FRAGMENT":
                showHome();
                break;
            case "EVENT_REFRESH_TIPS":
                refreshTips();
                break;
            default:
                // Events other than the two above go to the base class handler.
                super.onMessageEvent(event);
        }
    }

    @Override
    public void onCoinsCollected(int coins, String action) {
        addCoinReward(coins, action);
    }

    @Override
    public void onMoneyChanged(float money, String action) {
        addMoneyReward(money, action);
    }

    @Override
    public void onCoinsSpent(int coins, String action) {
        coinAnimator.decreaseCoin(coins, action);
    }

    @Override
    public void onCoinsAdded(int coins) {
        coinAnimator.addCoin(coins);
    }
}
