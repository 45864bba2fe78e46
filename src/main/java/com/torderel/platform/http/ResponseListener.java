/*
 * Callback handed a ResponseModel when an HTTP response arrives.
 */
package com.torderel.platform.http;

public interface ResponseListener {
    void onResponse(ResponseModel model);
}
