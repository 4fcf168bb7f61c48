package com.garvotec.ruby.day.free.daily.network.interception;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers every request to the app's server carries: it takes JSON answers.
 */
public class CommonHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }
}
