/*
 * Builds and caches the single Retrofit ApiService that the app uses for its HTTP calls. The
 * OkHttp client combines 15-second timeouts, a cache-control interceptor, common headers and a
 * logging interceptor set to print nothing. CacheInterceptor checks connectivity on each request:
 * when offline it asks only for a cached answer up to a week old, and when online with no request
 * directives it marks responses cacheable for 60 seconds. isNetworkAvailable is the connectivity
 * test the interceptor relies on, and it is public for other callers.
 */
package com.garvotec.ruby.day.free.daily.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.base.common.config.UrlConfig;
import com.garvotec.ruby.day.free.daily.network.interception.ApiService;
import com.garvotec.ruby.day.free.daily.network.interception.CommonHeaderInterceptor;
import com.garvotec.ruby.day.free.daily.network.interception.JsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * API Client
 */

public class ApiClient {

    private ApiClient() {
    }

    /**
     * The holder class is loaded only on the first getInstance call, which creates INSTANCE
     * lazily, and JVM class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ApiService apiService;

    /**
     * Builds the client and service on the first call and returns the same service afterwards.
     */
    public ApiService getApiService() {
        if (apiService == null) {
            // Uses the application context so the interceptors hold no reference to an activity.
            final Context context = MoneyApplication.getAppContext();
            // 设置请求超时时间,  缓存
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CacheInterceptor(context))
                    .addNetworkInterceptor(new CacheInterceptor(context))
                    .addInterceptor(new CommonHeaderInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build();

            // The base URL is read from UrlConfig only here, so a site URL change after the first
            // call does not reach the cached service.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(JsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(UrlConfig.getSiteUrl())
                    .build();

             apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Registered both as an application and as a network interceptor, so it runs on the outgoing
     * request and again on the network exchange.
     */
    private static class CacheInterceptor implements Interceptor {
        private Context context;

        public CacheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // 有网络情况下从网络获取,无网络情况下获取缓存。
            if (!isNetworkAvailable(context)) {
                // 网络不可用的情况下强制走缓存，在拦截器中强制使缓存时间为最大一星期。在响应拦截器中将过期时间修改成60秒.
                Request foceCacheRequest = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                // This builder's directives replace the FORCE_CACHE ones set just above, so the
                // request finally carries only-if-cached with max-stale of 7 days, which is 604800
                // seconds.
                CacheControl cacheControl = new CacheControl.Builder()
                        .onlyIfCached()
                        .maxStale(7, TimeUnit.DAYS)
                        .build();
                request = foceCacheRequest.newBuilder().cacheControl(cacheControl).build();
            }

            Response originalResponse = chain.proceed(request);
            // Empty when the request had no cache directives, which is the usual online case.
            String cacheControl = request.cacheControl().toString();
            Response finalResponse;
            // For example, an online GET with no directives gets "public, max-age=60", so a repeat
            // within a minute can be answered from cache.
            if (TextUtils.isEmpty(cacheControl)) {
                finalResponse = originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + 60)//将缓存时间设置1分钟
                        .build();
            } else {
                // addHeader appends, so the response keeps any server Cache-Control and also gets
                // the request's directives, such as "only-if-cached, max-stale=604800" when
                // offline.
                finalResponse = originalResponse.newBuilder()
                        .addHeader("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }

            return finalResponse;
        }

    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
