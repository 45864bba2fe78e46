package com.torderel.platform;

import static com.torderel.platform.TeamSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Return visits of a customer — add with a state, then delete; an empty form is refused. */
public class AddVisitActivityTest extends AppBase {

    private CustomerInfoActivity info;

    @Before
    public void openCustomer() {
        loginFromStart("13800000002");
        info = start(CustomerInfoActivity.class, new Intent().putExtra("merchant_id", "3001"));
        assertTrue(onScreen("商户反馈收款正常"));
    }

    @Test
    public void addVisitWithStateEditThenDeleteIt() {
        shadowOf(info).clickMenuItem(R.id.menu_next);
        AddVisitActivity add = waitFor(AddVisitActivity.class, 5000);
        assertNotNull(add);
        type("et_content", "电话回访一次");
        click("fl_state");
        assertNotNull(waitFor(VisitStateActivity.class, 5000));
        assertTrue(onScreen("待跟进"));
        click("待跟进");
        assertSame(add, waitFor(AddVisitActivity.class, 5000));
        assertEquals("待跟进", ((android.widget.TextView) add.findViewById(R.id.tv_visit_state)).getText().toString());

        shadowOf(add).clickMenuItem(R.id.menu_next);
        assertSame(info, waitFor(CustomerInfoActivity.class, 8000));
        assertTrue(onScreen("电话回访一次"));

        click("电话回访一次");
        AddVisitActivity edit = waitFor(AddVisitActivity.class, 5000);
        assertNotSame(add, edit);
        assertEquals("电话回访一次", ((android.widget.TextView) edit.findViewById(R.id.et_content)).getText().toString());
        type("et_content", "电话回访两次");
        shadowOf(edit).clickMenuItem(R.id.menu_next);
        assertSame(info, waitFor(CustomerInfoActivity.class, 8000));
        assertTrue(onScreen("电话回访两次"));

        longClick("电话回访两次");
        assertTrue(waitForText("确定删除这条回访吗", 3000));
        click("删除");
        assertTrue(waitUntil(() -> !screenTexts().contains("电话回访两次"), 5000));
    }

    @Test
    public void savingWithoutContentIsRefused() {
        shadowOf(info).clickMenuItem(R.id.menu_next);
        AddVisitActivity add = waitFor(AddVisitActivity.class, 5000);
        shadowOf(add).clickMenuItem(R.id.menu_next);
        assertTrue(waitForText("回访内容、回访状态不能为空", 2000));
        assertSame(add, top());
    }

}
