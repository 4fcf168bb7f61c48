/*
 * Response adding a float "money" and an int "ret" to the common fields; only money has a getter,
 * and ret shows up only in toString.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

public class CashInviteeResponse extends BaseResponse {

    @SerializedName("money")
    private float money;

    @SerializedName("ret")
    private int ret;

    public float getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "CashInviteeResponse{" +
                "money=" + money +
                ", ret=" + ret +
                '}';
    }
}
