package com.garvotec.ruby.day.free.daily.ui.scratchcard;

import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.Award;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.CardResult;
import com.garvotec.ruby.day.free.daily.ui.scratchcard.model.ScratchCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Timing and card-pool rules of the scratch cards. A pool table holds, per entry, a card theme
 * (ids: the background image scratch_card_bg_N), how many cards of it a set gets (counts) and the
 * coin prize its cover shows (rates). The six pools give 50 cards together.
 */
public class ScratchTimeUtils {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final int SYMBOLS = 9;
    private static final Random random = new Random();

    public static void bindFivePrizes(List<Integer> ids, List<Integer> counts, List<Integer> rates) {
        bind(ids, counts, rates, 1, 10, 100000);
    }

    public static void bindBigPrizes(List<Integer> ids, List<Integer> counts, List<Integer> rates) {
        bind(ids, counts, rates, 2, 10, 1000000);
    }

    public static void bindSmallPrizes(List<Integer> ids, List<Integer> counts, List<Integer> rates) {
        bind(ids, counts, rates, 3, 10, 100000);
    }

    public static void bindDollarPrizes(List<Integer> ids, List<Integer> counts, List<Integer> rates) {
        bind(ids, counts, rates, 4, 10, 200000);
    }

    public static void bindRarePrizes(List<Integer> ids, List<Integer> counts, List<Integer> rates) {
        bind(ids, counts, rates, 5, 5, 500000);
    }

    public static void bindSpecialPrizes(List<Integer> ids, List<Integer> counts, List<Integer> rates) {
        bind(ids, counts, rates, 6, 5, 200000);
    }

    private static void bind(List<Integer> ids, List<Integer> counts, List<Integer> rates, int id, int count, int rate) {
        ids.add(id);
        counts.add(count);
        rates.add(rate);
    }

    /**
     * Appends counts[i] new cards of theme ids[i] to out. Each card's 3x3 grid is the nine symbols
     * in random order; the target is one of them, and the cover shows it beside the prize.
     */
    public static void addToPool(List<Integer> rates, List<Integer> ids, List<Integer> counts, List<ScratchCard> out) {
        for (int i = 0; i < ids.size(); i++) {
            for (int n = 0; n < counts.get(i); n++) {
                List<String> symbols = new ArrayList<>();
                for (int s = 1; s <= SYMBOLS; s++) {
                    symbols.add("scratch_symbol_" + s);
                }
                Collections.shuffle(symbols, random);
                int targetIndex = random.nextInt(SYMBOLS);
                ScratchCard card = new ScratchCard(symbols, targetIndex, "scratch_card_bg_" + ids.get(i), symbols.get(targetIndex));
                card.setArwad(new Award(0, rates.get(i)));
                out.add(card);
            }
        }
    }

    /** Time after a set's start (KEY_USED_TIME) before a new set may be dealt. */
    public static long getCooldownMillis() {
        return 2 * HOUR;
    }

    /** Length of the wait page's countdown; not shorter than the cooldown. */
    public static long getWaitDuration() {
        return 2 * HOUR;
    }

    /** Something won plays its reward animation before the next card comes. */
    public static boolean needsLongDelay(CardResult result) {
        return hasReward(result);
    }

    /** The result dialog opens only when the card won something. */
    public static boolean shouldShowResultDialog(CardResult result) {
        return hasReward(result);
    }

    private static boolean hasReward(CardResult result) {
        if (result == null) return false;
        switch (result.getType()) {
            case 1:
                return result.getAwardDollar().getAmount() > 0 || result.getAwardCoin().getAmount() > 0;
            case 2:
                return result.getClip() != null;
            case 3:
                return result.getRaffle() != null;
            default:
                return result.getAwardCoin().getAmount() > 0;
        }
    }
}
