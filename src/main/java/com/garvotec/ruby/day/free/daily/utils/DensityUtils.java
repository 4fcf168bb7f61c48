/*
 * Reads display metrics and device state for the rest of the app. The dp helpers use the system
 * display metrics, and the screen getters use the given context's metrics. The other methods query
 * secure settings, the package manager, network interfaces, file paths and build properties. Every
 * method is static, and each answers from what the device reports when it is called.
 */
package com.garvotec.ruby.day.free.daily.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;

import com.garvotec.ruby.day.free.daily.MoneyApplication;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Screen sizes and unit conversions, and the device facts the start-up checks read: device id,
 * installed packages, VPN, root and emulator.
 */
public class DensityUtils {

    public static float dp(int dp) {
        // Uses the system resources rather than a context, so only the device density matters: 10
        // dp at density 2.0 gives 20.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        // Math.round gives the nearest whole pixel: 3 dp at density 1.5 is 4.5, which rounds to 5.
        return Math.round(dp(dp));
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name; an id of 0 means it was
        // not found, and the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // The returned info is not read; the method learns the package is installed from the
            // fact that no NameNotFoundException was thrown.
            MoneyApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when a VPN tunnel interface (tun or ppp) is up.
     */
    public static boolean isVpnActive() {
        try {
            // Walks every network interface; any exception while listing or querying them is
            // caught, and the method then falls through to false.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 1 when an su binary is found, 0 otherwise.
     */
    public static int getRootStatus() {
        // Any one of these paths existing counts, whether it is an su binary or the listed apk;
        // the first hit returns 1.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    public static boolean isEmulator(Context context) {
        // One matching build property is enough, except that a generic BRAND counts only together
        // with a generic DEVICE.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }
}
