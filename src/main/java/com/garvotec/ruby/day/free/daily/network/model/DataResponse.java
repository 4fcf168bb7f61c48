/*
 * Generic reply holding a code, a msg string stored as message, and a data payload of type D. Gson
 * can fill data with the right type only when given the full parameterized type, for example
 * through a TypeToken, because D is erased at runtime.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataResponse<D> implements Serializable {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private D data;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public D getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + this.code +
                ", message='" + this.message + '\'' +
                ", data=" + this.data +
                '}';
    }
}
