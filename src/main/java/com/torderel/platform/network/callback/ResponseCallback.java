package com.torderel.platform.network.callback;

import com.android.volley.VolleyError;

/**
 * 网络请求结果回调：成功、服务端返回的其他状态（errorNo, errorInfo）、网络错误
 */
public interface ResponseCallback<T> {

    void onSuccess(T t);

    void onOtherStatus(String errorNo, String errorInfo);

    void onNetError(VolleyError error);
}
