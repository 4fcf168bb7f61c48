package com.garvotec.ruby.day.free.daily.ui.main;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the app as its user starts it, under Robolectric with the stand-in
 * server on this machine: the launcher's checks, the login panel (guest), home; the window is
 * written to target/app.png (or -Dapp.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = 35, qualifiers = "w360dp-h760dp-xhdpi")
public class AppStartScreenshot {
    static StandInServer server;

    /** The server answers on this machine before the app starts, and the app's addresses name it. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = LauncherJobsTest.serve(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startsToHomeAndWritesTheWindow() throws Exception {
        new LauncherJobsTest().pointAtServer();
        LoadingActivity activity = LauncherJobsTest.launch().get();
        LauncherJobsTest.waitFor(() -> LauncherJobsTest.loginPanel(activity) != null);
        activity.findViewById(R.id.btn_guest).performClick();
        LauncherJobsTest.waitFor(() -> LauncherJobsTest.homeShows(activity));
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("app.screenshot", "target/app.png"))) {
            assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
