/*
 * Checks the launcher's offline path. pointAtAFreePort finds a port and releases it, then points
 * the app's addresses there while nothing listens. The case removes the active network, expects
 * the error dialog with the network cause and the retry label, then starts a StandInServer on that
 * same port. It restores the network and clicks retry until the login panel shows.
 */
package com.garvotec.ruby.day.free.daily.ui.main;

import static com.garvotec.ruby.day.free.daily.ui.main.LauncherJobsTest.dialog;
import static com.garvotec.ruby.day.free.daily.ui.main.LauncherJobsTest.loginPanel;
import static com.garvotec.ruby.day.free.daily.ui.main.LauncherJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import java.net.ServerSocket;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start with no server on this machine (none runs on the app's address when it starts). */
@RunWith(RobolectricTestRunner.class)
public class StartUpErrorJobsTest {
    static int port;

    @BeforeClass
    public static void pointAtAFreePort() throws Exception {
        // Opening a socket on port 0 takes a port that is free at that moment. try closes it so
        // serve can bind the port later.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("app.site.url", "http://127.0.0.1:" + port);
        System.setProperty("app.time.servers", "http://127.0.0.1:" + port + "/");
    }

    @Test
    public void offlineTheChecksEndInTheErrorDialogWhoseRetryPassesOnceTheServerAnswers() throws Exception {
        new LauncherJobsTest().pointAtServer();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see the phone as offline. The old value is kept in
        // online to restore.
        shadowOf(network).setActiveNetworkInfo(null);
        LoadingActivity activity = LauncherJobsTest.launch().get();
        waitFor(() -> dialog(activity, VerifyErrorDialog.class) != null);
        VerifyErrorDialog error = dialog(activity, VerifyErrorDialog.class);
        assertEquals(activity.getString(R.string.verify_error_cause_network),
                ((TextView) error.getView().findViewById(R.id.content_text)).getText().toString());
        assertEquals(activity.getString(R.string.verify_error_retry),
                ((TextView) error.getView().findViewById(R.id.action_text)).getText().toString());

        // The same port is used, so the addresses set in pointAtAFreePort now reach a server.
        // serve writes the same values again.
        StandInServer server = LauncherJobsTest.serve(port);
        try {
            shadowOf(network).setActiveNetworkInfo(online);
            error.getView().findViewById(R.id.action_button).performClick();
            waitFor(() -> loginPanel(activity) != null);
        } finally {
            // The server is stopped even when the retry fails, so the port is freed for other
            // classes.
            server.stop();
        }
    }
}
