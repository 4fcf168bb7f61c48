/*
 * Checks the time manager's sync against local servers: it must take its time from an HTTP Date
 * header, and it must post a failure event when nothing listens. The shared helper registers this
 * class on EventBus, drains the result of the start's own sync, sets the server list through a
 * system property, starts a sync and returns the first event that follows. tearDown unregisters,
 * stops any server still held and restores the property value captured when the test instance was
 * built.
 */
package com.garvotec.ruby.day.free.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvotec.ruby.day.free.daily.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreTimeSyncTest {
    /**
     * Strings posted on the default bus, in order. onEvent adds to it only while this instance is
     * registered.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Read when the test instance is built, before any test changes the property.
     */
    private final String timeServers = System.getProperty("app.time.servers");
    private StandInServer server;

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (server != null) {
            server.stop();
        }
        if (timeServers != null) {
            System.setProperty("app.time.servers", timeServers);
        }
    }

    /**
     * Returns null if no event arrives within about 10 s (200 rounds of 50 ms). The earlier wait
     * for the start's answer lasts at most about 2 s.
     */
    private String syncAndWait(String servers) throws InterruptedException {
        EventBus.getDefault().register(this);
        // the app's start syncs too (against no server): its answer comes first
        for (int i = 0; i < 40 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        events.clear();
        System.setProperty("app.time.servers", servers);
        TimeManager.getInstance().syncNow();
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return events.isEmpty() ? null : events.get(0);
    }

    @Test
    public void syncsFromTheServersDateHeader() throws Exception {
        // A server whose clock says 1 Jan 2020: the app's time follows it, not the device's.
        ServerSocket clock = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // A one-shot server. It accepts a single connection, reads up to 1024 bytes of the request
        // without parsing them, and replies with an empty 200 response whose Date header carries
        // the time.
        new Thread(() -> {
            try (Socket socket = clock.accept()) {
                socket.getInputStream().read(new byte[1024]);
                socket.getOutputStream().write(("HTTP/1.0 200 OK\r\nDate: Wed, 01 Jan 2020 00:00:00 GMT\r\n"
                        + "Content-Length: 0\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            } catch (IOException ignored) {
            }
        }).start();
        try {
            assertEquals("EVENT_TIME_UPDATE_SUCCESS", syncAndWait("http://127.0.0.1:" + clock.getLocalPort() + "/"));
        } finally {
            clock.close();
        }
        assertTrue(TimeManager.getInstance().isTimeSynced());
        long now = TimeManager.getInstance().getCurrentTimeMillis();
        // now must be at or after the fixed instant and less than 60 s past it. This allows for
        // time spent syncing, while the device's own clock would fall far outside the window.
        assertTrue(now - 1577836800000L >= 0 && now - 1577836800000L < 60000);
    }

    @Test
    public void reportsFailureWhenNoServerAnswers() throws Exception {
        // Starting and then stopping the server gives an address with nothing listening. Setting
        // the field to null keeps tearDown from stopping it a second time.
        server = new StandInServer();
        String url = server.start();
        server.stop();
        server = null;

        assertEquals("EVENT_TIME_UPDATE_FAILURE", syncAndWait(url));
        // The failed sync must leave the manager reporting that the time is not synced.
        assertFalse(TimeManager.getInstance().isTimeSynced());
    }
}
