/*
 * Response with two ApiConfigModel sets under the keys "organic" and "non-organic"; either is null
 * when its key is missing.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

public class ApiConfigResponse extends BaseResponse {


    @SerializedName("organic")
    private ApiConfigModel apiConfigModel;
    @SerializedName("non-organic")
    private ApiConfigModel nonApiConfigModel;




    /**
     * Returns the "organic" set, even though the name does not say so.
     */
    public ApiConfigModel getApiConfigModel() {
        return apiConfigModel;
    }

    /**
     * Returns the "non-organic" set.
     */
    public ApiConfigModel getNonApiConfigModel() {
        return nonApiConfigModel;
    }
    @Override
    public String toString() {
        return "ApiConfigResponse{" +
                "apiConfigModel=" + apiConfigModel +
                ", nonApiConfigModel=" + nonApiConfigModel +
                '}';
    }
}
