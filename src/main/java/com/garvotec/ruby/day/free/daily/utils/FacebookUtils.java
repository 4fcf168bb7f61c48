/*
 * Static helpers for Facebook login and for opening other apps: one reports whether the Facebook
 * SDK is initialised, one tells the user in a short toast, and one starts a package through its
 * launch intent.
 */
package com.garvotec.ruby.day.free.daily.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.garvotec.ruby.day.free.daily.MoneyApplication;
import com.garvotec.ruby.day.free.daily.R;

public class FacebookUtils {

    /**
     * Facebook login needs the SDK set up.
     */
    public static boolean isFacebookAvailable() {
        return FacebookSdk.isInitialized();
    }

    public static void showUnavailable() {
        Toast.makeText(MoneyApplication.getAppContext(), R.string.facebook_unavailable, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the installed app with the package name.
     */
    public static void launchApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package that is missing or has no launcher activity gives a null intent, and then
        // nothing is started.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
