/*
 * Runs the launcher under Robolectric against one StandInServer for the class, and holds the
 * static helpers the other home tests share: serve, launch, waitFor, homeShows, dialog and
 * loginPanel, plus pointAtServer as the per-case reset. Each case launches LoadingActivity and
 * pumps the main looper until the start-up checks end on the login panel, an error dialog or home.
 * It then checks what was started or stored. Cases that change static or server state
 * (AppsFlyerLib.nonOrganic, server.shieldRet) put it back in finally.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.base.common.web.WebViewActivity;
import com.garvotec.ruby.day.free.daily.model.CacheStore;
import com.garvotec.ruby.day.free.daily.model.UserStorage;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import android.app.AlertDialog;
import android.widget.CompoundButton;
import org.robolectric.shadows.ShadowAlertDialog;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;
import com.garvotec.ruby.day.free.daily.ui.login.provider.AuthManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The launcher as its user meets it: the start-up checks against the stand-in server on this
 * machine, then the login panel or home.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest {
    /**
     * The server is shared by this class's cases. Other classes start their own through serve.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = serve(0);
    }

    /**
     * Starts the stand-in server on this machine (port 0: a free one) and points the app's
     * addresses at it (the argLine points them at a closed port).
     */
    static StandInServer serve(int port) throws java.io.IOException {
        StandInServer server = new StandInServer();
        // start returns the base address the server answers on, and the two properties below are
        // built from it.
        String url = server.start(port);
        System.setProperty("app.site.url", url);
        // The time servers' address ends in a slash, unlike app.site.url.
        System.setProperty("app.time.servers", url + "/");
        return server;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // a fresh start with no session (the app's stores outlive a test in this JVM)
        UserStorage.setCookies("");
        // other tests' servers may have built the clients with their own address
        ReflectionHelpers.setStaticField(com.garvotec.ruby.day.free.daily.ui.login.ApiClient.class, "service", null);
        // The network client's cached service is dropped as well, so both clients are rebuilt on
        // their next use.
        ReflectionHelpers.setField(com.garvotec.ruby.day.free.daily.network.ApiClient.getInstance(), "apiService", null);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There are at most 600 rounds. Each moves the looper's clock 50 ms and sleeps 10 ms, so
        // about 30 s of looper time and 6 s of real time pass before assertTrue fails. The sleep
        // lets the app's network threads answer.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static ActivityController<LoadingActivity> launch() {
        // This is the launch intent for the app's own package, as a launcher icon would start it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(LoadingActivity.class, launcher).setup();
    }

    static boolean homeShows(FragmentActivity activity) {
        // Home counts as shown only when HomeFragment sits in the content container with its view
        // created and the title bar is visible.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return home instanceof HomeFragment && home.getView() != null
                && activity.findViewById(R.id.title_bar).getVisibility() == View.VISIBLE;
    }

    /** The shown dialog fragment of that type, on the screen or in one of its fragments. */
    static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        // A copy of the list, grown as the loop appends each fragment's children, so the search
        // walks every nesting level breadth-first. An indexed loop is used because the list grows
        // during it. A fragment of the right type without a view is skipped, and its children are
        // still searched.
        java.util.List<Fragment> fragments = new java.util.ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            fragments.addAll(fragment.getChildFragmentManager().getFragments());
        }
        return null;
    }

    static View loginPanel(Activity activity) {
        // The guest button stands for the whole panel. This returns null until the panel is shown.
        return activity.findViewById(R.id.btn_guest);
    }

    @Test
    public void notLoggedInTheChecksEndOnTheLoginPanelWhoseGuestButtonOpensHome() throws Exception {
        ActivityController<LoadingActivity> first = launch();
        LoadingActivity activity = first.get();
        waitFor(() -> loginPanel(activity) != null);
        activity.findViewById(R.id.btn_guest).performClick();
        waitFor(() -> homeShows(activity));
        assertTrue(AuthManager.getInstance().isLoggedIn());
    }

    @Test
    public void anInstallFromAnAdRefusedByTheShieldCheckEndsInTheErrorDialog() throws Exception {
        // An install from an ad and a refused shield check are set together for this case.
        com.appsflyer.AppsFlyerLib.nonOrganic = true;
        server.shieldRet = 1;
        try {
            LoadingActivity activity = launch().get();
            waitFor(() -> dialog(activity, VerifyErrorDialog.class) != null);
            // The checks stop at the dialog, so no login panel is shown behind it.
            assertNull(loginPanel(activity));
        } finally {
            com.appsflyer.AppsFlyerLib.nonOrganic = false;
            server.shieldRet = 0;
        }
    }

    @Test
    public void facebookLoginFromThePanelOpensHome() throws Exception {
        LoadingActivity activity = launch().get();
        waitFor(() -> loginPanel(activity) != null);
        activity.findViewById(R.id.btn_facebook).performClick();
        // the sign-in screen answers the launcher, which hands the result to AuthManager
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent is handed back as the result's own data with RESULT_OK.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        waitFor(() -> homeShows(activity));
        // A Facebook login records login type 1 for the temporary user.
        assertEquals(1, UserStorage.getTempUser().getLoginType());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() throws Exception {
        LoadingActivity activity = launch().get();
        waitFor(() -> loginPanel(activity) != null);
        activity.findViewById(R.id.tv_terms_service).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        activity.findViewById(R.id.tv_privacy).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adPersonalisationSwitchGrantsConsentAndTheFormTakesItBack() {
        // The consent screen is built on its own, outside the launcher.
        AnalysisAndAdvertisingActivity screen = Robolectric.buildActivity(AnalysisAndAdvertisingActivity.class).setup().get();
        ConsentInformation consent = ConsentInformation.getInstance(screen);
        screen.findViewById(R.id.fl_analysis).performClick();
        assertEquals(ConsentStatus.PERSONALIZED, consent.getConsentStatus());
        assertTrue(CacheStore.isGdprShown());

        // The second click does not change consent at once. It opens a form, which needs the
        // looper to show it.
        screen.findViewById(R.id.fl_analysis).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button takes consent back, and the stored GDPR flag and the switch follow
        // it.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.getConsentStatus());
        assertFalse(CacheStore.isGdprShown());
        assertFalse(((CompoundButton) screen.findViewById(R.id.sc_analysis)).isChecked());
    }
}
