/*
 * Parses a paged list reply whose data array becomes result, which getResult returns. The wwd and
 * pageTotal values are parsed but have no getters, so they show only in toString.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CashListResponse extends BaseResponse {

    @SerializedName("wwd")
    private int wwd;
    @SerializedName("page_total")
    private int pageTotal;
    @SerializedName("data")
    private ArrayList<CashModel> result;

    public ArrayList<CashModel> getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        return "CashModel{" +
                "wwd=" + this.wwd +
                ", pageTotal=" + this.pageTotal +
                ", result=" + this.result +
                '}';
    }
}
