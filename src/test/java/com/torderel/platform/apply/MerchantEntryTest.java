package com.torderel.platform.apply;

import static com.torderel.platform.apply.FormSteps.*;
import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.torderel.platform.MyIDCardActivity;
import com.torderel.platform.OpenedActivity;
import com.torderel.platform.PhotoPreviewDetailActivity;
import com.torderel.platform.R;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.ui.TipsEditText;
import com.torderel.platform.util.FileUtil2;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import java.io.File;

import org.junit.Test;

public class MerchantEntryTest extends AppBase {

    /** From the start: fast register of the individual merchant 13712345678; returns its entry screen. */
    private static MerchantInfoEntryActivity newIndividualMerchant() {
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
        return entry;
    }

    @Test
    public void fastRegisterOpensEntryAndPersonalInfoChecksTheBoxSn() {
        MerchantInfoEntryActivity entry = newIndividualMerchant();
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

    /** The ID photo is taken by the camera app, started from the ID card scan screen: its picture is the photo. */
    @Test
    public void idPhotoTakenWithTheCamera() throws Exception {
        MerchantInfoEntryActivity entry = newIndividualMerchant();
        click("rl_item_photo");
        click(app().getString(R.string.photo_idcard_pre));
        if (waitFor(InstructionActivity.class, 3000) != null) {
            click("ibtn_understand");
        }
        assertNotNull(waitFor(PhotoPreviewDetailActivity.class, 5000));
        click("btn_camera");
        assertNotNull(waitFor(MyIDCardActivity.class, 5000));
        click("tv_take_photo");
        click(app().getString(R.string.take_photo));
        OtherApps.pick(OtherApps.PHOTO);
        File photo = new File(FileUtil2.getStorageDir(entry, "pictureCache/"), "13712345678_IDCARDPRE.jpg");
        assertEquals(160, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        assertTrue(find("btn_complete").isShown());
    }
}
