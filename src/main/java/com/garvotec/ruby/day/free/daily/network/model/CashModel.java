/*
 * Serializable Gson model of one cash record: status, account, apply and finish timestamps,
 * amount, type codes, cost, picture URL and ids. It is read-only after parsing, and absent number
 * keys read as 0.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashModel implements Serializable {

    @SerializedName("status")
    private int status;
    /**
     * No getter; it appears only in toString.
     */
    @SerializedName("account")
    private String account;
    @SerializedName("apply_ts")
    private long applyTs;
    @SerializedName("finished_ts")
    private long finishedTs;
    /**
     * A double, unlike the float money fields in the other models.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("wd_type")
    private int wdType;
    @SerializedName("coin_wd_type")
    private int coinWdType;

    /**
     * The JSON key "pay_pic_url" fills the field url, which is read through getPayPicUrl.
     */
    @SerializedName("pay_pic_url")
    private String url;
    @SerializedName("coin_wd_cost")
    private int coinWdCost;
    /**
     * No getter; it appears only in toString.
     */
    @SerializedName("user_id")
    private int userId;
    @SerializedName("id")
    private int id;

    public String getPayPicUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }


    public long getApplyTs() {
        return applyTs;
    }

    public long getFinishedTs() {
        return finishedTs;
    }

    public double getAmount() {
        return amount;
    }

    public int getWdType() {
        return wdType;
    }

    public int getCoinWdType() {
        return coinWdType;
    }

    public int getCoinWdCost() {
        return coinWdCost;
    }

    public int getId() {
        return id;
    }

    /**
     * Leaves out the picture URL.
     */
    @Override
    public String toString() {
        return "CashModel{" +
                "status=" + status +
                ", account='" + account + '\'' +
                ", applyTs=" + applyTs +
                ", finishedTs=" + finishedTs +
                ", amount=" + amount +
                ", wdType=" + wdType +
                ", coinWdType=" + coinWdType +
                ", coinWdCost=" + coinWdCost +
                ", userId=" + userId +
                ", id=" + id +
                '}';
    }
}
