package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.DetailAreaModel;
import com.torderel.platform.model.RegistModel;
import com.torderel.platform.model.UserBankModel;
import com.torderel.testing.AppBase;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** Registration's last step: the bank account, then the real-name commit uploads the photos and submits. */
public class RealNameAuthCommitActivityTest extends AppBase {
    /** Closes this test's screens, so the next test's home gets the singleton tab fragments free. */

    private static String photo(String name) throws Exception {
        File f = new File(app().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return f.getAbsolutePath();
    }

    @Test
    public void bankAccountStepUploadsThePhotosAndCommits() throws Exception {
        loginFromStart("13800000005");

        RegistModel model = new RegistModel();
        model.setUserName("陈晨");
        model.setCardId("110105199501010025");
        model.setPhone("13800000005");
        model.setSystemType(1);
        model.setRegionCode("110000");
        for (String key : new String[]{"SIGNATURE_PICTURE", "IDCARDPRE", "IDCARDBAK", "IDCARDHAND"}) {
            model.pictures.put(key, photo(key));
        }
        UserBankModel bank = new UserBankModel();
        bank.setBankCardId("6222020200112233446");
        bank.setBankName("中国工商银行");
        bank.setBankId("102");
        bank.setBranchId("102100000013");
        bank.setBranchName("中国工商银行北京王府井支行");
        DetailAreaModel area = new DetailAreaModel();
        area.setProvName("北京市");
        area.setCityName("北京市");
        area.setDistrictName("东城区");
        area.setDistrictCode("110101");
        bank.setDetailAreaModel(area);
        model.setUserBankModel(bank);

        start(RegBankAccountInfoActivity.class, new Intent().putExtra("regist_type", 1).putExtra("regist_model", model));
        assertTrue(screenTexts().contains("6222020200112233446"));
        click("btn_commit");
        RealNameAuthCommitActivity commit = waitFor(RealNameAuthCommitActivity.class, 5000);
        assertNotNull(commit);
        // the four photos go up, the data is submitted, and the app returns to the home
        assertNotNull(screenTexts(), waitFor(MainActivity.class, 15000));
        assertTrue(commit.isFinishing());
        assertEquals(app().getString(R.string.isRealNameSuccess), ((android.widget.TextView) commit.findViewById(R.id.status)).getText().toString());
    }
}
