package com.torderel.platform.potential;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.MatrixCursor;
import android.provider.ContactsContract;

import com.torderel.platform.R;
import com.torderel.testing.AppBase;

import org.junit.Before;
import org.junit.Test;

/** Job 6: potential customers and partners — list, detail with visit records, import contacts. */
public class CustomPotentialActivityTest extends AppBase {

    @Before
    public void signIn() {
        loginLeader();
    }

    @Test
    public void potentialClientListOpensDetailWithVisitRecords() {
        start(CustomPotentialActivity.class, new Intent().putExtra("source_from", 0));
        assertTrue(onScreen("何先生"));
        click("何先生");
        CustomPotentialDetailActivity detail = waitFor(CustomPotentialDetailActivity.class, 5000);
        assertNotNull(detail);
        assertTrue(onScreen("介绍了扫码收款产品"));
        click("tv_call");
        assertEquals("tel:13722220001", lastIntent().getDataString());
    }

    @Test
    public void importChosenContactsAsPotentialPartners() {
        MatrixCursor contacts = new MatrixCursor(new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY});
        contacts.addRow(new Object[]{"1", "137-2222-0002", "马女士", "ma"});
        contacts.addRow(new Object[]{"2", "137 2222 0099", "周先生", "zhou"});
        shadowOf(app().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts);
        grant(Manifest.permission.READ_CONTACTS);

        CustomPotentialActivity list = start(CustomPotentialActivity.class, new Intent().putExtra("source_from", 1));
        assertTrue(onScreen("马女士"));
        shadowOf(list).clickMenuItem(R.id.action_submit);
        AddPotentialActivity add = waitFor(AddPotentialActivity.class, 5000);
        assertNotNull(add);
        assertTrue(onScreen("周先生"));
        click("周先生");
        shadowOf(add).clickMenuItem(R.id.action_submit);
        assertSame(list, waitFor(CustomPotentialActivity.class, 8000));
        assertTrue(onScreen("周先生"));
    }

    static android.app.Activity loginLeader() {
        com.torderel.platform.util.PreferenceUtil.getPreferences(app()).edit()
                .putString(com.torderel.platform.util.PreferenceUtil.loginStateKey, "second").commit();
        assertTrue(launchAndWait() instanceof com.torderel.platform.LoginActivity);
        android.app.Activity main = login("13800000002", "a123456");
        assertNotNull(toast(), main);
        return main;
    }

    static boolean onScreen(String text) {
        return waitForText(text, 5000);
    }
}
