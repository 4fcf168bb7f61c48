package com.garvotec.ruby.day.free.daily.ui.knife;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.KnifeConfig;
import com.garvotec.ruby.day.free.daily.model.MoneyReward;
import com.garvotec.ruby.day.free.daily.statistical.StatisticalManager;

import java.util.Random;

/**
 * The five knife levels, indexed 0..4: knives per level (preset ones included), wheel art,
 * level-clear animation, preset patterns and the cash bonus.
 */
public final class KnifeLevelConfig {
    public static final int[] knifeCounts = {5, 6, 6, 7, 7};
    public static final int[] wheelImages = {R.mipmap.img_knife_wheel_1, R.mipmap.img_knife_wheel_2,
            R.mipmap.img_knife_wheel_3, R.mipmap.img_knife_wheel_4, R.mipmap.img_knife_wheel_5};
    /** Animated WebP, played once when the level is cleared. */
    public static final int[] levelClearAnims = {R.raw.knife_level_clear, R.raw.knife_level_clear,
            R.raw.knife_level_clear, R.raw.knife_level_clear, R.raw.knife_level_clear};
    /**
     * One pattern per level is drawn at random. The cash bonus sits at 180 degrees, so the levels
     * that can have one keep their knives away from it.
     */
    public static final KnifeSegment[][] patterns = {
            {new KnifeSegment(0), new KnifeSegment(0, 180)},
            {new KnifeSegment(0, 90, 270), new KnifeSegment(1, 0, 180)},
            {new KnifeSegment(1, 0, 120, 240), new KnifeSegment(0, 60, 180, 300)},
            {new KnifeSegment(1, 0, 90, 270), new KnifeSegment(0, 45, 315)},
            {new KnifeSegment(1, 0, 100, 260), new KnifeSegment(1, 30, 120, 240)},
    };
    /** The easier fixed patterns of a bonus run (KnifeFragment.resetGame). */
    public static final KnifeSegment[] bonusPatterns = {new KnifeSegment(0), new KnifeSegment(0),
            new KnifeSegment(0, 0), new KnifeSegment(0, 0), new KnifeSegment(0, 0, 90)};

    private static final Random random = new Random();

    private KnifeLevelConfig() {
    }

    /** 0 spins the wheel evenly, 1 slows it down and speeds it up in every turn. */
    public static TimeInterpolator getInterpolator(int type) {
        return type == 1 ? new AccelerateDecelerateInterpolator() : new LinearInterpolator();
    }

    /**
     * The level's cash bonus, or null: it comes with the level's chance from KnifeConfig and is
     * $0.01 or $0.05 by its split, times the dollar reward multiple.
     */
    public static MoneyReward getLevelBonus(int level) {
        KnifeConfig config = KnifeConfig.getInstance();
        if (random.nextInt(100) >= config.getPercentChance(level)) {
            return null;
        }
        int roll = random.nextInt(100);
        float value;
        if (roll < config.getSplitPercent(level, 0)) {
            value = 0.01f;
        } else if (roll < config.getSplitPercent(level, 0) + config.getSplitPercent(level, 1)) {
            value = 0.05f;
        } else {
            return null;
        }
        return new MoneyReward(value * CacheStore.getDollarRewardMultiple(), level);
    }

    public static void onLevelStart(int level) {
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "knife_level_" + (level + 1) + "_show");
    }
}
