package com.torderel.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torderel.cashbox.sdk.service.PayService;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * The other apps on the phone that the app hands work to. The camera, the gallery (also as a file
 * chooser) and the contacts app are installed and answer the app's last request to another app
 * when the user picks (pick): the camera writes the picture to the output the app gave, the gallery
 * answers the media address of the picture, the contacts app the address of the contact. The
 * Cashbox payment plug-in (the stand-in PayService) is installed: its service answers the app's
 * bind and its login action starts its login screen.
 */
public final class OtherApps {
    /** A small picture for the tests to pick (test data). */
    public static final String PHOTO = "src/test/resources/photo.jpg";
    static final String PLUG = "com.torderel.cashbox.sdk";
    static final String PLUG_LOGIN = "com.torderel.cashbox.sdk.login";

    private static Intent request;
    private static int requestCode;
    private static Activity requester;

    private OtherApps() {}

    static void install() {
        request = null;
        requester = null;
        try {
            app("com.android.camera", filter(MediaStore.ACTION_IMAGE_CAPTURE, null));
            app("com.android.gallery3d", filter(Intent.ACTION_PICK, "image/*"), filter(Intent.ACTION_GET_CONTENT, "*/*"));
            app("com.android.contacts", filter(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_TYPE));
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        PackageInfo plug = new PackageInfo();
        plug.packageName = PLUG;
        shadowOf(App.app().getPackageManager()).installPackage(plug);
        shadowOf(App.app()).setComponentNameAndServiceForBindService(new ComponentName(PLUG, PayService.class.getName()),
                Robolectric.setupService(PayService.class).onBind(null));
    }

    private static void app(String pkg, IntentFilter... filters) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(App.app().getPackageManager()).addActivityIfNotPresent(main);
        for (IntentFilter f : filters) shadowOf(App.app().getPackageManager()).addIntentFilterForActivity(main, f);
    }

    private static IntentFilter filter(String action, String type) throws IntentFilter.MalformedMimeTypeException {
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) f.addDataType(type);
        return f;
    }

    /** App hook: the app started an activity outside it (from the activity on top, with this request code). */
    static void requested(Intent intent, int code, Activity from) {
        if (PLUG_LOGIN.equals(intent.getAction())) {
            App.start(new Intent(intent).setClassName(App.app(), PayService.LoginActivity.class.getName()));
            return;
        }
        request = intent;
        requestCode = code;
        requester = from;
    }

    /**
     * Answers the app's last request to another app as that app does when the user picks: a
     * picture file (camera, gallery, file chooser) or a contact's name (contacts).
     */
    public static void pick(String what) {
        if (request == null || requestCode < 0) throw new AssertionError("the app is waiting for no other app");
        Intent r = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        Intent answer = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(r.getAction())) {
            Uri out = r.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream o = App.app().getContentResolver().openOutputStream(out)) {
                Files.copy(file(what).toPath(), o);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            answer = null;
        } else if (String.valueOf(r.getData()).startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
            answer.setData(Phone.contactUri(what));
        } else if (Intent.ACTION_PICK.equals(r.getAction()) || Intent.ACTION_GET_CONTENT.equals(r.getAction())) {
            answer.setData(Phone.addPicture(file(what)));
        } else {
            throw new AssertionError("no app here answers " + r);
        }
        answer(Activity.RESULT_OK, answer);
    }

    private static File file(String path) {
        File f = new File(path);
        if (!f.isFile()) throw new AssertionError("no picture file " + f.getAbsolutePath());
        return f;
    }

    /**
     * The other app closes with its answer: the app's screen that asked, stopped behind it, gets the
     * result and then comes back (restart, start, resume), as Android does for an app that targets
     * SDK 28.
     */
    private static void answer(int resultCode, Intent data) {
        Activity a = requester;
        request = null;
        if (a != App.top()) throw new AssertionError("the screen that asked is gone: " + a);
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        shadowOf(a).callOnActivityResult(requestCode, resultCode, data);
        i.callActivityOnRestart(a);
        i.callActivityOnStart(a);
        i.callActivityOnResume(a);
        App.settle();
    }
}
