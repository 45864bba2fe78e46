/*
 * MaterialInfoEditText subclass that adds only the two constructors and passes both straight
 * through.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;

public class RefusedEditText extends MaterialInfoEditText {

    public RefusedEditText(Context context) {
        super(context);
    }

    public RefusedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
