package com.torderel.platform.potential;

import static com.torderel.platform.TeamSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.torderel.platform.R;
import com.torderel.testing.AppBase;
import com.torderel.testing.Phone;

import org.junit.Before;
import org.junit.Test;

/** Job 6: potential customers and partners — list, detail with visit records, import contacts. */
public class CustomPotentialActivityTest extends AppBase {

    @Before
    public void signIn() {
        loginFromStart("13800000002");
    }

    @Test
    public void potentialClientListOpensDetailWithVisitRecords() {
        start(CustomPotentialActivity.class, new Intent().putExtra("source_from", 0));
        assertTrue(onScreen("何先生"));
        click("何先生");
        CustomPotentialDetailActivity detail = waitFor(CustomPotentialDetailActivity.class, 5000);
        assertNotNull(detail);
        assertTrue(onScreen("介绍了扫码收款产品"));
        click("tv_call");
        assertEquals("tel:13722220001", lastIntent().getDataString());
    }

    @Test
    public void longPressDeletesAVisitRecordThenThePotentialClient() {
        start(CustomPotentialActivity.class, new Intent().putExtra("source_from", 0));
        assertTrue(onScreen("何先生"));
        click("何先生");
        assertNotNull(waitFor(CustomPotentialDetailActivity.class, 5000));
        assertTrue(onScreen("介绍了扫码收款产品"));
        longClick("介绍了扫码收款产品");
        assertTrue(waitForText("确定删除这条回访吗", 3000));
        click("删除");
        assertTrue(waitUntil(() -> !screenTexts().contains("介绍了扫码收款产品"), 5000));

        back();
        assertNotNull(waitFor(CustomPotentialActivity.class, 5000));
        longClick("何先生");
        assertTrue(waitForText(app().getString(R.string.delete_potential_client), 3000));
        click(app().getString(R.string.delete_opr));
        assertTrue(waitUntil(() -> !screenTexts().contains("何先生"), 5000));
    }

    @Test
    public void importChosenContactsAsPotentialPartners() {
        // the phone book: two numbers, one of them already a potential partner (马女士)
        Phone.contact("马女士", "137-2222-0002");
        Phone.contact("周先生", "137 2222 0099");
        grant(Manifest.permission.READ_CONTACTS);

        CustomPotentialActivity list = start(CustomPotentialActivity.class, new Intent().putExtra("source_from", 1));
        assertTrue(onScreen("马女士"));
        shadowOf(list).clickMenuItem(R.id.action_submit);
        AddPotentialActivity add = waitFor(AddPotentialActivity.class, 5000);
        assertNotNull(add);
        assertTrue(onScreen("周先生"));
        click("周先生");
        shadowOf(add).clickMenuItem(R.id.action_submit);
        assertSame(list, waitFor(CustomPotentialActivity.class, 8000));
        assertTrue(onScreen("周先生"));
    }
}
