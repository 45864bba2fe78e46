/*
 * Marker interface that adds nothing to ViewPager.OnPageChangeListener; implementers supply all of
 * its callbacks.
 */
package com.torderel.platform.ui;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
