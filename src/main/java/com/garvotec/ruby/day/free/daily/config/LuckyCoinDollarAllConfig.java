/*
 * Chooses one of nine LuckyCoinDollarConfig step tables, parsed from step_one to step_nine, by
 * comparing the cached total money against rising thresholds. Each threshold (5, 6, 7, 8, 9, 9.5,
 * 10, 12) is passed through RewardUtils.scaleByRatio before the comparison.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyCoinDollarAllConfig implements Serializable {

	@SerializedName("step_one")
	private LuckyCoinDollarConfig stepOne;

	@SerializedName("step_two")
	private LuckyCoinDollarConfig stepTwo;

	@SerializedName("step_three")
	private LuckyCoinDollarConfig stepThree;

	@SerializedName("step_four")
	private LuckyCoinDollarConfig stepFour;

	@SerializedName("step_five")
	private LuckyCoinDollarConfig stepFive;

	@SerializedName("step_six")
	private LuckyCoinDollarConfig stepSix;

	@SerializedName("step_seven")
	private LuckyCoinDollarConfig stepSeven;

	@SerializedName("step_eight")
	private LuckyCoinDollarConfig stepEight;

	@SerializedName("step_nine")
	private LuckyCoinDollarConfig stepNine;


	public LuckyCoinDollarConfig pickStep() {
		// The first four bounds are inclusive and the rest are strict. A total exactly at
		// scaleByRatio(8) gets stepFour, while one exactly at scaleByRatio(9) skips stepFive and
		// gets stepSix.
		float totalMoney = CacheStore.getTotalMoneyValue();
		if (totalMoney <= RewardUtils.scaleByRatio(5)) {
			return stepOne;
		}

		if (totalMoney <= RewardUtils.scaleByRatio(6)) {
			return stepTwo;
		}

		if (totalMoney <= RewardUtils.scaleByRatio(7)) {
			return stepThree;
		}

		if (totalMoney <= RewardUtils.scaleByRatio(8)) {
			return stepFour;
		}

		if (totalMoney < RewardUtils.scaleByRatio(9)) {
			return stepFive;
		}

		if (totalMoney < RewardUtils.scaleByRatio(9.5f)) {
			return stepSix;
		}

		if (totalMoney < RewardUtils.scaleByRatio(10)) {
			return stepSeven;
		}

		if (totalMoney < RewardUtils.scaleByRatio(12)) {
			return stepEight;
		}

		// Totals at or above scaleByRatio(12) land here. A step key missing from the JSON leaves
		// its field null, and that null is returned as is.
		return stepNine;
	}


	@Override
	public String toString() {
		return "LuckyCoinDollarAllConfig{" +
				"stepOne=" + stepOne +
				", stepTwo=" + stepTwo +
				", stepThree=" + stepThree +
				", stepFour=" + stepFour +
				", stepFive=" + stepFive +
				", stepSix=" + stepSix +
				", stepSeven=" + stepSeven +
				", stepEight=" + stepEight +
				", stepNine=" + stepNine +
				'}';
	}
}
