package com.torrato.foundation.utils;

import android.util.Log;

/**
 * Log wrapper with one tag for the app.
 */
public class LogUtil {

    private static final String TAG = "torrato";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
