package com.torderel.platform.inner.browser;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.torderel.iboxpaywebview.WebViewTestActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.AppConfig;
import com.torderel.testing.AppBase;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class InnerBrowserActivityTest extends AppBase {

    @Test
    public void opensPageWithTitleMenuAndHelp() {
        Activity caller = start(WebViewTestActivity.class, null);
        String url = server() + "h5/mall/index.html";
        String orders = server() + "h5/mall/orders.html";
        InnerBrowserActivity.show(caller, url, "集采商城", "menu", orders, null);
        InnerBrowserActivity browser = waitFor(InnerBrowserActivity.class, 5000);
        assertNotNull(browser);
        WebView web = browser.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("集采商城", ((TextView) browser.findViewById(R.id.title)).getText().toString());

        Menu menu = new RoboMenu(browser);
        browser.onCreateOptionsMenu(menu);
        browser.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_next);
        assertEquals("我的订单", item.getTitle().toString());
        browser.onOptionsItemSelected(item);
        assertEquals(orders, shadowOf(web).getLastLoadedUrl());
        assertFalse(item.isEnabled());

        back();
        settle();
        assertTrue(browser.isFinishing());

        InnerBrowserActivity.show(caller, null, true, true);
        InnerBrowserActivity help = waitFor(InnerBrowserActivity.class, 5000);
        assertEquals(AppConfig.HELP_BASE_URL + "3g/common-help-menu.html",
                shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
