/*
 * Wraps a reply whose data object Gson parses into a SecondaryReward. getReward returns it, and it
 * is null when data is absent.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

public class SecondaryRewardResponse extends BaseResponse {

    @SerializedName("data")
    private SecondaryReward reward;

    public SecondaryReward getReward() {
        return reward;
    }

}
