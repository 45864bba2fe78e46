/*
 * Turns a Retrofit result or a thrown error into one immutable value: the HTTP code, the body or
 * an error message, the caller-supplied return code and message, and the rel-to-URL pairs of the
 * Link header. isSuccessful checks only the HTTP code, not returnCode.
 */
package com.torderel.openmerchantsdk.network;

import android.support.v4.util.ArrayMap;

import com.torderel.logger.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class ApiResponse<T> {
    public final int code;
    public final String errorMessage;
    public final T data;
    public final Map<String, String> links;

    public final String returnCode;
    public final String returnMsg;

    private static final String NEXT_LINK = "next";
    private static final Pattern LINK_PATTERN = Pattern
            .compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");
    private static final Pattern PAGE_PATTERN = Pattern.compile("page=(\\d+)");

    /**
     * With no HTTP response the code is set to 500, so isSuccessful is false; links is empty, so
     * getNextPage returns null.
     */
    public ApiResponse(Throwable error) {
        code = 500;
        returnCode = null;
        returnMsg = null;
        data = null;
        errorMessage = error.getMessage();
        links = Collections.emptyMap();
    }

    public ApiResponse(Response<T> response, String returnCode, String returnMsg) {
        code = response.code();
        if (response.isSuccessful()) {
            data = response.body();
            errorMessage = null;

            this.returnCode = returnCode;
            this.returnMsg = returnMsg;
        } else {

            data = null;

            this.returnCode = null;
            this.returnMsg = null;

            String msg = null;
            if (response.errorBody() != null) {
                try {
                    msg = response.errorBody().string();
                } catch (IOException ignored) {
                    Logger.log("error while parsing response", ignored.getMessage());
                }
            }
            // A blank or unreadable error body falls back to the HTTP reason phrase.
            if (msg == null || msg.trim().length() == 0) {
                msg = response.message();
            }
            errorMessage = msg;
        }
        // OkHttp header lookup ignores case. If the same rel appears twice, the later URL replaces
        // the earlier one.
        String linkHeader = response.headers().get("link");
        if (linkHeader == null) {
            links = Collections.emptyMap();
        } else {
            links = new ArrayMap<>();
            Matcher matcher = LINK_PATTERN.matcher(linkHeader);

            while (matcher.find()) {
                if (matcher.groupCount() == 2) {
                    links.put(matcher.group(2), matcher.group(1));
                }
            }
        }
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /**
     * Trace: next=".../list?page=3" gives 3. A missing next link, no page= parameter, or digits
     * too large for an int (which are logged) give null.
     */
    public Integer getNextPage() {
        String next = links.get(NEXT_LINK);
        if (next == null) {
            return null;
        }
        Matcher matcher = PAGE_PATTERN.matcher(next);
        if (!matcher.find() || matcher.groupCount() != 1) {
            return null;
        }
        try {
            return Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException ex) {
            Logger.e("cannot parse next page from %s", next);
            return null;
        }
    }
}
