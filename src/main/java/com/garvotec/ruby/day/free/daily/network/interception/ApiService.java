/*
 * Declares Retrofit calls that each POST to the server and return an RxJava Observable of a typed
 * response. Nothing runs until a caller subscribes to the returned Observable.
 */
package com.garvotec.ruby.day.free.daily.network.interception;

import io.reactivex.Observable;

import com.garvotec.ruby.day.free.daily.network.model.AdsConfigResponse;
import com.garvotec.ruby.day.free.daily.network.model.ApiConfigResponse;
import com.garvotec.ruby.day.free.daily.network.model.PromotionListResponse;
import com.garvotec.ruby.day.free.daily.network.model.ServerShieldResponse;
import com.garvotec.ruby.day.free.daily.network.model.UpdateResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

public interface ApiService {

    /**
     * There is no leading slash, so Retrofit resolves this path against the base URL's own path,
     * while the slash-prefixed paths below start at the host root.
     */
    @POST("is/forbidden")
    Observable<ServerShieldResponse> getServerShield();

    /**
     * Three methods post to this same path; only the Map body tells the requests apart, and each
     * method parses the reply into its own response type.
     */
    @POST("/apii/data/list")
    Observable<UpdateResponse> getUpdateConfig(@Body Map<String, Object> postData);

    @POST("/apii/data/list")
    Observable<AdsConfigResponse> getAdsConfig(@Body Map<String, Object> postData);

    @POST("/apii/data/list")
    Observable<ApiConfigResponse> getAppConfig(@Body Map<String, Object> postData);

    @POST("/app/data/list")
    Observable<PromotionListResponse> getPromotion(@Body Map<String, Object> postData);
}
