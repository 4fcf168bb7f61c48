package com.garvotec.ruby.day.free.daily.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.garvotec.ruby.day.free.daily.R;
import com.garvotec.ruby.day.free.daily.ads.mopub.MopubInitializer;
import com.garvotec.ruby.day.free.daily.ads.mopub.counter.AdUnitIds;
import com.garvotec.ruby.day.free.daily.base.BaseFragment;
import com.garvotec.ruby.day.free.daily.ui.main.CommonRewardActivity;
import com.mopub.mobileads.MoPubRewardedVideos;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Opens a reward game in its host, CommonRewardActivity, with the ads started as the first screen does. */
public final class GameHost {
    private static ActivityController<?> first, host;

    private GameHost() {
    }

    public static CommonRewardActivity open(Class<? extends BaseFragment> game) {
        // Animation frames come only as the test's clock moves, so the games turn in real time.
        ShadowChoreographer.setPaused(true);
        // a video that an earlier test left loaded in the SDK is played away first
        MoPubRewardedVideos.setRewardedVideoListener(null);
        MoPubRewardedVideos.showRewardedVideo(AdUnitIds.mopubAppIds[0]);
        first = Robolectric.buildActivity(Activity.class).setup();
        MopubInitializer.init((Activity) first.get());
        idle(3000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonRewardActivity.class).putExtra("FRAGMENT_OPEN", game);
        host = Robolectric.buildActivity(CommonRewardActivity.class, intent).setup();
        idle(200);
        return (CommonRewardActivity) host.get();
    }

    /** Closes the game and its host, so that they leave no listeners behind for the next test. */
    public static void close() {
        host.pause().stop().destroy();
        first.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T game(FragmentActivity host) {
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The shown dialog of this type, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T dialog(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return (T) f;
            }
        }
        return null;
    }

    /** Runs the main looper for this long, one animation frame (16 ms) at a time. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A finger's tap at the centre of the view, dispatched to the window as the screen would. */
    public static void tap(View window, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
