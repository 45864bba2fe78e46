/*
 * A LinearLayout that can show an error hint as a black line of text inserted as its second child;
 * the wrong flag is only stored.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRegistView extends LinearLayout {

	private TextView wrongTipsView;
	private Context context;
	private boolean wrong = false;
	public BaseRegistView(Context context) {
		super(context);
		this.context = context;
	}
	public BaseRegistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setWrong(boolean wrong) {
		this.wrong = wrong;
	}
	
	public void setWrongTips(String wrongTips) {
		wrongTipsView = new TextView(context);
		wrongTipsView.setTextColor(Color.BLACK);
		wrongTipsView.setText(wrongTips);
		// Each call adds a new TextView at index 1, so the layout must already have at least one
		// child, and earlier hints stay in place.
		this.addView(wrongTipsView, 1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
	public void setWrongTips(int wrongTips) {
		setWrongTips(context.getString(wrongTips));
	}
}
