/*
 * Holds notification settings parsed from JSON: counts for scratch cards and slots, plus hour and
 * minute pairs under the recall_new_time, bonus and lotto keys. A missing key leaves its int field
 * at 0.
 */
package com.garvotec.ruby.day.free.daily.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationConfig implements Serializable {

	@SerializedName("scratch_card_count")
	private int scratchCount;

	@SerializedName("slot_count")
	private int slotCount;

	@SerializedName("recall_new_time_hour")
	private int hour;

	@SerializedName("recall_new_time_minute")
	private int minute;

	@SerializedName("bonus_hour")
	private int bonusHour;

	@SerializedName("bonus_minute")
	private int bonusMinute;

	@SerializedName("lotto_hour")
	private int lottoHour;

	@SerializedName("lotto_minute")
	private int lottoMinute;


	public int getScratchCount() {
		return scratchCount;
	}

	public int getSlotCount() {
		return slotCount;
	}

	@Override
	public String toString() {
		return "NotificationConfig{" +
				"scratchCount=" + scratchCount +
				", slotCount=" + slotCount +
				", hour=" + hour +
				", minute=" + minute +
				", bonusHour=" + bonusHour +
				", bonusMinute=" + bonusMinute +
				", lottoHour=" + lottoHour +
				", lottoMinute=" + lottoMinute +
				'}';
	}
}
