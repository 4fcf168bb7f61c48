/*
 * Checks that home's wall tile follows ConfigStorage's secondary switch, with a new StandInServer
 * for each case. setUp keeps the old app.site.url, points it at the new server and drops the login
 * ApiClient's cached service. tearDown destroys the launched screen and puts both back. home
 * launches LoadingActivity with its default intent and posts the show-main event, then waits for
 * home's quiz view.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.config.ConfigStorage;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;
import com.garvotec.ruby.day.free.daily.ui.login.ApiClient;
import com.garvotec.ruby.day.free.daily.ui.secondarytask.SecondaryTaskActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Home's wall tile: the partner-app task, while the remote switch is on. */
@RunWith(RobolectricTestRunner.class)
public class QuizHomeJoinsTest {
    private StandInServer server;
    private String siteUrl;
    private ActivityController<LoadingActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // The earlier address is kept, or "" if none was set, so tearDown can restore it for later
        // test classes.
        siteUrl = System.getProperty("app.site.url", "");
        // start is called with no port here, and its returned address becomes the app's site
        // address.
        System.setProperty("app.site.url", server.start());
        ReflectionHelpers.setStaticField(ApiClient.class, "service", null);
    }

    @After
    public void tearDown() {
        // The controller is null when the case failed before home() launched.
        if (controller != null) controller.pause().stop().destroy();
        ReflectionHelpers.setStaticField(ApiClient.class, "service", null);
        System.setProperty("app.site.url", siteUrl);
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There are at most 500 rounds of 10 ms of looper time and 10 ms of sleep, so about 5 s
        // before assertTrue fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The launcher, once its checks let the user in, shows home. */
    private LoadingActivity home() throws InterruptedException {
        controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        // The show-main event is posted right after setup and asks the launcher to show home.
        EventBus.getDefault().post("EVENT_SHOW_MAIN_FRAGMENT");
        waitFor(() -> controller.get().findViewById(R.id.quiz) != null);
        return controller.get();
    }

    private static View homeView(LoadingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    private static Intent started(LoadingActivity activity) {
        // The looper runs first so a start posted by the click is recorded. This returns null when
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theWallTileOpensThePartnerTaskOnlyWhileTheRemoteSwitchIsOn() throws Exception {
        LoadingActivity activity = home();
        // after the start, which applies the remote config
        ConfigStorage.saveSecondarySwitch(0);
        // the title bar has a view of the same id; the tile is home's
        View wall = homeView(activity).findViewById(R.id.iv_wall);
        wall.performClick();
        // With the switch at 0, the click starts nothing.
        assertNull(started(activity));

        ConfigStorage.saveSecondarySwitch(1);
        wall.performClick();
        assertEquals(SecondaryTaskActivity.class.getName(), started(activity).getComponent().getClassName());
    }
}
