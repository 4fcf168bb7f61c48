/*
 * Response that adds a money amount, a status, a ct_id and a list of CashOpenItem entries under
 * "data". The top-level fields are read-only, while the nested items have setters, so callers can
 * edit them after parsing. Every class here is Serializable, so the response can be passed whole
 * between components.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CashOpenResponse extends BaseResponse {


    @SerializedName("money")
    private float money;
    @SerializedName("status")
    private int status;
    @SerializedName("ct_id")
    private int ctId;

    /**
     * Null when the JSON has no "data" key; callers must check before iterating.
     */
    @SerializedName("data")
    private ArrayList<CashOpenItem> data;

    public float getMoney() {
        return money;
    }


    public int getCtId() {
        return ctId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the list itself, so changes made by the caller change this response.
     */
    public ArrayList<CashOpenItem> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CashOpenResponse{" +
                "money=" + money +
                ", ctId=" + ctId +
                ", status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * One entry of the "data" list: money, avatar URL, user id, name and creation time.
     */
    public static class CashOpenItem implements Serializable {

        @SerializedName("money")
        private float money;
        /**
         * The field keeps the JSON's snake_case name; its accessors use the camel-case form
         * getAvatarUrl and setAvatarUrl.
         */
        @SerializedName("avatar_url")
        private String avatar_url;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("name")
        private String name;
        @SerializedName("create_ts")
        private long createTs;

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public String getAvatarUrl() {
            return avatar_url;
        }

        public void setAvatarUrl(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        /**
         * Only field without a setter, so the user id stays as parsed.
         */
        public int getUserId() {
            return userId;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCreateTs() {
            return createTs;
        }

        public void setCreateTs(long createTs) {
            this.createTs = createTs;
        }

        @Override
        public String toString() {
            // The label reads "Data" rather than the class name.
            return "Data{" +
                    "money=" + money +
                    ", avatar_url='" + avatar_url + '\'' +
                    ", userId=" + userId +
                    ", name='" + name + '\'' +
                    ", createTs=" + createTs +
                    '}';
        }
    }
}
