package com.torderel.platform.network.request;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 登录请求：同PostJsonRequest，但含凭据的请求不写入缓存。
 */
public class SecureJsonRequest extends PostJsonRequest {

    public SecureJsonRequest(int method, JSONObject jsonRequest, String url,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, jsonRequest, url, listener, errorListener);
        setShouldCache(false);
    }
}
