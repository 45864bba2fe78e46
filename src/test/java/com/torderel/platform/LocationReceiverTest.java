package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.torderel.platform.base.IApplication;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.testing.AppBase;
import com.torderel.testing.Phone;

import org.junit.Test;

public class LocationReceiverTest extends AppBase {

    @Test
    public void locationIsTranslatedAndOfflineBannerShows() throws Exception {
        // the phone has a location fix from the start; a returning user: the launcher goes straight to the login screen
        Activity main = loginFromStart("13800000001");
        assertNotNull(toast(), main);

        // the fix goes out as the local broadcast "intent_broadcast_location" and comes back as a region
        assertTrue(waitUntil(() -> IApplication.getApplication().getDetailAreaModel() != null, 8000));
        DetailAreaModel area = IApplication.getApplication().getDetailAreaModel();
        assertNotNull(area.getProvName());

        Phone.online(false);
        assertEquals(View.VISIBLE, find("tv_network_check").getVisibility());
        Phone.online(true);
        assertEquals(View.GONE, main.findViewById(R.id.tv_network_check).getVisibility());
    }
}
