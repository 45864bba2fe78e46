package com.torderel.platform.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 以JSON为请求体、以响应原文为结果的请求（API_URL、LIVE_URL、COURSE_URL接口）。参数顺序：方法、请求体、地址。
 */
public class PostJsonRequest extends com.android.volley.toolbox.JsonRequest<String> {

    public PostJsonRequest(int method, JSONObject jsonRequest, String url,
                           Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }
}
