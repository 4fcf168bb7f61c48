/*
 * Parses a reply that carries two float amounts, an int ct_id, and title and content text, each
 * exposed by a read-only getter. Its toString prints the numbers but leaves out title and content.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

public class CashTsResponse extends BaseResponse {

    @SerializedName("money")
    private float money;
    @SerializedName("total_money")
    private float totalMoney;
    @SerializedName("ct_id")
    private int ctId;
    @SerializedName("title")
    private String title;
    /**
     * Null when content is absent from the JSON, so text shown from getContent needs a null check.
     */
    @SerializedName("content")
    private String content;

    public float getMoney() {
        return this.money;
    }

    public float getTotalMoney() {
        return this.totalMoney;
    }

    public int getCtId() {
        return this.ctId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public String toString() {
        return "CashTsResponse{" +
                "money=" + this.money +
                ", totalMoney=" + this.totalMoney +
                ", ctId=" + this.ctId +
                '}';
    }
}
