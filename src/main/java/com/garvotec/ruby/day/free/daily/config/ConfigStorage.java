/*
 * Persists remote config values in the default MMKV instance and reads them back. JSON settings
 * are stored as raw strings and parsed with Gson into their config class on every load, with null
 * returned when nothing is stored. Numeric settings are stored directly and read with fixed
 * defaults when absent. Most string savers ignore empty input, so a value saved earlier survives a
 * fetch that returns nothing for that key. RemoteConfigManager.applyConfig calls the savers, and
 * each key literal must match exactly between a save method and its load method.
 */
package com.garvotec.ruby.day.free.daily.config;

import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class ConfigStorage {
    /**
     * Empty or null input is ignored, and any earlier value stays in place.
     */
    public static void saveQuizRevival(String quizRevival) {
        if (!TextUtils.isEmpty(quizRevival)) {
            MMKV.defaultMMKV().putString("KEY_QUIZ_REVIVAL", quizRevival);
        }
    }

    /**
     * Returns null when nothing is stored. Malformed JSON makes Gson throw JsonSyntaxException,
     * which is not caught here and reaches the caller.
     */
    public static QuizConfig loadQuizRevival() {
        String quizRevival = MMKV.defaultMMKV().decodeString("KEY_QUIZ_REVIVAL");
        Gson gson = new GsonBuilder().serializeNulls().create();
        QuizConfig quizConfig = null;
        if (!TextUtils.isEmpty(quizRevival)) {
            // The anonymous TypeToken subclass captures the target type for Gson.
            quizConfig = gson.fromJson(quizRevival, new TypeToken<QuizConfig>() {
            }.getType());
        }
        return quizConfig;
    }

    public static void saveMoneyLimit(String moneyLimit) {
        if (!TextUtils.isEmpty(moneyLimit)) {
            MMKV.defaultMMKV().putString("KEY_MONEY_LIMIT", moneyLimit);
        }
    }

    /**
     * Follows the same pattern as loadQuizRevival, but parses into MoneyLimit.
     */
    public static MoneyLimit loadMoneyLimit() {
        String moneyLimit = MMKV.defaultMMKV().decodeString("KEY_MONEY_LIMIT");
        Gson gson = new GsonBuilder().serializeNulls().create();
        MoneyLimit quizConfig = null;
        if (!TextUtils.isEmpty(moneyLimit)) {
            quizConfig = gson.fromJson(moneyLimit, new TypeToken<MoneyLimit>() {
            }.getType());
        }
        return quizConfig;
    }

    /**
     * Unlike the string savers, this writes every value, including 0.
     */
    public static void saveSecondarySwitch(long rewardDoubleSwitch) {
        MMKV.defaultMMKV().putLong("KEY_SECONDARY_SWITCH", rewardDoubleSwitch);
    }

    /**
     * The remote secondary_switch: 1 opens the partner-app task from home; off until saved.
     */
    public static boolean isSecondarySwitchOn() {
        return MMKV.defaultMMKV().getLong("KEY_SECONDARY_SWITCH", 0) == 1;
    }

    public static void saveDollarFreezeCount(int dollarFreezeCount) {
        MMKV.defaultMMKV().putInt("KEY_DOLLAR_FREEZE_COUNT", dollarFreezeCount);
    }

    /**
     * Returns 5 until a value has been saved.
     */
    public static int getDollarFreezeCount() {
        return MMKV.defaultMMKV().getInt("KEY_DOLLAR_FREEZE_COUNT", 5);
    }

    public static void saveRewardDoubleLimit(int rewardDoubleLimit) {
        MMKV.defaultMMKV().putInt("KEY_REWARD_DOUBLE_LIMIT", rewardDoubleLimit);
    }

    /**
     * Returns 10 until a value has been saved.
     */
    public static int getRewardDoubleLimit() {
        return MMKV.defaultMMKV().getInt("KEY_REWARD_DOUBLE_LIMIT", 10);
    }

    /**
     * There is no empty check, so an empty remote value overwrites the stored notification JSON,
     * and loadNotification then returns null.
     */
    public static void saveNotification(String notification) {
        MMKV.defaultMMKV().encode("KEY_NOTIFICATION", notification);
    }

    public static NotificationConfig loadNotification() {
        String notification = MMKV.defaultMMKV().decodeString("KEY_NOTIFICATION");
        Gson gson = new GsonBuilder().serializeNulls().create();
        NotificationConfig notificationConfig = null;
        if (!TextUtils.isEmpty(notification)) {
            notificationConfig = gson.fromJson(notification, new TypeToken<NotificationConfig>() {
            }.getType());
        }

        return notificationConfig;
    }

    /**
     * RemoteConfigManager.fetchConfig calls this after a successful fetch, and isUpdateDue
     * compares against the time saved here.
     */
    public static void saveUpdateTime(long curTime) {
        MMKV.defaultMMKV().encode("KEY_UPDATE_TIME", curTime);
    }

    /**
     * Returns true when the saved update time and the current time are not on the same day
     * according to DateUtils.isSameDay. Before any save, decodeLong yields MMKV's default of 0.
     */
    public static boolean isUpdateDue(){
        long beforeTime = MMKV.defaultMMKV().decodeLong("KEY_UPDATE_TIME");
        long curTime = System.currentTimeMillis();
        return !DateUtils.isSameDay(beforeTime, curTime);
    }

    public static void saveLuckyCoinDollarConfig(String luckyCoinDollar) {
        if (!TextUtils.isEmpty(luckyCoinDollar)) {
            // The key is spelled KEY_LUCKY_COIN_DOALLR_CONFIG here and in
            // loadLuckyCoinDollarConfig. Both must keep the same text, or the stored config can no
            // longer be read.
            MMKV.defaultMMKV().encode("KEY_LUCKY_COIN_DOALLR_CONFIG", luckyCoinDollar);
        }
    }

    /**
     * Parses into LuckyCoinDollarAllConfig and returns null when nothing is stored.
     */
    public static LuckyCoinDollarAllConfig loadLuckyCoinDollarConfig() {
        String luckyCoinDollar = MMKV.defaultMMKV().decodeString("KEY_LUCKY_COIN_DOALLR_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        LuckyCoinDollarAllConfig luckyCoinDollarAllConfig = null;
        if (!TextUtils.isEmpty(luckyCoinDollar)) {
            luckyCoinDollarAllConfig = gson.fromJson(luckyCoinDollar, new TypeToken<LuckyCoinDollarAllConfig>() {
            }.getType());
        }
        return luckyCoinDollarAllConfig;
    }

    public static void saveLuckyCoinConfig(String luckyCoinConfig) {
        if (!TextUtils.isEmpty(luckyCoinConfig)) {
            MMKV.defaultMMKV().encode("KEY_LUCKY_COIN_CONFIG", luckyCoinConfig);
        }
    }

    /**
     * Parses into LuckyCoinAllConfig, whose pickLuckyStep chooses a tier. Callers must handle null
     * before anything is saved.
     */
    public static LuckyCoinAllConfig loadLuckyCoinConfig() {
        String luckyCoinConfig = MMKV.defaultMMKV().decodeString("KEY_LUCKY_COIN_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        LuckyCoinAllConfig luckyCoinAllConfig = null;
        if (!TextUtils.isEmpty(luckyCoinConfig)) {
            luckyCoinAllConfig = gson.fromJson(luckyCoinConfig, new TypeToken<LuckyCoinAllConfig>() {
            }.getType());
        }
        return luckyCoinAllConfig;
    }

    public static void saveLuckyDollarConfig(String luckyDollarConfig) {
        if (!TextUtils.isEmpty(luckyDollarConfig)) {
            MMKV.defaultMMKV().encode("KEY_LUCKY_DOLLAR_CONFIG", luckyDollarConfig);
        }
    }

    /**
     * Parses into LuckyDollarAllConfig and returns null when nothing is stored.
     */
    public static LuckyDollarAllConfig loadLuckyDollarConfig() {
        String luckyDollarConfig = MMKV.defaultMMKV().decodeString("KEY_LUCKY_DOLLAR_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        LuckyDollarAllConfig luckyDollarAllConfig = null;
        if (!TextUtils.isEmpty(luckyDollarConfig)) {
            luckyDollarAllConfig = gson.fromJson(luckyDollarConfig, new TypeToken<LuckyDollarAllConfig>() {
            }.getType());
        }
        return luckyDollarAllConfig;
    }

    public static void saveScratchCardConfig(String scratchCardConfig) {
        if (!TextUtils.isEmpty(scratchCardConfig)) {
            MMKV.defaultMMKV().encode("KEY_SCRATCH_CARD_CONFIG", scratchCardConfig);
        }
    }


    public static void saveCardDollarConfig(String cardDollarConfig) {
        if (!TextUtils.isEmpty(cardDollarConfig)) {
            MMKV.defaultMMKV().encode("KEY_CARD_DOLLAR_CONFIG", cardDollarConfig);
        }
    }

    /**
     * Parses into CardDollarAllConfig for its pickStep. The result is null until
     * scratch_card_dollar_config_v3 has been saved at least once.
     */
    public static CardDollarAllConfig loadCardDollarConfig() {
        String cardDollarConfig = MMKV.defaultMMKV().decodeString("KEY_CARD_DOLLAR_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        CardDollarAllConfig cardDollarAllConfig = null;
        if (!TextUtils.isEmpty(cardDollarConfig)) {
            cardDollarAllConfig = gson.fromJson(cardDollarConfig, new TypeToken<CardDollarAllConfig>() {
            }.getType());
        }
        return cardDollarAllConfig;
    }

    public static void saveCardCoinConfig(String cardCoinConfig) {
        if (!TextUtils.isEmpty(cardCoinConfig)) {
            MMKV.defaultMMKV().encode("KEY_CARD_COIN_CONFIG", cardCoinConfig);
        }
    }

    /**
     * Parses into CardCoinAllConfig for its pickStep. The result is null until a non-empty value
     * has been saved.
     */
    public static CardCoinAllConfig loadCardCoinConfig() {
        String cardCoinConfig = MMKV.defaultMMKV().decodeString("KEY_CARD_COIN_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        CardCoinAllConfig cardCoinAllConfig = null;
        if (!TextUtils.isEmpty(cardCoinConfig)){
            cardCoinAllConfig = gson.fromJson(cardCoinConfig, new TypeToken<CardCoinAllConfig>(){}.getType());
        }
        return cardCoinAllConfig;
    }

    public static void saveSecondaryConfig(String secondaryReward) {
        if (!TextUtils.isEmpty(secondaryReward)) {
            MMKV.defaultMMKV().putString("KEY_SECONDARY_CONFIG", secondaryReward);
        }
    }

    /**
     * Parses into SecondaryAllConfig and returns null when nothing is stored.
     */
    public static SecondaryAllConfig loadSecondaryConfig() {
        String secondaryConfig = MMKV.defaultMMKV().decodeString("KEY_SECONDARY_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        SecondaryAllConfig secondaryAllConfig = null;
        if (!TextUtils.isEmpty(secondaryConfig)) {
            secondaryAllConfig = gson.fromJson(secondaryConfig, new TypeToken<SecondaryAllConfig>() {
            }.getType());
        }
        return secondaryAllConfig;
    }

    public static void saveQuizConfig(String quizConfig) {
        if (!TextUtils.isEmpty(quizConfig)) {
            MMKV.defaultMMKV().putString("KEY_QUIZ_CONFIG", quizConfig);
        }
    }

    /**
     * Unlike the other loaders, this expects a top-level JSON array. The TypeToken of
     * List<QuizCategory> lets Gson keep the element type.
     */
    public static List<QuizCategory> loadQuizConfig() {
        String quizConfig = MMKV.defaultMMKV().decodeString("KEY_QUIZ_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        List<QuizCategory> quizCategoryList = null;
        if (!TextUtils.isEmpty(quizConfig)) {
            quizCategoryList = gson.fromJson(quizConfig, new TypeToken<List<QuizCategory>>() {
            }.getType());
        }
        // The result is null, not an empty list, when nothing is stored.
        return quizCategoryList;
    }

    public static void saveQuizMoneyConfig(String quizMoneyConfig) {
        if (!TextUtils.isEmpty(quizMoneyConfig)) {
            MMKV.defaultMMKV().putString("KEY_QUIZ_MONEY_CONFIG", quizMoneyConfig);
        }
    }

    /**
     * Reads the string saved from quiz_money_config_new and parses it into QuizDollarAllConfig.
     */
    public static QuizDollarAllConfig loadQuizMoneyConfig() {
        String quizConfig = MMKV.defaultMMKV().decodeString("KEY_QUIZ_MONEY_CONFIG");
        Gson gson = new GsonBuilder().serializeNulls().create();
        QuizDollarAllConfig quizDollarAllConfig = null;
        if (!TextUtils.isEmpty(quizConfig)) {
            quizDollarAllConfig = gson.fromJson(quizConfig, new TypeToken<QuizDollarAllConfig>() {
            }.getType());
        }
        return quizDollarAllConfig;
    }
}
