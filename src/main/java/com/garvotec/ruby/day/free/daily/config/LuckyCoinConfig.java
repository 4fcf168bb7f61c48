/*
 * Holds lucky-coin draw weights parsed from JSON and turns them into a reward in two steps.
 * rollTier draws one random value in [0,1) and walks cumulative weight bands to pick a tier code.
 * rollAmount then maps that code to a random amount, and the codes rollTier returns are the ones
 * rollAmount switches on.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.utils.MathUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Random;

public class LuckyCoinConfig implements Serializable {

	@SerializedName("raffle")
	private float raffle;

	@SerializedName("clip")
	private float clip;

	@SerializedName("none")
	private float none;

	@SerializedName("five_h")
	private float fiveH;

	@SerializedName("one_t")
	private float oneT;

	@SerializedName("two_t")
	private float twoT;

	@SerializedName("four_t")
	private float fourT;

	@SerializedName("five_t")
	private float fiveT;

	@SerializedName("six_t")
	private float sixT;

	@SerializedName("ten_t")
	private float tenT;

	@SerializedName("twenty_t")
	private float twentyT;


	// Picks a tier by comparing one random value against cumulative probabilities.
	public int rollTier() {
		double p = Math.random();

		if (raffle != 0 && p < raffle) {
			return 256;
		}

		// Each band ends at the MathUtils.sum of the weights so far, and a zero weight skips its
		// tier. Example: with raffle 0.1 and clip 0.2, p=0.05 gives 256 through the strict check
		// above, and p=0.25 gives 4097.
		if (clip != 0 && p <= MathUtils.sum(clip, raffle)) {
			return 4097;
		}

		if (none != 0 && p <= MathUtils.sum(clip, raffle, none)) {
			return 4098;
		}

		if (fiveH != 0 && p <= MathUtils.sum(clip, raffle, none, fiveH)) {
			return 4099;
		}

		if (oneT != 0 && p <= MathUtils.sum(clip, raffle, none, fiveH, oneT)) {
			return 4100;
		}

		if (twoT != 0 && p <= MathUtils.sum(clip, raffle, none, fiveH, oneT, twoT)) {
			return 4101;
		}

		if (fourT != 0 && p <= MathUtils.sum(clip, raffle, none, fiveH, oneT, twoT, fourT)) {
			return 4102;
		}

		if (fiveT != 0 && p <= MathUtils.sum(clip, raffle, none, fiveH, oneT, twoT, fourT, fiveT)) {
			return 4103;
		}

		if (sixT != 0 && p <= MathUtils.sum(clip, raffle, none, fiveH, oneT, twoT, fourT, fiveT, sixT)) {
			return 4104;
		}

		if (tenT != 0 && p <= MathUtils.sum(clip, raffle, none, fiveH, oneT, twoT, fourT, fiveT, sixT, tenT)) {
			return 4105;
		}

		if (twentyT != 0 && p <= MathUtils.sum(clip, raffle, none, fiveH, oneT, twoT, fourT, fiveT, sixT, tenT, twentyT)) {
			return 4112;
		}

		// Reached when p passes the sum of all weights or every weight is zero; it returns the
		// same code as the none band.
		return 4098;
	}

	public int rollAmount(int tier) {
		// Each call makes a fresh Random. For example, 4099 draws nextInt(4) in 0..3 and returns
		// 200, 300, 400 or 500, and 4105 gives 8000 to 10000 in steps of 100.
		Random random = new Random();

		switch(tier) {
			case 4099:
				return random.nextInt(4) * 100 + 200;
			case 4100:
				return random.nextInt(3) * 100 + 800;
			case 4101:
				return random.nextInt(6) * 100 + 1500;
			case 4102:
				return random.nextInt(11) * 100 + 3000;
			case 4103:
				return random.nextInt(11) * 100 + 4000;
			case 4104:
				return random.nextInt(11) * 100 + 5000;
			case 4105:
				return random.nextInt(21) * 100 + 8000;
			case 4112:
				return random.nextInt(6) * 1000 + 15000;
		}

		// Tiers without a case, such as 256, 4097 and 4098, get this fixed amount.
		return 500;
	}


	@Override
	public String toString() {
		return "LuckyCoinConfig{" +
				"raffle=" + raffle +
				", clip=" + clip +
				", none=" + none +
				", fiveH=" + fiveH +
				", oneT=" + oneT +
				", twoT=" + twoT +
				", fourT=" + fourT +
				", fiveT=" + fiveT +
				", sixT=" + sixT +
				", tenT=" + tenT +
				", twentyT=" + twentyT +
				'}';
	}
}
