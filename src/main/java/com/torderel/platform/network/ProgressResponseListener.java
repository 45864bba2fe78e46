package com.torderel.platform.network;

import com.android.volley.Response;

/**
 * 包装了正确结果和进度结果回调
 *
 */
public abstract class ProgressResponseListener<T> implements Response.Listener<T>,
        ProgressOutputStream.ProgressListener {

}
