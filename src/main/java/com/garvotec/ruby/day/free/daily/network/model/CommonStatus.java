/*
 * Holds four ints from a status reply, filled by Gson from their JSON keys. slaveCoin and
 * slaveDown are returned as is, while getPromotion turns the fb_login value into a boolean.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonStatus implements Serializable {

    @SerializedName("slave_coin")
    private int slaveCoin;
    @SerializedName("slave_down")
    private int slaveDown;
    @SerializedName("fb_home")
    private int fbFome;
    /**
     * Bound to the fb_login key rather than a key named promotion, so setPromotion and
     * getPromotion both work on that value.
     */
    @SerializedName("fb_login")
    private int promotion;

    public int getSlaveCoin() {
        return slaveCoin;
    }

    public int getSlaveDown() {
        return slaveDown;
    }

    /**
     * Returns true only when the stored value is 0. For example, 0 gives true, and 1 or -1 give
     * false. Gson leaves a missing int at 0, so an absent key also gives true.
     */
    public boolean getPromotion() {
        return promotion == 0 ? true : false;
    }

    public void setSlaveCoin(int slaveCoin) {
        this.slaveCoin = slaveCoin;
    }

    public void setSlaveDown(int slaveDown) {
        this.slaveDown = slaveDown;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    @Override
    public String toString() {
        return "CommonStatus{" +
                "slaveCoin=" + slaveCoin +
                ", slaveDown=" + slaveDown +
                ", fbFome=" + fbFome +
                ", promotion=" + promotion +
                '}';
    }
}
