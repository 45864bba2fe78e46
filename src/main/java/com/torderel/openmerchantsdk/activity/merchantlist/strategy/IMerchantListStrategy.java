/*
 * Operations a merchant list screen delegates to its strategy. initData binds the title, menu text
 * and list and loads data, setListener wires input afterwards, and the rest forward local
 * broadcasts, options menu and menu-text events.
 */
package com.torderel.openmerchantsdk.activity.merchantlist.strategy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.growingio.android.sdk.instrumentation.Instrumented;

public interface IMerchantListStrategy {

    void initData(Activity activity, TextView textView, TextView tvMenu, RecyclerView rvMerchant);

    void setListener();

    void onLocalReceive(Intent intent);

    boolean onCreateOptionsMenu(Menu menu);

    @Instrumented
    boolean onOptionsItemSelected(MenuItem item);

    void onMenuTextClick();
}
