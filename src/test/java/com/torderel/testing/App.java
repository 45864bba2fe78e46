package com.torderel.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: run the app as a user does (launcher, taps, keys) in Robolectric's PAUSED looper
 * mode. The harness keeps a stack of the activities the app started: every wait starts the
 * activities the app asked for (building them with Robolectric), runs the services it started,
 * delivers results of startActivityForResult, destroys finished ones and answers permission
 * requests (grant, unless autoGrant is false). Views are named by id name ("btn_login") or by
 * visible text/hint.
 */
public final class App {
    public static final String LAUNCHER = "com.torderel.platform.CheckVersionActivity";
    /** Answer the app's permission requests with "allow" (false: "deny"). */
    public static boolean autoGrant = true;

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        Entry parent;
        int requestCode = -1;
        boolean resumed;
        boolean stopped;

        Entry(ActivityController<? extends Activity> c) { controller = c; }

        Activity activity() { return controller.get(); }
    }

    private static final List<Entry> stack = new ArrayList<>();
    /** Time a new screen runs before other threads' answers are let in (a few frames). */
    private static final Duration FIRST_FRAMES = Duration.ofMillis(50);
    /** Every intent the app started (activities, also implicit ones: install, dial, browser). */
    public static final List<Intent> started = new ArrayList<>();
    private static final List<Object> answered = new ArrayList<>();
    private static Application boundApp;
    private static long lastClock;
    /** The status the app passed to System.exit (trapped: the JVM goes on), or null. */
    public static Integer exitStatus;

    /** Turns System.exit into an exception that the harness catches (status in exitStatus). */
    private static final class ExitTrap extends SecurityManager {
        final Thread owner = Thread.currentThread();

        @Override
        public void checkPermission(java.security.Permission perm) {}

        @Override
        public void checkPermission(java.security.Permission perm, Object context) {}

        @Override
        public void checkExit(int status) {
            if (Thread.currentThread() != owner) return;
            exitStatus = status; // recorded here too: app code may catch the exception
            throw new SecurityException("System.exit(" + status + ") trapped by the test harness");
        }
    }

    @SuppressWarnings("removal")
    private static void trapExit() {
        System.setSecurityManager(new ExitTrap());
    }

    /** Runs r; a trapped System.exit ends it and is recorded in exitStatus. */
    private static void guarded(Runnable r) {
        try {
            r.run();
        } catch (SecurityException e) {
            String m = String.valueOf(e.getMessage());
            if (!m.startsWith("System.exit(")) throw e;
            exitStatus = Integer.valueOf(m.substring(12, m.indexOf(')')));
        }
    }

    private App() {}

    /**
     * The app's lazily made process-wide singletons (their static self-typed field): a test stands
     * for a fresh app process, so reset() drops them (getInstance makes new ones).
     */
    private static final String[] SINGLETONS = {
            "com.torderel.platform.HomeFragment", "com.torderel.platform.MakeMoneyFragment",
            "com.torderel.platform.ServiceFragment", "com.torderel.platform.StudyFragment",
            "com.torderel.platform.PartnerFragment", "com.torderel.platform.MeFragment",
            "com.torderel.platform.account.UserSession", "com.torderel.platform.account.StatusFlags",
            "com.torderel.platform.account.BaiduLocationHelper", "com.torderel.platform.account.DeviceInfoManager",
            "com.torderel.platform.db.dao.user.UserDao", "com.torderel.platform.material.CardBinHelper2",
            "com.torderel.platform.util.PictureNameMapper", "com.torderel.platform.util.MediaScanHelper",
            "com.torderel.cashbox.sdk.launcher.Cashbox", "com.torderel.openmerchantsdk.helper.CardBinHelper",
            "com.torderel.platform.base.MerchantApiManager"};

    private static void dropSingletons() {
        for (String name : SINGLETONS) {
            try {
                Class<?> c = Class.forName(name, false, App.class.getClassLoader());
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (f.getType() == c && java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ClassNotFoundException e) {
                // not in this build
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The server replacement back at its seed data: each test starts from the same users and records. */
    private static void resetServer() {
        try {
            ClassLoader.getSystemClassLoader().loadClass("com.torderel.stubserver.StubServer").getMethod("resetAll").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A second run (the guide was seen): launches the app and logs in with the seed password; returns
     * MainActivity, failing with the last toast when it is not reached.
     */
    public static Activity loginFromStart(String mobile) {
        com.torderel.platform.util.PreferenceUtil.getPreferences(app()).edit()
                .putString(com.torderel.platform.util.PreferenceUtil.loginStateKey, "second").commit();
        if (!(launchAndWait() instanceof com.torderel.platform.LoginActivity)) throw new AssertionError("no login screen");
        Activity main = login(mobile, "a123456");
        if (main == null) throw new AssertionError(toast());
        return main;
    }

    /** Answers still on their way belong to the closed screens: Volley delivers none of a cancelled request. */
    private static void cancelRequests() {
        try {
            Class<?> c = Class.forName("com.torderel.platform.base.MerchantApiManager", false, App.class.getClassLoader());
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            java.lang.reflect.Field queue = c.getDeclaredField("requestQueue");
            instance.setAccessible(true);
            queue.setAccessible(true);
            Object manager = instance.get(null);
            Object q = manager == null ? null : queue.get(manager);
            if (q != null) ((com.android.volley.RequestQueue) q).cancelAll(request -> true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** FileProvider keeps each authority's folders in a static cache; a fresh process has none. */
    private static void clearFileProviderCache() {
        try {
            java.lang.reflect.Field f = Class.forName("android.support.v4.content.FileProvider", false,
                    App.class.getClassLoader()).getDeclaredField("sCache");
            f.setAccessible(true);
            synchronized (f.get(null)) {
                ((java.util.Map<?, ?>) f.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears the harness state, the server's data and the app's singletons (AppBase does it before each test). */
    public static void reset() {
        resetServer();
        dropSingletons();
        clearFileProviderCache();
        stack.clear();
        started.clear();
        pageFiles.clear();
        answered.clear();
        autoGrant = true;
        exitStatus = null;
        boundApp = RuntimeEnvironment.getApplication();
        trapExit();
        Phone.reset();
        listTask();
    }

    /**
     * Finishes and destroys the harness's activities top-down without running the looper (AppBase
     * after each test): the test's process ends here, so late answers are not delivered.
     */
    public static void closeAll() {
        cancelRequests();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.activity();
            if (a.isDestroyed()) continue;
            guarded(() -> {
                if (!a.isFinishing()) a.finish();
                if (e.resumed) e.controller.pause();
                e.resumed = false;
                if (!e.stopped) e.controller.stop();
                e.controller.destroy();
            });
        }
        listTask();
    }

    private static void check() {
        if (boundApp != RuntimeEnvironment.getApplication()) reset();
    }

    public static Application app() { return RuntimeEnvironment.getApplication(); }

    /** The base address of the server replacement, e.g. http://127.0.0.1:40123/ */
    public static String server() { return ServerStarter.ensure(); }

    /** Runs a step while the server replacement is down (stopped, then started again on its port). */
    public static void serverDown(Step step) throws Exception {
        java.lang.reflect.Field f = Class.forName("com.torderel.testing.ServerStarter", true, ClassLoader.getSystemClassLoader()).getDeclaredField("server");
        f.setAccessible(true);
        Object server = f.get(null);
        org.junit.Assume.assumeNotNull(server);
        int port = (int) server.getClass().getMethod("port").invoke(server);
        server.getClass().getMethod("stop").invoke(server);
        try {
            step.run();
        } finally {
            f.set(null, server.getClass().getMethod("start", int.class).invoke(null, port));
        }
    }

    public interface Step {
        void run() throws Exception;
    }

    // ---- starting ----

    /**
     * Taps the launcher icon: while the app has screens open the user left them for the home
     * screen and they come back (the top one stops, restarts and resumes); else the launcher
     * activity starts afresh (MAIN/LAUNCHER intent). After a System.exit the process and its screens are gone.
     */
    public static Activity launch() {
        check();
        if (exitStatus != null) {
            closeAll();
            exitStatus = null;
        }
        Entry top = topEntry();
        if (top != null) {
            guarded(() -> {
                if (top.resumed) top.controller.pause();
                if (!top.stopped) top.controller.stop();
                top.controller.restart().resume();
            });
            top.resumed = true;
            top.stopped = false;
            settle();
            return top.activity();
        }
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(i);
    }

    /**
     * Builds, creates, starts and resumes the activity of an explicit intent; it becomes the top (or,
     * as on a phone, CLEAR_TOP/single-top hand the intent to its open screen: returns that one).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        check();
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // as on a phone: CLEAR_TOP finishes the screens above the activity's instance in the task (the
        // system finishes them, not their finish()), and the instance too unless it is single-top (flag
        // or launchMode); a single-top instance left on top gets the intent (onNewIntent) and resumes,
        // the cleared screens are then stopped and destroyed (reap)
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TOP;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        Entry same = null;
        for (int i = stack.size() - 1; i >= 0 && same == null; i--) {
            Activity a = stack.get(i).activity();
            if (a.isFinishing()) continue;
            if (a.getClass() == cls) same = stack.get(i);
            else if (!clearTop) break;
        }
        if (same != null && clearTop) {
            for (Entry e : stack.subList(stack.indexOf(same) + (singleTop ? 1 : 0), stack.size())) {
                org.robolectric.util.ReflectionHelpers.setField(e.activity(), "mFinished", true);
            }
        }
        Entry below = topEntry();
        // as on a phone, the screen on top is paused before the next one is created, finishing or not
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        if (same != null && singleTop) {
            same.controller.newIntent(intent);
            if (same.stopped) same.controller.restart();
            same.controller.resume();
            same.resumed = true;
            same.stopped = false;
            return (T) same.activity();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        Entry e = new Entry(c);
        stack.add(e);
        listTask();
        // as on a device, the screen draws its first frames (layout, view pager pages, options menu)
        // before any answer from another thread (network) reaches the main looper: those threads
        // wait on the queue's lock meanwhile
        synchronized (Looper.getMainLooper().getQueue()) {
            c.setup();
            e.resumed = true;
            guarded(() -> shadowOf(Looper.getMainLooper()).idleFor(FIRST_FRAMES));
        }
        // the covered screen is no longer visible once the new one shows
        if (below != null && !below.resumed && !below.stopped && !below.activity().isFinishing()) {
            below.controller.stop();
            below.stopped = true;
        }
        idle();
        return (T) c.get();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent extras) {
        Intent i = extras == null ? new Intent() : new Intent(extras);
        return start(i.setClassName(app(), cls.getName()));
    }

    /**
     * The phone's running tasks (ActivityManager.getRunningTasks): while a screen of the app is shown,
     * the app's task with that screen on top; none once all are gone.
     */
    private static void listTask() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        Entry top = topEntry();
        if (top != null) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = top.activity().getComponentName();
            for (Entry e : stack) {
                if (e.activity().isDestroyed()) continue;
                if (task.baseActivity == null) task.baseActivity = e.activity().getComponentName();
                task.numActivities++;
            }
            tasks.add(task);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    private static Entry topEntry() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).activity().isDestroyed()) return stack.get(i);
        }
        return null;
    }

    /** The activity on top (null when all are gone). */
    public static Activity top() {
        Entry e = topEntry();
        return e == null ? null : e.activity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T top(Class<T> cls) {
        Activity a = top();
        return cls.isInstance(a) ? (T) a : null;
    }

    /** The last intent the app started, or null. */
    public static Intent lastIntent() { return started.isEmpty() ? null : started.get(started.size() - 1); }

    // ---- waiting ----

    /** Idles the main looper once (runs what is due now). */
    public static void idle() { guarded(() -> shadowOf(Looper.getMainLooper()).idle()); }

    /**
     * Runs the app until cond holds or timeoutMs (real time) passes: idles the main looper,
     * moves its clock on with real time (Handler delays elapse as on a device), lets the
     * network and other threads work, starts the activities the app started. Returns cond (a cond
     * that throws AssertionError counts as not met until the time is up).
     */
    public static boolean waitUntil(BooleanSupplier cond, long timeoutMs) {
        check();
        long end = System.currentTimeMillis() + timeoutMs;
        lastClock = System.currentTimeMillis();
        while (true) {
            settle();
            // a cond that fails an assertion (find: view not shown yet) is not met yet; at the
            // end its last failure is thrown
            try {
                if (cond.getAsBoolean()) return true;
            } catch (AssertionError e) {
                if (System.currentTimeMillis() >= end) throw e;
            }
            if (System.currentTimeMillis() >= end) return false;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return cond.getAsBoolean();
            }
            long now = System.currentTimeMillis();
            long step = Math.max(1, now - lastClock);
            guarded(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step)));
            lastClock = now;
        }
    }

    /** Lets the app run for ms milliseconds. */
    public static void waitMs(long ms) { waitUntil(() -> false, ms); }

    /** Waits (up to timeoutMs) until an activity of cls is on top and returns it, else null. */
    public static <T extends Activity> T waitFor(Class<T> cls, long timeoutMs) {
        waitUntil(() -> cls.isInstance(top()), timeoutMs);
        return top(cls);
    }

    /** Waits until a toast or dialog shows text containing part; returns whether it did. */
    public static boolean waitForText(String part, long timeoutMs) {
        return waitUntil(() -> {
            String t = toast();
            if (t != null && t.contains(part)) return true;
            if (dialogText().contains(part)) return true;
            Activity a = top();
            return a != null && texts(a.getWindow().getDecorView()).contains(part);
        }, timeoutMs);
    }

    /** One round: looper, permission answers, started activities and services, results, finished ones. */
    public static void settle() {
        for (int round = 0; round < 20; round++) {
            idle();
            boolean changed = answerPermissions();
            changed |= startPending();
            changed |= runServices();
            changed |= reap();
            if (!changed) return;
        }
    }

    /** Builds the activities the app started (any thread), records every started intent. */
    private static boolean startPending() {
        boolean changed = false;
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) continue;
            started.add(i);
            changed = true;
            ShadowActivity.IntentForResult fr = shadowOf(app()).peekNextStartedActivityForResult();
            int request = -1;
            if (fr != null && fr.intent.filterEquals(i)) {
                shadowOf(app()).getNextStartedActivityForResult();
                request = fr.requestCode;
            }
            // a request for a result made while the top screen closes (TransferActivity passes its
            // caller's next request on from its own onActivityResult) comes from the live screen under it
            Entry parent = request >= 0 && (i.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) == 0 ? liveTop() : topEntry();
            if (isAppActivity(i)) {
                int before = stack.size();
                start(i);
                if (stack.size() == before) continue; // an open screen got the intent (onNewIntent)
                Entry child = topEntry();
                child.parent = parent;
                child.requestCode = request;
                if ((i.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && parent != null) {
                    // the starter hands its own result target on to the new activity
                    child.parent = parent.parent;
                    child.requestCode = parent.requestCode;
                    parent.requestCode = -1;
                }
            } else if ((i.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && parent != null && parent.parent != null) {
                OtherApps.requested(i, parent.requestCode, parent.parent.activity());
                parent.requestCode = -1;
            } else {
                OtherApps.requested(i, request, parent == null ? null : parent.activity());
            }
        }
        return changed;
    }

    /** The top screen that is not finishing (else the top one). */
    private static Entry liveTop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).activity().isFinishing()) return stack.get(i);
        }
        return topEntry();
    }

    /** Runs the services the app started, as the system does: an IntentService handles its intent and stops. */
    @SuppressWarnings("unchecked")
    private static boolean runServices() {
        boolean changed = false;
        Intent start;
        while ((start = shadowOf(app()).getNextStartedService()) != null) {
            ComponentName c = start.getComponent();
            if (c == null || !c.getPackageName().equals(app().getPackageName())) continue;
            Class<?> service = org.robolectric.util.ReflectionHelpers.loadClass(App.class.getClassLoader(), c.getClassName());
            if (!android.app.IntentService.class.isAssignableFrom(service)) continue;
            Intent intent = start;
            guarded(() -> Robolectric.buildIntentService((Class<? extends android.app.IntentService>) service, intent).create().handleIntent().destroy());
            changed = true;
        }
        return changed;
    }

    /** The activity's launchMode in the manifest (standard when it is not declared there). */
    private static int launchMode(Intent i) {
        try {
            return app().getPackageManager().getActivityInfo(i.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private static boolean isAppActivity(Intent i) {
        if (i.getComponent() == null) {
            return false;
        }
        try {
            app().getPackageManager().getActivityInfo(i.getComponent(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Destroys finished activities (top first), delivers their results and resumes the one below. */
    private static boolean reap() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.activity();
            if (!a.isFinishing() || a.isDestroyed()) continue;
            // it is paused first; an activity that starts another and then finishes (any thread):
            // that one starts next, before this one stops
            if (e.resumed) e.controller.pause();
            e.resumed = false;
            if (startPending()) changed = true;
            boolean wasTop = e == topEntry();
            if (!e.stopped) e.controller.stop();
            e.controller.destroy();
            listTask();
            changed = true;
            if (e.parent != null && e.requestCode >= 0 && !e.parent.activity().isDestroyed()) {
                ShadowActivity s = shadowOf(a);
                shadowOf(e.parent.activity()).callOnActivityResult(e.requestCode, s.getResultCode(), s.getResultIntent());
            }
            Entry below = topEntry();
            if (wasTop && below != null && !below.resumed && !below.activity().isFinishing()) {
                if (below.stopped) below.controller.restart();
                below.stopped = false;
                below.controller.resume();
                below.resumed = true;
            }
        }
        return changed;
    }

    /** Answers a permission request of the top activity the way the user would (autoGrant). */
    private static boolean answerPermissions() {
        Activity a = top();
        if (a == null) return false;
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || answered.contains(r)) return false;
        answered.add(r);
        int[] results = new int[r.requestedPermissions.length];
        if (autoGrant) {
            shadowOf(app()).grantPermissions(r.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        guarded(() -> a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results));
        return true;
    }

    /** Grants permissions up front (as if granted in an earlier run). */
    public static void grant(String... permissions) { shadowOf(app()).grantPermissions(permissions); }

    // ---- finding and acting on views ----

    /** The dialog showing on top, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Activity top = top();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity owner = ownerOf(shown.get(i).getContext());
            // a dialog left open by a screen underneath is not on top of this one; one of a destroyed
            // screen went with its window
            if (shown.get(i).isShowing() && (owner == null || owner == top)) return shown.get(i);
        }
        return null;
    }

    private static Activity ownerOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The texts of the showing dialog ("" when none). */
    public static String dialogText() {
        Dialog d = dialog();
        return d == null || d.getWindow() == null ? "" : texts(d.getWindow().getDecorView());
    }

    /** The text of the latest toast (custom views included), or null. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String s = ShadowToast.getTextOfLatestToast();
        if ((s == null || s.isEmpty()) && t.getView() != null) s = plainTexts(t.getView());
        return s;
    }

    /** All toasts shown so far, as text. */
    public static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(app()).getShownToasts()) {
            Object text = org.robolectric.util.ReflectionHelpers.getField(shadowOf(t), "text");
            String s = text == null ? null : text.toString();
            if ((s == null || s.isEmpty()) && t.getView() != null) s = plainTexts(t.getView());
            out.add(s);
        }
        return out;
    }

    /** The shown popup windows of the top activity (their root views), latest first. */
    public static List<View> popups() {
        List<View> out = new ArrayList<>();
        List<View> windows = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        Activity top = top();
        for (View w : windows) {
            Activity owner = ownerOf(w.getContext());
            if (w.getClass().getName().equals("android.widget.PopupWindow$PopupDecorView") && w.isShown()
                    && (owner == null || owner == top)) out.add(0, w);
        }
        return out;
    }

    /** Roots to search, top first: the shown popups, the showing dialog, then the top activity. */
    private static List<View> roots() {
        List<View> roots = new ArrayList<>(popups());
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        Activity a = top();
        if (a != null) roots.add(a.getWindow().getDecorView());
        return roots;
    }

    /**
     * Finds a shown view by id name or by its text/hint/content description (exact first, then
     * contained); "NAME#N" is the N-th (from 1) of the views so named in the top window that has any.
     */
    public static View find(String name) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(name);
        if (nth.matches()) {
            List<View> all = findAll(nth.group(1));
            int n = Integer.parseInt(nth.group(2));
            if (n < 1 || n > all.size()) throw new AssertionError(all.size() + " views '" + nth.group(1) + "' on screen; texts: " + screenTexts());
            return all.get(n - 1);
        }
        int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
        for (View root : roots()) {
            if (id != 0) {
                View v = root.findViewById(id);
                if (v != null && v.isShown()) return v;
            }
            View v = byText(root, name, true);
            if (v == null) v = byText(root, name, false);
            if (v != null) return v;
        }
        throw new AssertionError("no view '" + name + "' on screen; texts: " + screenTexts());
    }

    /** The shown views named so (by id, else exact text, else contained text) in the first root that has any, in layout order. */
    private static List<View> findAll(String name) {
        int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
        List<View> out = new ArrayList<>();
        for (View root : roots()) {
            for (int pass = 0; pass < 3 && out.isEmpty(); pass++) collectNamed(root, name, id, pass, out);
            if (!out.isEmpty()) break;
        }
        return out;
    }

    private static void collectNamed(View v, String name, int id, int pass, List<View> out) {
        if (!v.isShown()) return;
        if (pass == 0 ? id != 0 && v.getId() == id : named(v, name, pass == 1)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectNamed(g.getChildAt(i), name, id, pass, out);
        }
    }

    private static View byText(View v, String text, boolean exact) {
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = byText(g.getChildAt(i), text, exact);
                if (r != null) return r;
            }
        }
        return named(v, text, exact) ? v : null;
    }

    private static boolean named(View v, String text, boolean exact) {
        CharSequence[] texts = {v.getContentDescription()};
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            texts = new CharSequence[]{t.getText(), t.getHint(), v.getContentDescription()};
        }
        for (CharSequence cs : texts) {
            if (cs == null) continue;
            String s = cs.toString().trim();
            if (exact ? s.equals(text) : !s.isEmpty() && s.contains(text)) return true;
        }
        return false;
    }

    /** Clicks a view (or its nearest clickable parent) named by id name or text, then settles. */
    public static void click(String name) { click(find(name)); }

    public static void click(View v) {
        requireSize(v);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                // an item of a list or grid: the tap goes to the adapter view's item click
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int pos = list.getPositionForView(target);
                View item = target;
                guarded(() -> list.performItemClick(item, pos, list.getItemIdAtPosition(pos)));
                settle();
                return;
            }
            target = (View) target.getParent();
        }
        if (!target.isClickable()) target = v;
        // nothing clickable around it: the tap at its centre reaches what is drawn there (a pager's page)
        if (!target.isClickable() && v instanceof ViewGroup) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            View hit = hit(v, at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
            if (hit != null) target = hit;
        }
        if (!target.isEnabled()) throw new AssertionError("view is disabled: " + describe(target));
        View clicked = target;
        guarded(clicked::performClick);
        settle();
    }

    /** A window shown just now is drawn within a frame: the finger waits for that, then refuses a view with no size. */
    private static void requireSize(View v) {
        if (v.getWidth() == 0 || v.getHeight() == 0) waitUntil(() -> v.getWidth() > 0 && v.getHeight() > 0, 100);
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("view has no size on screen: " + describe(v));
    }

    /** The top-most shown clickable view under v at window point x, y, or null. */
    private static View hit(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!v.isShown() || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = hit(g.getChildAt(i), x, y);
                if (r != null) return r;
            }
        }
        return v.isClickable() ? v : null;
    }

    /** Types text into an EditText named by id name or hint/text (replacing its text), then settles. */
    public static void type(String name, String text) {
        View v = find(name);
        if (!(v instanceof EditText)) throw new AssertionError("not a text field: " + describe(v));
        requireSize(v);
        if (!v.isEnabled()) throw new AssertionError("view is disabled: " + describe(v));
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
    }

    /**
     * Presses back: the key goes to the top window as the system sends it (a shown popup, else the
     * showing dialog, else the activity: its onKeyDown/onKeyUp, then onBackPressed).
     */
    public static void back() {
        List<View> roots = roots();
        if (!roots.isEmpty()) key(roots.get(0), KeyEvent.KEYCODE_BACK);
    }

    /** Presses the Enter key in a text field named by id name or hint/text (focused first), then settles. */
    public static void enter(String name) {
        View v = find(name);
        v.requestFocus();
        key(v.getRootView(), KeyEvent.KEYCODE_ENTER);
    }

    /** A key press (down, up) dispatched to a window's root view, as the window gets it; then settles. */
    private static void key(View window, int code) {
        long t = SystemClock.uptimeMillis();
        guarded(() -> {
            window.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
            window.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, code, 0));
        });
        settle();
    }

    /** Long-presses a view (or its nearest long-clickable parent, or the list item it is in), then settles. */
    public static void longClick(String name) {
        View target = find(name);
        while (!target.isLongClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                android.widget.AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
                if (l == null) break;
                int pos = list.getPositionForView(target);
                View item = target;
                guarded(() -> l.onItemLongClick(list, item, pos, list.getItemIdAtPosition(pos)));
                settle();
                return;
            }
            target = (View) target.getParent();
        }
        if (!target.isLongClickable()) throw new AssertionError("no long press on " + describe(target));
        guarded(target::performLongClick);
        settle();
    }

    /**
     * The page's script calls window.__JSBridge__.METHOD(args) of the web view on screen (only
     * its @JavascriptInterface methods, as a page can); returns what the method returns.
     */
    public static Object js(String method, String... args) {
        return js(webOnScreen(), method, args);
    }

    private static android.webkit.WebView webOnScreen() {
        for (View root : roots()) {
            View web = firstShown(root, android.webkit.WebView.class);
            if (web != null) return (android.webkit.WebView) web;
        }
        throw new AssertionError("no web view on screen");
    }

    /** The files each page's file input got, in order ("[]" for a chooser left without one). */
    public static final List<String> pageFiles = new ArrayList<>();

    /**
     * The page's file input (any type) is tapped: the web view on screen asks its WebChromeClient for
     * a file as it does for {@code <input type="file">}; what comes back goes to pageFiles.
     */
    public static void fileInput() {
        android.webkit.WebView web = webOnScreen();
        android.webkit.WebChromeClient client = shadowOf(web).getWebChromeClient();
        if (client == null) throw new AssertionError("the web view has no WebChromeClient");
        android.webkit.WebChromeClient.FileChooserParams params = new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{""}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
        guarded(() -> {
            if (!client.onShowFileChooser(web, files -> pageFiles.add(java.util.Arrays.toString(files)), params)) {
                throw new AssertionError("the page's file chooser is not handled");
            }
        });
        settle();
    }

    /** The script of this web view's page calls window.__JSBridge__.METHOD(args); then settles. */
    public static Object js(android.webkit.WebView web, String method, String... args) {
        Object bridge = shadowOf(web).getJavascriptInterface("__JSBridge__");
        if (bridge == null) throw new AssertionError("the web view has no __JSBridge__");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(method) || m.getParameterCount() != args.length
                    || !m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) continue;
            Object[] result = new Object[1];
            guarded(() -> {
                try {
                    m.setAccessible(true);
                    result[0] = m.invoke(bridge, (Object[]) args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
                }
            });
            settle();
            return result[0];
        }
        throw new AssertionError("__JSBridge__ has no method " + method + " of " + args.length + " arguments");
    }

    private static View firstShown(View v, Class<?> cls) {
        if (!v.isShown()) return null;
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = firstShown(g.getChildAt(i), cls);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Swipes a view from right to left (next page of a ViewPager) with real touch events. */
    public static void swipe(String name) {
        View v = find(name);
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        float y = loc[1] + v.getHeight() / 2f;
        float x0 = loc[0] + v.getWidth() * 0.9f;
        float x1 = loc[0] + v.getWidth() * 0.1f;
        long t0 = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = x0 + (x1 - x0) * i / 10f;
            root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 110, MotionEvent.ACTION_UP, x1, y, 0));
        waitMs(600);
    }

    // ---- reading the screen ----

    /** The texts of the shown TextViews under v, one per line ("[id] text"). */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    /** The texts under v without id names, one per line, trimmed. */
    public static String plainTexts(View v) {
        return texts(v).replaceAll("(?m)^\\[[^\\]]*\\] ", "").trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText();
            if ((s == null || s.length() == 0) && t.getHint() != null) s = "(" + t.getHint() + ")";
            if (s != null && s.length() > 0) sb.append(idName(v)).append(s.toString().trim()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return "";
        try {
            return "[" + v.getResources().getResourceEntryName(v.getId()) + "] ";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String describe(View v) { return v.getClass().getSimpleName() + idName(v); }

    /** Texts of the dialog (if any) and the top activity. */
    public static String screenTexts() {
        StringBuilder sb = new StringBuilder();
        for (View r : roots()) sb.append(texts(r));
        return sb.toString();
    }

    /** Draws the top activity and the showing dialog into a PNG (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(File file) throws IOException {
        Activity a = top();
        if (a == null) return null;
        View root = a.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        root.draw(c);
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) {
            View dv = d.getWindow().getDecorView();
            c.drawColor(0x80000000);
            c.save();
            c.translate(Math.max(0, (w - dv.getWidth()) / 2f), Math.max(0, (h - dv.getHeight()) / 2f));
            dv.draw(c);
            c.restore();
        }
        List<View> popups = popups();
        for (int i = popups.size() - 1; i >= 0; i--) {
            View pv = popups.get(i);
            android.view.WindowManager.LayoutParams p = (android.view.WindowManager.LayoutParams) pv.getLayoutParams();
            android.graphics.Rect at = new android.graphics.Rect();
            android.view.Gravity.apply(p.gravity, pv.getWidth(), pv.getHeight(), new android.graphics.Rect(0, 0, w, h), p.x, p.y, at);
            c.save();
            c.translate(at.left, at.top);
            pv.draw(c);
            c.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ---- app flows ----

    /**
     * Logs in through the real LoginActivity on top: types account and password, taps the login
     * button and waits (up to 15 s) for MainActivity. Returns it, or null (then read toast()).
     */
    public static Activity login(String account, String password) {
        if (top() == null || !top().getClass().getSimpleName().equals("LoginActivity")) {
            throw new AssertionError("LoginActivity is not on top: " + top());
        }
        type("et_login_account", account);
        type("et_login_pwd", password);
        click("btn_login");
        waitUntil(() -> top() != null && top().getClass().getSimpleName().equals("MainActivity"), 15000);
        return top() != null && top().getClass().getSimpleName().equals("MainActivity") ? top() : null;
    }

    /** Launches the app and waits (up to 10 s) until the splash has moved on to the next screen. */
    public static Activity launchAndWait() {
        Activity splash = launch();
        waitUntil(() -> top() != splash && top() != null, 10000);
        return top();
    }
}
