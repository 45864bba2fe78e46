/*
 * AlertDialog whose extra setters take string resource ids, resolving them through the context
 * given at construction before setting the message or the positive or negative button.
 */
package com.torderel.platform;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 统一风格弹框
 */
public class CustomAlertDialog extends AlertDialog {
    /**
     * Needed to turn resource ids into text; the dialog keeps this reference for as long as it
     * lives.
     */
    private Context context;

    public CustomAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
    }

    public void setMessageById(int messageId) {
        super.setMessage(context.getString(messageId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    public void setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        // setButton is keyed by the BUTTON_ constant, so a second call replaces the earlier text
        // and listener.
        super.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(textId), listener);
    }

    public void setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        super.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(textId), listener);
    }

}
