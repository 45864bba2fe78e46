/*
 * A radio button that paints only its button drawable, at its own intrinsic size in the top-right
 * corner, in place of the normal RadioButton drawing. setButtonDrawable records the drawable, and
 * onDraw later sizes and paints it; the other overrides pass straight through to RadioButton.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RadioButton;

public class AccountTypeRadioButton extends RadioButton implements Checkable {


	private Drawable buttonDrawable;
	private Drawable bottomPointer;
	
    public AccountTypeRadioButton(Context context) {
        super(context);
    }

    public AccountTypeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountTypeRadioButton(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
	}
	@Override
	public void setButtonDrawable(Drawable drawable) {
		super.setButtonDrawable(drawable);
		// A null drawable keeps the last non-null one, so onDraw goes on painting it.
		if(drawable != null) {
			buttonDrawable = drawable;
		}
	}
	
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
	}

	public void setBottomPointer(Drawable bottomPointer) {
		this.bottomPointer = bottomPointer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so RadioButton's own text and button drawing are skipped.
		// Example: a width of 300 with a 40x40 drawable gives bounds (260, 0, 300, 40).
		if(buttonDrawable != null) {
			int intrinsicHeight = buttonDrawable.getIntrinsicHeight();
			int intrinsicWidth = buttonDrawable.getIntrinsicWidth();
			buttonDrawable.setBounds(this.getWidth()-intrinsicWidth, 0, this.getWidth(), intrinsicHeight);
			buttonDrawable.draw(canvas);
		}
	}
	
    
	@Override
	public void setButtonDrawable(int resid) {
		super.setButtonDrawable(resid);
	}
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {

		return super.onCreateDrawableState(extraSpace);
	}
}
