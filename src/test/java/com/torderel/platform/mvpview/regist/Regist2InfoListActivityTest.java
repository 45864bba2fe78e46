package com.torderel.platform.mvpview.regist;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.sensetime.bankcard.BankCardActivity;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.torderel.platform.R;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout.IconStatus;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

/** The 2.0 certification checklist: ID photos, bank card (OCR), liveness, upload and auto-audit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Regist2InfoListActivityTest extends AppBase {

    private static void photoFor(String item) throws Exception {
        click(item);
        Regist2TakephotoActivity page = waitFor(Regist2TakephotoActivity.class, 5000);
        assertNotNull(page);
        click("iv_camera");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, lastIntent().getAction());
        OtherApps.pick(OtherApps.PHOTO);
        page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
        settle();
        assertTrue(page.isDestroyed());
    }

    @Test
    public void certifiesWithIdPhotosBankCardAndLiveness() throws Exception {
        loginFromStart("13800000005");
        while (dialog() != null) {
            dialog().dismiss();
            settle();
        }
        Regist2InfoListActivity list = start(Regist2InfoListActivity.class, new Intent()
                .putExtra("AgreemType", 1).putExtra("register_v2_city", "北京市北京市东城区").putExtra("register_v2_code", "110101"));

        click("item_idcard_info");
        Regist2IdCardInfoActivity idCard = waitFor(Regist2IdCardInfoActivity.class, 5000);
        assertNotNull(idCard);
        photoFor("ci_idcard_pre");
        photoFor("ci_idcard_nat");
        photoFor("ci_idcard_with_hand");
        assertEquals(IconStatus.pass, idCard.getHandIdCardState());
        click("btn_sure");
        assertTrue(waitUntil(() -> list.getIdCardItemState() == IconStatus.pass, 5000));

        // bank card: number and photo from the card scan (OCR), the four elements with the SMS code
        click("item_bank_info");
        Regist2AdBankInfoActivity bank = waitFor(Regist2AdBankInfoActivity.class, 5000);
        assertNotNull(bank);
        click("iv_ocr");
        assertNotNull(waitFor(BankCardActivity.class, 5000));
        type("stub_card_image_path", OtherApps.PHOTO);
        type("stub_bankcard_number", "6222020200112345678");
        click("stub_card_confirm");
        assertSame(bank, waitFor(Regist2AdBankInfoActivity.class, 5000));
        assertTrue(screenTexts(), screenTexts().contains("6222 0202 0011 2345 678"));
        click("ci_bank_addr");
        clickItem("北京市");
        clickItem("北京市");
        clickItem("东城区");
        click("ci_bank_search");
        type("et_search", "王府井");
        click("btn_search");
        assertTrue(waitForText("中国工商银行北京王府井支行", 5000));
        clickItem("中国工商银行北京王府井支行");
        type("ci_mobile", "13800000005");
        click("get_verify_btn");
        assertTrue(toast(), waitUntil(() -> System.getProperty("torderel.sms.13800000005") != null, 5000));
        type("verify_et", System.getProperty("torderel.sms.13800000005"));
        click("btn_sure");
        assertTrue(screenTexts() + toast(), waitUntil(bank::isDestroyed, 5000));
        assertEquals(IconStatus.pass, list.getBankItemState());

        // liveness: the face picture, its upload and the check against the ID number
        click("item_face_info");
        assertNotNull(waitFor(LivenessActivity.class, 5000));
        type("stub_liveness_image_path", OtherApps.PHOTO);
        click("stub_liveness_confirm");
        LivenessR2ReslutActivity face = waitFor(LivenessR2ReslutActivity.class, 5000);
        assertNotNull(face);
        assertTrue(screenTexts(), waitForText("人脸识别相似度", 5000));
        click("bt_liveness_complete");
        assertTrue(waitUntil(face::isDestroyed, 5000));
        assertEquals(IconStatus.pass, list.getFaceItemState());

        // submit: the photos go up, then the automatic audit; the app returns to the main screen
        click("btn_sure");
        assertTrue(dialogText(), dialogText().contains("提交审核后将不可修改"));
        click("确定");
        assertTrue(screenTexts() + toast(), waitUntil(list::isDestroyed, 10000));
        assertTrue(top() instanceof MainActivity);
    }

    /** Taps the list row that shows this text (a ListView row is tapped through its list). */
    private static void clickItem(String text) {
        View v = find(text);
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> adapterView = (AdapterView<?>) v.getParent();
        int position = adapterView.getPositionForView(v);
        adapterView.performItemClick(v, position, adapterView.getItemIdAtPosition(position));
        waitMs(300);
    }
}
