package com.torderel.platform.network.callback;

import com.android.volley.VolleyError;

/**
 * 模型回调：onFinish先于结果回调；登录失效时回调onLoginTimeout
 */
public interface ModelCallback<T> {

    void onLoginTimeout();

    void onFinish();

    void onSuccess(T t);

    void onNetError(VolleyError error);

    void onOtherStatus(String errorNo, String errorInfo);
}
