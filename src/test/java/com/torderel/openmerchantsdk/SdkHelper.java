package com.torderel.openmerchantsdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torderel.openmerchantsdk.activity.OpenMerchantActivity;
import com.torderel.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.torderel.openmerchantsdk.model.MerchantDetailInfoModel;
import com.torderel.openmerchantsdk.model.PhotoModel;
import com.torderel.testing.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.torderel.testing.App.start;

/** Helpers for the SDK tests: a signed-in partner (the host's login) and the SMS codes the server sent. */
public final class SdkHelper {
    /** Seed partner of system 2.0 (systemType 1). */
    public static final String PARTNER = "13800000002";
    public static final String PASSWORD = "a123456";

    private SdkHelper() {
    }

    /** Logs the partner in at the server (as the host app does before it opens the SDK) and returns its sign. */
    public static String sign() throws Exception {
        String body = "systemName=" + PARTNER + "&systemPW=" + PASSWORD + "&systemType=1";
        JsonObject o = post("api/operator/v1/login", body);
        return o.getAsJsonObject("result").get("sign").getAsString();
    }

    /** Opens the SDK home with the extras the host's home tile passes to OpenMerchantActivity.navigate. */
    public static OpenMerchantActivity openHome() throws Exception {
        Intent extras = new Intent().putExtra("system_id", sign()).putExtra("member_id", "member");
        return start(OpenMerchantActivity.class, extras);
    }

    /** The merchant being entered, shared by the SDK screens through the host application. */
    public static MerchantDetailInfoModel draft() {
        return ((IGetOpenMerchantSdkApplication) App.app()).getOpenMerchantSdkApplication().getMerchantDetailInfoModel();
    }

    /** Puts photos taken earlier (a picture file each) into the draft, as the photo pages leave them. */
    public static void photos(String... keys) throws Exception {
        for (String key : keys) {
            File f = new File(App.app().getFilesDir(), key + ".jpg");
            Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            PhotoModel p = new PhotoModel();
            p.photoNameKey = key;
            p.setBmpPath(f.getAbsolutePath());
            draft().getPhotoModels().put(key, p);
        }
    }

    /** The data binding of an SDK screen (its content root). */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** Taps the row of a list (ListView) that shows this text. */
    public static void pick(String text) {
        View v = App.find(text);
        View row = v;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        App.settle();
    }

    /** Types into the EditText inside one of the SDK's label+input views. */
    public static void typeInto(View field, String text) {
        EditText et = findEditText(field);
        et.requestFocus();
        et.setText(text);
        App.settle();
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText et = findEditText(g.getChildAt(i));
                if (et != null) {
                    return et;
                }
            }
        }
        return null;
    }

    /** The last SMS code the server replacement "sent" to this mobile. */
    public static String smsCode(String mobile) throws Exception {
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
