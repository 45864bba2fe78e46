/*
 * Extends the support AlertDialog with overloads that take string resource ids and resolve them
 * through the context given to the constructor. The button helpers fill the positive and negative
 * slots, and use R.string.ok and R.string.cancel as default labels when no id is given.
 */
package com.torderel.openmerchantsdk.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.torderel.openmerchantsdk.R;

public class CustomHoloDialog extends AlertDialog {

    private Context context;

    public CustomHoloDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomHoloDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public CustomHoloDialog(Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
    }

    /**
     * The id is resolved here and a string is passed on, so the stored context's resources decide
     * the text.
     */
    public void setMessage(int resId) {
        super.setMessage(context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // Calling a setter again for the same button slot replaces that slot's label and listener.
        super.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(textId), listener);
    }

    public void setPositiveButton(DialogInterface.OnClickListener listener) {
        super.setButton(DialogInterface.BUTTON_POSITIVE,
                context.getString(R.string.ok), listener);
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(textId), listener);
    }

    public void setNegativeButton(DialogInterface.OnClickListener listener) {
        super.setButton(DialogInterface.BUTTON_NEGATIVE,
                context.getString(R.string.cancel), listener);
    }

    public void setDialogIcon(int resId) {
        super.setIcon(resId);
    }
}
