// Stand-in for Tencent Bugly's CrashReport (no registry serves Bugly): keeps the app id and user id it is
// given; crashes stay with the platform's own handler and nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String appId;
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}
