/*
 * Host screen that shows the balance header and loads one of two fragments chosen by an int type
 * passed through start. It refreshes the balances from CacheStore on every resume, opens the cash
 * crazy screen from the share code image, and closes itself on the EVENT_BACK_MAIN message.
 */
package com.garvotec.ruby.day.free.daily.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.BaseActivity;
import com.garvotec.ruby.day.free.daily.databinding.ShareCodeBinding;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.ui.cashcrazy.data.CashCrazyLauncher;
import com.garvotec.ruby.day.free.daily.utils.MoneyFormatUtils;

import org.greenrobot.eventbus.Subscribe;

public class ExchangeActivity extends BaseActivity<ShareCodeBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The type is stored as a plain int extra under the EXTRA_BUNDLE key, not as a bundle, and
        // initView reads it back with getInt.
        intent.putExtra("EXTRA_BUNDLE", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initStatusBar();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing or zero type ends the screen before any listener is wired.
                int type = bundle.getInt("EXTRA_BUNDLE", 0);
                if (type == 0) {
                    finish();
                    return;
                }
                // 1 loads RewardsFragment; every other nonzero value loads ExchangeCashFragment.
                loadFragment(R.id.fragment, type == 1 ? new RewardsFragment() : new ExchangeCashFragment());
            }
        }
        binding.coinTitle.closeImage.setOnClickListener(v -> finish());
        binding.coinTitle.closeImage.setVisibility(View.VISIBLE);
        binding.shareCodeImage.setOnClickListener(v -> onCashOutClick(v));
    }
    private void onCashOutClick(View v){
        CashCrazyLauncher.openCashCrazy(this);
    }

    private void refreshBalance() {
        binding.coinTitle.moneyText.setText(MoneyFormatUtils.padDollarString(CacheStore.getTotalMoneyValue()));
        binding.coinTitle.coinText.setText(MoneyFormatUtils.formatThousands(CacheStore.getTotalCoinValue()));
    }

    /**
     * Refreshing on each resume rather than once in initView keeps the balance current after
     * returning from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshBalance();
    }

    /**
     * Receives EventBus string messages; only EVENT_BACK_MAIN is handled here, and every other
     * message goes to the base class.
     */
    @Subscribe
    @Override
    public void onMessageEvent(String message) {
        switch (message) {
            case "EVENT_BACK_MAIN":
                finish();
                break;
            default:
                super.onMessageEvent(message);
        }
    }

}
