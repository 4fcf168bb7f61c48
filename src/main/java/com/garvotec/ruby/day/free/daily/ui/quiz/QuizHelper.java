/*
 * Holds the quiz state in the default MMKV store: revival count, half count, time of the last
 * limit hit, current question index, the current question list as JSON, and hearts. buildQuizItems
 * returns the saved list if there is one. Otherwise it shuffles all configured items, keeps up to
 * 20, adds three wrong names from each item's category, and saves the result until
 * clearCurrentItems empties it. buildAnswerOptions makes one checked correct option, either coins
 * (type 4097) or dollars (type 4098), adds two distractors near it and shuffles them. Cooldown
 * length and coin tiers depend on the stored coin and money totals.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz;

import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.config.QuizCategory;
import com.garvotec.ruby.day.free.daily.config.QuizItem;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.MathUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuizHelper {

    /**
     * Answer pool for the "arithmetic" category. The same list object goes into every map built by
     * buildQuizItems, so fillChoices copies it before changing anything.
     */
    private static final List<String> digits = new ArrayList<>();

    static {
        digits.add("0");
        digits.add("1");
        digits.add("2");
        digits.add("3");
        digits.add("4");
        digits.add("5");
        digits.add("6");
        digits.add("7");
        digits.add("8");
        digits.add("9");
    }

    /**
     * type decides which value matters: 4097 options use intValue and 4098 options use floatValue.
     * checked marks the correct option.
     */
    public static class QuizOption {
        private boolean checked;
        private int type;
        private int intValue;
        private float floatValue;

        public QuizOption(int type, float floatValue) {
            this.type = type;
            this.floatValue = floatValue;
        }

        public QuizOption(int type, int intValue) {
            this.type = type;
            this.intValue = intValue;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getType() {
            return type;
        }

        public float getFloatValue() {
            return floatValue;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    /**
     * 设置复活次数
     */
    public static void setRevivalCount(int count) {
        MMKV.defaultMMKV().putInt("KEY_COIN_REVIVAL_COUNT", count);
    }

    /**
     * 获取复活次数
     */
    private static int getRevivalCount() {
        return MMKV.defaultMMKV().getInt("KEY_COIN_REVIVAL_COUNT", 0);
    }

    public static void addRevival() {
        int count = getRevivalCount();
        setRevivalCount(count + 1);
    }

    public static boolean hasRevivalLeft() {
        // Compares revivals used with the configured limit; getMaxRevival returns the configured
        // amount, which is a separate setting.
        return getRevivalCount() < ConfigStorage.loadQuizRevival().getRevivalLimit();
    }

    public static int getMaxRevival() {
        return ConfigStorage.loadQuizRevival().getRevivalAmount();
    }

    public static boolean isCooldownActive() {
        // For example, a limit hit at time T with a 4-hour cooldown stays active until T +
        // 14,400,000 ms. With the default stored value of 0, any current clock is far past that,
        // so it reads inactive.
        return TimeManager.getInstance().getCurrentTimeMillis() - getLastLimitTime() < getCooldownMillis();
    }

    public static void incrementHalfCount() {
        setHalfCount(getHalfCount() + 1);
    }

    public static void setHalfCount(int count) {
        MMKV.defaultMMKV().putInt("KEY_QUIZ_HALF_COUNT", count);
    }

    public static int getHalfCount() {
        return MMKV.defaultMMKV().getInt("KEY_QUIZ_HALF_COUNT", 0);
    }

    /**
     * 将上一次的问答暂停时间向前移动一段，以提前结束暂停
     * @param shiftedTime 向前移动的时间
     */
    public static void shiftLastLimitTime(long shiftedTime) {
        // Moving the stored time back shortens the remaining cooldown. A shift of 3,600,000 ms
        // removes one hour, and a shift larger than what remains ends it at once.
        long lastLimitTime = getLastLimitTime();
        setLastLimitTime(lastLimitTime - shiftedTime);
    }

    /**
     * 设置上一次遭遇解答次数限制的时间
     */
    public static void setLastLimitTime(long limitTime) {
        MMKV.defaultMMKV().putLong("KEY_QUIZ_LAST_LIMIT_TIME", limitTime);
    }

    public static long getLastLimitTime() {
        return MMKV.defaultMMKV().getLong("KEY_QUIZ_LAST_LIMIT_TIME", 0);
    }

    public static long getCooldownMillis() {
        // Both conditions are needed for the 4-hour cooldown: money at most six times the dollar
        // reward multiple, and coins under 6,000,000. With 7,000,000 coins the 8-hour value
        // (28,800,000 ms) applies whatever the money total is.
        if (CacheStore.getTotalMoneyValue() <= CacheStore.getDollarRewardMultiple() * 6f
                && CacheStore.getTotalCoinValue() < 6000000) {
            // 冷却时间是 4 小时
            return 14400000L;
        }

        return 28800000L;
    }

    public static List<QuizItem> buildQuizItems() {
        // A saved list is returned unchanged, so questions stay the same until clearCurrentItems
        // writes the empty string.
        List<QuizItem> items = loadCurrentItems();
        if (items != null) {
            return items;
        }

        List<QuizCategory> quizConfig = ConfigStorage.loadQuizConfig();
        Map<String, List<String>> categoryMap = new HashMap<>();
        List<QuizItem> allItems = new ArrayList<>();
        for (QuizCategory quizCategory : quizConfig) {
            List<QuizItem> data = quizCategory.getData();
            List<String> imageNameList = new ArrayList<>();
            for (QuizItem item : data) {
                imageNameList.add(item.getName());
            }

            // 算术题用数字作为备选项
            if (TextUtils.equals(quizCategory.getCategory(), "arithmetic")) {
                // Arithmetic questions draw wrong answers from the ten digits instead of other
                // item names.
                categoryMap.put(quizCategory.getCategory(), digits);
            } else {
                categoryMap.put(quizCategory.getCategory(), imageNameList);
            }
            allItems.addAll(data);
        }

        // 随机取了数组之后，再填充其他选择
        Collections.shuffle(allItems);

        // Keeps at most the first 20 shuffled items: 35 configured items give 20 questions, and 12
        // give 12.
        List<QuizItem> randomItems = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            if (i >= 20) {
                break;
            }

            randomItems.add(allItems.get(i));
        }

        for (QuizItem randomItem : randomItems) {
            // Looks up choices by the item's own category; if no entry exists the map returns null
            // and fillChoices leaves the item unchanged.
            fillChoices(randomItem, categoryMap.get(randomItem.getCategory()));
        }
        // Saved before returning, so the same set comes back on later calls; the question position
        // is stored separately through setCurrentIndex.
        saveCurrentItems(randomItems);
        return randomItems;
    }

    private static void fillChoices(QuizItem item, List<String> categoryItems) {
        if (categoryItems == null || categoryItems.size() < 3) {
            return;
        }

        // Works on a copy so the shared digit list and the category lists are never reordered or
        // shrunk.
        List<String> candidates = new ArrayList<>();
        candidates.addAll(categoryItems);
        if (candidates.contains(item.getName())) {
            // remove drops only the first match, so a name listed twice in a category can still
            // appear as a wrong choice.
            candidates.remove(item.getName());
        }
        // 去掉正确答案后不足3个干扰项时不填充
        if (candidates.size() < 3) {
            return;
        }
        Collections.shuffle(candidates);

        List<String> wrongItems = new ArrayList<>();
        // For an arithmetic item named "7", nine digits remain and the first three after shuffling
        // become its wrong names.
        wrongItems.add(candidates.get(0));
        wrongItems.add(candidates.get(1));
        wrongItems.add(candidates.get(2));
        item.buildNames(wrongItems);
    }

    public static void setCurrentIndex(int index) {
        MMKV.defaultMMKV().putInt("KEY_CURRENT_QUIZ_INDEX", index);
    }

    public static int getCurrentIndex() {
        return MMKV.defaultMMKV().getInt("KEY_CURRENT_QUIZ_INDEX", 0);
    }

    public static void clearCurrentItems() {
        MMKV.defaultMMKV().putString("KEY_CURRENT_QUIZ_ITEMS", "");
    }

    public static void addHearts(int count) {
        // Adds to the current count, which defaults to 3 when nothing is stored; addHearts(2) on a
        // fresh store saves 5.
        count += getHearts();
        MMKV.defaultMMKV().putInt("KEY_QUIZ_HEART_COUNT", count);
    }

    /**
     * 扣除一个小红心
     */
    public static void loseHeart() {
        int count = getHearts();
        // Nothing stops the count from going below zero; callers treat any value of zero or less
        // as out of hearts.
        MMKV.defaultMMKV().putInt("KEY_QUIZ_HEART_COUNT", --count);
    }

    /**
     * 获取现在剩下的小红心数量，默认是3个
     */
    public static int getHearts() {
        return MMKV.defaultMMKV().getInt("KEY_QUIZ_HEART_COUNT", 3);
    }

    public static void saveCurrentItems(List<QuizItem> quizItems) {
        MMKV.defaultMMKV().putString("KEY_CURRENT_QUIZ_ITEMS", new Gson().toJson(quizItems));
    }

    public static List<QuizItem> loadCurrentItems() {
        // TextUtils.isEmpty covers both a missing key (null) and the empty string written by
        // clearCurrentItems, and both return null.
        String json = MMKV.defaultMMKV().decodeString("KEY_CURRENT_QUIZ_ITEMS");
        Gson gson = new GsonBuilder().serializeNulls().create();
        if (!TextUtils.isEmpty(json)) {
            return gson.fromJson(json, new TypeToken<List<QuizItem>>() {
            }.getType());
        }

        return null;
    }

    /**
     * 生成一个正确选项和2个干扰选项
     */
    public static List<QuizOption> buildAnswerOptions() {
        List<QuizOption> quizOptionList = new ArrayList<>();
        QuizOption questionOption = createQuestionOption();
        // The correct option is added first and marked checked; the final shuffle hides its
        // position.
        questionOption.setChecked(true);
        quizOptionList.add(questionOption);
        // 判断是金币题还是美元题，各生成2条干扰项
        if (questionOption.getType() == 4097) {
            // 正负随机浮动
            int randomNext = perturbInt(questionOption.getIntValue());
            int randomNext2 = perturbInt(questionOption.getIntValue());
            quizOptionList.add(new QuizOption(4097, randomNext));
            quizOptionList.add(new QuizOption(4097, randomNext2));
        } else if (questionOption.getType() == 4098) {
            // 金额浮动
            float random1 = perturbFloat(questionOption.getFloatValue());
            float random2 = perturbFloat(questionOption.getFloatValue());

            quizOptionList.add(new QuizOption(4098,
                    MathUtils.toTwoDecimalPlaces(random1)));
            quizOptionList.add(new QuizOption(4098,
                    MathUtils.toTwoDecimalPlaces(random2)));
        }

        Collections.shuffle(quizOptionList);
        return quizOptionList;
    }

    private static int perturbInt(int valueInt) {
        boolean increase = Math.random() < 0.5 ? true : false;
        // The offset is (r + 0.1) * 0.5 * value with r in [0, 1), giving 5% to 55% of the value,
        // cut to an int. For 100 the offset is 5 to 54, so the result lies in 46..95 or 105..154.
        int round1 = (int) ((Math.random() + 0.1f) * 0.5 * valueInt);
        int round;
        if (increase) {
            round = valueInt + round1;
        } else {
            round = valueInt - round1;
        }

        return round;
    }

    private static float perturbFloat(float valueFloat) {
        boolean prefix = Math.random() < 0.5 ? true : false;
        // Same 5% to 55% offset as perturbInt, but not truncated.
        float round1 = (float) ((Math.random() + 0.1f) * 0.5 * valueFloat);
        if (prefix) {
            return valueFloat + round1;
        } else {
            return valueFloat - round1;
        }
    }

    /**
     * 生成正确选项：配置了美元金额且满足条件时为美元选项，否则为金币选项
     */
    private static QuizOption createQuestionOption() {
        // A coin tier is drawn even when the dollar option is chosen.
        int rewardTier = pickRewardTier();
        float dollarValue = ConfigStorage.loadQuizMoneyConfig().pickStep().rollReward();
        // A dollar option needs a positive rolled amount and RewardUtils.isBelowLimit; if either
        // fails, the coin tier becomes the answer.
        if (dollarValue > 0 && RewardUtils.isBelowLimit()) {
            return new QuizOption(4098, dollarValue);
        } else {
            return new QuizOption(4097, rewardTier);
        }
    }

    /**
     * 随机生成钱数, 按 70% ， 20% ， 10% 的概率
     */
    public static int pickRewardTier() {
        // Math.random is in [0, 1), so values up to 0.7 pick the low tier (70%), up to 0.9 the mid
        // tier (20%), and the rest the high tier (10%).
        double random = Math.random();
        if (random <= 0.7) {
            return getRewardTierLow();
        } else if (random <= 0.9) {
            return getRewardTierMid();
        } else {
            return getRewardTierHigh();
        }
    }

    /**
     * 金币干扰分段1（70%）
     */
    public static int getRewardTierLow() {
        // The amount depends on the stored coin total. For example, 4,000,000 coins gives 5000
        // here, 2000 from the mid tier and 1000 from the high tier. The band from 10,000,000 up to
        // 12,000,000 gives 2000 again.
        int currentCoinLimit = CacheStore.getTotalCoinValue();
        if (currentCoinLimit < 1000000) {
            return 10000;
        } else if (currentCoinLimit < 3000000) {
            return 8000;
        } else if (currentCoinLimit < 5000000) {
            return 5000;
        } else if (currentCoinLimit < 8000000) {
            return 2000;
        } else if (currentCoinLimit < 9000000) {
            return 1000;
        } else if (currentCoinLimit < 10000000) {
            return 200;
        } else if (currentCoinLimit < 12000000){
            return 2000;
        } else {
            return 200;
        }
    }

    /**
     * 金币干扰分段2（20%）
     */
    public static int getRewardTierMid() {
        // Same coin bands as the low tier. For 9,500,000 coins this returns 150, and 11,000,000
        // returns 1000.
        int currentCoinLimit = CacheStore.getTotalCoinValue();
        if (currentCoinLimit < 1000000) {
            return 8000;
        } else if (currentCoinLimit < 3000000) {
            return 5000;
        } else if (currentCoinLimit < 5000000) {
            return 2000;
        } else if (currentCoinLimit < 8000000) {
            return 1000;
        } else if (currentCoinLimit < 9000000) {
            return 500;
        } else if (currentCoinLimit < 10000000) {
            return 150;
        } else if (currentCoinLimit < 12000000) {
            return 1000;
        } else {
            return 150;
        }
    }

    /**
     * 金币干扰分段3（10%）
     */
    public static int getRewardTierHigh() {
        // Same coin bands again: the 5,000,000 to 8,000,000 and 8,000,000 to 9,000,000 bands both
        // return 200.
        int currentCoinLimit = CacheStore.getTotalCoinValue();
        if (currentCoinLimit < 1000000) {
            return 5000;
        } else if (currentCoinLimit < 3000000) {
            return 2000;
        } else if (currentCoinLimit < 5000000) {
            return 1000;
        } else if (currentCoinLimit < 8000000) {
            return 200;
        } else if (currentCoinLimit < 9000000) {
            return 200;
        } else if (currentCoinLimit < 10000000) {
            return 100;
        } else if (currentCoinLimit < 12000000) {
            return 200;
        } else {
            return 100;
        }
    }
}
