package com.torderel.platform.potential;

import static com.torderel.platform.TeamSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.platform.R;
import com.torderel.platform.base.MerchantApiManager;
import com.torderel.platform.model.PotentialPersonSimpleModel;
import com.torderel.platform.network.callback.ResponseCallback;
import com.torderel.platform.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.testing.AppBase;
import com.torderel.testing.Phone;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/** Potential customers and partners — list, detail with visit records, import contacts. */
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

    @Test
    public void contactsAllowedWhenAskedAreListedOnce() {
        // the contacts permission is not held yet: the add screen asks for it and the user allows it
        Phone.contact("马女士", "137-2222-0002");
        Phone.contact("周先生", "137 2222 0099");

        CustomPotentialActivity list = start(CustomPotentialActivity.class, new Intent().putExtra("source_from", 1));
        shadowOf(list).clickMenuItem(R.id.action_submit);
        AddPotentialActivity add = waitFor(AddPotentialActivity.class, 5000);
        assertNotNull(add);
        assertTrue(onScreen("周先生"));
        waitMs(1000);
        String texts = screenTexts();
        assertEquals(texts, 1, texts.split("周先生", -1).length - 1);
        assertEquals(texts, 1, texts.split("马女士", -1).length - 1);
    }

    @Test
    public void returningFromDetailAfterSecondPageShowsNoDuplicates() {
        // eleven more clients, so the list has a second page (pages hold ten)
        ArrayList<PotentialPersonSimpleModel> people = new ArrayList<>();
        for (int i = 10; i < 21; i++) {
            PotentialPersonSimpleModel p = new PotentialPersonSimpleModel();
            p.setName("客户" + i);
            p.setPhone("137222201" + i);
            people.add(p);
        }
        final boolean[] added = new boolean[1];
        MerchantApiManager.getInstance().submitPotentialPersons(people, new ResponseCallback<String>() {
            @Override public void onSuccess(String data) { added[0] = true; }
            @Override public void onOtherStatus(String code, String msg) { }
            @Override public void onNetError(VolleyError error) { }
        });
        assertTrue(waitUntil(() -> added[0], 8000));

        CustomPotentialActivity list = start(CustomPotentialActivity.class, new Intent().putExtra("source_from", 0));
        android.support.v7.widget.RecyclerView rows = firstRecyclerView(list.getWindow().getDecorView());
        assertTrue(waitUntil(() -> rows.getAdapter().getItemCount() == 10, 5000));
        list.onRefresh(SwipeRefreshLayoutDirection.BOTTOM);
        assertTrue(waitUntil(() -> rows.getAdapter().getItemCount() == 12, 5000));

        click("客户10");
        assertNotNull(waitFor(CustomPotentialDetailActivity.class, 5000));
        back();
        assertSame(list, waitFor(CustomPotentialActivity.class, 5000));
        waitMs(1000);
        // there are twelve clients, so more rows would be duplicates
        int count = rows.getAdapter().getItemCount();
        assertTrue("rows: " + count, count > 0 && count <= 12);
    }

    private static android.support.v7.widget.RecyclerView firstRecyclerView(android.view.View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.support.v7.widget.RecyclerView r = firstRecyclerView(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
