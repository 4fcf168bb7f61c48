package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareCodeData implements Serializable {

    @SerializedName("id")
    private int id;
    /**
     * The getter keeps the key's underscore spelling, getIvee_order, so search for that name
     * rather than a camel-case one.
     */
    @SerializedName("ivee_order")
    private int ivee_order;

    public int getId() {
        return this.id;
    }

    public int getIvee_order() { return this.ivee_order; }

    @Override
    public String toString() {
        return "ShareCodeData{" +
                "id=" + this.id +
                ", ivee_order=" + this.ivee_order +
                '}';
    }
}
