/*
 * Parses a reply whose data array becomes a list of PromotionModel entries. getDatas returns the
 * list as is, and it is null when data is absent.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionListResponse extends BaseResponse {

    @SerializedName("data")
    private List<PromotionModel> datas;

    public List<PromotionModel> getDatas() {
        return datas;
    }

}
