package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.torderel.testing.AppBase;

import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;

public class OrderBoxActivityTest extends AppBase {

    static void pickFirst(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        settle();
    }

    /** Logs in the returning user and opens the mall at this url. */
    private static OrderBoxActivity openMall(String url) {
        // a returning user: the launcher goes straight to the login screen
        Activity main = loginFromStart("13800000001");
        assertNotNull(toast(), main);
        OrderBoxActivity.show(main, url, "集采商城", new TreeMap<String, String>());
        OrderBoxActivity box = waitFor(OrderBoxActivity.class, 5000);
        assertNotNull(box);
        return box;
    }

    @Test
    public void mallPageGetsAddressFromPicker() throws Exception {
        String url = server() + "h5/mall/redirectToGoodsList";
        OrderBoxActivity box = openMall(url);
        WebView web = box.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url));

        js(web, "openAddressWindow");
        pickFirst(waitFor(ProvinceActivity.class, 5000), R.id.listview);
        pickFirst(waitFor(CityActivity.class, 5000), R.id.listview);
        Activity county = waitFor(CountyActivity.class, 3000);
        if (county != null) {
            pickFirst(county, R.id.listview);
        }

        assertTrue(waitUntil(() -> top() == box
                && shadowOf(web).getLastLoadedUrl().startsWith("javascript:setAddress('"), 5000));
        String js = shadowOf(web).getLastLoadedUrl();
        JSONObject address = new JSONObject(js.substring("javascript:setAddress('".length(), js.length() - 2));
        assertEquals(3, address.getString("addressName").split(",").length);
    }

    @Test
    public void backOnOrderSuccessPageReturnsToTheMall() {
        String url = server() + "h5/mall/redirectToGoodsList";
        OrderBoxActivity box = openMall(url);
        WebView web = box.findViewById(R.id.web_view);
        web.loadUrl(server() + "h5/mall/submitSucc");
        box.onBackPressed();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(url));
    }
}
