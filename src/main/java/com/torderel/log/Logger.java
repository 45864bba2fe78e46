package com.torderel.log;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    private static final String TAG = "Torderel";

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(Object message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logJson(String title, Object json) {
        Log.d(TAG, title + ":" + json);
    }

    public static void logMessage(String title, String message) {
        Log.i(TAG, title + message);
    }

    public static void logObject(Object object) {
        Log.d(TAG, String.valueOf(object));
    }

    private static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(message);
        }
        StringBuilder builder = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            builder.append(' ').append(arg);
        }
        return builder.toString();
    }
}
