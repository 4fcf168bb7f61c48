/*
 * Reports whether the Wi-Fi or mobile network is connected, and answers false whenever the check
 * itself fails.
 */
package com.garvotec.ruby.day.free.daily.base.common.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {


    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A connected Wi-Fi returns true before mobile is read; otherwise a null lookup throws
            // here and the catch answers false.
            if (wifi.isConnected() || mobile.isConnected())
                return true;

            return false;

        } catch (Throwable t) {
            return false;
        }

    }
}
