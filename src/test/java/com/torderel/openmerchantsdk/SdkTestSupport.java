package com.torderel.openmerchantsdk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.testing.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.torderel.testing.App.app;
import static com.torderel.testing.App.waitFor;

/** Helpers for the SDK tests: a signed-in partner (the host's login) and the SMS codes the server sent. */
final class SdkTestSupport {
    /** Seed partner of system 2.0 (systemType 1). */
    static final String PARTNER = "13800000002";
    static final String PASSWORD = "a123456";

    private SdkTestSupport() {
    }

    /** Logs the partner in at the server (as the host app does before it opens the SDK) and returns its sign. */
    static String sign() throws Exception {
        String body = "systemName=" + PARTNER + "&systemPW=" + PASSWORD + "&systemType=1";
        JsonObject o = post("api/operator/v1/login", body);
        return o.getAsJsonObject("result").get("sign").getAsString();
    }

    /** Opens the SDK home the way the host's home tile does. */
    static OpenMerchantActivity openHome() throws Exception {
        OpenMerchantActivity.navigate(app(), sign(), "member");
        return waitFor(OpenMerchantActivity.class, 10000);
    }

    /** The last SMS code the server replacement "sent" to this mobile. */
    static String smsCode(String mobile) throws Exception {
        ClassLoader outer = App.class.getClassLoader().getParent();
        Class<?> starter = Class.forName("com.torderel.testing.ServerStarter", true, outer);
        Field f = starter.getDeclaredField("server");
        f.setAccessible(true);
        Object server = f.get(null);
        return (String) server.getClass().getMethod("smsCode", String.class).invoke(server, mobile);
    }

    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(App.server() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                b.write(buf, 0, n);
            }
            return new JsonParser().parse(b.toString("UTF-8")).getAsJsonObject();
        }
    }
}
