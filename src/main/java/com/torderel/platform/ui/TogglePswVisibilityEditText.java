/*
 * An edit field whose right compound drawable works as a button that switches the text between
 * plain and masked display. initDrawables installs the icon at construction. onTouchEvent detects
 * a tap released on that icon, flips the visible flag, swaps the transformation method and icon,
 * and moves the cursor to the end. The other three compound drawables are the ones captured at
 * construction and are reapplied on every switch.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.platform.R;

/**
 * Password visibility toggle EditText
 */
public class TogglePswVisibilityEditText extends EditText {

    /**
     * Starts true, so the first tap on the icon masks the text and shows the ic_psw_invis icon.
     */
    private boolean visible = true;
    private Drawable drawable;
    private Drawable[] compoundDrawables;

    public TogglePswVisibilityEditText(Context context) {
        this(context, null);
    }
    public TogglePswVisibilityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    private void initDrawables(){
        compoundDrawables = getCompoundDrawables();
        drawable = compoundDrawables[2];
        if(drawable == null) {
            drawable = getResources().getDrawable(R.drawable.ic_psw_vis);
        }
        // setCompoundDrawables draws each drawable with its bounds as set, so fixed bounds of 80
        // by 60 pixels are given here and again on every switch.
        drawable.setBounds(0, 0, 80, 60);
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && drawable != null) {
            // A tap counts only between the start of the right padding area, which includes the
            // icon, and the inner edge of the plain right padding. With a width of 500,
            // paddingRight 10, an 80 px icon and no drawable padding, that is x from 410 to 490.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) &&
                    (event.getX() < ((getWidth() - getPaddingRight())));
            Log.d(TogglePswVisibilityEditText.class.getSimpleName(),"onTouchEvent: "+touchable);
            // The monospace typeface is set on every release, whether or not it lands on the icon.
            this.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
            if (touchable) {
                visible = !visible;
                if(visible) {
                    drawable = getResources().getDrawable(R.drawable.ic_psw_vis);
                    setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    drawable = getResources().getDrawable(R.drawable.ic_psw_invis);
                    setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                CharSequence text = VdsAgent.trackEditTextSilent(this);
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                drawable.setBounds(0, 0, 80, 60);
                setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
            }
        }
        // Always passes the event on, so normal touch handling still runs after a toggle.
        return super.onTouchEvent(event);
    }
}
