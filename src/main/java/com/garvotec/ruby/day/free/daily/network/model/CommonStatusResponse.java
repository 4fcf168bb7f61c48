/*
 * Wraps a reply whose data object Gson parses into a CommonStatus. getCommonStatus returns it, and
 * it is null if data is absent.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

public class CommonStatusResponse extends BaseResponse {

    @SerializedName("data")
    private CommonStatus commonStatus;

    public CommonStatus getCommonStatus() {
        return commonStatus;
    }

}
