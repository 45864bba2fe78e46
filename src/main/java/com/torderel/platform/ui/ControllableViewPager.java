/*
 * A ViewPager whose swiping can be switched off: while pagingEnabled is false, both touch methods
 * return false without calling the superclass.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ControllableViewPager extends ViewPager {

	public ControllableViewPager(Context context) {
		super(context);
	}

	public ControllableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * true by default; setPaging and setPagingEnabled both set it.
	 */
	private boolean pagingEnabled = true;

	public void setPaging(boolean paging) {
		pagingEnabled = paging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return pagingEnabled && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false here leaves touches to the child views instead of the pager.
		return pagingEnabled && super.onInterceptTouchEvent(ev);
	}

	public void setPagingEnabled(boolean enabled) {

		this.pagingEnabled = enabled;
	}
}
