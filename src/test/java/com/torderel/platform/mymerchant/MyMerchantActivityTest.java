package com.torderel.platform.mymerchant;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.platform.GuideSingleMerchantCreditActivity;
import com.torderel.platform.OpenedActivity;
import com.torderel.platform.R;
import com.torderel.platform.base.IApplication;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class MyMerchantActivityTest extends AppBase {

    /** Taps the list row that shows this text (rows are not clickable views themselves). */
    static void clickRow(String text) {
        android.view.View v = find(text);
        android.view.View row = v;
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (android.view.View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    /** From the start, as 13800000002: the opened-merchants screen -> my merchants, its first page shown. */
    static MyMerchantActivity openMyMerchants() {
        Activity main = loginFromStart("13800000002");
        OpenedActivity.show(main, null);
        assertNotNull(waitFor(OpenedActivity.class, 5000));
        click("rl_my_merchant");
        MyMerchantActivity my = waitFor(MyMerchantActivity.class, 5000);
        assertNotNull(my);
        assertTrue(screenTexts(), waitForText("小李水果", 8000));
        return my;
    }

    @Test
    public void rejectedAndSubmittedListsOpenMaterialAuditHistoryAndPriorityAudit() {
        MyMerchantActivity my = openMyMerchants();

        // the rejected merchant opens in wait-modify mode with its reject reason and audit history
        clickRow("小李水果");
        MaterialInfoV2Activity material = waitFor(MaterialInfoV2Activity.class, 5000);
        assertNotNull(material);
        assertTrue(screenTexts(), waitUntil(() -> "小李水果".contentEquals(((TextView) material.findViewById(R.id.tv_merchant_name)).getText()), 8000));
        assertEquals(app().getString(R.string.modify), ((TextView) material.findViewById(R.id.btn_common_handle)).getText().toString());
        shadowOf(material).clickMenuItem(R.id.menu_next);
        assertTrue(screenTexts(), waitUntil(() -> dialog() != null && dialog().findViewById(R.id.lv_audit_history_content) != null
                && ((ListView) dialog().findViewById(R.id.lv_audit_history_content)).getCount() > 0, 8000));
        dialog().dismiss();
        material.onBackPressed();
        settle();

        // the submitted tab shows the single-merchant credit guide once
        my.getSupportActionBar().setSelectedNavigationItem(1);
        settle();
        GuideSingleMerchantCreditActivity guide = waitFor(GuideSingleMerchantCreditActivity.class, 5000);
        assertNotNull(guide);
        click("btn_next");
        assertEquals("second", PreferenceUtil.getPreferences(app()).getString(PreferenceUtil.guideSingleMerchantCreditKey, ""));
        assertTrue(screenTexts(), waitForText("悦来茶馆", 5000));

        // a passed merchant with credit shows its total; a tap lists the credit entries
        assertTrue(screenTexts(), waitForText("授信额度：120元", 5000));
        click("授信额度：120元");
        assertTrue(screenTexts(), waitUntil(() -> dialog() != null && dialog().findViewById(R.id.rv_single_merchant_credit) != null
                && ((RecyclerView) dialog().findViewById(R.id.rv_single_merchant_credit)).getAdapter().getItemCount() == 1, 8000));
        dialog().dismiss();
        settle();

        // a merchant in review can be got back or sent to priority audit
        clickRow("悦来茶馆");
        MaterialInfoV2Activity inReview = waitFor(MaterialInfoV2Activity.class, 5000);
        assertNotNull(inReview);
        assertTrue(screenTexts(), waitUntil(() -> app().getString(R.string.get_back).contentEquals(((TextView) inReview.findViewById(R.id.btn_common_handle)).getText()), 8000));
        shadowOf(inReview).clickMenuItem(R.id.menu_next);
        assertTrue(screenTexts(), waitUntil(() -> dialog() != null && dialog().findViewById(R.id.btn_priority_card_use) != null, 8000));
    }

    /**
     * The login runs out while the list loads more and the user leaves my merchants at once,
     * before the login screen comes: nothing fails on the way.
     */
    @Test
    public void leavingRightAfterTheListsLoginRunsOut() {
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
        try {
            openMyMerchants();

            IApplication.getApplication().getUserInfo().setAccessToken("expired-token-1002");
            click("查看更多");
            assertTrue(toasts().toString(), waitForText(app().getString(R.string.error_login_timeout), 5000));
            back();
            waitMs(1500);
            assertEquals("[]", failures.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** The user leaves my merchants while more of the list loads and the login has run out. */
    @Test
    public void leavingWhileTheListLoadsWithAnExpiredLogin() {
        MyMerchantActivity my = openMyMerchants();

        IApplication.getApplication().getUserInfo().setAccessToken("expired-token-1002");
        // the server's answer reaches the main thread only once the screen is closed
        synchronized (Looper.getMainLooper().getQueue()) {
            click("查看更多");
            back();
        }
        waitMs(1500);
        assertTrue(my.isDestroyed());
        assertNotNull(String.valueOf(top()), waitFor(OpenedActivity.class, 1000));
    }

    /**
     * From the start, a partner past the study: merchant entry opens the apply flow; the passed
     * merchant's credit shows; a merchant in review passes with a priority card.
     */
    @Test
    public void studyPassedPartnerUsesAPriorityCardFromHome() {
        openMyMerchantsFromHome();
        assertTrue(screenTexts(), waitForText("授信额度：88元", 8000));
        clickRow("刘记烧烤");
        MaterialInfoV2Activity inReview = waitFor(MaterialInfoV2Activity.class, 5000);
        assertNotNull(inReview);
        assertTrue(screenTexts(), waitUntil(() -> app().getString(R.string.get_back).contentEquals(((TextView) inReview.findViewById(R.id.btn_common_handle)).getText()), 8000));
        shadowOf(inReview).clickMenuItem(R.id.menu_next);
        assertTrue(screenTexts(), waitUntil(() -> dialog() != null && dialog().findViewById(R.id.btn_priority_card_use).getHeight() > 0, 8000));
        click("btn_priority_card_use");
        assertTrue(screenTexts(), waitUntil(() -> app().getString(R.string.priority_card_used)
                .contentEquals(((TextView) inReview.findViewById(R.id.tv_reject_reason)).getText()), 5000));
    }

    /** The partner past the study (13800000006) from the start: merchant entry, then my merchants' list of passed ones. */
    private static void openMyMerchantsFromHome() {
        loginFromStart("13800000006");
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.guideSingleMerchantCreditKey, "second").commit();
        assertTrue(waitForText("商户进件", 10000));
        click("商户进件");
        assertNotNull(toast(), waitFor(OpenedActivity.class, 5000));
        click("rl_my_merchant");
        MyMerchantActivity my = waitFor(MyMerchantActivity.class, 5000);
        assertNotNull(my);
        my.getSupportActionBar().setSelectedNavigationItem(1);
    }

    @Test
    public void passedMerchantWithoutDeviceShowsItsFieldsAndOffersNoUnbind() {
        openMyMerchantsFromHome();
        assertTrue(screenTexts(), waitForText("刘家小厨", 8000));
        clickRow("刘家小厨");
        MaterialInfoV2Activity material = waitFor(MaterialInfoV2Activity.class, 5000);
        assertNotNull(material);
        assertTrue(screenTexts(), waitUntil(() -> "刘家小厨".contentEquals(((TextView) material.findViewById(R.id.tv_merchant_name)).getText()), 8000));

        // the merchant type, mobile and SN rows are drawn; with no box there is nothing to unbind
        // and no rent rows
        for (String field : new String[]{"tv_merchant_type", "tv_mobile", "tv_sn"}) {
            assertTrue(field, find(field).getHeight() > 0);
        }
        assertEquals("139 1111 0006", ((TextView) find("tv_mobile")).getText().toString());
        assertFalse(material.findViewById(R.id.tv_unbind_sn).isShown());
        for (int rent : new int[]{R.id.tv_terminal_price, R.id.tv_rent_sn_status, R.id.tv_assessment_method}) {
            assertFalse(material.findViewById(rent).isShown());
        }
    }
}
