package com.torderel.logging;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    private static final String TAG = "Torderel";

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(Object message) {
        Log.i(TAG, String.valueOf(message));
    }
}
