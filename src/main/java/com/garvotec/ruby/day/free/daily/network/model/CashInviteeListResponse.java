/*
 * Models the JSON body of an invitee list reply. Gson fills the data list with one InviteeData per
 * entry, matching each JSON key to the field named in its SerializedName annotation. Callers read
 * the list through getData and each entry through its getters. The nested class is Serializable,
 * so single entries can be passed on apart from the outer response.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashInviteeListResponse extends BaseResponse {

    /**
     * Stays null, not an empty list, when the reply has no data key, so callers must check it
     * before iterating.
     */
    @SerializedName("data")
    private ArrayList<InviteeData> data;

    public ArrayList<InviteeData> getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "CashInviteeResponse{data=" + this.data + '}';
    }

    /**
     * One invitee row. Every field has a setter, so a row can be built or edited in code as well
     * as parsed.
     */
    public static class InviteeData implements Serializable {
        @SerializedName("money")
        private float money;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("name")
        private String name;
        /**
         * Kept as the raw int from the st key and returned unchanged by getSt, with no
         * interpretation here.
         */
        @SerializedName("st")
        private int st;
        @SerializedName("avatar_url")
        private String avatar_url;
        /**
         * Has no getter, so it can be read only through toString; setCreateTs is the only way to
         * change it after parsing.
         */
        @SerializedName("create_ts")
        private long create_ts;

        public int getUserId() {
            return this.userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getMoney() {
            return this.money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getSt() {
            return this.st;
        }

        public void setSt(int st) {
            this.st = st;
        }

        public String getAvatarUrl() {
            return this.avatar_url;
        }

        public void setAvatarUrl(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setCreateTs(long create_ts){
            this.create_ts = create_ts;
        }

        @Override public String toString() {
            return "Data{" +
                    "userId=" + this.userId +
                    ", name='" + this.name + '\'' +
                    ", money=" + this.money +
                    ", st=" + this.st +
                    ", avatar_url='" + this.avatar_url + '\'' +
                    ", create_ts=" + this.create_ts +
                    '}';
        }
    }
}
