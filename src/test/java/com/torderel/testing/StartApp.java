package com.torderel.testing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start command: runs the app as its users do, in Robolectric, with the server replacement.
 * mvn -q -pl build/app -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps=FILE
 * IApplication.onCreate runs, then the launcher activity; then each line of the steps file, read
 * as it arrives (the file may be a named pipe the user writes into):
 *   type VIEW TEXT   click VIEW   longclick VIEW   enter VIEW   swipe VIEW   back   wait MS   launch
 *   js METHOD [ARG [REST]]   fileinput
 *   pick FILE|NAME   scan TEXT   contact NAME NUMBER...   offline   online   push JSON  (Phone, OtherApps)
 * (VIEW = id name or visible text/hint, NAME#N its N-th match; quote names with spaces; # starts a comment).
 * Permission requests are answered "allow". After each step it prints the activity on top, the
 * dialog, popups and toasts, the pages web views loaded and what the app sent to them, a js step's
 * return value, the texts on screen, and saves a PNG to target/screens/ (-Dscreens=DIR).
 */
@RunWith(AppRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.PageScripts.class)
public class StartApp {

    /**
     * Robolectric's web view, keeping each address the app loads: a javascript: one is what it sends
     * to the page, any other the page it opens (the report's lines).
     */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

        /** loadUrl(url) comes here too. */
        @Implementation
        @Override
        protected void loadUrl(String url, java.util.Map<String, String> headers) {
            if (url != null) sent.add((url.startsWith("javascript:") ? "to the page: " : "page: ") + url);
            super.loadUrl(url, headers);
        }
    }

    /** What the last js step's method returned. */
    private static String returned;

    @Test
    public void run() throws Exception {
        App.reset();
        toastsSeen = 0;
        String stepsFile = System.getProperty("steps");
        File dir = new File(System.getProperty("screens", "target/screens"));
        long settleMs = Long.getLong("settle", 800);
        System.out.println("server: " + App.server());
        App.launch();
        App.waitMs(settleMs);
        report(0, "launch " + App.LAUNCHER, dir);
        int n = 0;
        try (BufferedReader steps = stepsFile == null ? new BufferedReader(new StringReader(""))
                : Files.newBufferedReader(new File(stepsFile).toPath(), StandardCharsets.UTF_8)) {
            for (String line; (line = steps.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                n++;
                try {
                    run(tokens(line), settleMs);
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("step failed: " + e);
                }
                report(n, line, dir);
            }
        }
    }

    private static void run(List<String> t, long settleMs) {
        switch (t.get(0)) {
            case "type":
                App.type(t.get(1), t.size() > 2 ? t.get(2) : "");
                break;
            case "click":
                App.click(t.get(1));
                break;
            case "swipe":
                App.swipe(t.get(1));
                break;
            case "longclick":
                App.longClick(t.get(1));
                break;
            case "enter":
                App.enter(t.get(1));
                break;
            case "js":
                returned = String.valueOf(App.js(t.get(1), t.subList(2, t.size()).toArray(new String[0])));
                break;
            case "fileinput":
                App.fileInput();
                break;
            case "back":
                App.back();
                break;
            case "wait":
                App.waitMs(Long.parseLong(t.get(1)));
                return;
            case "launch":
                App.launch();
                break;
            case "pick":
                OtherApps.pick(t.get(1));
                break;
            case "scan":
                Phone.scan(t.get(1));
                break;
            case "contact":
                Phone.contact(t.get(1), t.subList(2, t.size()).toArray(new String[0]));
                break;
            case "offline":
            case "online":
                Phone.online(t.get(0).equals("online"));
                break;
            case "push":
                Phone.push(String.join(" ", t.subList(1, t.size())));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + t.get(0));
        }
        App.waitMs(settleMs);
    }

    /** Splits on spaces; "double quotes" group; the rest of the line is type's text and js's second argument. */
    static List<String> tokens(String line) {
        List<String> out = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (c == ' ') {
                i++;
            } else if (out.size() == 2 && out.get(0).equals("type") || out.size() == 3 && out.get(0).equals("js")) {
                String rest = line.substring(i).trim();
                if (rest.length() > 1 && rest.startsWith("\"") && rest.endsWith("\"")) rest = rest.substring(1, rest.length() - 1);
                out.add(rest);
                break;
            } else if (c == '"') {
                int j = line.indexOf('"', i + 1);
                if (j < 0) j = line.length();
                out.add(line.substring(i + 1, j));
                i = j + 1;
            } else {
                int j = line.indexOf(' ', i);
                if (j < 0) j = line.length();
                out.add(line.substring(i, j));
                i = j;
            }
        }
        return out;
    }

    private static int toastsSeen;
    private static boolean exitShown;

    private static int pageFilesSeen;
    private static Intent shownIntent;

    private static void report(int n, String step, File dir) throws Exception {
        System.out.println("== step " + n + ": " + step);
        if (App.exitStatus != null && !exitShown) {
            System.out.println("the app called System.exit(" + App.exitStatus + ") (trapped; 'launch' starts it again)");
        }
        exitShown = App.exitStatus != null;
        Activity a = App.top();
        System.out.println("top: " + (a == null ? "(none)" : a.getClass().getName()));
        Intent last = App.lastIntent();
        if (last != null && last != shownIntent && last.getComponent() == null) System.out.println("intent to another app: " + last);
        shownIntent = last;
        List<String> toasts = App.toasts();
        for (int i = toastsSeen; i < toasts.size(); i++) System.out.println("toast: " + toasts.get(i));
        toastsSeen = toasts.size();
        synchronized (PageScripts.sent) {
            for (String line : PageScripts.sent) System.out.println(line);
            PageScripts.sent.clear();
        }
        for (int i = pageFilesSeen; i < App.pageFiles.size(); i++) System.out.println("the page's file input got: " + App.pageFiles.get(i));
        pageFilesSeen = App.pageFiles.size();
        if (returned != null) System.out.println("returned: " + returned);
        returned = null;
        if (App.dialog() != null) {
            System.out.println("dialog:\n  " + App.dialogText().trim().replace("\n", "\n  "));
        }
        for (View p : App.popups()) {
            String texts = App.texts(p).trim();
            System.out.println("popup:\n  " + (texts.isEmpty() ? "(no texts: see the screenshot)" : texts.replace("\n", "\n  ")));
        }
        if (a != null) {
            System.out.println("screen:\n  " + App.texts(a.getWindow().getDecorView()).trim().replace("\n", "\n  "));
            File png = App.screenshot(new File(dir, String.format("step-%02d.png", n)));
            System.out.println("screenshot: " + png);
        }
        System.out.flush();
    }
}
