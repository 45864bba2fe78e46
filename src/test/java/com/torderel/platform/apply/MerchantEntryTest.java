package com.torderel.platform.apply;

import static com.torderel.platform.apply.FormSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.torderel.platform.OpenedActivity;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class MerchantEntryTest extends AppBase {

    @Test
    public void fastRegisterOpensEntryAndPersonalInfoChecksTheBoxSn() {
        Activity main = loginFromStart("13800000002");
        OpenedActivity.show(main, null);
        assertNotNull(waitFor(OpenedActivity.class, 5000));
        click("btn_fast_register");
        MerchantTypeActivity type = waitFor(MerchantTypeActivity.class, 5000);
        assertNotNull(type);
        typeInto("tet_mobile", "13712345678");
        assertTrue(waitUntil(() -> type.findViewById(com.torderel.platform.R.id.item_individual).isEnabled(), 5000));
        click("item_individual");

        MerchantInfoEntryActivity entry = waitFor(MerchantInfoEntryActivity.class, 8000);
        assertNotNull(top() + " " + toast(), entry);
        assertEquals("13712345678", entry.getModel().getMobile());
        assertEquals("1", entry.getModel().getLevel());

        click("rl_item_personal_info");
        assertNotNull(waitFor(MerchantPersonalInfoActivity.class, 5000));
        typeInto("tet_name", "王小二");
        typeInto("tet_id_card", "11010519491231002X");

        // a box SN that is not 12 characters is refused without asking the server
        click(((TipsEditText) find("tet_sn_num")).getEditText());
        type("et_sn", "TD10");
        click("btn_ok");
        assertEquals(app().getString(com.torderel.platform.R.string.unuseful_sn), toast());

        // a free box of this partner is checked by the server and kept; a box not yet rented
        // asks for its price and an assessment method
        click(((TipsEditText) find("tet_sn_num")).getEditText());
        type("et_sn", "TD1000000003");
        click("btn_ok");
        assertTrue(toasts().toString(), waitUntil(() -> "TD1000000003".equals(((TipsEditText) find("tet_sn_num")).getTrimText())
                && find("et_rent_sn_price").isShown(), 8000));
        click(((TipsEditText) find("tet_assessment_method")).getEditText());
        AssessmentMethodSelectedActivity picker = waitFor(AssessmentMethodSelectedActivity.class, 5000);
        assertNotNull(picker);
        assertTrue(screenTexts(), waitForText("季度考核", 8000));
        click("季度考核");
        assertNotNull(waitFor(MerchantPersonalInfoActivity.class, 5000));
        assertEquals("季度考核", ((TipsEditText) find("tet_assessment_method")).getTrimText());
        type("et_rent_sn_price", "99");

        click("btn_next");
        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));
        MaterialModel draft = MaterialHelper.getMaterial("13712345678");
        assertEquals("王小二", draft.getMerchantContact());
        assertEquals("TD1000000003", draft.getSN());
        assertEquals("2", draft.getAssesExplain().getAssesMethod());
    }
}
