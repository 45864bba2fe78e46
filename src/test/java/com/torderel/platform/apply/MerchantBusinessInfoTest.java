package com.torderel.platform.apply;

import static com.torderel.platform.apply.FormSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.SearchView;
import android.widget.TextView;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.CityActivity;
import com.torderel.platform.CountyActivity;
import com.torderel.platform.OpenedActivity;
import com.torderel.platform.ProvinceActivity;
import com.torderel.platform.R;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.mvpview.GroupMerchantBusinissInfoActivity;
import com.torderel.platform.mvpview.GroupMerchantBusinissSlectActivity;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.testing.AppBase;

import org.junit.Test;

public class MerchantBusinessInfoTest extends AppBase {

    @Test
    public void draftReopensAndBusinessInfoTakesSimpleNameCategoryAndAddress() {
        Activity main = loginFromStart("13800000002");
        MaterialModel draft = new MaterialModel();
        draft.setMobile("13712340001");
        draft.setLevel("1");
        draft.setMerchantContact("王小二");
        draft.setCardId("11010519491231002X");
        assertTrue(MaterialHelper.saveMaterial((BaseActivity) main, "13712340001", draft));

        OpenedActivity.show(main, null);
        assertNotNull(waitFor(OpenedActivity.class, 5000));
        click("rl_not_commit");
        assertNotNull(waitFor(DraftListActivity.class, 3000));
        pickFirst(R.id.draft_list);
        MerchantInfoEntryActivity entry = waitFor(MerchantInfoEntryActivity.class, 5000);
        assertNotNull(entry);
        assertEquals("王小二", entry.getModel().getMerchantContact());

        click("rl_item_business_info");
        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));
        typeInto("te_merchant_name", "小二便利店");

        tapField("et_business_mcc_sort");
        assertNotNull(waitFor(MccSort2Activity.class, 5000));
        pickFirst(R.id.mcc_info_lv);
        assertNotNull(waitFor(Mcc2Activity.class, 5000));
        pickFirst(R.id.mcc_info_lv);
        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));
        assertFalse(((TipsEditText) find("et_business_mcc_sort")).getTrimText().isEmpty());

        tapField("tet_address");
        assertNotNull(waitFor(ProvinceActivity.class, 5000));
        pickFirst(R.id.listview);
        assertNotNull(waitFor(CityActivity.class, 5000));
        pickFirst(R.id.listview);
        if (waitFor(CountyActivity.class, 3000) != null) {
            pickFirst(R.id.listview);
        }
        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));
        assertFalse(((TipsEditText) find("tet_address")).getTrimText().isEmpty());
        typeInto("tet_detail_address", "中关村大街1号");

        click("btn_next");
        assertNotNull(waitFor(MerchantAccountInfoActivity.class, 5000));
        MaterialModel saved = MaterialHelper.getMaterial("13712340001");
        assertEquals("小二便利店", saved.getMchtSimpleName());
        assertEquals("中关村大街1号", saved.getMerchantAddress());
        assertNotNull(saved.getMccInfoDescr());
        assertNotNull(saved.getMerchantPccName());
    }

    @Test
    public void enterpriseShortNameIsCheckedForSensitiveWordsAndJoinsAGroupMerchant() {
        Activity main = loginFromStart("13800000002");
        MaterialModel draft = new MaterialModel();
        draft.setMobile("13712340002");
        draft.setLevel("2");
        draft.setMerchantContact("王小二");
        assertTrue(MaterialHelper.saveMaterial((BaseActivity) main, "13712340002", draft));
        MerchantInfoEntryActivity.show(main, draft);
        assertNotNull(waitFor(MerchantInfoEntryActivity.class, 5000));
        click("rl_item_business_info");
        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 5000));

        // the short name is checked when it loses focus
        typeInto("te_merchant_name", "赌博小店");
        typeInto("tet_detail_address", "中关村大街1号");
        assertTrue(toasts().toString(), waitUntil(() -> toasts().contains("商户简称中存在敏感词,请修改"), 5000));

        click("te_merchant_group_select");
        assertNotNull(waitFor(GroupMerchantBusinissSlectActivity.class, 3000));
        ((SearchView) find("searchview")).setQuery("好邻居", true);
        pickFirst(R.id.listview);
        GroupMerchantBusinissInfoActivity group = waitFor(GroupMerchantBusinissInfoActivity.class, 3000);
        assertNotNull(group);
        assertTrue(screenTexts(), waitForText("赵刚", 5000));
        shadowOf(group).clickMenuItem(R.id.menu_next);
        assertNotNull(waitFor(MerchantBusinessInfoActivity.class, 3000));
        assertEquals("好邻居便利店总店", ((TextView) find("te_merchant_group_select")).getText().toString());
    }
}
