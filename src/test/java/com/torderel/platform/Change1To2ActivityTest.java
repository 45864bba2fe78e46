package com.torderel.platform;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.torderel.platform.liveneess.ui.LivenessResultActivity;
import com.torderel.platform.liveneess.ui.NewBusinessAreaActivity;
import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class Change1To2ActivityTest extends AppBase {

    /**
     * Service state 6 (a 2.0 service tapped by a 1.0 user): the 1.0 material, the liveness check,
     * upload and the automatic audit.
     */
    @Test
    public void upgradesA10AccountTo20() throws Exception {
        LivenessResultActivity result = submit(null);
        assertTrue(screenTexts(), waitForText(app().getString(R.string.string_liveness_pass_title), 10000));
        click("bt_liveness_complete");
        NewBusinessAreaActivity area = waitFor(NewBusinessAreaActivity.class, 5000);
        assertNotNull(area);
        assertTrue(result.isDestroyed());
        click("rl_item");
        clickItem("北京市");
        click("btn_next");
        assertTrue(waitUntil(area::isDestroyed, 5000));
    }

    /**
     * A name other than the user's own fails the automatic audit; "try again" hands the material
     * to the pump (manual) audit, and the screen tells it is under review.
     */
    @Test
    public void failedAutoAuditGoesToPumpAudit() throws Exception {
        LivenessResultActivity result = submit("李四");
        assertTrue(screenTexts(), waitForText(app().getString(R.string.string_liveness_nopass_title), 10000));
        click("tv_liveness_tryagain");
        assertTrue(screenTexts(), waitForText(app().getString(R.string.string_liveness_up_person_check_succes), 5000));
        assertEquals(View.GONE, result.findViewById(R.id.tv_liveness_tryagain).getVisibility());
    }

    /** A chosen ID photo's thumbnail, tapped, shows the photo large. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappedIdPhotoShowsLarge() throws Exception {
        Change1To2Activity change = openChange();
        click("tv_change1");
        click(app().getString(R.string.pictrue_choose));
        OtherApps.pick(OtherApps.PHOTO);
        click("iv_idcard_prosition");
        assertEquals(View.INVISIBLE, change.findViewById(R.id.ll_show_content).getVisibility());
    }

    /**
     * From the launcher to the liveness result: logs in the 1.0 user, opens a 2.0 service, picks
     * the three ID photos (with this name typed over the user's own, unless null), does the
     * liveness check.
     */
    private static LivenessResultActivity submit(String name) throws Exception {
        openChange();
        if (name != null) {
            type("ed_name_info", name);
        }
        // the three ID photos come from the gallery
        for (String item : new String[]{"tv_change1", "tv_change2", "tv_change3"}) {
            click(item);
            click(app().getString(R.string.pictrue_choose));
            assertEquals(Intent.ACTION_PICK, lastIntent().getAction());
            OtherApps.pick(OtherApps.PHOTO);
        }
        assertTrue(find("bt_next").isEnabled());
        click("bt_next");
        assertNotNull(waitFor(LivenessActivity.class, 5000));
        type("stub_liveness_image_path", OtherApps.PHOTO);
        click("stub_liveness_confirm");
        LivenessResultActivity result = waitFor(LivenessResultActivity.class, 5000);
        assertNotNull(result);
        return result;
    }

    /** Logs in the 1.0 user and opens a 2.0 service, which shows the upgrade screen with the user's name. */
    private static Change1To2Activity openChange() {
        loginFromStart("13800000001");
        assertTrue(waitForText("商户收款", 5000));
        while (dialog() != null) {
            dialog().dismiss();
            settle();
        }
        // a 2.0 service on the 1.0 home: the server answers state 6
        clickService("信用卡申请");

        Change1To2Activity change = waitFor(Change1To2Activity.class, 5000);
        assertNotNull(change);
        assertTrue(waitUntil(() -> "张伟".equals(((TextView) find("ed_name_info")).getText().toString()), 5000));
        return change;
    }

    /** Taps the home grid's cell of this service (the grid lays out only the cells on screen). */
    private static void clickService(String title) {
        View v = find("商户收款");
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) v.getParent();
        for (int i = 0; i < grid.getCount(); i++) {
            if (title.equals(((com.torderel.platform.model.ServicesModel) grid.getItemAtPosition(i)).getTitle())) {
                grid.performItemClick(null, i, grid.getItemIdAtPosition(i));
                waitMs(300);
                return;
            }
        }
        fail("no service " + title);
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
