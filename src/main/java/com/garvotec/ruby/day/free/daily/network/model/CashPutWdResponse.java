/*
 * Parses a reply carrying ret, status and apply_ts. Only applyTs has a getter; ret and status
 * reach callers only through toString.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

public class CashPutWdResponse extends BaseResponse {

    @SerializedName("ret")
    private int ret;
    @SerializedName("status")
    private int status;
    /**
     * Stays 0 when apply_ts is missing from the JSON.
     */
    @SerializedName("apply_ts")
    private long applyTs;

    public long getApplyTs() {
        return this.applyTs;
    }

    @Override
    public String toString() {
        return "CashPutWdResponse{" +
                "ret=" + this.ret +
                ", status=" + this.status +
                ", appleTs=" + this.applyTs +
                '}';
    }
}
