package com.torderel.wallet.kits.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that can be filled with a default text.
 */
public class EditTextView extends EditText {

    public EditTextView(Context context) {
        super(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultText(String text) {
        setText(text);
        if (text != null) {
            setSelection(text.length());
        }
    }
}
