/*
 * Shows progress dialogs (MaterialDialog with an indeterminate progress bar), OK and confirm
 * dialogs, and toasts inflated from a custom layout. Resource-id overloads resolve their strings,
 * then delegate to the string overloads. Toasts and the confirm dialog are shown through VdsAgent
 * rather than a direct show(). The confirm dialog and the public String toast cast the context to
 * Activity and show nothing while it is finishing, so they need an Activity context.
 */
package com.torderel.platform.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.R;

public class MessageUtil {

    /**
     * The dialog is shown at once; the caller keeps the returned object to close it later, for
     * example with dismissDialog.
     */
    public static MaterialDialog buildDialog(Context context, String title, String message,
                                     boolean cancelable) {

        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context).title(title).content(message)
                .progress(true, 0).cancelable(cancelable).show();

        return mMaterialDialog;

    }


    public static MaterialDialog buildDialog(Context context, int titleResId, int messageResId,
                                     boolean cancelable) {
        return buildDialog(context, context.getString(titleResId),
                context.getString(messageResId), cancelable);
    }


    public static MaterialDialog buildDialog(Context context, String message, boolean cancelable) {
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context).content(message).progress(true, 0)
                .cancelable(cancelable).show();
        return mMaterialDialog;
    }

    /**
     * 设置自定义颜色显示的Dialog
     */
    public static MaterialDialog buildColoredDialog(Context context, String message, boolean cancelable, int color) {
        // The background takes the colour argument as given, while the message text is always the
        // black colour resource.
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(context).content(message).backgroundColor(color).contentColor(context.getResources().getColor(R.color.black))
                .progress(true, 0).cancelable(cancelable).show();
        return mMaterialDialog;
    }

    public static MaterialDialog buildDialog(Context context, int messageResId, boolean cancelable) {
        return buildDialog(context, context.getString(messageResId), cancelable);
    }


    /**
     * Does nothing for null or for a dialog that is not showing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Reached by the CharSequence helpers below. A null context shows nothing. The layout is
     * inflated through the application context, and there is no finishing-activity check.
     */
    private static void showToast(Context context, CharSequence message, int duration) {
        if (context != null) {
            Toast toast = new Toast(context);
            LayoutInflater inflate = (LayoutInflater) context.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View tipsView = inflate.inflate(R.layout.toast, null);
            TextView text = (TextView) tipsView.findViewById(R.id.toast_message);
            text.setText(message);
            // 要显示的view
            toast.setView(tipsView);
            // 设置toast的持续时间
            toast.setDuration(duration);
            VdsAgent.showToast(toast);
        }
    }


    public static void showLongToast(Context context, int messageResId) {
        showLongToast(context, context.getText(messageResId));
    }


    public static void showLongToast(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }


    public static void showShortToast(Context context, CharSequence message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }


    public static void showShortToast(Context context, int messageResId) {
        showShortToast(context, context.getText(messageResId));
    }


    /**
     * Formats with String.format in the default locale before showing a short toast; a format
     * string that does not match the arguments throws.
     */
    public static void showFormattedToast(Context context, String format, Object... args) {
        showShortToast(context, String.format(format, args));
    }


    public static void showOkDialog(Context context, int titleResId, int messageResId) {
        // Title, message and a single OK button, with no callback attached.
        new MaterialDialog.Builder(context).title(titleResId).content(messageResId).positiveText(android.R.string.ok).show();

    }


    public static void showOkDialog(Context context, String title, String message) {
        new MaterialDialog.Builder(context).title(title).content(message).positiveText(android.R.string.ok).show();
    }


    public static void showConfirmDialog(Context context, int messageResId,
                                         CharSequence OkBtnLbl, DialogInterface.OnClickListener okListener, CharSequence cancelBtnlbl, DialogInterface.OnClickListener cancelListerner) {
        showConfirmDialog(context, context.getString(messageResId), OkBtnLbl, okListener,
                cancelBtnlbl, cancelListerner);
    }


    public static void showConfirmDialog(Context context, String message, CharSequence OkBtnLbl,
                                         DialogInterface.OnClickListener okListener, CharSequence cancelBtnlbl, DialogInterface.OnClickListener cancelListerner) {
        // Back and outside taps do not close it, so only the two buttons can; a null title leaves
        // no title area.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(null)
                .setPositiveButton(OkBtnLbl, okListener).setNegativeButton(cancelBtnlbl, cancelListerner)
                .setMessage(message).setCancelable(false).create();
        // The cast requires an Activity context, and a finishing activity gets no dialog, so no
        // window is attached to an activity that is closing.
        if(!((Activity) context).isFinishing()){
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Calls passing a String resolve to this overload rather than the private CharSequence one. It
     * casts the context to Activity, and a finishing activity gets no toast.
     */
    public static void showToast(Context context, String message, int duration) {
        Toast toast = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View tipsView = inflater.inflate(R.layout.toast, null);
        TextView text = (TextView) tipsView.findViewById(R.id.toast_message);
        text.setText(message);
        // 要显示的view
        toast.setView(tipsView);

        // 设置toat的持续时间
        toast.setDuration(duration);
        if(!((Activity)context).isFinishing()){
            VdsAgent.showToast(toast);
        }
    }

    public static void showFormattedToast(Context context, int stringId, Object arg1, String arg2) {
        // The two arguments are packed into the varargs array for a format string loaded from
        // resources.
        showFormattedToast(context, context.getString(stringId), new Object[]{arg1, arg2});
    }

}
