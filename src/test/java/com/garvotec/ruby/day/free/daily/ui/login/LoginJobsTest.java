/*
 * Runs AuthManager's three login providers against a local server whose address setUp writes into
 * the app.site.url system property. Each test registers on the default EventBus, so onLoginResult
 * collects every LoginResultEvent code into results. setUp clears ApiClient's cached service after
 * changing the property; tearDown restores the property, clears the cache again and stops the
 * server. The providers start a sign-in screen for a result, forwardResult hands that request back
 * to AuthManager as RESULT_OK, and waitFor keeps idling the main looper while background network
 * work completes.
 */
package com.garvotec.ruby.day.free.daily.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;
import com.garvotec.ruby.day.free.daily.ui.login.provider.FacebookLoginProvider;
import com.garvotec.ruby.day.free.daily.ui.login.provider.GoogleLoginProvider;
import com.garvotec.ruby.day.free.daily.ui.login.provider.GuestLoginProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Codes in the order the events arrived; the assertions read the first one.
     */
    private final List<Integer> results = new ArrayList<>();
    private StandInServer server;
    private String siteUrl;
    private Activity activity;

    @Subscribe
    public void onLoginResult(LoginResultEvent event) {
        results.add(event.result);
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // The earlier value, or "" if none was set, is kept so tearDown can put it back.
        siteUrl = System.getProperty("app.site.url", "");
        System.setProperty("app.site.url", server.start());
        // the login service keeps the address it was first built with
        ReflectionHelpers.setStaticField(ApiClient.class, "service", null);
        EventBus.getDefault().register(this);
        // A bare Activity gives the providers a host to start their sign-in screens from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ReflectionHelpers.setStaticField(ApiClient.class, "service", null);
        System.setProperty("app.site.url", siteUrl);
        server.stop();
    }

    /**
     * Makes up to 500 rounds of idling the looper and sleeping 10 ms, about five seconds in all.
     * The sleep gives background threads time, and the final assert fails the test if the
     * condition never became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void assertLoggedInAs(int loginType) throws InterruptedException {
        // The result event can come before isLoggedIn turns true, so each one is waited for
        // separately.
        waitFor(() -> !results.isEmpty());
        assertEquals(Integer.valueOf(LoginResultEvent.successCode), results.get(0));
        waitFor(() -> AuthManager.getInstance().isLoggedIn());
        assertTrue(UserStorage.getUser().getUserId() > 0);
        // The temporary user records the provider's login type, which the tests expect as 1 and 2
        // for the two providers.
        assertEquals(loginType, UserStorage.getTempUser().getLoginType());
    }

    /** What the host screen does with the sign-in screen's answer. */
    private void forwardResult() {
        // The request the provider started on the bare activity; its code and intent are passed on
        // unchanged.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        AuthManager.getInstance().onActivityResult(started.requestCode, Activity.RESULT_OK, started.intent);
    }

    @Test
    public void facebookLoginSignsInAndLogoutClearsTheSession() throws Exception {
        AuthManager.getInstance().setProvider(new FacebookLoginProvider(activity));
        AuthManager.getInstance().login(activity);
        forwardResult();
        assertLoggedInAs(1);
        assertEquals("Test User", UserStorage.getTempUser().getDisplayName());

        // Logout takes effect at once: no waiting, the user id drops to 0 and the token is empty.
        AuthManager.getInstance().logout();
        assertFalse(AuthManager.getInstance().isLoggedIn());
        assertEquals(0, UserStorage.getUser().getUserId());
        assertTrue(TextUtils.isEmpty(UserStorage.getTempUser().getToken()));
    }

    @Test
    public void googleLoginSignsInThroughTheServer() throws Exception {
        AuthManager.getInstance().setProvider(new GoogleLoginProvider(activity));
        AuthManager.getInstance().login(activity);
        forwardResult();
        assertLoggedInAs(2);
    }

    @Test
    public void expiredSessionCallsOnSessionExpired() throws Exception {
        AuthManager.getInstance().setProvider(new GuestLoginProvider(activity));
        // A saved account and a session cookie the server is expected to reject.
        UserStorage.saveTempUser(new com.garvotec.ruby.day.free.daily.ui.login.account.UserAccount(0));
        UserStorage.setCookies("sid=stale;");
        final boolean[] expired = new boolean[1];
        AuthManager.getInstance().authenticateWithCallback(activity, null, new LoginCallback() {
            public void onLoginDone() {
            }

            public void onBindSuccess() {
            }

            public void onSessionExpired() {
                expired[0] = true;
            }

            public void onLoginError() {
            }
        });
        // The expiry callback fires, and a failure code is the first event posted.
        waitFor(() -> expired[0]);
        assertEquals(Integer.valueOf(LoginResultEvent.failureCode), results.get(0));
    }
}
