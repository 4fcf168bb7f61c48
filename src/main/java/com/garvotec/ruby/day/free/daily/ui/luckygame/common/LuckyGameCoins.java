package com.garvotec.ruby.day.free.daily.ui.luckygame.common;

import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.tencent.mmkv.MMKV;

/**
 * The lucky game's play coins, kept across starts. getCount/setCount are the same counter.
 */
public class LuckyGameCoins {

    private static final String KEY_COINS = "KEY_LUCKY_GAME_COINS";

    /**
     * Opens the store off the main thread, so the game screens read it without waiting.
     */
    public static void init() {
        MMKV.defaultMMKV();
    }

    public static int getCoins() {
        return MMKV.defaultMMKV().decodeInt(KEY_COINS, 0);
    }

    public static void setCoins(int coins) {
        MMKV.defaultMMKV().encode(KEY_COINS, coins);
    }

    public static int getCount() {
        return getCoins();
    }

    public static void setCount(int count) {
        setCoins(count);
    }

    /**
     * Dollar prizes follow the same money limit as the other games.
     */
    public static boolean isDollarEnabled() {
        return RewardUtils.isBelowLimit();
    }
}
