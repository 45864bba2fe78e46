package com.torderel.logger;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志工具。添加了LogAdapter后，仅在有适配器允许时输出。
 */
public class Logger {

    private static final String TAG = "Torderel";
    private static final List<LogAdapter> adapters = new CopyOnWriteArrayList<>();

    public static void addLogAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void d(String message, Object... args) {
        print(Log.DEBUG, message, args);
    }

    public static void e(String message, Object... args) {
        print(Log.ERROR, message, args);
    }

    public static void error(Object message) {
        print(Log.ERROR, String.valueOf(message));
    }

    public static void json(String json) {
        print(Log.DEBUG, json);
    }

    public static void log(Object message) {
        print(Log.INFO, String.valueOf(message));
    }

    public static void log(String message, Object... args) {
        print(Log.INFO, message, args);
    }

    private static void print(int priority, String message, Object... args) {
        if (!isLoggable(priority)) {
            return;
        }
        String text = String.valueOf(message);
        if (args != null && args.length > 0) {
            if (text.contains("%")) {
                try {
                    text = String.format(text, args);
                } catch (RuntimeException ignored) {
                    // 格式不符时按原文输出
                }
            } else {
                StringBuilder builder = new StringBuilder(text);
                for (Object arg : args) {
                    builder.append(' ').append(arg);
                }
                text = builder.toString();
            }
        }
        Log.println(priority, TAG, text);
    }

    private static boolean isLoggable(int priority) {
        if (adapters.isEmpty()) {
            return true;
        }
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, TAG)) {
                return true;
            }
        }
        return false;
    }
}
