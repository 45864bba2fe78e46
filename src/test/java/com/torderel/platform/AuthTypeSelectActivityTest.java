package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.AdapterView;
import android.support.v7.widget.RecyclerView;

import com.torderel.platform.mvpview.regist.BusinessScopeActivity;
import com.torderel.platform.mvpview.regist.Regist2InfoListActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout.IconStatus;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class AuthTypeSelectActivityTest extends AppBase {

    /**
     * A service tapped by an uncertified user: complete the real name (business area) -> certification
     * type list -> agreement (reserve) -> the checklist of the chosen type.
     */
    @Test
    public void choosesTypeSignsAndSeesChecklist() {
        loginFromStart("13800000005");
        assertTrue(waitForText("商户收款", 5000));
        while (dialog() != null) {
            dialog().dismiss();
            settle();
        }
        click("商户收款");
        assertTrue(waitUntil(() -> dialog() != null && dialogText().contains("实名信息尚未完善"), 5000));
        click("立即完善");
        assertNotNull(waitFor(BusinessScopeActivity.class, 5000));
        click("ci_bus_scope");
        assertNotNull(waitFor(ProvinceActivity.class, 5000));
        clickItem("北京市");
        clickItem("北京市");
        clickItem("东城区");
        click("btn_sure");

        AuthTypeSelectActivity types = waitFor(AuthTypeSelectActivity.class, 5000);
        assertNotNull(toast(), types);
        RecyclerView list = types.findViewById(R.id.list);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 2, 5000));
        waitMs(200);
        click("个人合伙人");
        AgreementActivity agreement = waitFor(AgreementActivity.class, 5000);
        assertNotNull(agreement);
        assertEquals("销售代表协议", agreement.getSupportActionBar().getTitle());

        click("bt");
        Regist2InfoListActivity checklist = waitFor(Regist2InfoListActivity.class, 5000);
        assertNotNull(toast(), checklist);
        assertTrue(screenTexts(), screenTexts().contains("当前为销售代表认证流程"));
        assertEquals(IconStatus.normal, checklist.getIdCardItemState());
        assertEquals(IconStatus.normal, checklist.getBankItemState());
        assertEquals(IconStatus.normal, checklist.getFaceItemState());
        assertFalse(find("btn_sure").isEnabled());
    }

    /** Taps the list row that shows this text (a ListView row is tapped through its list). */
    private static void clickItem(String text) {
        View v = find(text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        waitMs(300);
    }
}
