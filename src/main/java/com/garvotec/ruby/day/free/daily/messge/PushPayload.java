/*
 * Gson model of a push message's "content" JSON, whose key "a" holds the type code.
 */
package com.garvotec.ruby.day.free.daily.messge;

import com.google.gson.annotations.SerializedName;

public class PushPayload {

    @SerializedName("a")
    private int type;

    public int getType() {
        return type;
    }
}
