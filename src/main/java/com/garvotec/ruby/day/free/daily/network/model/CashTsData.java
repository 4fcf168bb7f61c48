/*
 * Serializable record of create_ts, wd_type and wd_id, filled by Gson. Getters expose wdType and
 * wdId, while createTs appears only in toString.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashTsData implements Serializable {

    @SerializedName("create_ts")
    private long createTs;
    /**
     * Stays 0 when the key is absent, so a 0 cannot be told apart from a missing value.
     */
    @SerializedName("wd_type")
    private int wdType;
    @SerializedName("wd_id")
    private int wdId;

    public int getWdType() {
        return wdType;
    }

    public int getWdId() {
        return wdId;
    }

    @Override
    public String toString() {
        return "CashTsData{" +
                "wdType=" + wdType +
                ", wdId=" + wdId +
                ", createTs=" + createTs +
                '}';
    }
}
