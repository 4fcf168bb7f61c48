/*
 * Response whose "data" object is parsed into an UpdateModel; toString labels it "UpdateBean".
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse extends BaseResponse {

    @SerializedName("data")
    private UpdateModel model;

    public UpdateModel getModel() {
        return model;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "model=" + model +
                "}";
    }
}
