package com.torderel.platform.network.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.torderel.platform.network.ProgressResponseListener;

import org.json.JSONObject;

import java.io.File;

/**
 * 点播文件上传请求：同FileUploadRequest，文件更大，超时更长。
 */
public class VodUploadRequest extends FileUploadRequest {

    public VodUploadRequest(int method, String url, JSONObject params,
                            ProgressResponseListener<JSONObject> listener, Response.ErrorListener errorListener,
                            File file, String key) {
        super(method, url, params, listener, errorListener, file, key);
        setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
