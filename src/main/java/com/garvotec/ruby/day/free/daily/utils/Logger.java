/*
 * Static wrappers over android.util.Log: debug, d and log all write at debug level, and the other
 * methods map one to one onto verbose, info, warn and error.
 */
package com.garvotec.ruby.day.free.daily.utils;

import android.util.Log;

/**
 * The app's log: each level goes to android.util.Log under the caller's tag.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Exception e) {
        // The exception's toString is the message, and the exception is also passed, so its stack
        // trace is logged too; a null exception logs the text "null".
        Log.e(tag, String.valueOf(e), e);
    }

    public static void logError(String tag, Exception e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void logThrowable(Throwable throwable) {
        // There is no caller tag here, so the fixed tag "Logger" is used.
        Log.e("Logger", String.valueOf(throwable), throwable);
    }
}
