/*
 * Base for labelled form rows: it keeps a key in the view tag, a code string and a mistake flag,
 * and leaves validate to subclasses.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

abstract public class MaterialInfoBaseView extends LinearLayout {
    Context context;

    boolean mistake;

    String code;

    public MaterialInfoBaseView(Context context) {
        super(context);

        this.context = context;
    }

    public MaterialInfoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public void setKey(int keyId) {
        // The resource id is resolved to its string here, so the tag always holds a String.
        setTag(context.getString(keyId));
    }

    public void setKey(String key) {
        setTag(key);
    }

    /**
     * Casts the tag, so a non-String tag set outside setKey throws ClassCastException.
     */
    public String getKey() {
        return (String) getTag();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMistake(boolean mistake) {
        this.mistake = mistake;
    }

    public abstract boolean validate(boolean isSubmit);

}
