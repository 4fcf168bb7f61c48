/*
 * Declares a single GET to /news/promoted that sends type, country and count as query strings and
 * returns the body unparsed inside an Observable.
 */
package com.garvotec.ruby.day.free.daily.ads.mobitech;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The promoted-news documents, answered as raw JSON.
 */
public interface PromotedAdService {

    @GET("/news/promoted")
    Observable<ResponseBody> getPromotedAds(@Query("type") String type, @Query("country") String country, @Query("count") String count);
}
