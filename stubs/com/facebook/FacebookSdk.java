// Stand-in for the Facebook SDK's FacebookSdk (a remote sign-in service that is not here): keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
