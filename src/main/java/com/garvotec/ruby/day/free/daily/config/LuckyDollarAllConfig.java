/*
 * Picks a LuckyDollarsConfig step table from the cached total money, using inclusive thresholds of
 * 5, 6, 7 and 8, each passed through RewardUtils.scaleByRatio.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyDollarAllConfig implements Serializable {

	@SerializedName("step_one")
	private LuckyDollarsConfig stepOne;

	@SerializedName("step_two")
	private LuckyDollarsConfig stepTwo;

	@SerializedName("step_three")
	private LuckyDollarsConfig stepThree;

	@SerializedName("step_four")
	private LuckyDollarsConfig stepFour;

	@SerializedName("step_five")
	private LuckyDollarsConfig stepFive;

	@SerializedName("step_six")
	private LuckyDollarsConfig stepSix;

	@SerializedName("step_seven")
	private LuckyDollarsConfig stepSeven;


	public LuckyDollarsConfig pickStep() {
		// Read once, so every comparison below uses the same value.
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

		// Any total above scaleByRatio(8), for example one equal to scaleByRatio(8.5), gets
		// stepFive. A missing key leaves this step null, and null is returned.
		return stepFive;
	}


	@Override
	public String toString() {
		return "LuckyDoallarAllConfig{" +
				"stepOne=" + stepOne +
				", stepTwo=" + stepTwo +
				", stepThree=" + stepThree +
				", stepFour=" + stepFour +
				", stepFive=" + stepFive +
				", stepSix=" + stepSix +
				", stepSeven=" + stepSeven +
				'}';
	}
}
