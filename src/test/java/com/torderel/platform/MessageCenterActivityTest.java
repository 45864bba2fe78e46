package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

/** Message center: the server's paged list, and a message opens in the browser. */
public class MessageCenterActivityTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    @Test
    public void listsTheUsersMessagesAndOpensOne() {
        loginFromStart("13800000002");
        MessageCenterActivity center = start(MessageCenterActivity.class, null);
        ListView list = (ListView) center.findViewById(R.id.trans_record_lv);
        assertTrue(waitUntil(() -> screenTexts().contains("系统升级通知") && screenTexts().contains("商户审核通过"), 10000));
        // only this user's two messages (the header row comes first)
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        int pos = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
        settle();
        assertTrue(waitUntil(() -> started.stream().anyMatch(i -> i.getComponent() != null
                && InnerBrowserActivity.class.getName().equals(i.getComponent().getClassName())), 5000));
    }
}
