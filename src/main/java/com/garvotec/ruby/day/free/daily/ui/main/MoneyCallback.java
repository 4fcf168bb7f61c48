package com.garvotec.ruby.day.free.daily.ui.main;

/**
 * Receives money, count, tab and item changes, each with an accompanying string.
 */
public interface MoneyCallback {

    void onMoneyChanged(float total, String message);

    void onCountChanged(int emptyCells);

    void onTabChanged(int tabId, String flag);

    void onItemClicked(int itemId, String tag);
}
