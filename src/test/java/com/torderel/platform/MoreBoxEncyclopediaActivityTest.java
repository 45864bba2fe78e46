package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;


import com.torderel.platform.inner.browser.InnerBrowserActivity;
import com.torderel.testing.AppBase;

import org.junit.Test;

/** Box encyclopedia: each row opens its page; "follow us" opens the follow page. */
public class MoreBoxEncyclopediaActivityTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    @Test
    public void rowsOpenTheirPages() {
        loginFromStart("13800000001");
        MoreBoxEncyclopediaActivity box = start(MoreBoxEncyclopediaActivity.class, null);

        click("fl_box_qualify");
        assertTrue(waitUntil(() -> started.stream().anyMatch(i -> i.getComponent() != null
                && InnerBrowserActivity.class.getName().equals(i.getComponent().getClassName())
                && String.valueOf(i.getExtras()).contains(server() + "h5/3g/qualification.html")), 5000));
        top().finish();
        assertTrue(waitUntil(() -> top() == box, 5000));

        click("fl_follow_box");
        assertNotNull(waitFor(FollowBoxActivity.class, 5000));
        assertTrue(screenTexts().contains("关注微信公众号"));
    }
}
