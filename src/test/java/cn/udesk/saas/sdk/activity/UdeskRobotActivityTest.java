package cn.udesk.saas.sdk.activity;

import static com.torderel.testing.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.torderel.testing.AppBase;
import com.torderel.testing.OtherApps;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class UdeskRobotActivityTest extends AppBase {

    @Test
    public void onlineServiceOpensSignedSupportPage() throws Exception {
        UdeskRobotActivity robot = start(new Intent(app(), UdeskRobotActivity.class).putExtra("transfer", "true"));
        WebView web = robot.findViewById(robot.getResources().getIdentifier("stub_udesk_robot_webview", "id", robot.getPackageName()));
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals(UDUserManager.getInstance().getH5_url(), page.buildUpon().clearQuery().build().toString());

        String signed = "nonce=" + page.getQueryParameter("nonce") + "&sdk_token=" + page.getQueryParameter("sdk_token")
                + "&timestamp=" + page.getQueryParameter("timestamp") + "&" + UDUserManager.getInstance().getSecretKey();
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(signed.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%040x", new BigInteger(1, sha1)).toUpperCase(), page.getQueryParameter("signature"));
        assertEquals("SHA1", page.getQueryParameter("sign_type"));
        assertEquals("android", page.getQueryParameter("platform_name"));

        click("stub_udesk_robot_right");
        assertNotNull(waitFor(UdeskMainActivity.class, 3000));

        // the conversation page's file input: the picture chosen in the gallery goes to the page
        fileInput();
        OtherApps.pick(OtherApps.PHOTO);
        assertEquals(1, pageFiles.size());
        assertTrue(pageFiles.get(0), pageFiles.get(0).startsWith("[content://media/"));
    }
}
