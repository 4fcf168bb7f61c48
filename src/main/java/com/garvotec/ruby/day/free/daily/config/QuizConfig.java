package com.garvotec.ruby.day.free.daily.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuizConfig implements Serializable {

	@SerializedName("ad_revival")
	private int adRevival;

	@SerializedName("coins_revival")
	private int coinsRevival;


	/**
	 * Any non-zero ad_revival gives 2 revivals. Zero or a missing value gives 3.
	 */
	public int getRevivalLimit() {
		if (adRevival == 0) {
			return 3;
		} else {
			return 2;
		}
	}

	public int getRevivalAmount() {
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
