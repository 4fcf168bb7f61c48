/*
 * Parses a reply with an int ret and a country_code string, both exposed through getters. ret is 0
 * and countryCode is null when their keys are missing.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

public class ServerShieldResponse extends BaseResponse {
    @SerializedName("ret")
    private int ret;
    @SerializedName("country_code")
    private String countryCode;

    public int getRet() {
        return this.ret;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    @Override
    public String toString() {
        return "ServerShieldResponse{" +
                "ret=" + this.ret +
                ", countryCode='" + this.countryCode + '\'' +
                '}';
    }
}
