package com.garvotec.ruby.day.free.daily.utils;

/**
 * Records balance changes from CacheStore and balance-changing game plays in the app's log.
 */
public class BalanceChangeNotifier {

    public static void onMoneyChanged(float oldValue, float newValue) {
        Logger.log("BalanceChange", "money " + oldValue + " -> " + newValue);
    }

    public static void onCoinChanged(int oldValue, int newValue) {
        Logger.log("BalanceChange", "coin " + oldValue + " -> " + newValue);
    }

    public static void notifyChange(String game) {
        Logger.log("BalanceChange", "game " + game);
    }

    public static void report(String game) {
        notifyChange(game);
    }
}
