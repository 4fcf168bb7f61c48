package com.garvotec.ruby.day.free.daily.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.network.model.UserResponse;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.login.provider.GuestLoginProvider;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The stand-in server for the exchange and Cash Crazy tests, with the app's client pointed at it
 * and a user logged in through the app's own service.
 */
public final class StandInSession {
    public static StandInServer server;

    public static UserResponse login(String openid) throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        if (server == null) {
            server = new StandInServer();
            System.setProperty("app.site.url", server.start());
        }
        server.reviewSeconds = 3600;
        // The client is built once per process; another test may have built it for its own server.
        Field service = ApiClient.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("platform", 1);
        params.put("pl_name", openid);
        params.put("master_pk_name", "com.garvotec.ruby.day.free.daily");
        // A guest sign-in keeps the session cookie that the login answer sets.
        AuthManager.getInstance().setProvider(new GuestLoginProvider(RuntimeEnvironment.getApplication()));
        UserStorage.setCookies("");
        UserResponse user = ApiClient.getService().login(params).blockingFirst().getData();
        UserStorage.saveUser(user);
        waitUntil(() -> !UserStorage.getCookies().isEmpty());
        return user;
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
