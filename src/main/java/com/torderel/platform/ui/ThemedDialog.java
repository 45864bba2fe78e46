/*
 * Dialog subclass that passes the theme resource to Dialog and keeps the context it was given.
 */
package com.torderel.platform.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * 浮层
 */
public class ThemedDialog extends Dialog{
	private Context context;

	public ThemedDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
}
