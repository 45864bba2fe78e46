package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.testing.AppBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LocationReceiverTest extends AppBase {

    @Test
    public void locationIsTranslatedAndOfflineBannerShows() throws Exception {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // a returning user: the launcher goes straight to the login screen
        Activity main = loginFromStart("13800000001");
        assertNotNull(toast(), main);

        // the fix goes out as the local broadcast "intent_broadcast_location" and comes back as a region
        assertTrue(waitUntil(() -> IApplication.getApplication().getDetailAreaModel() != null, 8000));
        DetailAreaModel area = IApplication.getApplication().getDetailAreaModel();
        assertNotNull(area.getProvName());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        settle();
        assertEquals(View.VISIBLE, find("tv_network_check").getVisibility());
    }
}
