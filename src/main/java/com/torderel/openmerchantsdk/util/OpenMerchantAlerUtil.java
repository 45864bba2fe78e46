/*
 * Shows toasts inflated from a custom layout and two-button alert dialogs that can't be cancelled.
 * The public toast overloads turn resource IDs into text and pick a duration, then all call the
 * private showToast, which builds the view and passes the toast to VdsAgent.showToast. The dialog
 * overload that takes a resource ID turns it into a String and calls the one that builds the
 * dialog.
 */
package com.torderel.openmerchantsdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.openmerchantsdk.R;

public class OpenMerchantAlerUtil {
    public static void showLongTimeToast(Context context, int msgResId) {
        // getText keeps any styled spans in the resource text.
        showLongTimeToast(context, context.getText(msgResId));
    }

    public static void showLongTimeToast(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(Context context, int msgResId) {
        showToast(context, context.getText(msgResId));
    }

    public static void showToast(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showNetWorkErrorToast(Context context) {
        // Fixed message text, shown for the short duration.
        showToast(context, "网络访问异常");
    }

    private static void showToast(Context context, CharSequence msg, int duration) {
        // A null context skips the toast without throwing.
        if (context != null) {
            Toast toast = new Toast(context);
            // The layout must contain a TextView with id tv_toast_message, and this inflated view
            // takes the place of the default toast view.
            View view = LayoutInflater.from(context).inflate(R.layout.open_chant_toast, null);
            TextView tvToast = (TextView) view.findViewById(R.id.tv_toast_message);
            tvToast.setText(msg);
            toast.setView(view);
            toast.setDuration(duration);
            VdsAgent.showToast(toast);
        }
    }

    public static void showDialog(Context context, int resMsgId,
                                  CharSequence positiveTxt, DialogInterface.OnClickListener onYes,
                                  CharSequence negativeTxt, DialogInterface.OnClickListener onNo) {
        // getString drops any styling from the resource, because the target overload takes a
        // String.
        String msg = context.getString(resMsgId);
        showDialog(context, msg, positiveTxt, onYes, negativeTxt, onNo);
    }

    public static void showDialog(Context context, String msg, CharSequence positiveTxt, DialogInterface.OnClickListener onYes, CharSequence negativeTxt, DialogInterface.OnClickListener onNo) {
        // Not cancelable: back presses and taps outside do nothing, so only a button closes it.
        Dialog dialog = new AlertDialog.Builder(context)
                .setTitle(null)
                .setPositiveButton(positiveTxt, onYes)
                .setNegativeButton(negativeTxt, onNo)
                .setMessage(msg)
                .setCancelable(false)
                .create();
        // context must be an Activity or this cast throws ClassCastException; an Activity that is
        // finishing gets no dialog.
        if (!((Activity) context).isFinishing()){
            VdsAgent.showDialog(dialog);
        }
    }
}
