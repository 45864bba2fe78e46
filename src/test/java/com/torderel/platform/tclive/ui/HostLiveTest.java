package com.torderel.platform.tclive.ui;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.android.volley.VolleyError;

import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.UserModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import org.junit.Test;

public class HostLiveTest extends AppBase {

    /** Signs a seed user in through the app's login call (systemType "1" = 2.0). */
    static void signIn(String mobile) {
        final UserModel[] user = new UserModel[1];
        MerchantApiManager.getInstance().loginSystem(mobile, "a123456", "1", new ResponseCallback<UserModel>() {
            @Override public void onSuccess(UserModel model) {
                IApplication.getApplication().setUserInfo(model);
                user[0] = model;
            }
            @Override public void onOtherStatus(String errorNo, String errorInfo) { }
            @Override public void onNetError(VolleyError error) { }
        });
        assertTrue("login " + mobile, waitUntil(() -> user[0] != null, 15000));
    }

    @Test
    public void tutorPublishesWithCoverHostsAndFinishes() throws Exception {
        signIn("13800000002");
        start(TutorActivity.class, null);
        assertTrue(screenTexts().contains("李娜"));
        click("tv_publish");
        PublishLiveActivity publish = waitFor(PublishLiveActivity.class, 5000);
        assertNotNull(publish);

        // cover: pick a picture from the gallery, it is uploaded at once
        click("fl_image");
        String fromGallery = publish.getString(R.string.pictrue_choose);
        assertTrue(toasts().toString(), waitUntil(() -> dialogText().contains(fromGallery), 3000));
        click(fromGallery);
        assertEquals(Intent.ACTION_PICK, lastIntent().getAction());
        OtherApps.pick(OtherApps.PHOTO);
        assertTrue(screenTexts(), waitUntil(() -> screenTexts().contains("修改"), 10000));

        type("ed_title", "拓展技巧分享");
        click("fl_label");
        assertTrue(waitUntil(() -> dialogText().contains("展业技巧"), 5000));
        click("展业技巧");
        click("fl_time");
        click("确定");
        find("tv_publish").performClick();
        Thread.sleep(500);  // the server answers the publish; the room opens on that answer
        LiveMainRoomActivity room = waitFor(LiveMainRoomActivity.class, 10000);
        assertNotNull(toasts().toString(), room);
        assertTrue(toasts().contains("发布成功"));
        // the host waits in the room until starting the live
        assertTrue(waitUntil(() -> room.findViewById(R.id.rv_actor_not_start).isShown(), 5000));
        click("tv_start_live");
        LiveRoomActivity host = waitFor(LiveRoomActivity.class, 10000);
        assertNotNull(toasts().toString(), host);
        assertTrue(screenTexts(), waitForText("李娜开启了直播", 5000));
        assertTrue(screenTexts().contains("拓展技巧分享"));

        click("iv_close");
        assertTrue(dialogText().contains("确认结束本次直播吗"));
        click(host.getString(R.string.confirm));
        LiveFinishActivity finish = waitFor(LiveFinishActivity.class, 10000);
        assertNotNull(finish);
        assertTrue(waitForText("人学过", 5000));
        // back to the room, which now shows the live as ended
        find("tv_back").performClick();
        LiveMainRoomActivity ended = waitFor(LiveMainRoomActivity.class, 5000);
        assertNotSame(room, ended);
        assertTrue(waitUntil(() -> ended.findViewById(R.id.ll_end).isShown(), 5000));
    }
}
