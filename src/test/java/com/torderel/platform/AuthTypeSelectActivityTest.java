package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torderel.platform.mvpview.regist.Regist2InfoListActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout.IconStatus;
import com.torderel.platform.util.PreferenceUtil;
import com.torderel.testing.AppBase;

import org.junit.After;
import org.junit.Test;

public class AuthTypeSelectActivityTest extends AppBase {

    /** This test changes the seed users: put them back for the next tests of the run. */
    @After
    public void restoreSeed() throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("com.torderel.stubserver.StubServer").getMethod("resetAll").invoke(null);
    }


    /** Certification type list -> agreement (reserve) -> the checklist of the chosen type. */
    @Test
    public void choosesTypeSignsAndSeesChecklist() {
        PreferenceUtil.getPreferences(app()).edit().putString(PreferenceUtil.loginStateKey, "second").commit();
        launchAndWait();
        assertNotNull(toast(), login("13800000005", "a123456"));

        Intent extras = new Intent().putExtra("register_v2_city", "北京市北京市东城区").putExtra("register_v2_code", "110101");
        AuthTypeSelectActivity types = start(AuthTypeSelectActivity.class, extras);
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
}
