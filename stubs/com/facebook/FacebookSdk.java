// Stand-in for the Facebook SDK's FacebookSdk (a remote sign-in service that is not here): keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The SDK initialises itself at the app's start (its manifest provider), so it always is. */
    public static boolean isInitialized() {
        return true;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
