package com.torderel.platform.getuipush;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torderel.platform.PushMsgDialog;
import com.torderel.platform.R;
import com.torderel.testing.AppBase;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GetuiIntentServiceTest extends AppBase {

    /** Delivers a pass-through message to the app's Getui service the way the SDK does. */
    static void push(String payload) {
        GTTransmitMessage msg = new GTTransmitMessage("app", "task", "msg1",
                payload.getBytes(StandardCharsets.UTF_8), app().getPackageName(), "cid");
        Intent intent = new Intent(app(), GetuiIntentService.class)
                .putExtra(GTIntentService.EXTRA_TYPE, GTIntentService.TYPE_MESSAGE)
                .putExtra(GTIntentService.EXTRA_MESSAGE, msg);
        Robolectric.buildIntentService(GetuiIntentService.class, intent).create().handleIntent();
    }

    @Test
    public void pushShowsNotificationThatOpensMessageDialog() {
        push("{\"message\":\"您的商户已审核通过\"}");

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("您的商户已审核通过", shadowOf(n).getContentText().toString());

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        PushMsgDialog dialog = start(open);
        assertEquals("您的商户已审核通过", ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ok_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_btn).getVisibility());
        click("ok_btn");
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void pushForAnotherUserIsDropped() {
        push("{\"message\":\"链接消息\",\"url\":\"" + server() + "h5/notice.html\",\"systemId\":\"-5\"}");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
