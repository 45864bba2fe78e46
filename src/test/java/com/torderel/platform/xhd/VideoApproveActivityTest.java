package com.torderel.platform.xhd;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.torderel.platform.useraccount.AccountFlows;
import com.torderel.testing.AppBase;

import org.junit.Test;

/** Face verification through the liveness stand-in, then on to the SMS check. */
public class VideoApproveActivityTest extends AppBase {

    @Test
    public void faceCheckPassesOnToTheBankCardCheck() {
        AccountFlows.freshLogin("13800000006");
        Intent intent = new Intent();
        intent.putExtra(VideoApproveActivity.REAL_NAME, "刘洋");
        intent.putExtra(VideoApproveActivity.CARD_ID, "330106198704123452");
        intent.putExtra("account_control_type", "setting_password");
        intent.putExtra("input_flag", "input_flag_xd");
        start(VideoApproveActivity.class, intent);
        assertEquals("刘洋", ((android.widget.TextView) find("take_self_photo_tv")).getText().toString().trim());
        click("button_VideoApprove_next");
        assertNotNull(waitFor(YTHTActivity.class, 5000));
        click("确定");
        type("stub_liveness_image_path", AccountFlows.facePicture());
        click("stub_liveness_confirm");
        assertTrue(toasts().toString(), waitForText("活体检测成功", 10000));
        click("tv_operatation");
        VerificationBaseMessageActivity next = waitFor(VerificationBaseMessageActivity.class, 5000);
        assertNotNull(next);
        assertTrue(next.getIntent().getDoubleExtra("Mpssim", 0) > 0);
    }
}
