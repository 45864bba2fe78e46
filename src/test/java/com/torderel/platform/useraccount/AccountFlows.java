package com.torderel.platform.useraccount;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.torderel.platform.MyAccountActivity;
import com.torderel.platform.R;
import com.torderel.platform.account.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Steps the account tests share: login, the Me tab's account hub. */
public final class AccountFlows {
    private AccountFlows() {
    }

    /** Logs in (the harness has put the server's seed state back: balances, pay passwords). */
    public static void freshLogin(String mobile) {
        loginFromStart(mobile);
        // the 2.0 home loads the wallet account into the session
        assertTrue("account info not loaded", waitUntil(() -> UserSession.getInstance().getAccountInfo() != null, 10000));
    }

    /** Me tab -> "我的账户". */
    public static MyAccountActivity openHub() {
        click("我的");
        click("我的账户");
        MyAccountActivity hub = waitFor(MyAccountActivity.class, 5000);
        assertNotNull(hub);
        return hub;
    }

    /** Hub -> "账户余额" (balance and account status). */
    public static UserAccountInfoActivity openBalance() {
        if (top(MyAccountActivity.class) == null) {
            openHub();
        }
        click("fl_account_balance");
        UserAccountInfoActivity info = waitFor(UserAccountInfoActivity.class, 5000);
        assertNotNull(info);
        waitMs(500);
        return info;
    }

    /** Types into the password field of the last fragment added (the pay-password screens stack them). */
    public static void typeTopPassword(String pwd) {
        List<Fragment> fragments = ((FragmentActivity) top()).getSupportFragmentManager().getFragments();
        EditText field = (EditText) fragments.get(fragments.size() - 1).getView().findViewById(R.id.et_password);
        field.setText(pwd);
        settle();
    }

    /** A small face picture for the liveness stand-ins. */
    public static String facePicture() {
        File face = new File(app().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return face.getAbsolutePath();
    }
}
