package com.garvotec.ruby.day.free.daily.ui.main;

/**
 * The screen that shows the coin and cash balances: it collects, adds and spends them, with the
 * source of each change.
 */
public interface MoneyCallback {

    void onMoneyChanged(float amount, String source);

    void onCoinsAdded(int coins);

    void onCoinsCollected(int coins, String source);

    void onCoinsSpent(int coins, String source);
}
