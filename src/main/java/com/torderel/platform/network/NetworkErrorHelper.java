package com.torderel.platform.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 把网络请求错误转换为提示文字
 */
public class NetworkErrorHelper {

    public static String getErrorMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError) {
            return "网络请求超时，请稍后重试";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "网络连接失败，请检查网络设置";
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            return "服务器异常，请稍后重试";
        } else if (error instanceof ParseError) {
            return "数据解析错误";
        }
        return "网络异常，请稍后重试";
    }
}
