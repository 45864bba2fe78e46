/*
 * Keeps cookies in memory, grouped by request host only. saveFromResponse drops stored cookies
 * whose names match incoming ones, then appends the incoming cookies. loadForRequest returns that
 * host's list. Both methods are synchronized on the jar, and isSameText supplies the name
 * comparison.
 */
package com.torderel.omega.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class OmegaCookieJar implements CookieJar {
    private final HashMap<String, List<Cookie>> cookies;
    private final OmegaConfig config;

    public OmegaCookieJar(OmegaConfig config) {
        this.cookies = new HashMap<>();
        this.config = config;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> incomingCookies) {
        List<Cookie> cookies = this.cookies.get(url.host());
        if (cookies == null) {
            cookies = new CopyOnWriteArrayList<>();
        }

        for(Cookie cookie : incomingCookies) {
            Cookie toReplace = null;
            // The whole list is scanned, so if two stored cookies share a name, only the last one
            // is removed for each incoming cookie.
            for(Cookie current : cookies) {
                if(isSameText(current.name(), cookie.name())){
                    toReplace = current;
                }
            }

            if(toReplace != null){
                cookies.remove(toReplace);
            }

        }

        // All incoming cookies are appended after the removals, so two incoming cookies with the
        // same name are both kept.
        cookies.addAll(incomingCookies);

        this.cookies.put(url.host(), cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = this.cookies.get(url.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
        }
        // Returns the stored list itself. It is a CopyOnWriteArrayList, so a later save does not
        // disturb a caller iterating it. Expiry, path and domain are not checked.
        return cookies;
    }

    /**
     * Exact, case-sensitive match. Example: "SID" and a StringBuilder holding "SID" are equal
     * through the char loop, while "sid" and "SID" are not.
     */
    boolean isSameText(CharSequence left, CharSequence right) {
        boolean isTheSame = true;

        if (left == right) {
            return true;
        }

        if (left == null || right == null || left.length() != right.length()) {
            return false;
        }

        int length = left.length();

        if (left instanceof String && right instanceof String) {
            return left.equals(right);
        }

        for (int i = 0; i < length; i++) {
            if (left.charAt(i) != right.charAt(i)) {
                isTheSame = false;
                break;
            }
        }

        return isTheSame;
    }
}
