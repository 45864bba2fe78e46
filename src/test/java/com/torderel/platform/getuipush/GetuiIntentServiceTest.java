package com.torderel.platform.getuipush;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torderel.platform.PushMsgDialog;
import com.torderel.platform.R;
import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.testing.AppBase;
import com.torderel.testing.Phone;

import java.util.List;

import org.junit.Test;

public class GetuiIntentServiceTest extends AppBase {

    @Test
    public void pushShowsNotificationThatOpensMessageDialog() {
        loginFromStart("13800000002");
        Phone.push("{\"message\":\"您的商户已审核通过\"}");

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("您的商户已审核通过", shadowOf(n).getContentText().toString());

        // the user taps the notification
        PushMsgDialog dialog = waitFor(PushMsgDialog.class, 3000);
        assertNotNull(dialog);
        assertEquals("您的商户已审核通过", ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ok_btn).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_btn).getVisibility());
        click("ok_btn");
        assertTrue(dialog.isFinishing());
    }

    /** A linked message for the user while the app is in front: no notification, the dialog at once, 查看 opens the page. */
    @Test
    public void linkedPushInFrontOpensTheDialogAndItsPage() {
        loginFromStart("13800000002");
        String url = server() + "h5/notice.html";
        Phone.push("{\"message\":\"新的活动已上线\",\"url\":\"" + url + "\",\"systemId\":\"1002\"}");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertNotNull(waitFor(PushMsgDialog.class, 3000));
        click("查看");
        InnerBrowserActivity page = waitFor(InnerBrowserActivity.class, 3000);
        assertNotNull(page);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void pushForAnotherUserIsDropped() {
        loginFromStart("13800000002");
        Phone.push("{\"message\":\"链接消息\",\"url\":\"" + server() + "h5/notice.html\",\"systemId\":\"-5\"}");
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
