package com.torderel.platform.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torderel.testing.AppRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** JSON reading, request signing, preferences, the disk cache and the saved compressed picture. */
@RunWith(AppRunner.class)
@Config(application = Application.class)
public class SharedUtilsTest {

    @Test
    public void jsonReadsFallBackToDefaults() throws Exception {
        JSONObject response = new JSONObject("{\"returnCode\":5,\"result\":\"x\",\"msg\":null,\"n\":\"7\"}");
        assertEquals(5, JsonUtil.getIntOrDefault(response, "returnCode", -88));
        assertEquals(-88, JsonUtil.getIntOrDefault(new JSONObject("{}"), "returnCode", -88));
        assertEquals(-88, JsonUtil.getIntOrDefault(null, "returnCode", -88));
        assertEquals(7, JsonUtil.getInt(response, "n"));
        assertNull(JsonUtil.getJSONObject(response, "result"));
        assertNull(JsonUtil.getString(response, "msg"));
        assertEquals("", JsonUtil.getStringOrDefault(response, "errorInfo", ""));
    }

    @Test
    public void signIsMd5OfKeySortedPairs() {
        Map<String, Object> params = new HashMap<>();
        params.put("sms_code", "1234");
        params.put("newPassword", "p");
        params.put("amount", null);
        assertEquals("amount=&newPassword=p&sms_code=1234", SignUtil.sortEntriesByKey(params));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.md5Hex("abc"));
        assertEquals("YTEyMzQ1Ng==", CryptoUtil.encrypt("a123456".getBytes()));
    }

    @Test
    public void savedPreferencesAreReadFromTheSameStore() {
        Context context = RuntimeEnvironment.application;
        PreferenceUtil.savePreference(context, "is_login", "TRUE");
        assertEquals("TRUE", PreferenceUtil.getPreferences(context).getString("is_login", ""));
        PreferenceUtil.savePreference(context, "is_login", null);
        assertNull(PreferenceUtil.getPreference(context, "is_login"));

        assertTrue(PreferenceUtil.saveWebPreference(context, "k", "{}"));
        assertEquals("{}", PreferenceUtil.getWebPreference(context, "k"));
        assertTrue(PreferenceUtil.removeWebPreference(context, "k"));
        assertFalse(PreferenceUtil.removeWebPreference(context, "k"));
    }

    @Test
    public void cacheHelperAndCacheManagerShareTheDefaultCache() throws Exception {
        Context context = RuntimeEnvironment.application;
        CacheHelper.getInstance(context).put("cachedir_message_read_flag_12_7", "read");
        assertEquals("read", CacheManager.getInstance(context).getString("cachedir_message_read_flag_12_7"));

        CacheManager named = CacheManager.get(context, "ServiceType");
        named.put("short", "v", 1);
        named.put("long", "v", 60);
        Thread.sleep(1100);
        assertNull(named.getAsObject("short"));
        assertEquals("v", named.getAsObject("long"));
        named.clear();
        assertNull(named.get("long"));
        assertNull(CacheManager.get(context, "other").get("cachedir_message_read_flag_12_7"));
    }

    /** A picture too detailed to get under 100 KB keeps its quality-0 JPEG. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureStillOver100KbAtQuality0IsSavedAtQuality0() throws Exception {
        int side = 3000;
        int[] pixels = new int[side * side];
        Random random = new Random(3);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt();
        }
        Bitmap noise = Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888);
        File saved = BitmapUtil.saveBitmapToFile(new File(RuntimeEnvironment.application.getCacheDir(), "noise.jpg").getPath(), noise);
        assertTrue(saved.length() > 100 * 1024);
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }
}
