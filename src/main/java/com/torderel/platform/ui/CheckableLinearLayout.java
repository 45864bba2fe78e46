/*
 * A LinearLayout that works as a checkable card. Checking turns every direct TextView child white,
 * and unchecking restores fixed colors on seven text views found by id. The checked flag reaches
 * drawables as state_checked. Clicks only ever check the layout, so unchecking must come from
 * setChecked(false).
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderel.platform.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

	private boolean checked;
	private static final int[] CHECKED_STATE = {

		android.R.attr.state_checked

	};

	
	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CheckableLinearLayout(Context context) {
		super(context);
	}
	
	public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public void setChecked(boolean checked) { 
		this.checked = checked;
		// Unchecking looks up seven text views by id and casts them, so all seven must be present
		// in the layout or a NullPointerException follows.
		if(checked) {
			
			// Only direct children are visited; TextViews nested deeper keep their color.
			for(int i=0;i<this.getChildCount();i++) {
				View child = this.getChildAt(i);
				if(child instanceof TextView) {
					((TextView)child).setTextColor(Color.WHITE);
				}
			}
		} else {
			((TextView)this.findViewById(R.id.merchant_level)).setTextColor(getResources().getColor(R.color.black));
			((TextView)this.findViewById(R.id.everyday_shoudan_edu)).setTextColor(getResources().getColor(R.color.marketbox_blue_nor));
			((TextView)this.findViewById(R.id.danbi_shoudan_edu)).setTextColor(getResources().getColor(R.color.marketbox_blue_nor));
			((TextView)this.findViewById(R.id.nessessary_stuff)).setTextColor(getResources().getColor(R.color.marketbox_blue_nor));
			((TextView)this.findViewById(R.id.merchant_level_gray_text1)).setTextColor(getResources().getColor(R.color.gray));
			((TextView)this.findViewById(R.id.merchant_level_gray_text2)).setTextColor(getResources().getColor(R.color.gray));
			((TextView)this.findViewById(R.id.merchant_level_gray_text3)).setTextColor(getResources().getColor(R.color.gray));
		}
		// Makes the framework rebuild the drawable state through onCreateDrawableState, so
		// backgrounds pick up the new checked state.
		refreshDrawableState(); 
	} 
	
	@Override
	protected int[]	onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved for state_checked, which is then merged in.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE);
		}
		return drawableState;
	}

	@Override
	public boolean performClick() {
		// Toggling before super.performClick means click listeners already see the new state.
		toggle();
		return super.performClick();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		// Only moves from unchecked to checked; a checked layout stays checked.
		if(!checked) {
			setChecked(!checked);
		}
	}



}
