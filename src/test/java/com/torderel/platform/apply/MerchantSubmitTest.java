package com.torderel.platform.apply;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torderel.platform.BaseActivity;
import com.torderel.platform.R;
import com.torderel.platform.SubmitResultSuccessActivity;
import com.torderel.platform.material.MaterialHelper;
import com.torderel.platform.model.MaterialModel;
import com.torderel.platform.util.FileUtil2;
import com.torderel.testing.AppBase;

import java.io.File;

import org.junit.Test;

public class MerchantSubmitTest extends AppBase {

    /** A draft with every section filled in, as the entry screens leave it. */
    static MaterialModel completeDraft(String mobile) {
        MaterialModel m = new MaterialModel();
        m.setMobile(mobile);
        m.setLevel("1");
        m.setMerchantContact("王小二");
        m.setCardId("11010519491231002X");
        m.setSN("TD1000000003");
        m.setMchtSimpleName("小二便利店");
        m.setMerchantPcc("110101");
        m.setMerchantPccName("北京市,北京市,东城区");
        m.setMerchantAddress("中关村大街1号");
        m.setMccSortCode("2");
        m.setMccSortName("零售");
        m.setMccInfoId("5411");
        m.setMccInfoCode("5411");
        m.setMccInfoDescr("超市、便利店");
        m.setBankPcc("110101");
        m.setBankPccName("北京市,北京市");
        m.setBankCardNum("6222020200100009999");
        m.setBankName("中国工商银行");
        m.setUnionName("中国工商银行北京王府井支行");
        m.setUnionNum("102100000013");
        m.setAccoutType("1");
        m.setBankAccName("王小二");
        m.setSettleCycleId("T1");
        m.setSettleRateId("1");
        m.setCycleDisplay("T+1");
        m.setSettleRateDisplay("0.60%");
        return m;
    }

    @Test
    public void completeDraftIsPreviewedSubmittedAndShowsTheResult() throws Exception {
        Activity main = loginFromStart("13800000002");
        String mobile = "13712340003";
        File dir = FileUtil2.getStorageDir(main, "pictureCache/");
        for (String photo : new String[]{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD"}) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB),
                    "jpg", new File(dir, mobile + "_" + photo + ".jpg"));
        }
        MaterialModel draft = completeDraft(mobile);
        assertTrue(MaterialHelper.saveMaterial((BaseActivity) main, mobile, draft));
        MerchantInfoEntryActivity.show(main, draft);
        MerchantInfoEntryActivity entry = waitFor(MerchantInfoEntryActivity.class, 5000);
        assertNotNull(entry);

        // the photo list shows the four photos already taken
        click("rl_item_photo");
        assertTrue(screenTexts(), waitForText(app().getString(R.string.photo_idcard_pre), 3000));
        entry.onBackPressed();
        settle();

        assertTrue(screenTexts(), waitUntil(() -> find("btn_preview").isEnabled(), 5000));
        click("btn_preview");
        MerchantPreviewActivity preview = waitFor(MerchantPreviewActivity.class, 8000);
        assertNotNull(toasts() + " " + dialogText(), preview);
        assertEquals("王小二", ((TextView) preview.findViewById(R.id.personal_name)).getText().toString());

        click("submit_rightnow");
        SubmitResultSuccessActivity done = waitFor(SubmitResultSuccessActivity.class, 20000);
        assertNotNull(top() + " " + toasts() + " " + screenTexts(), done);
        // the submitted draft is marked finished
        assertTrue(MaterialHelper.getMaterial(mobile) == null || MaterialHelper.getMaterial(mobile).isFinished());
    }

    /** Once the material is accepted the submitting page is closed, so Back from the result does not return to it. */
    @Test
    public void submittingPageClosesOnceTheMaterialIsAccepted() throws Exception {
        Activity main = loginFromStart("13800000002");
        String mobile = "13712340004";
        File dir = FileUtil2.getStorageDir(main, "pictureCache/");
        MaterialModel draft = completeDraft(mobile);
        for (String photo : new String[]{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD"}) {
            File f = new File(dir, mobile + "_" + photo + ".jpg");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
            draft.addPicPath(photo, f.getAbsolutePath());
        }
        assertTrue(MaterialHelper.saveMaterial((BaseActivity) main, mobile, draft));
        SubmittingActivity submitting = start(SubmittingActivity.class,
                new Intent().putExtra(SubmitFailResultActivity.EXTRA_ENTER_MERCHANT_INFO_KEY, mobile));
        assertNotNull(top() + " " + toasts(), waitFor(SubmitResultSuccessActivity.class, 20000));
        assertTrue(submitting.isFinishing());
    }
}
