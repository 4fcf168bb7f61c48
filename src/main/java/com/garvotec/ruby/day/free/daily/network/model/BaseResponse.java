/*
 * Common fields "code", "msg" and "count", which several response classes inherit through Gson.
 * Only code and message have getters.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base Response
 */
public class BaseResponse implements Serializable {
    @SerializedName(
            "code"
    )
    private int code;
    @SerializedName(
            "msg"
    )
    private String message;
    /**
     * No getter reads count; it appears only in toString.
     */
    @SerializedName(
            "count"
    )
    private int count;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", count=" + count +
                '}';
    }
}
