/*
 * Response holding two AdsConfigModel sets, one under the JSON key "organic" and one under
 * "non-organic". Either getter returns null when its key is absent.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

public class AdsConfigResponse extends BaseResponse {


    @SerializedName("organic")
    private AdsConfigModel organicConfig;
    /**
     * The hyphen in the key is why the name mapping is given explicitly.
     */
    @SerializedName("non-organic")
    private AdsConfigModel nonOrganicConfig;



    public AdsConfigModel getOrganicConfig() {
        return organicConfig;
    }

    public AdsConfigModel getNonOrganicConfig() {
        return nonOrganicConfig;
    }



    @Override
    public String toString() {
        return "AdsConfigResponse{" +
                "organicConfig=" + organicConfig +
                ", nonOrganicConfig=" + nonOrganicConfig +
                '}';
    }
}
