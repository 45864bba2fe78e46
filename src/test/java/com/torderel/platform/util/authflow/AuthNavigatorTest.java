package com.torderel.platform.util.authflow;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.torderel.platform.AgreementActivity;
import com.torderel.platform.Change1To2Activity;
import com.torderel.platform.individualtopublic.IndividualToPublicInfoActivity;
import com.torderel.platform.main.MainActivity;
import com.torderel.platform.model.OprInfoStateModel;
import com.torderel.platform.model.ServicesModel;
import com.torderel.platform.mvpview.regist.BusinessScopeActivity;
import com.torderel.platform.mvpview.regist.Regist2AdBankInfoActivity;
import com.torderel.platform.mvpview.regist.Regist2InfoListActivity;
import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout.IconStatus;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** The dialogs MainActivity shows for each service state and the screens they open. */
public class AuthNavigatorTest extends AppBase {

    private MainActivity main;

    @Before
    public void loginUncertified() {
        main = (MainActivity) loginFromStart("13800000005");
        assertNotNull(toast(), main);
        while (dialog() != null) {
            dialog().dismiss();
            settle();
        }
    }

    private void state(String serviceState) {
        OprInfoStateModel state = new OprInfoStateModel();
        state.setServiceState(serviceState);
        main.oprInfoState(state, new ServicesModel());
        settle();
    }

    private <T extends Activity> T backToMainAfter(Class<T> cls) {
        T screen = waitFor(cls, 5000);
        assertNotNull(screenTexts(), screen);
        screen.finish();
        settle();
        return screen;
    }

    @Test
    public void eachStateOpensTheScreenThatMendsIt() {
        state("1");
        assertTrue(dialogText(), dialogText().contains("实名信息尚未完善"));
        click("立即完善");
        backToMainAfter(BusinessScopeActivity.class);

        state("2");
        assertTrue(dialogText(), dialogText().contains("身份信息正在审核中"));
        click("知道了");
        assertNull(dialog());

        state("3");
        click("修改资料");
        Regist2InfoListActivity checklist = waitFor(Regist2InfoListActivity.class, 5000);
        assertNotNull(checklist);
        assertTrue(waitUntil(() -> checklist.getIdCardItemState() == IconStatus.pass, 5000));
        checklist.finish();
        settle();

        state("4");
        assertTrue(backToMainAfter(BusinessScopeActivity.class).getIntent().getBooleanExtra("register_v2_imag_type", false));
        state("5");
        backToMainAfter(Regist2AdBankInfoActivity.class);
        state("6");
        backToMainAfter(Change1To2Activity.class);

        state("10");
        assertTrue(dialogText(), dialogText().contains("服务商认证资料审核中"));
        click("知道了");
        state("11");
        click("去修改");
        backToMainAfter(IndividualToPublicInfoActivity.class);
        state("12");
        assertEquals(2, backToMainAfter(AgreementActivity.class).getIntent().getBooleanExtra("activity_source", false) ? 2 : 0);
    }
}
