/*
 * Draws one of the result codes 0 to 7 from eight JSON weights. The weights are checked in the
 * order p4, p5, p1, p3, p6, p2, p0, p7 over cumulative bands.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.garvotec.ruby.day.free.daily.utils.MathUtils;
import com.garvotec.ruby.day.free.daily.utils.RewardUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SecondaryConfig implements Serializable {

	@SerializedName("p4")
	private float p4;

	@SerializedName("p5")
	private float p5;

	@SerializedName("p1")
	private float p1;

	@SerializedName("p3")
	private float p3;

	@SerializedName("p6")
	private float p6;

	@SerializedName("p2")
	private float p2;

	@SerializedName("p0")
	private float p0;

	@SerializedName("p7")
	private float p7;


	public int rollResult() {

		// Results 4, 5, 1 and 3 need RewardUtils.isBelowLimit() to be true. It is read once, so
		// all the checks agree.
		boolean isBelowLimit = RewardUtils.isBelowLimit();

		double p = Math.random();
		if (p4 != 0 && p <= p4 && isBelowLimit) {
			return 4;
		}


		if (p5 != 0 && p <= MathUtils.sum(p4, p5) && isBelowLimit) {
			return 5;
		}

		if (p1 != 0 && p <= MathUtils.sum(p4, p5, p1) && isBelowLimit) {
			return 1;
		}

		if (p3 != 0 && p <= MathUtils.sum(p4, p5, p1, p3) && isBelowLimit) {
			return 3;
		}

		// When the limit blocks the first four results, a p inside their bands still passes this
		// cumulative sum and becomes 6. With p4, p5, p1 and p3 at 0.1 and p6 at 0.2, p=0.05
		// returns 6. If p6 is zero, the next nonzero band takes it.
		if (p6 != 0 && p <= MathUtils.sum(p4, p5, p1, p3, p6)) {
			return 6;
		}

		if (p2 != 0 && p <= MathUtils.sum(p4, p5, p1, p3, p6, p2)) {
			return 2;
		}

		if (p0 != 0 && p <= MathUtils.sum(p4, p5, p1, p3, p6, p2, p0)) {
			return 0;
		}

		if (p7 != 0 && p <= MathUtils.sum(p4, p5, p1, p3, p6, p2, p0, p7)) {
			return 7;
		}

		// Past every band, or with all weights zero, the result is 6.
		return 6;
	}


	@Override
	public String toString() {
		return "SecondaryConfig{" +
				"p4=" + p4 +
				", p5=" + p5 +
				", p1=" + p1 +
				", p3=" + p3 +
				", p6=" + p6 +
				", p2=" + p2 +
				", p0=" + p0 +
				", p7=" + p7 +
				'}';
	}
}
