package com.torderel.platform;

import static com.torderel.platform.TeamSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;

import com.torderel.platform.binding.FragmentPerformanceMonthBinding;
import com.torderel.platform.fragment.PerformancePresenter;

import com.torderel.platform.ui.LabelsView;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Partners — by label, search (all and in a group), new and not certified, detail. */
public class TeamServiceActivityTest extends AppBase {

    @Before
    public void signIn() {
        loginFromStart("13800000002");
    }

    @Test
    public void partnersFilteredByLabel() {
        TeamServiceActivity a = start(TeamServiceActivity.class, null);
        assertTrue(onScreen("陈晨"));
        assertTrue(screenTexts().contains("刘洋"));
        click("ll_choose");
        LabelsView labels = (LabelsView) find("lv_label");
        assertTrue(waitUntil(() -> labels.getLabels().size() == 3, 5000));
        click(labels.getChildAt(0));
        assertEquals(1, labels.getSelectLabels().size());
        click("ll_confirm");
        assertTrue(waitUntil(() -> !screenTexts().contains("陈晨"), 5000));
        assertTrue(screenTexts().contains("刘洋"));
    }

    private static String first(TeamServiceActivity a) {
        java.util.List<com.torderel.platform.model.PartnerSampleModel> list = org.robolectric.util.ReflectionHelpers.getField(a, "partnerList");
        return list.isEmpty() ? null : list.get(0).getName();
    }

    /** From the service tab: partners by turnover (first order), number of merchants and join time. */
    @Test
    public void partnersComeInTheOrderAsked() {
        click("服务");
        click("ll_team_service");
        TeamServiceActivity a = waitFor(TeamServiceActivity.class, 5000);
        assertNotNull(a);
        // 何静: most turnover this month; 刘洋: most merchants; 马超: joined last
        assertTrue(waitUntil(() -> "何静".equals(first(a)), 5000));
        click("ll_sort");
        click("ll_sort_number");
        assertTrue(waitUntil(() -> "刘洋".equals(first(a)), 5000));
        click("ll_sort");
        click("ll_sort_time");
        assertTrue(waitUntil(() -> "马超".equals(first(a)), 5000));
    }

    /** A partner's page shows this month's track (the app asks for the month as yyyyMM). */
    @Test
    public void partnerPageShowsThisMonthsTrack() {
        click("服务");
        click("ll_team_service");
        assertTrue(onScreen("何静"));
        click("何静");
        PartnerInfoActivity p = waitFor(PartnerInfoActivity.class, 5000);
        assertNotNull(p);
        assertTrue(onScreen("本月交易额3000.00元"));
        assertTrue(screenTexts(), waitUntil(() -> java.util.Arrays.asList(plainTexts(p.getWindow().getDecorView()).split("\n"))
                .contains("交易额3000.00元"), 5000));
    }

    /** 当月目标: the merchant card holds his new merchants, the turnover card his turnover. */
    @Test
    public void partnerMonthTargetCardsShowTheirOwnFigures() {
        click("服务");
        click("ll_team_service");
        assertTrue(onScreen("刘洋"));
        click("刘洋");
        PartnerInfoActivity p = waitFor(PartnerInfoActivity.class, 5000);
        click("当月目标");
        Fragment month = p.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PerformancePresenter).findFirst().get();
        FragmentPerformanceMonthBinding b = DataBindingUtil.getBinding(month.getView());
        assertTrue(screenTexts(), waitUntil(() -> plainTexts(b.firstContainer).contains("已完成：4个"), 5000));
        assertTrue(plainTexts(b.secondContainer), plainTexts(b.secondContainer).contains("已完成：2,000元"));
    }

    @Test
    public void searchAllAndInAGroup() {
        start(TeamServiceActivity.class, null);
        click("search_button");
        assertNotNull(waitFor(TeamSearchActivity.class, 5000));
        type("请输入姓名", "陈");
        assertTrue(onScreen("陈晨"));
        back();
        start(com.torderel.platform.group.PartnerGroupInfoActivity.class, new Intent().putExtra("group_id", 501));
        click("rl_search");
        TeamSearchActivity inGroup = waitFor(TeamSearchActivity.class, 5000);
        assertNotNull(inGroup);
        type("请输入姓名", "刘");
        assertTrue(onScreen("刘洋"));
        type("请输入姓名", "陈");
        assertTrue(waitUntil(() -> inGroup.findViewById(R.id.ll_default_null).isShown(), 5000));
    }

    @Test
    public void newPartnersLeadToTheNotCertifiedOnes() {
        TeamNewPartnerActivity a = start(TeamNewPartnerActivity.class, null);
        assertTrue(waitUntil(() -> "1".equals(((android.widget.TextView) a.findViewById(R.id.tv_history_not_certification)).getText().toString()), 5000));
        click("ll_history_not_certification");
        assertNotNull(waitFor(TeamNotCertificationActivity.class, 5000));
        assertTrue(onScreen("陈晨"));
        assertEquals("未认证", ((android.widget.TextView) find("tv_not_certification")).getText().toString());
    }

    @Test
    public void partnerDetailShowsLabelsAndCallsAndTexts() {
        PartnerInfoActivity p = start(PartnerInfoActivity.class, new Intent().putExtra(PartnerInfoActivity.EXT_ID, "1006"));
        assertTrue(onScreen("刘洋"));
        assertTrue(onScreen("13800000006"));
        LabelsView labels = p.findViewById(R.id.lav_partner);
        assertTrue(waitUntil(() -> labels.getLabels().size() == 1, 5000));
        assertEquals("金牌合伙人", labels.getLabels().get(0).getLabelName());
        assertFalse(p.findViewById(R.id.tv_no_labels).isShown());

        grant(android.Manifest.permission.READ_PHONE_STATE);
        click("tv_call");
        assertEquals(Intent.ACTION_DIAL, lastIntent().getAction());
        assertEquals("tel:13800000006", lastIntent().getDataString());
        click("tv_sms");
        assertEquals("smsto:13800000006", lastIntent().getDataString());

        click("tv_sign");
        assertNotNull(waitFor(PartnerLabelsShowActivity.class, 5000));
        assertTrue(onScreen("金牌合伙人"));
    }

}
