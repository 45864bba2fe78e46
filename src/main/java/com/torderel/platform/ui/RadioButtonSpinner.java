/*
 * Check button with the platform radio button style whose toggle does nothing, so clicks never
 * change its checked state. Its id lives in the public viewId field, which setId and getId read
 * and write in place of the view's own id.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class RadioButtonSpinner extends CompoundButton {

    public int viewId;

    public RadioButtonSpinner(Context context) {
        this(context, null);
    }

    public RadioButtonSpinner(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.radioButtonStyle);
    }

    public RadioButtonSpinner(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        // Seeds viewId with the id the base constructor took from the attributes.
        viewId = super.getId();
    }

    @Override
    public void setId(int id) {
        this.viewId = id;
    }

    @Override
    public int getId() {
        return viewId;
    }

    @Override
    public void toggle() {

    }
}
