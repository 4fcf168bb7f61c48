// Stand-in for the Pollfish survey SDK (a remote service that is not here): a survey is there only when a test has set one.
package com.pollfish.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.pollfish.classes.SurveyInfo;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

public class PollFish {
    private static SurveyInfo survey;
    private static Activity activity;

    /** A test's own call: the next survey offered; null (the default) means no survey is available. */
    public static void setSurvey(SurveyInfo surveyInfo) {
        survey = surveyInfo;
    }

    public static class ParamsBuilder {
        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder userLayout(ViewGroup layout) {
            return this;
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            return this;
        }

        public ParamsBuilder build() {
            return this;
        }
    }

    /** The activity gets the events of the listener interfaces it implements, on the main looper. */
    public static void initWith(final Activity listenerActivity, ParamsBuilder params) {
        activity = listenerActivity;
        final SurveyInfo offered = survey;
        post(() -> {
            if (offered != null && listenerActivity instanceof PollfishSurveyReceivedListener) {
                ((PollfishSurveyReceivedListener) listenerActivity).onPollfishSurveyReceived(offered);
            } else if (offered == null && listenerActivity instanceof PollfishSurveyNotAvailableListener) {
                ((PollfishSurveyNotAvailableListener) listenerActivity).onPollfishSurveyNotAvailable();
            }
        });
    }

    /** Opens the panel; the user completes the survey that is there and closes it. Without one, nothing shows. */
    public static void show() {
        final SurveyInfo taken = survey;
        final Activity panel = activity;
        if (taken == null || panel == null) {
            return;
        }
        survey = null;
        post(() -> {
            if (panel instanceof PollfishOpenedListener) {
                ((PollfishOpenedListener) panel).onPollfishOpened();
            }
            if (panel instanceof PollfishSurveyCompletedListener) {
                ((PollfishSurveyCompletedListener) panel).onPollfishSurveyCompleted(taken);
            }
            if (panel instanceof PollfishClosedListener) {
                ((PollfishClosedListener) panel).onPollfishClosed();
            }
        });
    }

    public static void hide() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
