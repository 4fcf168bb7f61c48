/*
 * Keeps one shared deck of up to 50 scratch cards and the settings that decide what each card
 * pays. refresh either reloads the saved deck from MMKV or, once the cooldown has passed and the
 * coin config is loaded, builds a new deck. To build one it draws cards from pools that
 * ScratchTimeUtils fills, gives each card a display award and a CardResult made from coin, dollar,
 * clip or KnifeCounter rewards, forces the first results based on the player's balance, shuffles
 * and saves. currentIndex, revealNearby and scratchGroup track and unlock cards. applyCorrection
 * and correctRewardCard rewrite payouts after balance thresholds, using flags that refresh sets.
 */
package com.garvotec.ruby.day.free.daily.ui.scratchcard;

import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.TimeManager;
import com.garvotec.ruby.day.free.daily.base.common.helper.EmptyChecker;
import com.garvotec.ruby.day.free.daily.config.CardCoinAllConfig;
import com.garvotec.ruby.day.free.daily.config.CardCoinConfig;
import com.garvotec.ruby.day.free.daily.config.CardDollarConfig;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.config.RemoteConfigManager;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.ui.knife.KnifeCounter;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.Award;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.CardResult;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.Clip;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.ScratchCard;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ScratchCardManager {

    /**
     * Nine display awards, in fixed order: four coin awards (type 0), then five dollar awards
     * (type 1). buildDisplayPrizes picks from them at random, and initCard reads them by position.
     */
    public final List<Award> prizes=new ArrayList<>();//所有奖品列表（用于初始化显示展示内容涂层）
    /**
     * Five Clip kinds, shuffled once in the constructor; refresh turns each into one type-2
     * result.
     */
    public final List<Clip> coinTypes=new ArrayList<>();//金币撕页类型种类
    public final List<ScratchCard> cards=new ArrayList<>();//撕页卡片合集
    /**
     * Five KnifeCounter kinds, shuffled once in the constructor; refresh turns each into one
     * type-3 result.
     */
    public final List<KnifeCounter> rewardTypes=new ArrayList<>();//宝箱种类

    /**
     * Each ids/counts/rates group is filled by one ScratchTimeUtils bind call in the constructor
     * and passed together to addToPool in refresh.
     */
    private final List<Integer> bigPrizeIds=new ArrayList<>();//大奖奖品
    private final List<Integer> bigPrizeCounts=new ArrayList<>();
    private final List<Integer> smallPrizeIds=new ArrayList<>();//小奖奖品
    private final List<Integer> smallPrizeCounts=new ArrayList<>();
    private final List<Integer> dollarPrizeIds=new ArrayList<>();//普通美元
    private final List<Integer> dollarPrizeCounts=new ArrayList<>();
    private final List<Integer> fivePrizeIds=new ArrayList<>();//低美元值奖品
    private final List<Integer> fivePrizeCounts=new ArrayList<>();
    private final List<Integer> bigPrizeRates=new ArrayList<>();//大奖奖品
    private final List<Integer> smallPrizeRates=new ArrayList<>();//小奖奖品
    private final List<Integer> dollarPrizeRates=new ArrayList<>();//普通美元
    private final List<Integer> fivePrizeRates=new ArrayList<>();//低美元值奖品

    //高额金币奖撕页随机
    private final List<Integer> rareIds=new ArrayList<>();
    private final List<Integer> rareCounts=new ArrayList<>();
    private final List<Integer> rareRates=new ArrayList<>();

    //特殊奖撕页随机
    private final List<Integer> specialIds=new ArrayList<>();
    private final List<Integer> specialCounts=new ArrayList<>();
    private final List<Integer> specialRates=new ArrayList<>();

    private static ScratchCardManager instance;
    /**
     * Position of the first unrevealed card, set by updateCurrentIndex and moved on by
     * advanceIndex; hasRemaining compares it with the deck size.
     */
    private int currentIndex = 0;
    /**
     * Scales the dollar config ratios in buildPrizes. refresh lowers it to 1 once the money
     * balance reaches scaleByRatio(9.5f), and nothing in this class raises it again.
     */
    private static int multiplier = 5;

    //保存卡片
    public void persist() {
        // Saves the whole in-memory deck to MMKV.
        saveCards();
    }

    //矫正卡片奖励
    public void applyCorrection() {
        // Rewrites every card in the deck at once; correctRewardCard does the same for a single
        // result.
        float cacheCurrentDollar = CacheStore.getTotalMoneyValue();
        int cacheCurrentCoin = CacheStore.getTotalCoinValue();

        //矫正
        if(cacheCurrentDollar < RewardUtils.scaleByRatio(9) && cacheCurrentCoin < 9000000) return;

        // The 9.5 test comes first, so the 9 branch below only runs for balances in the range from
        // 9 up to 9.5. Each branch clears the dollar flag afterwards, so it runs once per deck
        // that refresh armed.
        if(cacheCurrentDollar >= RewardUtils.scaleByRatio(9.5f) && isCorrectDollar()) {
            //格式化美元奖项
            for (ScratchCard card:cards) {
                CardResult reward = card.getResult();
                if(reward.getType() == 1) {
                    boolean flag = EmptyChecker.randomBoolean();
                    // A coin flip per dollar card: it either drops to 0.001 × the dollar multiple
                    // or stops being a dollar card (type 0).
                    if(flag) {
                        reward.getAwardDollar().setAmount(0.001f* CacheStore.getDollarRewardMultiple());
                    }else {
                        reward.setType(0);
                    }
                }
            }
            setCorrectDollar(false);
        }else if(cacheCurrentDollar >= RewardUtils.scaleByRatio(9) && isCorrectDollar()) {
            //补偿美元奖项
            for (ScratchCard card:cards) {
                CardResult reward = card.getResult();
                if(reward.getType() == 1) {
                    reward.getAwardDollar().setAmount(0.001f*CacheStore.getDollarRewardMultiple());
                }
            }
            setCorrectDollar(false);
        }

        // Cuts every coin amount to a fifth; for example, 500 becomes 100 and 100000 becomes
        // 20000.
        if(cacheCurrentCoin >= 9000000 && isCorrectCoin()) {
            //格式化金币奖项
            for (ScratchCard card:cards) {
                CardResult reward = card.getResult();
                if(reward.getAwardCoin()!=null) {
                    reward.getAwardCoin().setAmount(reward.getAwardCoin().getAmount()*0.2f);
                }
            }
            setCorrectCoin(false);
        }

        // Above scaleByRatio(5), preset cards that still carry a dollar amount lose it.
        if(CacheStore.getTotalMoneyValue() > RewardUtils.scaleByRatio(5)) {
            //清除预设奖励
            clearFlaggedCards();
        }

        // Saves through the singleton, so the changes persist only when this method runs on that
        // same instance.
        ScratchCardManager.getInstance().saveCards();
    }

    //重置接下来三张
    public void resetNextCards() {
        // Skipped while RewardUtils.isBelowLimit() is true. Otherwise it turns dollar results on
        // the current card and the next two into plain type-0 results, without saving.
        if(RewardUtils.isBelowLimit()) return;

        int cacheCurrentIndex = ScratchCardManager.getInstance().getCurrentIndex();
        int currentReadIndex = cacheCurrentIndex;
        for (int i=currentReadIndex;i<currentReadIndex+3;i++) {
            // Stops early near the end of the deck; for example, with 50 cards and currentIndex
            // 49, only card 49 is checked.
            if(i>=ScratchCardManager.getInstance().cards.size()) break;

            ScratchCard card = ScratchCardManager.getInstance().cards.get(i);
            CardResult reward = card.getResult();
            if(reward.getType() == 1) {
                reward.setType(0);
            }
        }
    }

    //清除美元奖励
    public void clearRewardType(CardResult reward) {
        // Same gate as resetNextCards, applied to one result that the caller passes in.
        if(RewardUtils.isBelowLimit()) return;

        if(reward.getType()==1) {
            reward.setType(0);
        }
    }

    //清除预设标记
    private void clearFlaggedCards() {
        for (ScratchCard card:cards) {
            // Only preset cards whose dollar amount is non-zero are changed; they lose the preset
            // mark, become type 0 and get a zero amount.
            if(card.isPreset() && card.getResult().getAwardDollar().getAmount() != 0) {
                card.setPreset(false);
                card.getResult().setType(0);
                card.getResult().getAwardDollar().setAmount(0);
            }
        }
    }

    /**
     * Lazy singleton created under a class lock. Other methods reach shared state through
     * getInstance(), so they only see the deck held by that instance.
     */
    public static ScratchCardManager getInstance() {
        if(instance == null) {
            synchronized (ScratchCardManager.class) {
                if(instance == null) {
                    instance = new ScratchCardManager();
                }
            }
        }
        return instance;
    }

    public ScratchCardManager() {

        //初始十万,二十万,五十万,一百万金币展示内容
        prizes.add(new Award(0,100000));
        prizes.add(new Award(0,200000));
        prizes.add(new Award(0,500000));
        prizes.add(new Award(0,1000000));
        //初始10,20,50,100,1000美元展示内容
        prizes.add(new Award(1,10));
        prizes.add(new Award(1,20));
        prizes.add(new Award(1,50));
        prizes.add(new Award(1,100));
        prizes.add(new Award(1,1000));
        //金币撕页种类列表
        coinTypes.add(new Clip(2));
        coinTypes.add(new Clip(1));
        coinTypes.add(new Clip(3));
        coinTypes.add(new Clip(4));
        coinTypes.add(new Clip(5));
        // The shuffle here fixes the order of the five clip kinds for the life of this instance;
        // refresh hands them out in that order.
        Collections.shuffle(coinTypes);
        //宝箱种类列表
        rewardTypes.add(new KnifeCounter(2));
        rewardTypes.add(new KnifeCounter(1));
        rewardTypes.add(new KnifeCounter(3));
        rewardTypes.add(new KnifeCounter(4));
        rewardTypes.add(new KnifeCounter(5));
        Collections.shuffle(rewardTypes);

        // Fills the six pool groups that refresh and initFirstCards pass to
        // ScratchTimeUtils.addToPool.
        ScratchTimeUtils.bindSmallPrizes(smallPrizeIds,smallPrizeCounts,smallPrizeRates);
        ScratchTimeUtils.bindDollarPrizes(dollarPrizeIds,dollarPrizeCounts,dollarPrizeRates);
        ScratchTimeUtils.bindBigPrizes(bigPrizeIds,bigPrizeCounts,bigPrizeRates);
        ScratchTimeUtils.bindFivePrizes(fivePrizeIds,fivePrizeCounts,fivePrizeRates);

        ScratchTimeUtils.bindRarePrizes(rareIds,rareCounts,rareRates);
        ScratchTimeUtils.bindSpecialPrizes(specialIds,specialCounts,specialRates);
    }

    //金币撕页初始化
    /**
     * 生成50个撕页卡片
     */
    public void refresh(boolean isDead) {
        //清空建页列表
        cards.clear();
        // Clears the deck first, so every early return below leaves the deck empty.
        currentIndex = 0;

        List<ScratchCard> savedCards = loadCards();
        // Reuses the saved deck unless every saved card is revealed or isDead is true. An empty
        // saved list counts as all revealed, so it leads to a new deck.
        if (savedCards != null && !allRevealed(savedCards) && !isDead) {
            cards.addAll(savedCards);
            updateCurrentIndex();
            return;
        }

        CardCoinAllConfig cardCoinConfig = ConfigStorage.loadCardCoinConfig();
        // If no coin config is stored, it asks RemoteConfigManager to apply one, then checks
        // again; if there is still none, it stops here.
        if (cardCoinConfig == null) {
            // 尝试同步配置
            RemoteConfigManager.getInstance().applyConfig(false);
        }
        if (ConfigStorage.loadCardCoinConfig() == null) return;

        //判断冷却时间是否已过
        long currentTimeMillis = TimeManager.getInstance().getCurrentTimeMillis();
        long coinCoolDownTwoHoursMillis = ScratchTimeUtils.getCooldownMillis();
        long usedTime = getInstance().getUsedTime();
        // Waits for the cooldown: it returns while less than getCooldownMillis() has passed since
        // the stored used time. Because setUsedTime(0) runs below, a stored value of 0 lets any
        // current time pass.
        if(currentTimeMillis - usedTime < coinCoolDownTwoHoursMillis) return;

        if(CacheStore.getTotalMoneyValue() >= RewardUtils.scaleByRatio(9.5f)) {
            multiplier = 1;
        }

        // A new deck resets the extra count, used time, free-scratch count and extra-use flag.
        setExtraCount(0);
        setUsedTime(0);
        resetFreeCount();
        setUseExtra(false);

        //生成撕页卡片
        List<ScratchCard> rewards = new ArrayList<>();
        ScratchTimeUtils.addToPool(fivePrizeRates,fivePrizeIds,fivePrizeCounts,rewards);
        ScratchTimeUtils.addToPool(bigPrizeRates,bigPrizeIds,bigPrizeCounts,rewards);
        ScratchTimeUtils.addToPool(smallPrizeRates,smallPrizeIds,smallPrizeCounts,rewards);
        ScratchTimeUtils.addToPool(specialRates,specialIds,specialCounts,rewards);
        ScratchTimeUtils.addToPool(dollarPrizeRates,dollarPrizeIds,dollarPrizeCounts,rewards);
        ScratchTimeUtils.addToPool(rareRates,rareIds,rareCounts,rewards);

        Collections.shuffle(rewards);
        // Keeps at most the first 50 cards of the shuffled pool; a smaller pool gives a smaller
        // deck.
        for (int i = 0; i < 50; i++) {
            if(i < rewards.size()) {
                cards.add(rewards.get(i));
            }
        }

        //设置展示奖品
        List<Award> awardList = buildDisplayPrizes();
        // Starts at 1, so card 0 keeps the award it came with from the pool. The display list
        // always has 50 entries, so every index up to 49 exists.
        for(int i = 1; i< cards.size(); i++){
            cards.get(i).setArwad(awardList.get(i));
        }

        //标准数据重置
        List<CardResult> rewardList = buildRewards();
        List<Award> prizesList = buildPrizes();
        for (int i = 0; i<prizesList.size(); i++) {
            CardResult reward = rewardList.get(i);
            reward.setAwardDollar(prizesList.get(i));
            reward.setType(1);
        }

        for (int i = 0; i<coinTypes.size();i++) {
            CardResult reward = rewardList.get(prizesList.size()+i);
            reward.setClip(coinTypes.get(i));
            reward.setType(2);
        }

        for (int i = 0; i<rewardTypes.size();i++) {
            CardResult reward = rewardList.get(prizesList.size()+coinTypes.size()+i);
            reward.setType(3);
            reward.setRaffle(rewardTypes.get(i));
        }

        //前三张根据情况重置
        boolean reset = CacheStore.isNewRewardTest() && CacheStore.isFirstMoneyGetGuide();
        // The 20000-coin preset card is added only while the coin balance is below 8,000,000.
        boolean useSpecial = CacheStore.getTotalCoinValue() < 8000000;
        if(reset) {
            CardResult reward = rewardList.get(prizesList.size()+coinTypes.size()+rewardTypes.size());
            reward.setAwardDollar(new Award(1, CacheStore.getDollarRewardMultiple()));
            reward.setAwardCoin(new Award(0, RewardUtils.randomDelayMillis()));
            reward.setType(1);

            rewardList.remove(reward);
            rewardList.add(0,reward);
            ScratchCard card = cards.get(0);
            card.setPreset(true);
            card.setArwad(new Award(1, CacheStore.getDollarRewardMultiple()));

            if(useSpecial) {
                CardResult reward1 = rewardList.get(prizesList.size()+coinTypes.size()+rewardTypes.size() + 1);
                reward1.setAwardCoin(new Award(0, 20000));
                reward1.setType(0);

                rewardList.remove(reward1);
                rewardList.add(2,reward1);

                ScratchCard card1 = cards.get(2);
                card1.setPreset(true);
                card1.setArwad(new Award(0,20000));
            }
        }else if(CacheStore.getTotalMoneyValue() > RewardUtils.scaleByRatio(2) && CacheStore.getTotalMoneyValue() < RewardUtils.scaleByRatio(4)) {

            CardResult reward = rewardList.get(prizesList.size()+coinTypes.size()+rewardTypes.size());
            reward.setAwardDollar(new Award(1, RewardUtils.scaleByRatio(0.2f)));
            reward.setAwardCoin(new Award(0, RewardUtils.randomDelayMillis()));
            reward.setType(1);

            rewardList.remove(reward);
            rewardList.add(0,reward);
            ScratchCard card = cards.get(0);
            card.setPreset(true);
            card.setArwad(new Award(1, RewardUtils.scaleByRatio(0.2f)));

            // After the first move, the "+1" offset again points to an untouched plain result,
            // which is placed at index 1.
            CardResult reward1 = rewardList.get(prizesList.size()+coinTypes.size()+rewardTypes.size() + 1);
            reward1.setAwardDollar(new Award(1, RewardUtils.scaleByRatio(0.2f)));
            reward1.setAwardCoin(new Award(0, RewardUtils.randomDelayMillis()));
            reward1.setType(1);

            rewardList.remove(reward1);
            rewardList.add(1,reward1);
            ScratchCard card1 = cards.get(1);
            card1.setPreset(true);
            card1.setArwad(new Award(1, RewardUtils.scaleByRatio(0.2f)));

            if(useSpecial) {

                // After two moves to the front, "+2" reaches the next plain result, which is
                // placed at index 2.
                CardResult reward2 = rewardList.get(prizesList.size()+coinTypes.size()+rewardTypes.size() + 2);
                reward2.setAwardCoin(new Award(0, 20000));
                reward2.setType(0);

                rewardList.remove(reward2);
                rewardList.add(2,reward2);

                ScratchCard card2 = cards.get(2);
                card2.setPreset(true);
                card2.setArwad(new Award(0, 20000));
            }

        }else if(CacheStore.getTotalMoneyValue() > RewardUtils.scaleByRatio(4) && CacheStore.getTotalMoneyValue() < RewardUtils.scaleByRatio(5)) {
            CardResult reward = rewardList.get(prizesList.size()+coinTypes.size()+rewardTypes.size());
            reward.setAwardDollar(new Award(1, RewardUtils.scaleByRatio(0.2f)));
            reward.setAwardCoin(new Award(0, RewardUtils.randomDelayMillis()));
            reward.setType(1);

            rewardList.remove(reward);
            rewardList.add(0,reward);
            ScratchCard card = cards.get(0);
            card.setPreset(true);
            card.setArwad(new Award(1, RewardUtils.scaleByRatio(0.2f)));

            if(useSpecial) {
                CardResult reward1 = rewardList.get(prizesList.size()+coinTypes.size()+rewardTypes.size() + 1);
                reward1.setAwardCoin(new Award(0, 20000));
                reward1.setType(0);

                rewardList.remove(reward1);
                rewardList.add(1,reward1);

                ScratchCard card1 = cards.get(1);
                card1.setPreset(true);
                card1.setArwad(new Award(0, 20000));
            }
        }else {
            if(useSpecial) {
                CardResult reward = rewardList.get(prizesList.size()+coinTypes.size()+rewardTypes.size());
                reward.setAwardCoin(new Award(0, 20000));
                reward.setType(0);

                rewardList.remove(reward);
                rewardList.add(0,reward);

                ScratchCard card = cards.get(0);
                card.setPreset(true);
                card.setArwad(new Award(0, 20000));
            }
        }

        //初始美元值、金币撕页、宝箱首尾相连
        for (int i = 0; i< cards.size(); i++) {
            cards.get(i).setResult(rewardList.get(i));
        }

        // With reset, cards 0 and 2 (when used) stay in place while the others are shuffled. In
        // the other branches, the whole deck is shuffled, preset cards included.
        if(reset) {
            ScratchCard card0 = cards.get(0);
            ScratchCard card2 = null;
            if(useSpecial) {
                card2 = cards.get(2);
            }

            cards.remove(card0);
            if(card2 != null) {
                cards.remove(card2);
            }

            Collections.shuffle(cards);
            cards.add(0,card0);
            if(card2 != null) {
                cards.add(2,card2);
            }
        }else {
            Collections.shuffle(cards);
        }

        //前五张撕页设为可见
        for (int i =0; i<5;i++) {
            ScratchCard card = cards.get(i);
            card.setUnlocked(true);
        }
        //卡片显示位置排序
        for (int i =0; i< cards.size();i++) {
            ScratchCard card = cards.get(i);
            card.setIndex(i);
        }

        //标记是否矫正
        int realCacheCoin = CacheStore.getTotalCoinValue();
        float cachecurrentDollar = CacheStore.getTotalMoneyValue();
        setCorrectCoin(realCacheCoin < 9000000);
        setCorrectDollar(cachecurrentDollar < 9f*CacheStore.getDollarRewardMultiple());

        incrementGroupCount();
        // The new deck is fully unrevealed, so this moves currentIndex to 0 before saving.
        updateCurrentIndex();
        saveCards();
    }

    /**
     * Unlocks the first unrevealed card and the one after it; if every card is revealed, it does
     * nothing.
     */
    public void revealNearby() {
        int currentIndex = firstUnrevealedIndex();
        if(currentIndex == -1) return;

        for (int i = 0; i < 2; i++) {
            if (currentIndex + i < cards.size()) {
                ScratchCard card = cards.get(currentIndex + i);
                card.setUnlocked(true);
            }
        }
    }

    public boolean hasRemaining() {
        return currentIndex < cards.size();
    }

    public boolean isAllRevealed() {
        return allRevealed(cards);
    }

    /**
     * Returns true for an empty list, which refresh relies on when deciding to build a new deck.
     */
    public boolean allRevealed(List<ScratchCard> cards) {
        for (ScratchCard card : cards) {
            if (!card.isRevealed()) return false;
        }
        return true;
    }

    public int countUnrevealed() {
        int unrevealedCount = 0;
        for (ScratchCard card : cards) {
            if (!card.isRevealed()) {
                unrevealedCount++;
            }
        }
        return unrevealedCount;
    }

    /**
     * Returns -1 both for an empty deck and for a deck where every card is revealed.
     */
    public int firstUnrevealedIndex() {
        if(cards.isEmpty()) return -1;
        for (int i = 0; i < cards.size(); i++) {
            if (!cards.get(i).isRevealed()) {
                return i;
            }
        }
        return -1;
    }

    //定位当前索引
    public void updateCurrentIndex() {
        // If every card is revealed, currentIndex keeps its previous value instead of moving past
        // the end.
        for (int i =0;i< cards.size();i++) {
            if(!cards.get(i).isRevealed()) {
                currentIndex = i;
                break;
            }
        }
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    public void advanceIndex() {
        currentIndex++;
    }

    public ScratchCard getCard(int position) {
        // Returns null for positions past the end; a negative position reaches List.get and
        // throws.
        if(position < cards.size()) return cards.get(position);
        return null;
    }

    //生成美元奖励传参工具方法
    //美元撕页
    private List<Award> buildPrizes() {
        // Counts are the step's ratios × multiplier, each rounded up or down at random by
        // scaleCount. For example, with multiplier 5, a ratio of 0.3 gives 1.5, which becomes 1 or
        // 2.
        CardDollarConfig currentCardDollarConfig = ConfigStorage.loadCardDollarConfig().pickStep();
        int prizeAffixUpper = multiplier;
        int prizeZeroCount = scaleCount(currentCardDollarConfig.getZero() * prizeAffixUpper);
        int prizePointZeroZeroOneCount = scaleCount(currentCardDollarConfig.getPointZeroZeroOne() * prizeAffixUpper);
        int prizePointZeroTwoCount = scaleCount(currentCardDollarConfig.getPointZeroTwo() * prizeAffixUpper);
        int prizePointZeroOneCount = scaleCount(currentCardDollarConfig.getPointZeroOne() * prizeAffixUpper);
        int prizePointZeroFiveCount = scaleCount(currentCardDollarConfig.getPointZeroFive() * prizeAffixUpper);
        int prizePointOneCount = scaleCount(currentCardDollarConfig.getPointOne() * prizeAffixUpper);
        int prizePointTwoCount = scaleCount(currentCardDollarConfig.getPointTwo() * prizeAffixUpper);
        int prizePointFiveCount = scaleCount(currentCardDollarConfig.getPointFive() * prizeAffixUpper);
        int prizePontEightCount = scaleCount(currentCardDollarConfig.getPonitEight() * prizeAffixUpper);
        int prizeOneCount = scaleCount(currentCardDollarConfig.getOne() * prizeAffixUpper);
        float unitCash = CacheStore.getDollarRewardMultiple();
        ArrayList<Award> prizes = new ArrayList<>();
        // The zero-value count tops the list up to five. For example, if the other counts add to 3
        // and zeroCount is 1, this adds 5 − 4 + 1 = 2 zeros. If the counts add to more than 5,
        // this count is negative, no zeros are added and the list is longer than five.
        addPrizes(5-(prizeZeroCount+prizePointZeroZeroOneCount+prizePointZeroTwoCount+prizePointZeroOneCount+prizePointZeroFiveCount+prizePointOneCount+prizePointTwoCount+prizePointFiveCount+prizePontEightCount+prizeOneCount)+prizeZeroCount, 0, prizes);
        // Each value is a fraction of CacheStore.getDollarRewardMultiple(); for example, a
        // multiple of 1 gives 0.001, 0.02 and so on.
        addPrizes(prizePointZeroZeroOneCount, unitCash * 0.001f, prizes);
        addPrizes(prizePointZeroTwoCount, 0.02f * unitCash, prizes);
        addPrizes(prizePointZeroOneCount, 0.01f * unitCash, prizes);
        addPrizes(prizePointZeroFiveCount, 0.05f * unitCash, prizes);
        addPrizes(prizePointOneCount, 0.1f * unitCash, prizes);
        addPrizes(prizePointTwoCount, 0.2f * unitCash, prizes);
        addPrizes(prizePointFiveCount, 0.5f * unitCash, prizes);
        addPrizes(prizePontEightCount, 0.8f * unitCash, prizes);
        addPrizes(prizeOneCount, 1.0f * unitCash, prizes);
        Collections.shuffle(prizes);
        return prizes;
    }

    //美元撕页内容添加工具方法
    private void addPrizes(int count, float value, List<Award> target) {
        // A count of zero or less adds nothing.
        for (int i = 0; i< count; i++) {
            target.add(new Award(1, value));
        }
    }

    //生成金币奖工具构造方法
    private List<CardResult> buildRewards() {
        // Fills a 50-slot coin list the same way buildPrizes fills its five slots; for example, a
        // ratio of 0.1 gives 5 cards worth 10 coins each.
        CardCoinAllConfig cardCoinConfig = ConfigStorage.loadCardCoinConfig();
        CardCoinConfig realCardCoinConfig = cardCoinConfig.pickStep();
        int CARD_NUM = 50;
        int zeroCount = scaleCount(realCardCoinConfig.getZero() * CARD_NUM);
        int tenCount = scaleCount(realCardCoinConfig.getTen() * CARD_NUM);
        int fiftyCount = scaleCount(realCardCoinConfig.getFifty() * CARD_NUM);
        int twoHundredFiftyCount = scaleCount(realCardCoinConfig.getTwoHundredFifty() * CARD_NUM);
        int fiveHundredCount = scaleCount(realCardCoinConfig.getFiveHundred() * CARD_NUM);
        int oneThousandCount = scaleCount(realCardCoinConfig.getOneThousand() * CARD_NUM);
        int oneThousandFiveHundredCount = scaleCount(realCardCoinConfig.getOneThousandFiveHundred() * CARD_NUM);
        int twoThousandCount = scaleCount(realCardCoinConfig.getTwoThousand() * CARD_NUM);
        int threeThousandCount = scaleCount(realCardCoinConfig.getThreeThousand() * CARD_NUM);
        int fourThousandCount = scaleCount(realCardCoinConfig.getFourThousand() * CARD_NUM);
        int fiveThousandCount = scaleCount(realCardCoinConfig.getFiveThousand() * CARD_NUM);
        int sixThousandCount = scaleCount(realCardCoinConfig.getSixThousand() * CARD_NUM);
        int oneHundredThousandCount = scaleCount(realCardCoinConfig.getOneHundredThousand() * CARD_NUM);
        ArrayList<CardResult> rewards = new ArrayList<>();
        // Zeros fill the list up to 50. If the rounded counts add to more than 50, this count is
        // negative and the list grows past 50.
        addRewards(CARD_NUM-(zeroCount+tenCount+fiftyCount+twoHundredFiftyCount+fiveHundredCount+oneThousandCount+oneThousandFiveHundredCount+twoThousandCount+threeThousandCount+fourThousandCount+fiveThousandCount+sixThousandCount+oneHundredThousandCount)+zeroCount, 0, rewards);
        addRewards(tenCount, 10, rewards);
        addRewards(fiftyCount, 50, rewards);
        addRewards(twoHundredFiftyCount, 250, rewards);
        addRewards(fiveHundredCount, 500, rewards);
        addRewards(oneThousandCount, 1000, rewards);
        addRewards(oneThousandFiveHundredCount, 1500, rewards);
        addRewards(twoThousandCount, 2000, rewards);
        addRewards(threeThousandCount, 3000, rewards);
        addRewards(fourThousandCount, 4000, rewards);
        addRewards(fiveThousandCount, 5000, rewards);
        addRewards(sixThousandCount, 6000, rewards);
        addRewards(oneHundredThousandCount, 100000, rewards);
        Collections.shuffle(rewards);
        return rewards;
    }

    //金币奖励内容添加工具方法
    private void addRewards(int count, int baseValue, List<CardResult> target) {
        for (int i = 0; i< count; i++) {
            // Each result starts as type 0 with only a coin award; refresh turns some into dollar,
            // clip or counter cards.
            target.add(new CardResult(new Award(0, baseValue), 0));
        }
    }

    //随机生成刮刮乐展示的卡片内容列表
    private List<Award> buildDisplayPrizes() {
        List<Award> awardList = new ArrayList<>();
        // Entry 0 is a 100000-coin award marked real; refresh skips index 0, so it only reaches
        // initFirstCards-style callers of this list.
        Award awardFirst = new Award(0, 100000);
        awardFirst.setReal(true);
        awardList.add(awardFirst);

        Random random = new Random();
        for (int i =0;i<49;i++) {
            // Picks with repetition and adds the shared Award objects from prizes, not copies.
            int randomNum = random.nextInt(prizes.size());
            awardList.add(prizes.get(randomNum));
        }

        return awardList;
    }

    /**
     * Builds three coin-only cards around getRewardBase(). For example, a base of 3190 gives an
     * offset in 0..1594, and an offset of 400 gives 2790, 3190 and 3590. It appends to the
     * existing deck without clearing it, and needs the pool to hold at least three cards.
     */
    public void initFirstCards() {
        Random random = new Random();
        int rewardAffix = random.nextInt(getRewardBase()/2);
        List<ScratchCard> rewards = new ArrayList<>();
        ScratchTimeUtils.addToPool(fivePrizeRates,fivePrizeIds,fivePrizeCounts,rewards);

        ScratchCard card1 = initCard(rewards.get(0),0,rewardAffix);
        ScratchCard card2 = initCard(rewards.get(1),1,rewardAffix);
        ScratchCard card3 = initCard(rewards.get(2),2,rewardAffix);

        card1.setIndex(0);
        card2.setIndex(1);
        card3.setIndex(2);

        cards.add(card1);
        cards.add(card2);
        cards.add(card3);

        persist();
        // Marks the extra set as used; refresh clears this mark when it builds a new deck.
        setUseExtra(true);
    }
    
    private ScratchCard initCard(ScratchCard card, int position,int rewardAffix) {
        card.setRevealed(false);
        card.setUnlocked(true);
        card.setIndex(position);

        // Takes display awards in prizes order, so positions 0, 1 and 2 show 100000, 200000 and
        // 500000 coins.
        card.setArwad(prizes.get(position));

        if(position == 0) {
            card.setResult(new CardResult(new Award(0, getRewardBase()-rewardAffix), 0));
        }else if(position == 1) {
            card.setResult(new CardResult(new Award(0, getRewardBase()), 0));
        }else if(position == 2) {
            card.setResult(new CardResult(new Award(0, getRewardBase()+rewardAffix), 0));
        }

        return card;
    }

    /**
     * The coin base depends on the coin balance and is not steadily falling. For example,
     * 9,500,000 coins give 23, while 11,000,000 give 1360 again.
     */
    public int getRewardBase() {
        int curCoin = CacheStore.getTotalCoinValue();
        if(curCoin < 500000) {
            return 3190;
        }else if(curCoin < 1000000) {
            return 2730;
        }else if(curCoin < 2000000) {
            return 2560;
        }else if(curCoin < 3000000) {
            return 2160;
        }else if(curCoin < 5000000) {
            return 1820;
        }else if(curCoin < 8000000) {
            return 1360;
        }else if(curCoin < 9000000) {
            return 530;
        }else if(curCoin < 10000000) {
            return 23;
        }else if(curCoin < 12000000){
            return 1360;
        }else if(curCoin < 15000000) {
            return 530;
        }else if(curCoin < 18000000) {
            return 530;
        }else if(curCoin < 19000000) {
            return 23;
        }else {
            return 23;
        }
    }

    //随机向上或向下取整
    private int scaleCount(float ratio) {
        // Whole-number ratios give the same result either way; other values split at random, so
        // 2.4 gives 3 or 2.
        boolean flag = EmptyChecker.randomBoolean();
        if(flag) {
            return (int) Math.ceil(ratio);
        }else {
            return (int) Math.floor(ratio);
        }
    }

    //撕页翻转基础逻辑
    public void scratchGroup() {
        // Finds the first card that is neither unlocked nor revealed. If none exists, it stays 0
        // and unlocking starts again from the top.
        int startIndex = 0;
        for (int i = 0; i< cards.size(); i++) {
            ScratchCard card = cards.get(i);
            if(!card.isUnlocked() && !card.isRevealed()) {
                startIndex = i;
                break;
            }
        }

        // The first two free scratches after a reset unlock five cards each; from the third on,
        // each unlocks three.
        int flipCount = 3;
        if(getInstance().getFreeCount() >= 2) flipCount = 3;
        else flipCount = 5;
        int endIndex = startIndex + flipCount;

        for(int i =startIndex; i< endIndex; i++) {
            if(i<cards.size()) {
                ScratchCard card = cards.get(i);
                card.setUnlocked(true);
            }
        }

        persist();
        // The free count is increased after saving, so the count saved alongside the deck does not
        // include this scratch.
        getInstance().incrementFreeCount();
    }

    public void clearSavedCards() {
        // Stores an empty string, which loadCards reads as no saved deck.
        MMKV.defaultMMKV().encode("KEY_SCRATCH_CARDS","");
    }

    public void saveCards() {
        // Serializes the entire deck, including each card's result and display award, as one JSON
        // string.
        MMKV.defaultMMKV().encode("KEY_SCRATCH_CARDS",new Gson().toJson(cards));
    }

    public List<ScratchCard> loadCards() {
        // Returns null when the key is missing or empty; otherwise it rebuilds a fresh list of new
        // card objects.
        String json = MMKV.defaultMMKV().decodeString("KEY_SCRATCH_CARDS");
        if(!TextUtils.isEmpty(json)) {
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();

            return gson.fromJson(json, new TypeToken<List<ScratchCard>>(){}.getType());
        }
        return null;
    }

    //使用时间 Key Value
    public void setUsedTime(long time) {
        MMKV.defaultMMKV().encode("KEY_USED_TIME",time);
    }

    public long getUsedTime() {
        // A missing key reads as MMKV's default long. refresh compares this value with the current
        // time for the cooldown.
        return MMKV.defaultMMKV().decodeLong("KEY_USED_TIME");
    }

    //额外刮刮卡次数 Key
    public void setExtraCount(int count) {
        MMKV.defaultMMKV().encode("KEY_EXTRA_COUNT",count);
    }

    public int getExtraCount() {
        return MMKV.defaultMMKV().decodeInt("KEY_EXTRA_COUNT");
    }

    public void setCorrectCoin(boolean flag) {
        MMKV.defaultMMKV().putBoolean("KEY_CORRECT_SCRATCH_COIN",flag);
    }

    public boolean isCorrectCoin() {
        // Defaults to false, so corrections stay off until refresh arms them.
        return MMKV.defaultMMKV().getBoolean("KEY_CORRECT_SCRATCH_COIN",false);
    }

    public void setCorrectDollar(boolean flag) {
        MMKV.defaultMMKV().putBoolean("KEY_CORRECT_SCRATCH_DOLLAR",flag);
    }

    public boolean isCorrectDollar() {
        return MMKV.defaultMMKV().getBoolean("KEY_CORRECT_SCRATCH_DOLLAR",false);
    }

    public void resetFreeCount() {
        MMKV.defaultMMKV().putInt("KEY_FREE_COUNT_SCRATCH",0);
    }

    /**
     * Read-then-write with no lock; scratchGroup reads this count to choose how many cards to
     * unlock.
     */
    public void incrementFreeCount() {
        int cacheCount = getFreeCount();
        int newCount = cacheCount + 1;
        MMKV.defaultMMKV().putInt("KEY_FREE_COUNT_SCRATCH",newCount);
    }

    public int getFreeCount() {
        return MMKV.defaultMMKV().getInt("KEY_FREE_COUNT_SCRATCH",0);
    }

    /**
     * Counts how many decks refresh has built.
     */
    private void incrementGroupCount() {
        int cacheCount = getGroupCount();
        int newCount = cacheCount + 1;
        MMKV.defaultMMKV().putInt("KEY_SCRATCH_GROUP_COUNT",newCount);
    }

    public int getGroupCount() {
        return MMKV.defaultMMKV().getInt("KEY_SCRATCH_GROUP_COUNT",0);
    }

    /**
     * The early-return test here uses 9 × the dollar multiple rather than scaleByRatio(9). Unlike
     * applyCorrection, it never clears the flags, so each call rewrites the passed result for as
     * long as the flags stay set.
     */
    public void correctRewardCard(CardResult reward) {
        float cacheCurrentDollar = CacheStore.getTotalMoneyValue();
        int cacheCurrentCoin = CacheStore.getTotalCoinValue();

        //矫正
        if(cacheCurrentDollar < (CacheStore.getDollarRewardMultiple()*9) && cacheCurrentCoin < 9000000) return;

        if(reward == null) return;
        if(isCorrectDollar() && reward.getType() == 1) {
            // Checks the range from 9 up to 9.5 first; at 9.5 or above, a coin flip either lowers
            // the dollar amount or turns the result into type 0.
            if(cacheCurrentDollar >= RewardUtils.scaleByRatio(9) && cacheCurrentDollar < RewardUtils.scaleByRatio(9.5f)) {
                //补偿美元奖项
                reward.getAwardDollar().setAmount(0.001f*CacheStore.getDollarRewardMultiple());
            }else if(cacheCurrentDollar >= RewardUtils.scaleByRatio(9.5f) && isCorrectDollar()) {
                //格式化美元奖项
                boolean flag = EmptyChecker.randomBoolean();
                if(flag) {
                    reward.getAwardDollar().setAmount(0.001f*CacheStore.getDollarRewardMultiple());
                }else {
                    reward.setType(0);
                }
            }
        }

        // Cuts the coin amount to a fifth on every call; two calls on the same result give 4% of
        // the original.
        if(cacheCurrentCoin >= 9000000 && isCorrectCoin() && reward.getAwardCoin() != null) {
            //格式化金币奖项
            reward.getAwardCoin().setAmount(reward.getAwardCoin().getAmount()*0.2f);
        }
    }

    /**
     * Set false by refresh and true by initFirstCards.
     */
    private void setUseExtra(boolean use) {
        MMKV.defaultMMKV().putBoolean("KEY_SCRATCH_USE_EXTRA",use);
    }

    public boolean isUseExtra() {
        return MMKV.defaultMMKV().getBoolean("KEY_SCRATCH_USE_EXTRA", false);
    }
}
