/*
 * Wraps the FirebaseRemoteConfig singleton and copies its values into local storage. The
 * constructor applies fetch settings with a minimum interval of 3600 seconds and the defaults from
 * R.xml.remote_config_defaults. It then calls applyConfig(false), so active or default values
 * reach storage before any fetch. fetchConfig fetches and activates new values and, on success,
 * records the time and calls applyConfig(true). applyConfig reads every key first, then passes
 * each value to ConfigStorage, CacheStore or a config singleton.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.DailyRewardConfig;
import com.garvotec.ruby.day.free.daily.model.GoldenEggConfig;
import com.garvotec.ruby.day.free.daily.model.PersonalConfig;
import com.garvotec.ruby.day.free.daily.model.TigerConfig;
import com.garvotec.ruby.day.free.daily.model.TurntableConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;

    private FirebaseRemoteConfig remoteConfig;

    /**
     * setDefaults must run before applyConfig, otherwise keys not yet fetched would read as
     * Firebase's empty string or 0.
     */
    private RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).setMinimumFetchIntervalInSeconds(3600L).build());
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        applyConfig(false);
    }

    /**
     * Double-checked locking. The outer null check avoids the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each building an instance.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * isWrite is false from the constructor and true after a successful fetch. Of the calls below,
     * only PersonalConfig.setExchangeRecordIfEmpty receives it.
     */
    public void applyConfig(boolean isWrite) {
        String scratchCardCoinConfig = remoteConfig.getString("scratch_card_coin_config_new");
        String scratchCardDollarConfig = remoteConfig.getString("scratch_card_dollar_config_v3");
        String turntableConfig = remoteConfig.getString("turntable_config_v2");
        String personalCenterConfig = remoteConfig.getString("personal_center_card");
        String tigerConfig = remoteConfig.getString("tiger_config_v2");
        long hiddenSurveyTime = remoteConfig.getLong("hidden_survey");
        String scratchCardConfig = remoteConfig.getString("scratch_card_config");
        String luckyCoinDollarConfig = remoteConfig.getString("lucky_coin_dollar_new");
        String luckyCoinConfig = remoteConfig.getString("lucky_coin_new");
        String luckyDollarConfig = remoteConfig.getString("lucky_dollar_new");
        String notificationConfig = remoteConfig.getString("notification");
        long reduceTime = remoteConfig.getLong("reduce");
        // getLong results are narrowed to int by a plain cast, so a remote number outside the int
        // range wraps instead of failing.
        int doubleCoinFreezeInteveral = (int) remoteConfig.getLong("doublebutton_freeze");
        int multipleCoinConfig = (int) remoteConfig.getLong("doublebutton_multiple");
        String personalCenterConfigV3 = remoteConfig.getString("personal_center_card_v3");
        long dollarFreezeCount = remoteConfig.getLong("dollar_freeze_count");
        int homeFunction = (int) remoteConfig.getLong("home_function");
        int dollarCollect = (int) remoteConfig.getLong("dollar_collect");
        String secondaryReward = remoteConfig.getString("secondary_config");
        long secondaryReardSwitch = remoteConfig.getLong("secondary_switch");
        String quizConfig = remoteConfig.getString("quiz_config_v2");
        String quizMoneyConfig = remoteConfig.getString("quiz_money_config_new");
        int newRewardTest = (int) remoteConfig.getLong("new_reward_test");
        String goldenEggConfig = remoteConfig.getString("golden_config_v2");

        String moneyLimit = remoteConfig.getString("money_limit");
        String qizRivial = remoteConfig.getString("quiz_revival");
        String rewardConfig = remoteConfig.getString("daily_reward_config");

        //save
        ConfigStorage.saveNotification(notificationConfig);
        // String savers here skip empty strings, so a key with no remote or default value keeps
        // its last stored JSON. saveNotification above has no such check.
        ConfigStorage.saveLuckyDollarConfig(luckyDollarConfig);
        ConfigStorage.saveLuckyCoinConfig(luckyCoinConfig);
        ConfigStorage.saveLuckyCoinDollarConfig(luckyCoinDollarConfig);
        ConfigStorage.saveScratchCardConfig(scratchCardConfig);
        ConfigStorage.saveCardCoinConfig(scratchCardCoinConfig);
        ConfigStorage.saveCardDollarConfig(scratchCardDollarConfig);
        TurntableConfig.getInstance().setConfig(turntableConfig);

        PersonalConfig.getInstance().setConfig(personalCenterConfigV3);
        PersonalConfig.getInstance().setExchangeRecordIfEmpty(personalCenterConfig, isWrite);

        TigerConfig.getInstance().setConfig(tigerConfig);
        CacheStore.setHiddenSurveyTime(hiddenSurveyTime);
        CacheStore.setReduceTime(reduceTime);
        CacheStore.setDoubleCoinFreezeTime(doubleCoinFreezeInteveral);
        CacheStore.setMultipleCoinConfig(multipleCoinConfig);
        // dollar_freeze_count is narrowed from long to int at this point.
        ConfigStorage.saveDollarFreezeCount((int) dollarFreezeCount);
        CacheStore.setHomeFunction(homeFunction);

        CacheStore.setDollarCollect(dollarCollect);
        ConfigStorage.saveSecondaryConfig(secondaryReward);
        // The switch is stored as the raw long, and isSecondarySwitchOn compares it to 1.
        ConfigStorage.saveSecondarySwitch(secondaryReardSwitch);
        ConfigStorage.saveQuizConfig(quizConfig);
        ConfigStorage.saveQuizMoneyConfig(quizMoneyConfig);

        CacheStore.setNewRewardTest(newRewardTest);

        GoldenEggConfig.getInstance().setFreeConfig(goldenEggConfig);

        ConfigStorage.saveMoneyLimit(moneyLimit);

        ConfigStorage.saveQuizRevival(qizRivial);

        DailyRewardConfig.getInstance().saveConfig(rewardConfig);
    }

    /**
     * The runnable runs whether or not the fetch succeeded, so callers carry on after a failed fetch
     * too. The update time is saved and the config re-applied only when it is true. A null
     * runnable is allowed.
     */
    public void fetchConfig(final Runnable runnable) {
        // Within the 3600-second interval, fetchAndActivate can complete from cached values. That
        // still counts as success here, so the update time is saved again.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The time is saved before applyConfig, so isUpdateDue reports false for the rest
                // of the day even if applying then throws.
                ConfigStorage.saveUpdateTime(System.currentTimeMillis());

                applyConfig(true);
            }

            if (runnable != null) {
                runnable.run();
            }
        });
    }
}
