/*
 * Builds default-style toasts with Toast.makeText at short or long duration and passes each to
 * VdsAgent.showToast; toastByNetWork shows a fixed network-error message at short duration.
 */
package com.torderel.openmerchantsdk.util;

import android.content.Context;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

public class ToastUtils {

    public static void toastShort(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        VdsAgent.showToast(toast);
    }

    public static void toastLong(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        VdsAgent.showToast(toast);
    }

    public static void toastByNetWork(Context context) {
        toastShort(context, "网络访问异常");
    }
}
