/*
 * Builds, on first use, the single Retrofit service used by the login code, over an OkHttp client
 * that carries a session cookie between calls. Each request gets the common headers and then the
 * cookie string stored in UserStorage. On the way back, the newest Set-Cookie values replace that
 * string while the AuthManager provider reports a login, and the string is blanked otherwise. That
 * stored string is shared state: AuthManager.isLoggedIn needs it to be non-empty, and clearSession
 * reads it before blanking it.
 */
package com.garvotec.ruby.day.free.daily.ui.login;

import android.text.TextUtils;
import android.util.Log;

import com.garvotec.ruby.day.free.daily.base.common.config.UrlConfig;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.interception.CommonHeaderInterceptor;
import com.garvotec.ruby.day.free.daily.network.interception.JsonConverterFactory;
import com.garvotec.ruby.day.free.daily.network.interception.ServerService;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    /**
     * Created by the first getService call; later calls return this same instance.
     */
    private static ServerService service;


    public static ServerService getService() {
        if (service == null) {
            // Interceptors run in the order added on the request and in reverse order on the
            // response, so ResponseCookieInterceptor sees the response first. With redirects off,
            // a 3xx response is returned as is, and its Set-Cookie headers are still read.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CommonHeaderInterceptor())
                    .addInterceptor(new RequestCookieInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(new ResponseCookieInterceptor())
                    .followRedirects(false)
                    .retryOnConnectionFailure(true)
                    .build();
            service = new Retrofit.Builder()
                    .addConverterFactory(JsonConverterFactory.create())
                    .baseUrl(UrlConfig.getSiteUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build()
                    .create(ServerService.class);
        }
        return service;
    }

    private static class RequestCookieInterceptor implements Interceptor {


        public RequestCookieInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // An empty or null string means there is no session yet, and the header is then left
            // off instead of being sent empty.
            String cookies = UserStorage.getCookies();
            if (!TextUtils.isEmpty(cookies)) {
                builder.addHeader("cookie", cookies);
            }
            return chain.proceed(builder.build());
        }
    }

    private static class ResponseCookieInterceptor implements Interceptor {


        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            Log.d("http","originalResponse" + originalResponse.toString());
            // Cookies are kept only while the chosen provider reports a login; otherwise every
            // response wipes the stored string, so the next request carries no cookie.
            if (AuthManager.getInstance().isProviderLoggedIn()) {
                // A response without Set-Cookie headers leaves the stored string as it was.
                if (!originalResponse.headers("set-cookie").isEmpty()) {
                    StringBuffer sbCookie= new StringBuffer();
                    // The write finishes before this response is returned.
                    {
                        List<String> headersToShare = originalResponse.headers("set-cookie");
                        for (int i = 0; i < headersToShare.size(); i++) {
                            String cookie =  headersToShare.get(i);
                            // Only the name=value part before the first ';' is kept, and each part
                            // gets a trailing ';'. So 'a=1; Path=/' and 'b=2; HttpOnly' are stored
                            // as 'a=1;b=2;'.
                            String[] strings = cookie.split(";");
                            sbCookie.append(strings[0]);
                            sbCookie.append(";");
                        }
                        UserStorage.setCookies(sbCookie.toString());
                    }
                }
            } else {
                UserStorage.setCookies("");
            }
            return originalResponse;
        }
    }
}
