/*
 * Parses a list reply whose data array Gson turns into WdData rows, one per JSON object, and
 * getData returns the list as is. Each row pairs a user name and avatar with an amount and a
 * finished_ts value. Rows are Serializable and have setters for name, finish time, amount and
 * avatar, so these can be adjusted after parsing, while userId and id keep the values from the
 * JSON.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashWdResponse extends BaseResponse {

    /**
     * Stays null rather than empty when data is missing, so callers of getData must guard against
     * it.
     */
    @SerializedName("data")
    private ArrayList<WdData> data;

    public ArrayList<WdData> getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "CashWdResponse{" +
                "data=" + this.data +
                '}';
    }

    public static class WdData implements Serializable {
        @SerializedName("user_id")
        private int userId;
        @SerializedName("name")
        private String name;
        /**
         * Parsed and printed by toString, but no getter returns it.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("finished_ts")
        private long finishedTs;
        /**
         * A float, so Gson accepts both whole and decimal JSON numbers here, for example 5 or
         * 0.25.
         */
        @SerializedName("amount")
        private float amount;
        @SerializedName("avatar_url")
        private String avatarUrl;

        public int getUserId() {
            return this.userId;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getFinishedTs() {
            return this.finishedTs;
        }

        public void setFinishedTs(long finishedTs) {
            this.finishedTs = finishedTs;
        }

        public float getAmount() {
            return this.amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getAvatarUrl() {
            return this.avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        @Override public String toString() {
            return "Data{" +
                    "userId=" + userId +
                    ", name='" + name + '\'' +
                    ", id=" + id +
                    ", finishedTs=" + finishedTs +
                    ", amount=" + amount +
                    ", avatarUrl='" + avatarUrl + '\'' +
                    '}';
        }
    }
}
