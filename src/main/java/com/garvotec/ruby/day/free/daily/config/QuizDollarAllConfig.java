/*
 * Chooses one of nine QuizDollarConfig step tables from the cached total money. The thresholds 5,
 * 6, 7, 8, 9, 9.5, 10 and 12 are each passed through RewardUtils.scaleByRatio.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizDollarAllConfig implements Serializable {

	@SerializedName("step_one")
	private QuizDollarConfig stepOne;

	@SerializedName("step_two")
	private QuizDollarConfig stepTwo;

	@SerializedName("step_three")
	private QuizDollarConfig stepThree;

	@SerializedName("step_four")
	private QuizDollarConfig stepFour;

	@SerializedName("step_five")
	private QuizDollarConfig stepFive;

	@SerializedName("step_six")
	private QuizDollarConfig stepSix;

	@SerializedName("step_seven")
	private QuizDollarConfig stepSeven;

	@SerializedName("step_eight")
	private QuizDollarConfig stepEight;

	@SerializedName("step_nine")
	private QuizDollarConfig stepNine;


	public QuizDollarConfig pickStep() {
		// Every bound is strict, so a total exactly equal to a threshold moves up a step. A total
		// of scaleByRatio(5) gets stepTwo here, unlike the inclusive first bounds in
		// LuckyCoinDollarAllConfig.
		float totalMoney = CacheStore.getTotalMoneyValue();
		if (totalMoney < RewardUtils.scaleByRatio(5)) {
			return stepOne;
		}

		if (totalMoney < RewardUtils.scaleByRatio(6)) {
			return stepTwo;
		}

		if (totalMoney < RewardUtils.scaleByRatio(7)) {
			return stepThree;
		}

		if (totalMoney < RewardUtils.scaleByRatio(8)) {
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

		// Totals at or above scaleByRatio(12) fall through to the last step. A step missing from
		// the JSON is returned as null.
		return stepNine;
	}

	@Override
	public String toString() {
		return "QuizDollarAllCoing{" +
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
