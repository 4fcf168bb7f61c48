package com.garvotec.ruby.day.free.daily.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizConfig implements Serializable {

	@SerializedName("ad_revival")
	private int adRevival;

	@SerializedName("coins_revival")
	private int coinsRevival;


	/**
	 * Hearts a video revival gives: any non-zero ad_revival gives 2. Zero or a missing value gives 3.
	 */
	public int getRevivalAmount() {
		if (adRevival == 0) {
			return 3;
		} else {
			return 2;
		}
	}

	/**
	 * Coin revivals allowed per round (coins_revival).
	 */
	public int getRevivalLimit() {
		return coinsRevival;
	}

	@Override
	public String toString() {
		return "QuizConfig{" +
				"adRevival=" + adRevival +
				", coinsRevival=" + coinsRevival +
				'}';
	}
}
