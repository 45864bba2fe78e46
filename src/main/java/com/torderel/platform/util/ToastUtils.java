package com.torderel.platform.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 短提示与进度框，提示样式与 MessageUtil 相同
 */
public class ToastUtils {

    public static void show(Context context, int messageResId) {
        MessageUtil.showShortToast(context, messageResId);
    }

    public static void showToast(Context context, int messageResId) {
        MessageUtil.showShortToast(context, messageResId);
    }

    public static void showToast(Context context, String message) {
        MessageUtil.showShortToast(context, message);
    }

    public static void showShortToast(Context context, int messageResId) {
        MessageUtil.showShortToast(context, messageResId);
    }

    public static void showShortToast(Context context, String message) {
        MessageUtil.showShortToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        MessageUtil.showShortToast(context, message);
    }

    /** 用 stringId 的格式串和两个参数拼出提示 */
    public static void showFormat(Context context, int stringId, String arg1, String arg2) {
        MessageUtil.showFormattedToast(context, stringId, arg1, arg2);
    }

    public static void showFormattedToast(Context context, int stringId, String arg1, String arg2) {
        MessageUtil.showFormattedToast(context, stringId, arg1, arg2);
    }

    /** 显示并返回进度框 */
    public static MaterialDialog showProgressDialog(Context context, String content, boolean cancelable) {
        return MessageUtil.buildDialog(context, content, cancelable);
    }
}
