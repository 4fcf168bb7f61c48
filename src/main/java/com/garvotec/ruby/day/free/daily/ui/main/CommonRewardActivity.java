/*
 * Generic host activity: callers pass a BaseFragment class, optional arguments and an evaluation
 * flag as intent extras, and initView instantiates that fragment into R.id.content. It also
 * implements MoneyCallback, forwarding coin events to a CoinRewardAnimator and cash events to a
 * CashCollector, both built over the layout's container and refreshed on each resume. EventBus
 * strings from a running game disable the back button until the game ends.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.databinding.CommonRewardBinding;
import com.garvotec.ruby.day.free.daily.utils.Logger;

import org.greenrobot.eventbus.Subscribe;

public class CommonRewardActivity extends BaseActivity<CommonRewardBinding> implements MoneyCallback {

    private CoinRewardAnimator presenter;
    private CashCollector timerPresenter;
    public static void startFragment(Context context, Class<? extends BaseFragment> fragmentClass) {
        // Shorthand with no fragment arguments and SHOW_EVALUATION true, which keeps the toolbar
        // elevation.
        CommonRewardActivity.startFragmentWithOptions(context, fragmentClass, null,true);
    }

    public static void startFragmentWithOptions(Context context, Class<? extends BaseFragment> fragmentClass, Bundle bundle,boolean showEvaluation) {
        Intent intent = new Intent(context, CommonRewardActivity.class);
        intent.putExtra("FRAGMENT_OPEN", fragmentClass);
        intent.putExtra("SHOW_EVALUATION",showEvaluation);
        if (bundle != null) {
            intent.putExtra("FRAGMENT_BUNDLE", bundle);
        }
        // Starting an activity from a non-Activity context requires NEW_TASK; CLEAR_TASK also
        // clears whatever that task already holds, so this screen starts as its only activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
    }

    @Override
    protected void initView() {
        loadFragment(getIntent());
        Intent intent = getIntent();
        // Elevation is removed unless SHOW_EVALUATION is true; a missing extra reads as false and
        // also removes it.
        if (intent != null && !intent.getBooleanExtra("SHOW_EVALUATION",false)) {
            binding.toolbarLayout.appBar.setElevation(0);
        }
        // onResume and the MoneyCallback methods dereference these two, so they must exist before
        // the first resume.
        presenter = new CoinRewardAnimator(binding.container);
        timerPresenter = new CashCollector(binding.container);
        binding.toolbarLayout.backButton.setVisibility(View.VISIBLE);
        binding.toolbarLayout.backButton.setEnabled(true);
        // Only the back button is active; the left and right actions stay disabled.
        binding.toolbarLayout.leftAction.setEnabled(false);
        binding.toolbarLayout.rightAction.setEnabled(false);
        binding.toolbarLayout.backButton.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_reward;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both displays are refreshed on every resume, not only when the activity is created.
        presenter.refreshCoinText();
        timerPresenter.refreshDisplay();

    }


    private void loadFragment(Intent intent) {
        try {
            // The class comes from the serialized extra and needs a public no-argument constructor
            // for newInstance. A missing extra, a failed instantiation or any other exception is
            // only logged, leaving the content area without a fragment.
            Class<? extends BaseFragment> fragmentClass = (Class<? extends BaseFragment>) intent.getSerializableExtra("FRAGMENT_OPEN");
            BaseFragment fragment = fragmentClass.newInstance();
            Bundle bundle = intent.getParcelableExtra("FRAGMENT_BUNDLE");
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            loadFragment(R.id.content, fragment);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }

    }

    @Override
    public void onCoinsCollected(int coins, String action) {
        // Collected and spent coins both go through the CoinRewardAnimator, while cash changes go
        // through the CashCollector.
        presenter.collectCoins(coins, action,null);
    }

    @Override
    public void onMoneyChanged(float amount, String action) {
        timerPresenter.collectCash(amount,action,null);
    }
    @Override
    public void onCoinsSpent(int coins, String action) {
        presenter.decreaseCoin(coins, action);
    }

    @Override
    public void onCoinsAdded(int count) {
        presenter.addCoin(count);
    }


    @Override
    @Subscribe
    public void onMessageEvent(String s) {
        // Back is disabled while a game runs and re-enabled when it ends, but only while the
        // button is visible; any other string goes to the BaseActivity handler.
        switch (s) {
            case "EVENT_GAME_RUNNING":
                if(binding.toolbarLayout.backButton.getVisibility()== View.VISIBLE){
                    binding.toolbarLayout.backButton.setEnabled(false);
                }

                break;
            case "EVENT_GAME_END":
                if(binding.toolbarLayout.backButton.getVisibility()== View.VISIBLE){
                    binding.toolbarLayout.backButton.setEnabled(true);
                }
                break;
            default:
                super.onMessageEvent(s);
        }

    }
}
