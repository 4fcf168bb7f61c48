/*
 * Serializable Gson model of one set of ad pacing settings read from server JSON. Each field is an
 * int, and any key missing from the JSON leaves it at 0. The fields have getters and no setters,
 * so values are fixed once parsed, and toString lists every field for logging.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsConfigModel implements Serializable {

    /*** deprecated. */
    @SerializedName("closeresult_inter_freeze_time")
    @Deprecated
    private int closeresultInterFreezeTime;

    @SerializedName("closeresult_inter_count_limit")
    private int closeresultInterCountLimit;

    @SerializedName("rv_upper_limit")
    private int rvUpperLimit;

    @SerializedName("rv_change_inter_count")
    private int rvChangeInterCount;

    /**
     * The _new and _old keys are separate values; callers choose which one to read.
     */
    @SerializedName("closeresult_inter_freeze_time_new")
    private int closeresult_inter_freeze_time_new;

    @SerializedName("closeresult_inter_freeze_time_old")
    private int closeresult_inter_freeze_time_old;


    public int getRvUpperLimit() {
        return rvUpperLimit;
    }

    public int getCloseresultInterCountLimit() {
        return closeresultInterCountLimit;
    }

    public int getRvChangeInterCount() {
        return rvChangeInterCount;
    }

    public int getCloseresultInterFreezeTimeNew() {
        return closeresult_inter_freeze_time_new;
    }

    public int getCloseresultInterFreezeTimeOld() {
        return closeresult_inter_freeze_time_old;
    }

    /**
     * Includes the deprecated field, so logs still show what the server sent for it.
     */
    @Override
    public String toString() {
        return "AdsConfigModel{" +
                "closeresultInterFreezeTime=" + closeresultInterFreezeTime +
                ", closeresultInterCountLimit=" + closeresultInterCountLimit +
                ", rvUpperLimit=" + rvUpperLimit +
                ", rvChangeInterCount=" + rvChangeInterCount +
                ", closeresult_inter_freeze_time_new=" + closeresult_inter_freeze_time_new +
                ", closeresult_inter_freeze_time_old=" + closeresult_inter_freeze_time_old +
                '}';
    }
}
