/*
 * Serializable record of one withdrawal, filled either by Gson from JSON or through the
 * five-argument constructor. Status and money have setters; ct_id and both timestamps are fixed
 * after construction.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashWithdrawData implements Serializable {

    @SerializedName("status")
    private int status;
    @SerializedName("money")
    private  float money;
    /**
     * Named ct_id to match the key; it is read through getCtId.
     */
    @SerializedName("ct_id")
    private  int ct_id;
    @SerializedName("apply_ts")
    private  long applyTs;
    @SerializedName("wd_ts")
    private  long wdTs;

    /**
     * Argument order is status, money, ct_id, applyTs, wdTs; ct_id and the two long timestamps are
     * easy to swap by mistake.
     */
    public CashWithdrawData(int status,  float money,  int ct_id,  long applyTs,  long wdTs) {
        this.status = status;
        this.money = money;
        this.ct_id = ct_id;
        this.applyTs = applyTs;
        this.wdTs = wdTs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getCtId() {
        return ct_id;
    }

    public long getApplyTs() {
        return applyTs;
    }

    public long getWdTs() {
        return wdTs;
    }

    @Override
    public String toString() {
        // The label reads "Data" rather than the class name.
        return "Data{" +
                "status=" + status +
                ", money=" + money +
                ", ct_id=" + ct_id +
                ", applyTs=" + applyTs +
                ", wdTs=" + wdTs +
                '}';
    }
}
