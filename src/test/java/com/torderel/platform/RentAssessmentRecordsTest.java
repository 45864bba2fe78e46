package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.torderel.platform.ui.CommonItemView;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class RentAssessmentRecordsTest extends AppBase {

    @Test
    public void rentedBoxesAreListedAndOpenTheirAssessmentDetail() {
        loginFromStart("13800000002");
        // 我的 -> 我的账户 -> 我的租机
        click("我的");
        click("我的账户");
        assertNotNull(waitFor(MyAccountActivity.class, 5000));
        click("fl_my_rent_pos");
        RentAssessmentRecordsActivity records = waitFor(RentAssessmentRecordsActivity.class, 5000);
        assertNotNull(records);
        RecyclerView list = records.findViewById(R.id.rv_rent_assessment_records);
        assertTrue(screenTexts(), waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.getChildCount() > 0, 8000));
        String sn = ((CommonItemView) list.getChildAt(0).findViewById(R.id.rent_sn)).getMiddleText();
        assertTrue(sn, sn.startsWith("TD"));

        click(list.getChildAt(0));
        RentAssessmentDetailActivity detail = waitFor(RentAssessmentDetailActivity.class, 5000);
        assertNotNull(detail);
        assertEquals(sn, ((CommonItemView) detail.findViewById(R.id.rent_sn)).getMiddleText());
        detail.onBackPressed();
        settle();

        // a rented box without an assessment method opens the method picker; the pick is sent and shown
        assertNotNull(waitFor(RentAssessmentRecordsActivity.class, 3000));
        // the last box is below the screen: the list is scrolled down to it
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertTrue(screenTexts(), waitForText("TD1000000006", 5000));
        click("TD1000000006");
        assertNotNull(waitFor(com.torderel.platform.apply.AssessmentMethodSelectedActivity.class, 5000));
        assertTrue(screenTexts(), waitForText("季度考核", 8000));
        click("季度考核");
        assertNotNull(waitFor(RentAssessmentRecordsActivity.class, 5000));
        assertTrue(screenTexts(), waitUntil(() -> screenTexts().contains(app().getString(R.string.access_mode_quarter)), 5000));
    }

    @Test
    public void monthlyDebitsAreShownForTheMonthAsked() {
        loginFromStart("13800000002");
        // the H5 page hands over the month as yyyy.MM
        java.util.Calendar month = java.util.Calendar.getInstance();
        month.add(java.util.Calendar.MONTH, -1);
        String shown = new java.text.SimpleDateFormat("yyyy.MM", java.util.Locale.CHINA).format(month.getTime());
        RentAssessmentRecordActivity history = start(RentAssessmentRecordActivity.class,
                new android.content.Intent().putExtra("queryMonth", shown));
        // last month's debit of the rented box is listed under the month's total
        assertTrue(screenTexts(), waitForText("TD1000000001", 8000));
        assertTrue(screenTexts(), screenTexts().contains("本月扣款：30.00元"));
        assertEquals(shown.replace(".", ""), ((com.torderel.platform.ui.SimpleDataView) history.findViewById(R.id.sdv_data)).getCurentTimeStringNoPoint());
    }
}
