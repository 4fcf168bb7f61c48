/*
 * Serializable pair of id and ivee_order values parsed by Gson. getType returns the ivee_order
 * value unchanged, so callers see it under a different name.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareCodeData implements Serializable {

    /**
     * Stays 0 if id is absent from the JSON.
     */
    @SerializedName("id")
    private int id;
    /**
     * The invitee's order, read as the reward's type (getType).
     */
    @SerializedName("ivee_order")
    private int ivee_order;

    public int getId() {
        return this.id;
    }

    public int getType() { return this.ivee_order; }

    @Override
    public String toString() {
        return "ShareCodeData{" +
                "id=" + this.id +
                ", ivee_order=" + this.ivee_order +
                '}';
    }
}
