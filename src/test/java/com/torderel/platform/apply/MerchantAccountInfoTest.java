package com.torderel.platform.apply;

import static com.torderel.platform.apply.FormSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torderel.platform.BankBranchActivity;
import com.torderel.platform.BankListActivity;
import com.torderel.platform.BaseActivity;
import com.torderel.platform.CityActivity;
import com.torderel.platform.CountyActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class MerchantAccountInfoTest extends AppBase {

    @Test
    public void accountInfoTakesCardBankBranchAndSettlementCycle() {
        Activity main = loginFromStart("13800000002");
        MaterialModel draft = new MaterialModel();
        draft.setMobile("13712340002");
        draft.setLevel("1");
        draft.setMerchantContact("王小二");
        draft.setCardId("11010519491231002X");
        draft.setSN("TD1000000003");
        assertTrue(MaterialHelper.saveMaterial((BaseActivity) main, "13712340002", draft));
        MerchantInfoEntryActivity.show(main, draft);
        assertNotNull(waitFor(MerchantInfoEntryActivity.class, 5000));
        click("rl_item_account_info");
        assertNotNull(waitFor(MerchantAccountInfoActivity.class, 5000));

        typeInto("tet_account_name", "王小二");

        tapField("tet_address");
        assertNotNull(waitFor(ProvinceActivity.class, 5000));
        pickFirst(R.id.listview);
        assertNotNull(waitFor(CityActivity.class, 5000));
        pickFirst(R.id.listview);
        if (waitFor(CountyActivity.class, 2000) != null) {
            pickFirst(R.id.listview);
        }
        assertNotNull(waitFor(MerchantAccountInfoActivity.class, 5000));

        tapField("tet_bank_card_num");
        CardNumActivity2 card = waitFor(CardNumActivity2.class, 5000);
        assertNotNull(card);
        type("edittext", "6222020200100009999");
        shadowOf(card).clickMenuItem(R.id.menu_next);
        assertNotNull(waitFor(MerchantAccountInfoActivity.class, 5000));
        assertEquals("6222020200100009999", fieldText("tet_bank_card_num").replace(" ", ""));

        tapField("tet_bank_name");
        assertNotNull(waitFor(BankListActivity.class, 5000));
        pickFirst(R.id.listview);
        assertNotNull(waitFor(MerchantAccountInfoActivity.class, 5000));
        assertFalse(fieldText("tet_bank_name").isEmpty());

        tapField("tet_bank_branch");
        assertNotNull(waitFor(BankBranchActivity.class, 5000));
        type("et_search", "支行");
        click("btn_search");
        pickFirst(R.id.lv_bank_branch);
        assertNotNull(waitFor(MerchantAccountInfoActivity.class, 5000));
        assertFalse(fieldText("tet_bank_branch").isEmpty());

        click("rl_payment_clear");
        assertNotNull(waitFor(PaymentClearV3Activity.class, 5000));
        pickFirst(R.id.listview);
        MerchantAccountInfoActivity account = waitFor(MerchantAccountInfoActivity.class, 5000);
        assertNotNull(account);
        assertTrue(screenTexts(), waitUntil(() -> !((android.widget.TextView) account.findViewById(R.id.tv_cycles_name)).getText().toString().isEmpty(), 3000));

        click("btn_next");
        MerchantInfoEntryActivity entry = waitFor(MerchantInfoEntryActivity.class, 5000);
        assertNotNull(entry);
        MaterialModel saved = entry.getModel();
        assertEquals("6222020200100009999", saved.getBankCardNum().replace(" ", ""));
        assertNotNull(saved.getUnionName());
        assertNotNull(saved.getSettleRateDisplay());
    }
}
