/*
 * Checks the network layer against a StandInServer whose address is passed through the
 * app.site.url property. Offline requests must be answered from the cache only, and the session
 * cookie must be stored after login and cleared once no login provider is set. Both API clients
 * keep their services in fields built on first use, so setUp and tearDown set them to null by
 * reflection to rebuild them on the current address. tearDown also restores the property.
 */
package com.garvotec.ruby.day.free.daily.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.login.provider.GuestLoginProvider;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class CoreServerCallsTest {
    private final StandInServer server = new StandInServer();
    /**
     * Read when the test instance is built, before setUp changes the property.
     */
    private final String siteUrl = System.getProperty("app.site.url");

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        System.setProperty("app.site.url", server.start());
        forgetServices();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.setProperty("app.site.url", siteUrl);
        forgetServices();
    }

    /** The app builds its services once per process, on the address of that time. */
    private static void forgetServices() throws Exception {
        // One client keeps its service in an instance field of its singleton, and the login
        // package's ApiClient keeps it in a static field, hence the null target on the second set.
        Field api = ApiClient.class.getDeclaredField("apiService");
        api.setAccessible(true);
        api.set(ApiClient.getInstance(), null);
        Field service = com.garvotec.ruby.day.free.daily.ui.login.ApiClient.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(null, null);
    }

    @Test
    public void offlineRequestsGoToTheCacheOnly() {
        // Removing the active network makes the app's requests cache-only.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try {
            ApiClient.getInstance().getApiService().getServerShield().blockingFirst();
            // blockingFirst rethrows the HTTP error, so reaching this line means the request
            // succeeded offline and the test fails.
            throw new AssertionError("answered offline");
        } catch (HttpException e) {
            // Nothing cached: OkHttp answers 504 without reaching the server.
            assertEquals(504, e.code());
        }
    }

    @Test
    public void sessionCookieIsKeptOnlyWhileLoggedIn() throws Exception {
        Map<String, Object> login = new HashMap<>();
        // A guest login body. The guest provider is set first so that the session counts as logged
        // in.
        login.put("platform", 3);
        login.put("openid", "device-1");
        AuthManager.getInstance().setProvider(new GuestLoginProvider(RuntimeEnvironment.getApplication()));
        com.garvotec.ruby.day.free.daily.ui.login.ApiClient.getService().login(login).blockingFirst();
        // The cookie is written on its own thread.
        for (int i = 0; i < 100 && UserStorage.getCookies().isEmpty(); i++) {
            Thread.sleep(20);
        }
        // startsWith checks only the cookie's name, not its value.
        assertTrue(UserStorage.getCookies().startsWith("sid="));

        // Without a provider the next response must clear the stored cookies to an empty string.
        AuthManager.getInstance().setProvider(null);
        com.garvotec.ruby.day.free.daily.ui.login.ApiClient.getService().getCashTsStatus().blockingFirst();
        assertEquals("", UserStorage.getCookies());
    }
}
