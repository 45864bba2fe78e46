/*
 * Shows either a Volley network error or a status code with a message.
 */
package com.torderel.platform.contract;

import com.android.volley.VolleyError;

public interface ErrorView {
    public void showNetError(VolleyError error);

    public void showOtherStatus(String mErrorCode, String errorMsg);
}
