package com.torderel.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.igexin.sdk.PushManager;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone the app runs on, the parts Robolectric does not give by itself: storage with free space
 * (the shared one mounted), a location fix (-Dtorderel.location=lat,lng, else {@link #HOME}), the network
 * (offline/online with the system's broadcast), the phone book and the media store (the providers
 * behind ContactsContract and MediaStore), a back camera, the camera under the app's barcode scanners, the media
 * player, and push messages through the Getui stand-in. App.reset() sets it up for each run.
 */
public final class Phone {
    /** Where the phone is when -Dtorderel.location does not say otherwise: Beijing, Tiananmen. */
    public static final String HOME = "39.9087,116.3975";
    /** How long every video plays on the phone: the host decodes no media, so this stands in for a file's own length. */
    public static final int VIDEO_MS = 10_000;

    private Phone() {}

    static void reset() {
        // one shared storage as on a phone: the app's folder (Android/data/PACKAGE), Pictures and DCIM under its root
        File apps = App.app().getExternalFilesDir(null).getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(apps.getParentFile().toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the app's own storage and the shared one: 32 GB of 4 KB blocks each, half of them free
        for (File root : new File[]{App.app().getFilesDir().getParentFile(), Environment.getExternalStorageDirectory()}) {
            ShadowStatFs.registerStats(root, 8_000_000, 4_000_000, 4_000_000);
        }
        String[] at = System.getProperty("torderel.location", HOME).split(",");
        LocationManager lm = (LocationManager) App.app().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(Double.parseDouble(at[0].trim()));
            fix.setLongitude(Double.parseDouble(at[1].trim()));
            fix.setAccuracy(20);
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(provider, fix);
        }
        network(true);
        // a back camera, listed as the platform lists a phone's (Camera.getNumberOfCameras, getCameraInfo)
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        if (book != null) book.close();
        book = SQLiteDatabase.create(null);
        book.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, sort_key TEXT, has_phone_number INTEGER)");
        book.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
        book.execSQL("CREATE VIEW phone_view AS SELECT p._id AS _id, contact_id, data1, display_name, sort_key,"
                + " has_phone_number FROM phones p JOIN contacts c ON c._id = p.contact_id");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        pictures.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        OtherApps.install();
        // the media player prepares any file or address the app hands it, shows its first frame,
        // plays it and reports its end
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(VIDEO_MS, 0);
            video.scheduleInfoAtOffset(40, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return video;
        });
    }

    // ---- network ----

    /** The network goes down (true: comes back, mobile data); the system tells the app by its connectivity broadcast. */
    public static void online(boolean on) {
        network(on);
        App.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on));
        App.settle();
    }

    private static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) App.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    // ---- phone book ----

    private static SQLiteDatabase book;

    /** Adds a contact to the phone book with these numbers (none: a contact without a number); returns its id. */
    public static long contact(String name, String... numbers) {
        ContentValues c = new ContentValues();
        c.put("display_name", name);
        c.put("sort_key", sortKey(name));
        c.put("has_phone_number", numbers.length > 0 ? 1 : 0);
        long id = book.insert("contacts", null, c);
        for (String number : numbers) {
            ContentValues p = new ContentValues();
            p.put("contact_id", id);
            p.put("data1", number);
            book.insert("phones", null, p);
        }
        return id;
    }

    /** The address of the contact with this name in the phone book, as the contacts app answers a pick. */
    static Uri contactUri(String name) {
        try (Cursor c = book.query("contacts", new String[]{"_id"}, "display_name = ?", new String[]{name}, null, null, null)) {
            if (!c.moveToFirst()) throw new AssertionError("no contact '" + name + "' in the phone book");
            return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, c.getLong(0));
        }
    }

    /** The phone's sort key: names in Chinese characters sort by their pinyin ("李四" → "li si"). */
    private static String sortKey(String name) {
        return android.icu.text.Transliterator.getInstance("Han-Latin/Names; Latin-ASCII").transliterate(name);
    }

    /** The phone book (ContactsContract): contacts, contacts/ID and data/phones, over a SQLite database. */
    public static class PhoneBook extends ContentProvider {
        private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

        static {
            URIS.addURI(ContactsContract.AUTHORITY, "contacts", 1);
            URIS.addURI(ContactsContract.AUTHORITY, "contacts/#", 2);
            URIS.addURI(ContactsContract.AUTHORITY, "data/phones", 3);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String order = sortOrder == null ? null : sortOrder.replace("COLLATE LOCALIZED", "");
            switch (URIS.match(uri)) {
                case 1:
                    return book.query("contacts", projection, selection, args, null, null, order);
                case 2:
                    return book.query("contacts", projection, "_id = " + ContentUris.parseId(uri), null, null, null, order);
                case 3:
                    return book.query("phone_view", projection, selection, args, null, null, order);
                default:
                    return null;
            }
        }

        @Override
        public String getType(Uri uri) {
            return URIS.match(uri) == 2 ? ContactsContract.Contacts.CONTENT_ITEM_TYPE : null;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // ---- media store ----

    /** The media store's pictures: id - 1 indexes the file. */
    private static final List<File> pictures = new ArrayList<>();

    /** Puts a copy of a picture into the phone's Pictures folder (the gallery lists it); returns its media address. */
    static Uri addPicture(File picture) {
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picture.getName());
        copy.getParentFile().mkdirs();
        try {
            Files.copy(picture.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return media(copy);
    }

    private static synchronized Uri media(File file) {
        int i = pictures.indexOf(file);
        if (i < 0) {
            pictures.add(file);
            i = pictures.size() - 1;
        }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1);
    }

    /**
     * The media store (MediaStore): a new row names a new file under DCIM/Camera (where a camera
     * writes), rows answer their file path (_data), files open for reading and writing, scan_file adds
     * a file.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String path = values == null ? null : values.getAsString(MediaStore.MediaColumns.DATA);
            File file = path != null ? new File(path) : new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), "Camera/IMG_" + (pictures.size() + 1) + ".jpg");
            return media(file);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE};
            MatrixCursor c = new MatrixCursor(columns);
            long only = uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
            for (int id = pictures.size(); id >= 1; id--) {
                if (only >= 0 && id != only) continue;
                File f = pictures.get(id - 1);
                Map<String, Object> row = new HashMap<>();
                row.put(MediaStore.MediaColumns._ID, id);
                row.put(MediaStore.MediaColumns.DATA, f.getPath());
                row.put(MediaStore.MediaColumns.DISPLAY_NAME, f.getName());
                row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                row.put(MediaStore.MediaColumns.SIZE, f.length());
                Object[] values = new Object[columns.length];
                for (int k = 0; k < columns.length; k++) values[k] = row.get(columns[k]);
                c.addRow(values);
            }
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            int id = (int) ContentUris.parseId(uri);
            if (id < 1 || id > pictures.size()) throw new FileNotFoundException(uri.toString());
            File f = pictures.get(id - 1);
            f.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            if ("scan_file".equals(method)) out.putParcelable(Intent.EXTRA_STREAM, media(new File(arg)));
            return out;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public boolean onCreate() { return true; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // ---- camera ----

    /**
     * The camera device (robolectric.properties): Robolectric's takes a picture of no data; this one's
     * jpeg is what its lens sees, the test picture {@link OtherApps#PHOTO}.
     */
    @Implements(Camera.class)
    public static class CameraDevice extends ShadowCamera {
        @RealObject private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            super.takePicture(shutter, raw, null);
            try {
                if (jpeg != null) jpeg.onPictureTaken(Files.readAllBytes(new File(OtherApps.PHOTO).toPath()), camera);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    // ---- camera under a barcode scanner ----

    /**
     * The camera of the barcode scanner on screen sees a QR code of text: the scanner's own decoder
     * reads it and its result goes to the screen the way a decoded camera frame does.
     */
    public static void scan(String text) {
        BarcodeView scanner = scanner(App.top() == null ? null : App.top().getWindow().getDecorView());
        if (scanner == null) throw new AssertionError("no barcode scanner on screen");
        BitMatrix code;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) pixels[y * code.getWidth() + x] = code.get(x, y) ? 0xff000000 : 0xffffffff;
        }
        Result read = scanner.getDecoderFactory().createDecoder(new HashMap<>())
                .decode(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels));
        if (read == null) throw new AssertionError("the scanner reads no code in '" + text + "'");
        Handler results = ReflectionHelpers.getField(scanner, "resultHandler");
        Message.obtain(results, com.google.zxing.client.android.R.id.zxing_decode_succeeded, new BarcodeResult(read, null)).sendToTarget();
        App.settle();
    }

    private static BarcodeView scanner(View v) {
        if (v instanceof BarcodeView && v.isShown()) return (BarcodeView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BarcodeView s = scanner(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    // ---- display of a video ----

    /**
     * A TextureView (the video player's picture) gets its surface on the first frame after it is
     * attached, as the phone's display gives it one, and its listener hears of it; Robolectric draws
     * no hardware layers, so it would get none. Detaching releases it (TextureView's own code).
     * Registered for every run in robolectric.properties.
     */
    @Implements(TextureView.class)
    public static class Display extends ShadowTextureView {
        @RealObject private TextureView view;

        @Implementation
        protected void onAttachedToWindow() {
            Reflector.reflector(TextureViewReflector.class, view).onAttachedToWindow();
            view.post(() -> {
                if (!view.isAttachedToWindow() || view.getSurfaceTexture() != null) return;
                SurfaceTexture surface = new SurfaceTexture(false);
                ReflectionHelpers.setField(view, "mSurface", surface);
                if (view.getSurfaceTextureListener() != null) {
                    view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
                }
            });
        }

        @ForType(TextureView.class)
        interface TextureViewReflector {
            @Direct void onAttachedToWindow();
        }
    }

    // ---- push ----

    /**
     * A push message (its pass-through payload, usually JSON) reaches the phone: the Getui stand-in
     * hands it to the app's GTIntentService, which the system runs; a notification it posts is
     * printed and tapped, as the user does.
     */
    public static void push(String payload) {
        NotificationManager nm = (NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> before = shadowOf(nm).getAllNotifications();
        PushManager.getInstance().deliver(App.app(), payload.getBytes(StandardCharsets.UTF_8));
        App.settle();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (before.contains(n)) continue;
            System.out.println("notification: " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
            try {
                n.contentIntent.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }
        App.settle();
    }
}
