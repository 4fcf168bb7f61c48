/*
 * Turns five JSON probability weights into a scaled dollar reward by drawing one random value and
 * walking cumulative bands.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.utils.MathUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyDollarsConfig implements Serializable {


	@SerializedName("point_zero_one")
	private float pZOne;

	@SerializedName("point_zero_five")
	private float pZFive;

	@SerializedName("point_one")
	private float pOne;

	@SerializedName("point_two")
	private float pTwo;

	@SerializedName("point_five")
	private float pFive;


	public float rollReward() {
		// The bands are cumulative and inclusive. With pZOne 0.5 and pZFive 0.3, p=0.6 is past 0.5
		// but within 0.8, so the reward is scaleByRatio(0.05f). A weight of zero skips its band.
		double p = Math.random();

		if (pZOne != 0 && p <= pZOne) {
			return RewardUtils.scaleByRatio(0.02f);
		}

		if (pZFive != 0 && p <= MathUtils.sum(pZOne, pZFive)) {
			return RewardUtils.scaleByRatio(0.05f);
		}

		if (pOne != 0 && p <= MathUtils.sum(pZOne, pZFive, pOne)) {
			return RewardUtils.scaleByRatio(0.1f);
		}

		if (pTwo != 0 && p <= MathUtils.sum(pZOne, pZFive, pOne, pTwo)) {
			return RewardUtils.scaleByRatio(0.15f);
		}

		if (pFive != 0 && p <= MathUtils.sum(pZOne, pZFive, pOne, pTwo, pFive)) {
			return RewardUtils.scaleByRatio(0.2f);
		}

		// When p passes every band, or all weights are zero, the smallest reward is still paid, so
		// the result is never zero.
		return RewardUtils.scaleByRatio(0.02f);
	}


	@Override
	public String toString() {
		return "LuckyDollarsConfig{" +
				"pZOne=" + pZOne +
				", pZFive=" + pZFive +
				", pOne=" + pOne +
				", pTwo=" + pTwo +
				", pFive=" + pFive +
				'}';
	}
}
