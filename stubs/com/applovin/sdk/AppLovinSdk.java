// Stand-in for the AppLovin SDK (a remote ad service that is not here): start-up completes at once.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
        }
    }
}
