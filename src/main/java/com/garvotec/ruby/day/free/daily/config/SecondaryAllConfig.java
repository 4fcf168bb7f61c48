/*
 * Chooses one of seven SecondaryConfig step tables, first by the cached total money and then by
 * the cached total coins.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondaryAllConfig implements Serializable {

	@SerializedName("step_one")
	private SecondaryConfig stepOne;

	@SerializedName("step_two")
	private SecondaryConfig stepTwo;

	@SerializedName("step_three")
	private SecondaryConfig stepThree;

	@SerializedName("step_four")
	private SecondaryConfig stepFour;

	@SerializedName("step_five")
	private SecondaryConfig stepFive;

	@SerializedName("step_six")
	private SecondaryConfig stepSix;

	@SerializedName("step_seven")
	private SecondaryConfig stepSeven;


	public SecondaryConfig pickStep() {
		int totalCoin = CacheStore.getTotalCoinValue();
		float totalMoney = CacheStore.getTotalMoneyValue();

		// Money decides the first two steps: below scaleByRatio(5) gives stepOne, and below
		// scaleByRatio(8) gives stepTwo. Coin thresholds apply only once money reaches
		// scaleByRatio(8); then 6,000,000 coins, for example, gives stepFour.
		if (totalMoney < RewardUtils.scaleByRatio(5)) {
			return stepOne;
		}

		if (totalMoney < RewardUtils.scaleByRatio(8)) {
			return stepTwo;
		}

		if (totalCoin < 5000000) {
			return stepThree;
		}

		if (totalCoin < 8000000) {
			return stepFour;
		}

		if (totalCoin < 10000000) {
			return stepFive;
		}

		if (totalCoin < 12000000) {
			return stepSix;
		}

		// Twelve million coins or more, with enough money, gives the last step. A missing step is
		// returned as null.
		return stepSeven;
	}


	@Override
	public String toString() {
		return "SecondaryAllConfig{" +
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
