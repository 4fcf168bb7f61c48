// Stand-in for the MoPub SDK's entry point (a remote ad service that is not here): start-up completes at once.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    /** A test sets this to make every ad load fail (MoPubErrorCode.NETWORK_NO_FILL). */
    public static boolean fail;

    public static void initializeSdk(Context context, SdkConfiguration configuration,
            final SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
        }
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
