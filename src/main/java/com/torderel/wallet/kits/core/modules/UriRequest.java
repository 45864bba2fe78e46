/*
 * Holds a request as an immutable android Uri plus the optional Activity that issued it. The Uri's
 * authority names the handler and its query string carries the parameters. Each append rebuilds
 * the Uri and replaces the field, so parameters only accumulate. getParam and getTypedParam read
 * the first value for a name, getParamNames lists distinct names in order, and toJson joins the
 * two into a flat map of strings.
 */
package com.torderel.wallet.kits.core.modules;

import android.app.Activity;
import android.net.Uri;

import com.torderel.wallet.kits.core.exception.NullUriException;
import com.torderel.wallet.kits.util.StringUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * URI地址请求
 *
 */
public class UriRequest {

    private Uri uri;

    private Activity activity;

    /**
     * Throws NullUriException when StringUtil.isEmpty reports the string empty. Otherwise it
     * parses the string without validation and stores the activity, which may be null.
     */
    public static UriRequest createWithActivity(String uriString, Activity activity) {
        if (StringUtil.isEmpty(uriString)) {
            throw new NullUriException();
        } else {
            Uri uri = Uri.parse(uriString);
            UriRequest request = new UriRequest(uri);
            request.setActivity(activity);

            return request;
        }
    }

    public static UriRequest create(String uriString) {
        // Trims before parsing so surrounding whitespace is not part of the URI; no activity is
        // attached.
        return createWithActivity(uriString.trim(), null);
    }

    /**
     * Replaces the authority on the given request itself, keeping its path and query, and returns
     * that same object.
     */
    public static UriRequest withAuthority(String authority, UriRequest source) {
        source.uri = source.uri.buildUpon().authority(authority).build();

        return source;
    }

    private UriRequest(Uri uri) {
        this.uri = uri;
    }

    public void appendParam(String name, String value) {
        // Appending never replaces: a name added twice appears twice, and getParam keeps returning
        // the first value.
        uri = uri.buildUpon()
                .appendQueryParameter(name, value)
                .build();
    }

    void appendParams(JSONObject params) {
        Iterator<String> iterator = params.keys();
        Uri.Builder uriBuilder = uri.buildUpon();

        while (iterator.hasNext()) {
            String key = iterator.next();
            // optString turns every value into text, so numbers, booleans and nested objects
            // arrive as their string forms.
            uriBuilder.appendQueryParameter(key, params.optString(key));
        }

        uri = uriBuilder.build();
    }

    public String getParam(String name) {
        return uri.getQueryParameter(name);
    }

    /**
     * The target type comes from defaultValue's class. Float, Integer and Boolean values are
     * parsed; any other class, or a null default, gets the raw string. A missing parameter or a
     * parse failure yields defaultValue: "12" with default 0 gives 12, and "abc" gives 0.
     * Boolean.parseBoolean never fails, so "yes" gives false.
     */
    public <T> T getTypedParam(String name, T defaultValue) {
        String paramString = uri.getQueryParameter(name);

        if (paramString != null) {
            try {
                Class<?> clazz = (defaultValue != null) ? defaultValue.getClass() : null;

                if (Float.class.equals(clazz)) {
                    return (T) Float.valueOf(Float.parseFloat(paramString));
                } else if (Integer.class.equals(clazz)) {
                    return (T) Integer.valueOf(Integer.parseInt(paramString));
                } else if (Boolean.class.equals(clazz)) {
                    return (T) Boolean.valueOf(Boolean.parseBoolean(paramString));
                } else {
                    return (T) paramString;
                }
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }

        return defaultValue;
    }

    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        final Set<String> names = getParamNames();

        // Each distinct name maps to its first value; later values for a repeated name are
        // dropped.
        for (String name : names) {
            try {
                result.put(name, getParam(name));
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }

        return result;
    }

    public Set<String> getParamNames() {
        String query = uri.getEncodedQuery();

        if (query == null) {
            return Collections.emptySet();
        }

        // Insertion-ordered set, so names keep their first-seen order and duplicates collapse.
        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            // An '=' past the current '&', or none at all, means the segment is a bare name with
            // no value.
            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            names.add(Uri.decode(name));

            // Trace for "a=1&b&a=2": the first segment gives "a". The second gives "b", because
            // its '=' search finds index 7, beyond end 5. The third gives "a" again, so the result
            // is {a, b}. A present but empty query yields one empty name.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableSet(names);
    }

    public String getHost() {
        return uri.getHost();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Uri getUri() {
        return uri;
    }
}
