/*
 * Holds dollar and coin chances for one step. rollWin reports a dollar win only when a random draw
 * is at or below the dollar chance and LuckyGameCoins.isDollarEnabled() also returns true.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.ui.luckygame.common.LuckyGameCoins;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyCoinDollarConfig implements Serializable {

	@SerializedName("dollar")
	private float dollar;

	@SerializedName("coin")
	private float coin;


	public boolean rollWin() {
		double p = Math.random();

		if (p <= dollar) {
			return LuckyGameCoins.isDollarEnabled();
		}

		return false;
	}

	@Override
	public String toString() {
		return "LuckyCoinDollarConfig{" +
				"coin=" + coin +
				", dollar=" + dollar +
				'}';
	}
}
