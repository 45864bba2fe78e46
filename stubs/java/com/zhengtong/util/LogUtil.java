// Stand-in for the zhengtong SDK's LogUtil: writes a tagged debug line.
package com.zhengtong.util;

import android.util.Log;

public class LogUtil {

    public static void print(String tag, String message) {
        Log.d(tag, message);
    }
}
