/*
 * Builds a centred dialog from layout_call_dialog, with a mobile text and cancel and confirm
 * texts, sized to a width in dp. Click listeners must be set before createDialog, since they are
 * attached only then. getMobileText returns null until createDialog has run, and each createDialog
 * call replaces the stored views with those of the new dialog.
 */
package com.torderel.platform.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torderel.platform.R;

public class CallDialog {
    private TextView mobileText;
    private TextView cancelText;
    private TextView sureText;
    private View.OnClickListener cancelListener;
    private View.OnClickListener sureListener;

    public TextView getMobileText() {
        return mobileText;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
    }

    /**
     * A transparent background drawable is set so only the inflated layout shows. The width
     * argument is in dp and is converted to pixels before it is applied.
     */
    public Dialog createDialog(Activity activity, int width) {
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialogStyle);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = View.inflate(activity, R.layout.layout_call_dialog, null);
        mobileText = (TextView) view
                .findViewById(R.id.tv_dialoge_mobile);
        cancelText = (TextView) view
                .findViewById(R.id.tv_dialog_cancle);
        sureText = (TextView) view
                .findViewById(R.id.tv_dialog_sure);
        dialog.setContentView(view);
        // A null listener leaves that text with no click handler at all, so tapping it does
        // nothing.
        if (cancelListener != null) {
            cancelText.setOnClickListener(cancelListener);
        }
        if (sureListener != null) {
            sureText.setOnClickListener(sureListener);
        }
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        params.width = StringUtils.dipToPx(activity, width); //设置宽度
        dialogWindow.setAttributes(params);
        return dialog;
    }
}
