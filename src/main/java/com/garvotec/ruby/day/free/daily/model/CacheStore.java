/*
 * Persists app and user state in the default MMKV store through static methods that read and write
 * fixed string keys, holding no fields of their own. Lists and objects (cash records, promotion,
 * common status, daily records, reward cards) are kept as Gson JSON strings and rebuilt with
 * TypeToken. Parse failures are caught, and those loaders return null or a default. Coin and money
 * balances are each split into a "current" part and a second stored part whose sum is the total,
 * and only changes to the current part can trigger balance-change notifications. Some methods
 * reset related keys as a side effect, such as setLastEnterTime and canRewardDouble.
 */
package com.garvotec.ruby.day.free.daily.model;

import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.network.model.CashModel;
import com.garvotec.ruby.day.free.daily.network.model.CommonStatus;
import com.garvotec.ruby.day.free.daily.network.model.PromotionModel;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.ExchangeRewardsModel;
import com.garvotec.ruby.day.free.daily.ui.exchange.model.NewExchangeRewardsModel;
import com.garvotec.ruby.day.free.daily.utils.BalanceChangeNotifier;
import com.garvotec.ruby.day.free.daily.utils.DateUtils;
import com.garvotec.ruby.day.free.daily.utils.SessionUtils;
import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.TimeManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 缓存用户数据
 */

public final class CacheStore {

    /**
     * A null list is ignored, so any earlier cached JSON stays in place. An empty list is still
     * written, as "[]".
     */
    public static void saveCashList(List<CashModel> cashModels) {
        if (cashModels != null) {
            Gson gson = new Gson();
            MMKV.defaultMMKV().putString("KEY_CASH_LIST", gson.toJson(cashModels));
        }
    }

    /**
     * Returns null when the key holds nothing or the JSON fails to parse. The anonymous TypeToken
     * subclass carries the generic List<CashModel> type, so Gson builds CashModel elements rather
     * than plain maps.
     */
    private static List<CashModel> loadCashList() {
        try {
            String json = MMKV.defaultMMKV().getString("KEY_CASH_LIST", "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CashModel>>() {
                }.getType();
                return gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {}
        return null;
    }

    /**
     * Treats applyTs on the first stored entry as seconds and scales it to milliseconds, e.g. 1234
     * becomes 1234000. Returns 0 when no list is cached, parsing failed or the list is empty.
     */
    public static long getFirstCashTimeMillis() {
        List<CashModel> cashModels = CacheStore.loadCashList();
        if (EmptyChecker.isEmpty(cashModels)) {
            return 0;
        } else {
            return cashModels.get(0).getApplyTs() * 1000L;
        }
    }

    // Promotion
    public static void savePromotion(PromotionModel value) {
        // Null is skipped so the previously cached promotion survives.
        if (value != null) {
            Gson gson = new Gson();
            MMKV.defaultMMKV().putString("KEY_PROMOTION", gson.toJson(value));
        }
    }

    /**
     * Callers must handle null, which comes back for an absent key or malformed JSON.
     * loadCommonStatus differs here and falls back to a new object.
     */
    public static PromotionModel loadPromotion() {
        try {
            String json = MMKV.defaultMMKV().getString("KEY_PROMOTION", "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type type = new TypeToken<PromotionModel>() {
                }.getType();
                return gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {}
        return null;
    }

    //Status
    public static void saveCommonStatus(CommonStatus value) {
        // There is no null check here, and Gson serializes a null value as the text "null".
        Gson gson = new Gson();
        MMKV.defaultMMKV().encode("KEY_COMMON_STATUS", gson.toJson(value));
    }

    /**
     * When the key is empty or the JSON is malformed, a freshly constructed CommonStatus is
     * returned instead of null.
     */
    public static CommonStatus loadCommonStatus() {
        try {
            String json = MMKV.defaultMMKV().getString("KEY_COMMON_STATUS", "");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type type = new TypeToken<CommonStatus>() {
                }.getType();
                return gson.fromJson(json, type);
            }
        } catch (JsonSyntaxException e) {}
        return new CommonStatus();
    }

    public static void saveVersionCode(int value) {
        MMKV.defaultMMKV().putInt("KEY_VERSION_CODE", value);
    }

    public static int getVersionCode(){
        // Returns 5 until saveVersionCode has stored a value.
        return MMKV.defaultMMKV().getInt("KEY_VERSION_CODE",5);
    }


    /**
     * Bumps the per-day double-reward counter and stamps the current time. canRewardDouble uses
     * that stamp to tell whether the count belongs to an earlier day.
     */
    public static void recordRewardDouble() {
        int count = MMKV.defaultMMKV().getInt("KEY_REWARD_DOUBLE_COUNT_DAY", 0);
        count++;
        MMKV.defaultMMKV().putInt("KEY_REWARD_DOUBLE_COUNT_DAY", count);
        MMKV.defaultMMKV().putLong("KEY_REWARD_DOUBLE_LAST_TIME", DateUtils.now());
    }

    /**
     * Checking also writes: if the last recorded use was not on the same day as now, the stored
     * count is zeroed first. For example, with a limit of 3 and a count of 3 recorded yesterday,
     * the count resets and 0 < 3 gives true. With a count of 3 recorded today, the result is
     * false.
     */
    public static boolean canRewardDouble() {
        long oldTime = MMKV.defaultMMKV().getLong("KEY_REWARD_DOUBLE_LAST_TIME", 0);
        boolean shouldReset = !DateUtils.isSameDay(DateUtils.now(), oldTime);
        if(shouldReset){
            MMKV.defaultMMKV().putInt("KEY_REWARD_DOUBLE_COUNT_DAY", 0);
        }
        int total = ConfigStorage.getRewardDoubleLimit();
        int use = MMKV.defaultMMKV().getInt("KEY_REWARD_DOUBLE_COUNT_DAY", 0);
        return use < total;
    }

    public static void setFirstDayDataSent(boolean sent) {
        MMKV.defaultMMKV().encode("KEY_FIRST_DAY_DATA_SENDED", sent);
    }

    public static boolean isFirstDayDataSent() {
        return MMKV.defaultMMKV().decodeBool("KEY_FIRST_DAY_DATA_SENDED", false);
    }

    public static void setFirstExit(boolean flag) {
        MMKV.defaultMMKV().encode("KEY_FIRST_EXIT", flag);
    }

    public static boolean isFirstExit() {
        // decodeBool without a default reads false until setFirstExit stores a value.
        return MMKV.defaultMMKV().decodeBool("KEY_FIRST_EXIT");
    }

    public static void setScratchGuide(boolean flag) {
        MMKV.defaultMMKV().encode("KEY_SCRATCH_GUIDE", flag);
    }

    public static boolean isScratchGuide() {
        return MMKV.defaultMMKV().decodeBool("KEY_SCRATCH_GUIDE");
    }

    public static long getLastEnterTime(){
        // Reads 0 when no enter time has been saved.
        return MMKV.defaultMMKV().decodeLong("KEY_LAST_ENTER_TIME");
    }

    public static void setLastEnterTime(long time){
        // Saving a new enter time starts a fresh period, so the scratch notify, slot and lucky
        // news counts afterwards cover only the time since this call.
        MMKV.defaultMMKV().encode("KEY_LAST_ENTER_TIME",time);
        // reset activity notify count time
        setScratchNotifyCount(0);
        setSlotCount(0);
        setLuckyNewsShowCount(0);
    }

    public static int getScratchNotifyCount(){
        return MMKV.defaultMMKV().decodeInt("KEY_SCRATCH_NOTIFY_COUNT");
    }

    public static void setScratchNotifyCount(int count){
        MMKV.defaultMMKV().encode("KEY_SCRATCH_NOTIFY_COUNT",count);
    }

    public static int getLuckyNewsShowCount(){
        return MMKV.defaultMMKV().decodeInt("KEY_LUCKY_NEWS_SHOW_COUNT");
    }

    public static void setLuckyNewsShowCount(int count){
        MMKV.defaultMMKV().encode("KEY_LUCKY_NEWS_SHOW_COUNT",count);
    }

    public static int getSlotCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_SLOT_COUNT");
    }

    public static void setSlotCount(int count) {
        MMKV.defaultMMKV().encode("KEY_SLOT_COUNT", count);
    }

    public static boolean isCoinEmpty(){
        // Empty means the sum of both stored coin parts is zero, not just the current part.
        return getTotalCoinValue() == 0;
    }

    public static boolean isMoneyEmpty(){
        // Compares the float total to zero exactly.
        return getTotalMoneyValue() == 0;
    }

    public static float getCurrentMoneyValue(){
        return MMKV.defaultMMKV().decodeFloat("key_current_money_value",0.0f);
    }

    public static void setCurrentMoney(float value){
        setCurrentMoneyWithNotify(value,true);
    }

    /**
     * The old value is read before the write so the notifier receives both values. Notifications
     * fire only when enableNotify is true and the stored float actually differs, so writing 1.5
     * over 1.5 stays silent.
     */
    public static void setCurrentMoneyWithNotify(float value,boolean enableNotify){
        float oldData = CacheStore.getCurrentMoneyValue();
        MMKV.defaultMMKV().encode("key_current_money_value",value);
        if(enableNotify && oldData != value){
            BalanceChangeNotifier.onMoneyChanged(oldData, value);
            SessionUtils.notifyBalanceChanged();
        }
    }

    public static int getCurrentCoinValue(){
        return MMKV.defaultMMKV().decodeInt("key_current_coin_value",0);
    }

    public static void setCurrentCoin(int value){
        setCurrentCoinWithNotify(value,true);
    }

    /**
     * Same pattern as the money setter: read the old value, write, then notify only on a real
     * change when enabled.
     */
    public static void setCurrentCoinWithNotify(int value,boolean enableNotify){
        int oldData = CacheStore.getCurrentCoinValue();
        MMKV.defaultMMKV().encode("key_current_coin_value",value);
        if(enableNotify && value != oldData){
            BalanceChangeNotifier.onCoinChanged(oldData, value);
            SessionUtils.notifyBalanceChanged();
        }
    }

    /**
     * The total is the current coin part plus key_coin_value, e.g. 120 + 30 = 150. setCoinValue
     * writes the second part directly, with no notification.
     */
    public static int getTotalCoinValue(){
        return getCurrentCoinValue() + MMKV.defaultMMKV().decodeInt("key_coin_value",0);
    }

    public static void setCoinValue(int value){
        MMKV.defaultMMKV().encode("key_coin_value",value);
    }

    /**
     * Money total works like the coin total: current part plus key_money_value. Both default to
     * 0.0f.
     */
    public static float getTotalMoneyValue(){
        return getCurrentMoneyValue() + MMKV.defaultMMKV().decodeFloat("key_money_value", 0.0f);
    }

    public static void setMoneyValue(float value){
        MMKV.defaultMMKV().encode("key_money_value",value);
    }

    public static int getCoinDailyStartValue(){
        // Both daily start values read zero until set.
        return MMKV.defaultMMKV().decodeInt("key_coin_daily_start_value");
    }

    public static float getMoneyDailyStartValue(){
        return MMKV.defaultMMKV().decodeFloat("key_money_daily_start_value");
    }

    public static void setCoinDailyStartValue(int value){
        MMKV.defaultMMKV().encode("key_coin_daily_start_value",value);
    }

    public static void setMoneyDailyStartValue(float value){
        MMKV.defaultMMKV().encode("key_money_daily_start_value",value);
    }

    public static long getLastShowUpdateTime(){
        return MMKV.defaultMMKV().decodeLong("key_last_show_update_time");
    }

    public static void setLastShowUpdateTime(long value){
        MMKV.defaultMMKV().encode("key_last_show_update_time",value);
    }

    public static ArrayList<ExchangeRewardsModel> getPersonalCenterCards(){
        // Gson returns null for a null string, so this yields null when nothing is saved, and also
        // after a JsonSyntaxException.
        String json = MMKV.defaultMMKV().decodeString("key_personal_center_card");
        try{
            Gson gson = new Gson();
            return gson.fromJson(json,new TypeToken<ArrayList<ExchangeRewardsModel>>(){}.getType());
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the caller's JSON text unchanged. It is parsed only when getPersonalCenterCards reads
     * it back.
     */
    public static void savePersonalCenterCards(String json){
        MMKV.defaultMMKV().encode("key_personal_center_card",json);
    }

    public static boolean isServerShielded(){
        // Shielding is on for any positive stored value. 0, negative values or an unset key all
        // read as off.
        return MMKV.defaultMMKV().decodeInt("key_server_shield") > 0;
    }

    public static void setServerShield(int value){
        MMKV.defaultMMKV().encode("key_server_shield",value);
    }

    public static void setHiddenSurveyTime(long value){
        MMKV.defaultMMKV().encode("key_hidden_survey",value);
    }

    public static long getInstallTime() {
        return MMKV.defaultMMKV().decodeLong("key_install_time", 0L);
    }

    public static void setInstallTime(long value) {
        MMKV.defaultMMKV().encode("key_install_time",value);
    }

    public static boolean isStartCounted() {
        return MMKV.defaultMMKV().decodeBool("key_start_count", false);
    }

    public static void setStartCounted(boolean startCountCounted) {
        MMKV.defaultMMKV().encode("key_start_count", startCountCounted);
    }
    public static ArrayList<DailyRecord> getDailyRewardData(){
        // Returns null when the key is absent or the stored JSON fails to parse.
        String json = MMKV.defaultMMKV().decodeString("KEY_DAILY_REWARD_DATA");
        if( json != null) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<ArrayList<DailyRecord>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveDailyRewardData(ArrayList<DailyRecord> dailyRecords){
        Gson gson = new Gson();
        // No null check here, so a null list is stored as the text "null".
        MMKV.defaultMMKV().encode("KEY_DAILY_REWARD_DATA",gson.toJson(dailyRecords));
    }

    public static void setReduceTime(long time) {
        MMKV.defaultMMKV().encode("KEY_REDUCE", time);
    }

    public static void setDailyAutoRewardTime(long time) {
        MMKV.defaultMMKV().encode("KEY_DAILY_AUTO_REWARD_TIME", time);
    }

    public static void saveDailyLastRewardTime(){
        // Stores the start of the current day from TimeManager rather than the exact moment, so
        // isDailyRewardedToday can match by plain equality.
        MMKV.defaultMMKV().encode("KEY_DAILY_LAST_REWARD_TIME", DateUtils.getStartOfDay(TimeManager.getInstance().getCurrentTimeMillis()).getTime());
    }

    public static boolean isDailyRewardedToday(){
        // True only when the stored day start equals today's day start. A value saved on any
        // earlier day no longer matches.
        long t = MMKV.defaultMMKV().decodeLong("KEY_DAILY_LAST_REWARD_TIME");
        return t == DateUtils.getStartOfDay(TimeManager.getInstance().getCurrentTimeMillis()).getTime();
    }

    public static boolean isGdprShown() {
        return MMKV.defaultMMKV().decodeBool("KEY_SHOW_GDPR", false);
    }

    public static void setGdprShown(boolean shown) {
        MMKV.defaultMMKV().encode("KEY_SHOW_GDPR", shown);
    }

    public static long getDoubleCoinUsedTime(){
        return MMKV.defaultMMKV().decodeLong("KEY_DOUBLE_COIN_USED_TIME");
    }

    public static void saveDoubleCoinUsedTime() {
        // Uses TimeManager's clock, not DateUtils.now().
        MMKV.defaultMMKV().encode("KEY_DOUBLE_COIN_USED_TIME", TimeManager.getInstance().getCurrentTimeMillis());
    }

    public static int getDoubleCoinFreezeTime(){
        return MMKV.defaultMMKV().decodeInt("KEY_DOUBLE_COIN_FREEZE_TIME");
    }

    public static void setDoubleCoinFreezeTime(int time){
        MMKV.defaultMMKV().encode("KEY_DOUBLE_COIN_FREEZE_TIME",time);
    }

    public static int getMultipleCoinConfig(){
        // Returns 2 until a config is saved.
        return MMKV.defaultMMKV().decodeInt("KEY_MULTIPLE_COIN_CONFIG", 2);
    }

    public static void setMultipleCoinConfig(int config){
        MMKV.defaultMMKV().encode("KEY_MULTIPLE_COIN_CONFIG",config);
    }

    public static int getMultipleCoinNotClick(){
        return MMKV.defaultMMKV().decodeInt("KEY_MULTIPLE_COIN_NOT_CLICK", 0);
    }

    public static void setMultipleCoinNotClick(int dollar){
        MMKV.defaultMMKV().encode("KEY_MULTIPLE_COIN_NOT_CLICK",dollar);
    }

    public static float getDollarRewardMultiple(){
        // Returns 1.0f until a multiple is saved.
        return MMKV.defaultMMKV().decodeFloat("DOLLAR_REWARD_MULTIPLE", 1.0f);
    }

    public static void setDollarRewardMultiple(float dollar) {
        MMKV.defaultMMKV().encode("DOLLAR_REWARD_MULTIPLE", dollar);
    }

    public static void setUserIpCountryCode(String country){
        MMKV.defaultMMKV().encode("USER_IP_COUNTRY_CODE", country);
    }

    /**
     * Returns null when nothing is stored, the JSON is "null" or parsing fails. Otherwise each
     * parsed group's items are tagged with a coin wd type code chosen from the group's title
     * before the list is returned.
     */
    public static ArrayList<NewExchangeRewardsModel> getPersonalCenterCardsNew(){
        String json = MMKV.defaultMMKV().decodeString("KEY_PERSONAL_CENTER_CARD_NEW");
        try{
            Gson gson = new Gson();
            ArrayList<NewExchangeRewardsModel> models = gson.fromJson(json,new TypeToken<ArrayList<NewExchangeRewardsModel>>(){}.getType());
            if (models == null) {
                return null;
            }
            for (NewExchangeRewardsModel card : models) {

                int cardCode = 0;
                // Titles are matched exactly and case-sensitively. For example, a group titled
                // "Amazon" with three items sets code 2 on each of them, and "Walmart" maps to 5.
                switch (card.getTitle()) {
                    case "PayPal":
                        cardCode = 1;
                        break;
                    case "Amazon":
                        cardCode = 2;
                        break;
                    case "Google Play":
                        cardCode = 3;
                        break;
                    case "Starbucks":
                        cardCode = 4;
                        break;
                    case "Walmart":
                        cardCode = 5;
                        break;
                }

                // Titles outside the five cases leave cardCode at 0. Their items are skipped and
                // keep whatever value Gson parsed.
                if(cardCode == 0) {
                    continue;
                }

                for (ExchangeRewardsModel item : card.getData()) {
                    item.setCoinWdType(cardCode);
                }
            }
            return models;
        }catch (JsonSyntaxException e){
            e.printStackTrace();
        }
        return null;
    }

    public static void setPersonalCenterCardsNew(String json) {
        MMKV.defaultMMKV().encode("KEY_PERSONAL_CENTER_CARD_NEW",json);
    }

    public static void setHomeFunction(int home) {
        MMKV.defaultMMKV().encode("KEY_HOME_FUNCTION", home);
    }

    public static void addApplyFeedbackId(String applyId) {
        // Read-modify-write of the whole set. Adding an id that is already present leaves the
        // stored contents unchanged.
        Set<String> list = getApplyFeedbackIds();
        list.add(applyId);
        MMKV.defaultMMKV().encode("KEY_APPLY_FEEDBACK_ID", list);
    }

    public static void clearApplyFeedbackIds() {
        // Writes an empty set instead of removing the key, so getApplyFeedbackIds then returns an
        // empty set.
        MMKV.defaultMMKV().encode("KEY_APPLY_FEEDBACK_ID", new HashSet<>());
    }

    public static Set<String> getApplyFeedbackIds() {
        return MMKV.defaultMMKV().decodeStringSet("KEY_APPLY_FEEDBACK_ID", new HashSet<>());
    }

    public static long getDollarCollect(){
        // Returns 50 until setDollarCollect stores a value.
        return MMKV.defaultMMKV().decodeLong("KEY_DOLLAR_COLLECT", 50L);
    }

    public static void setDollarCollect(long dollarCollect){
        MMKV.defaultMMKV().encode("KEY_DOLLAR_COLLECT", dollarCollect);
    }

    public static long getCrazySentTime() {
        return MMKV.defaultMMKV().decodeLong("KEY_CRAZY_SENT_TIME", 0L);
    }

    public static void setCrazySentTime(long t) {
        MMKV.defaultMMKV().encode("KEY_CRAZY_SENT_TIME", t);
    }

    public static int getCrazySentNumber() {
        return MMKV.defaultMMKV().decodeInt("KEY_CRAZY_SENT_NUMBER", 0);
    }

    public static void setCrazySentNumber(int number){
        MMKV.defaultMMKV().encode("KEY_CRAZY_SENT_NUMBER", number);
        // Every number update also records the current TimeManager time, so getCrazySentTime
        // tracks when the number last changed.
        setCrazySentTime(TimeManager.getInstance().getCurrentTimeMillis());
    }

    public static String getUserAdvertisingId(){
        return MMKV.defaultMMKV().decodeString("KEY_USER_ADVERTISING_ID", "");
    }

    public static void setUserAdvertisingId(String id){
        MMKV.defaultMMKV().encode("KEY_USER_ADVERTISING_ID", id);
    }

    public static boolean isCashTaskFirstMoneyGuide() {
        // Reads true until setCashTaskFirstMoneyGuide stores a value.
        return MMKV.defaultMMKV().decodeBool("KEY_DAILY_CASH_TASK_FIRST_MONEY_GUIDE", true);
    }

    public static void setCashTaskFirstMoneyGuide(boolean isFirst) {
        MMKV.defaultMMKV().encode("KEY_DAILY_CASH_TASK_FIRST_MONEY_GUIDE", isFirst);
    }

    public static boolean isNewRewardTest() {
        // Only a stored value of exactly 1 enables this. 0, any other number or an unset key read
        // as false.
        return MMKV.defaultMMKV().decodeInt("KEY_NEW_REWARD_TEST", 0) == 1;
    }

    public static void setNewRewardTest(int is) {
        MMKV.defaultMMKV().encode("KEY_NEW_REWARD_TEST", is);
    }

    public static void setFirstMoneyGetGuide(boolean isFirst) {
        MMKV.defaultMMKV().encode("KEY_FIRST_MONEY_GET_GUIDE", isFirst);
    }

    public static boolean isFirstMoneyGetGuide() {
        return MMKV.defaultMMKV().decodeBool("KEY_FIRST_MONEY_GET_GUIDE", false);
    }

    public static boolean isKnifeSimpleFlag() {
        // Reads false until setKnifeSimpleFlag stores a value.
        return MMKV.defaultMMKV().decodeBool("KEY_KNIFE_SIMPLE_FLAG", false);
    }

    public static void setKnifeSimpleFlag(boolean flag) {
        MMKV.defaultMMKV().encode("KEY_KNIFE_SIMPLE_FLAG", flag);
    }


    public static void setDailyClaimFirstReward(boolean isFirst){
        MMKV.defaultMMKV().encode("KEY_DAILY_CLAIM_FIRST_REWARD", isFirst);
    }

    public static boolean isDailyClaimFirstReward(){
        // Reads false until setDailyClaimFirstReward stores a value.
        return MMKV.defaultMMKV().decodeBool("KEY_DAILY_CLAIM_FIRST_REWARD", false);
    }
}
