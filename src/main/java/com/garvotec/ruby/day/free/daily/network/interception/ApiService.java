package com.garvotec.ruby.day.free.daily.network.interception;

import b.a.f_2;

import com.garvotec.ruby.day.free.daily.network.model.AdsConfigResponse;
import com.garvotec.ruby.day.free.daily.network.model.ApiConfigResponse;
import com.garvotec.ruby.day.free.daily.network.model.PromotionListResponse;
import com.garvotec.ruby.day.free.daily.network.model.ServerShieldResponse;
import com.garvotec.ruby.day.free.daily.network.model.UpdateResponse;

import e.c.o;

import java.util.Map;

public interface ApiService {

    @o(a = "is/forbidden")
    f_2<ServerShieldResponse> getServerShield();

    /**
     * getUpdateConfig, getAdsConfig and getAppConfig all share this path and differ only in
     * response type, so a path change must be made in all three.
     */
    @o(a = "/apii/data/list")
    f_2<UpdateResponse> getUpdateConfig(@e.c.a_2 Map<String, Object> postData);

    @o(a = "/apii/data/list")
    f_2<AdsConfigResponse> getAdsConfig(@e.c.a_2 Map<String, Object> postData);

    @o(a = "/apii/data/list")
    f_2<ApiConfigResponse> getAppConfig(@e.c.a_2 Map<String, Object> postData);

    @o(a = "/app/data/list")
    f_2<PromotionListResponse> getPromotion(@e.c.a_2 Map<String, Object> postData);
}
