/*
 * Builds the client for the promoted-news service: a Retrofit instance on the site URL from
 * UrlConfig, with RxJava 2 call adapters so calls return Observables.
 */
package com.garvotec.ruby.day.free.daily.ads.mobitech;

import com.garvotec.ruby.day.free.daily.base.common.config.UrlConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the promoted-news service on the app's site.
 */
public class AdServiceFactory {

    public static PromotedAdService createApiService() {
        // A new Retrofit instance is built on every call, and no converter is added, so bodies
        // stay raw.
        return new Retrofit.Builder()
                .baseUrl(UrlConfig.getSiteUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(PromotedAdService.class);
    }
}
